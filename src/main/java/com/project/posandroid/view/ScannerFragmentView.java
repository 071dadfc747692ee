package com.project.posandroid.view;

public interface ScannerFragmentView extends BaseView{

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void detailProductSuccess(Object productDetail);

    void detailProductError(Object error);

    /**
     * Products fetched from the service have their own callback. The payload is Object.
     */
    void getProductFromServiceSuccess(Object products);
}
