package com.project.posandroid.view;

public interface CreateSaleFastView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void noFoundCustomer();

    void errorSales(String message);

    void successVerifyCustomer(Object responseVerifyIdentityDocumentEntity);

    void successVerifyCustomerByName(Object searchPersonResponseEntity);

    void calculatePaymentSale(int PaymentTypeSunat);

    void successSale(Object createSaleResponseEntity);

    /**
     * Overload without a message. Implementations must handle both errorSales variants.
     */
    void errorSales();
}
