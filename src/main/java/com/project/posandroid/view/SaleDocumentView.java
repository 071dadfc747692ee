package com.project.posandroid.view;

import com.project.posandroid.domain.model.SaleDocument;

public interface SaleDocumentView  {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successSaleDocument(Object listSaleDocument);

    void onChangedSales(Object listSaleDocument);

    void successResendDocumet(Object message);

    /**
     * Receives a typed SaleDocument. successResendDocumet reports its outcome as Object.
     */
    void resendVoucherSunat(SaleDocument saleDocument);

    void logoutSession();

    void getPriceListNewSuccessful(Object o);
}
