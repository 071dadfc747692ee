package com.project.posandroid.view;

/** Vista para solicitudes*/
public interface RequestTransferView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void productRequestListSuccess(Object productEntity);

    /**
     * The error payload is Object, so implementations cast it to the expected type.
     */
    void productRequestListError(Object error);
}
