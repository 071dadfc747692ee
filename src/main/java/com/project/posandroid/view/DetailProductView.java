package com.project.posandroid.view;

/**
 * Extends BaseView. upImageError and upProductError carry no details, unlike
 * productWarehouseError.
 */
public interface DetailProductView extends BaseView{
    void getDetailProductSuccessful(Object productDetailEntity);

    void getDetailProductUnsuccessful(Object error);

    void upImageError();

    void upImageSuccess(Object testModel);

    void upProductError();

    void updateProductSuccess(Object testModel);

    void productWarehouseSuccess(Object products);

    void productWarehouseError(Object error);

    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
