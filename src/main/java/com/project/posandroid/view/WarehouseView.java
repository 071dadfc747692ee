package com.project.posandroid.view;

/**
 * Both outcomes deliver Object payloads that implementations must cast.
 */
public interface WarehouseView extends BaseView{

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void warehouseSuccess(Object warehouse);

    void warehouseFail(Object error);
}
