package com.project.posandroid.view;

/**
 * Sync outcomes are reported without payload, for both success and error.
 */
public interface ProductTransferView {


    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void productSyncSuccess();

    void productSyncError();
}
