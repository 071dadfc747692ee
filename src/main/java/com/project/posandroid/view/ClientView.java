package com.project.posandroid.view;

/**
 * Does not extend BaseView. Payloads are Object and must be cast.
 */
public interface ClientView  {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successClient(Object customerEntities);

    void successNextPage(Object listCustomerEntities);

    void logoutSession();

    void itemSelect(Object customerEntity, int standard);

}
