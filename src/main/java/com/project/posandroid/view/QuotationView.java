package com.project.posandroid.view;

import com.project.posandroid.domain.model.SaleDocument;

public interface QuotationView {


    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successSaleDocument(Object listSaleDocument);

    void onChangedSales(Object listSaleDocument);

    /**
     * Takes a typed SaleDocument, while successChangeStateQuotation delivers its result as Object.
     */
    void changeStateQuotation(SaleDocument saleDocument);

    void logoutSession();

    void successChangeStateQuotation(Object saleDocument);

    void getPriceListNewSuccessful(Object o);
}
