package com.project.posandroid.view;

public interface SuccessTransactionQuotationView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * The result payload is Object. logoutSession takes no arguments.
     */
    void successSendMessage(Object user);

    void logoutSession();

}
