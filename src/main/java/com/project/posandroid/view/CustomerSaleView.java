package com.project.posandroid.view;

/**
 * First and paginated loads arrive through separate callbacks, both as Object.
 */
public interface CustomerSaleView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successData(Object models);

    void successDataPagination(Object models);

    void errorData();
}
