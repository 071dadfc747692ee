package com.project.posandroid.view;

/**
 * Extends BaseView, so implementers supply a Context. Every result is passed as Object.
 */
public interface DetailSalesView extends BaseView{

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successResendDocumet(Object documetEntity);

    void sendEmailSuccess(Object testModel);

    void sendEmailError(Object error);

    void getPriceListNewSuccessful(Object object);

    void getPriceListNewUnsuccessful(Object error);
}
