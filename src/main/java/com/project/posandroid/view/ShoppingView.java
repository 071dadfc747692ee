package com.project.posandroid.view;

/**
 * Loading and message methods end in 1, so they stay separate from showLoading or showMessage of
 * other views the same class implements.
 */
public interface ShoppingView {

    void createSaleDocument(Object models);

    void showLoading1();

    void hideLoading1();

    void showMessage1(String message);

    void errorSeries();

    void errorSaleDocument();
}
