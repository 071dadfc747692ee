package com.project.posandroid.view;

/**
 * Payloads are Object. noFoundCustomer also receives a type string.
 */
public interface CreateClientView {

    void successVerifyCustomer(Object responseVerifyIdentityDocumentEntity);

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void noFoundCustomer(Object customer,String type);

}
