/*
 * Declares the getter and setter pairs that a Realm proxy exposes for a persisted sale document,
 * one pair per field. The document holds its line items and client data as lists of linked models,
 * while most identifiers, totals, dates and customer or employee details are stored as text.
 */
package io.realm;

import com.project.posandroid.data.model.DataClientRealm;
import com.project.posandroid.data.model.ItemProductRealm;

public interface SaleDocumentRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public float realmGet$opExoneradas();
    public void realmSet$opExoneradas(float value);
    public float realmGet$opInafectas();
    public void realmSet$opInafectas(float value);
    public float realmGet$exchange_amount();
    public void realmSet$exchange_amount(float value);
    /**
     * The document's line products are kept as a RealmList of ItemProductRealm.
     */
    public RealmList<ItemProductRealm> realmGet$items();
    public void realmSet$items(RealmList<ItemProductRealm> value);
    public float realmGet$discount();
    public void realmSet$discount(float value);
    public String realmGet$ordersId();
    public void realmSet$ordersId(String value);
    public String realmGet$transactionId();
    public void realmSet$transactionId(String value);
    /**
     * subtotal, taxes and amount are Strings, whereas discount, opExoneradas, opInafectas and
     * exchange_amount are floats, so any arithmetic across them first has to parse the text.
     * Float.parseFloat throws on null or non-numeric text.
     */
    public String realmGet$subtotal();
    public void realmSet$subtotal(String value);
    public String realmGet$taxes();
    public void realmSet$taxes(String value);
    public String realmGet$amount();
    public void realmSet$amount(String value);
    public String realmGet$saleSeriesId();
    public void realmSet$saleSeriesId(String value);
    /**
     * salTypeDocumentId is an int, while the other id fields in this interface are Strings.
     */
    public int realmGet$salTypeDocumentId();
    public void realmSet$salTypeDocumentId(int value);
    public String realmGet$turnsId();
    public void realmSet$turnsId(String value);
    public String realmGet$saleStateId();
    public void realmSet$saleStateId(String value);
    public String realmGet$saleTypePaymentId();
    public void realmSet$saleTypePaymentId(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    /**
     * createAt and updateAt are plain strings, so their format and sort order are whatever the
     * callers write into them.
     */
    public String realmGet$createAt();
    public void realmSet$createAt(String value);
    public String realmGet$updateAt();
    public void realmSet$updateAt(String value);
    public String realmGet$serie();
    public void realmSet$serie(String value);
    public String realmGet$customerName();
    public void realmSet$customerName(String value);
    public String realmGet$customerRuc();
    public void realmSet$customerRuc(String value);
    public String realmGet$customerDni();
    public void realmSet$customerDni(String value);
    public String realmGet$typeDocumentName();
    public void realmSet$typeDocumentName(String value);
    public String realmGet$typeDocumentCode();
    public void realmSet$typeDocumentCode(String value);
    public String realmGet$typePaymentName();
    public void realmSet$typePaymentName(String value);
    public String realmGet$employeeName();
    public void realmSet$employeeName(String value);
    public String realmGet$employeeId();
    public void realmSet$employeeId(String value);
    public RealmList<DataClientRealm> realmGet$dataClient();
    public void realmSet$dataClient(RealmList<DataClientRealm> value);
    /**
     * customer is a boolean kept apart from customerId, customerName, customerRuc and customerDni;
     * the interface does not link the flag to whether those fields are filled.
     */
    public boolean realmGet$customer();
    public void realmSet$customer(boolean value);
}
