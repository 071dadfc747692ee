/*
 * Wraps a customer, as a ClientsRaw, and a SaleDocumentRaw, so both go out in one JSON object
 * under the keys customer and sale.
 */
package com.project.posandroid.data.rest.entity.raw;

public class SaleDocumentOffClientRaw {
    private ClientsRaw customer;
    private SaleDocumentRaw sale;

    public ClientsRaw getCustomer() {
        return customer;
    }

    public void setCustomer(ClientsRaw customer) {
        this.customer = customer;
    }

    public SaleDocumentRaw getSale() {
        return sale;
    }

    public void setSale(SaleDocumentRaw sale) {
        this.sale = sale;
    }
}
