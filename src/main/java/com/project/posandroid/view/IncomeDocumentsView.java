package com.project.posandroid.view;

/**
 * The initial load and later changes arrive separately, via successSaleDocument and
 * onChangedSales.
 */
public interface IncomeDocumentsView extends BaseView{

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successSaleDocument(Object listSaleDocument);

    void onChangedSales(Object listSaleDocument);

    void logoutSession();

    void getPriceListNewSuccessful(Object o);
}
