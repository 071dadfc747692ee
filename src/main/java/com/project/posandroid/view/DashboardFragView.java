package com.project.posandroid.view;

/**
 * Every result callback takes Object, so the implementation casts each payload.
 */
public interface DashboardFragView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successStock(Object productEntity);

    void successSalesDocument(Object listSaleDocument);

    void successSummary(Object model);

    void logoutSession();

    void successProductByUnit(Object byUnit);

    void successWarehouseProducts(Object products);
}
