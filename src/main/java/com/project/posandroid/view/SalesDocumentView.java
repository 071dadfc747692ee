package com.project.posandroid.view;

/**
 * Only loading, message and a single Object result callback.
 */
public interface SalesDocumentView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successSaleDocument(Object listSaleDocument);
}
