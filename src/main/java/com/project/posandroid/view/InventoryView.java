package com.project.posandroid.view;

/**
 * Generic success and error callbacks. Both payloads are Object.
 */
public interface InventoryView extends BaseView{

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void success(Object testModel);

    void error(Object error);
}
