package com.project.posandroid.view;

/** Resumen*/
public interface ResumeTransferView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * The result list arrives as Object, so implementations cast it before use.
     */
    void resumeTransferListSuccess(Object productEntity);

    void resumeTransferListError(Object error);

    void logoutSession();
}
