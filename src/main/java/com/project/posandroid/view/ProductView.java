package com.project.posandroid.view;

import com.project.posandroid.domain.model.Product;

import java.util.List;

/**
 * Extends BaseView, so implementers provide a Context.
 */
public interface ProductView  extends BaseView{


    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void productListSuccess(Object model);

    void productListError(Object error);

    void logoutSession();

    void productAdded(Object productEntity);

    void createProductSuccess(Object models);

    /**
     * loadDataSync and hideLoadSync form a loading pair separate from showLoading and hideLoading.
     */
    void loadDataSync();

    /**
     * Receives the cart as a typed List of Product, unlike the Object payloads elsewhere here.
     */
    void calculateSizeProductCar(List<Product> shoppingCartSize);

    void hideLoadSync();

    void itemSelect(Object aClass);

    void openCashSuccess();

    void getPriceListNewSuccessful(Object object);

    void getPriceListNewUnsuccessful(Object error);
}
