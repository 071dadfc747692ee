package com.project.posandroid.view;

import com.project.posandroid.data.entity.EmployeesRetreatsEntity;

/**
 * Extends BaseView. Apart from that employee argument, payloads are Object.
 */
public interface RetreatDocumentsView extends BaseView{

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void clientSelected(Object customerEntity, boolean selected);

    void successSaleDocument(Object listSaleDocument);

    void onChangedSales(Object listSaleDocument);

    /**
     * Passes a typed EmployeesRetreatsEntity together with an untyped Object customer list.
     */
    void successClient(Object listCustomer, EmployeesRetreatsEntity employee);

    void logoutSession();

    void getPriceListNewSuccessful(Object o);
}
