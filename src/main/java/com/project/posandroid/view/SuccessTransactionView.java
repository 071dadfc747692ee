package com.project.posandroid.view;

public interface SuccessTransactionView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * The result payload is Object. logoutSession takes no arguments.
     */
    void successSendFirma(Object user);

    void logoutSession();

}
