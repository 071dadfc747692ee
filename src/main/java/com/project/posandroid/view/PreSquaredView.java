package com.project.posandroid.view;

public interface PreSquaredView extends BaseView{

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onChangedSales(Object listSaleDocument);

    void logoutSession();

    void successCloseDoc(Object closeDocument);

    void successSaleDocument(Object cashDeskEntity);

    /**
     * Signals completion without a payload, unlike the other success callbacks here.
     */
    void successPreSquared();

    void successListPreClosing(Object listSaleDocument);
}
