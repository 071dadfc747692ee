package com.project.posandroid.view;

import com.project.posandroid.domain.model.Product;

import java.util.List;

public interface WholeSaleView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void openCashSuccess();

    void logoutSession();

    void itemSelect(Object listSaleDocumentEntity);

    void getPriceListNewSuccessful(Object object);

    void getPriceListNewUnsuccessful(Object error);

    /**
     * Receives the cart as a typed List of Product. Other results arrive as Object.
     */
    void calculateSizeProductCar(List<Product> shoppingCartSize);

    void createSaleDocument(Object models);

    void productsSuccess(Object products);

    /**
     * Carries no payload, unlike getPriceListNewUnsuccessful.
     */
    void productsError();
}
