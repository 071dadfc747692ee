/*
 * Holds one price option with float amounts next to its currency and symbolCode. It is
 * Serializable, and User keeps one as priceDefault.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

public class Price implements Serializable {

    private String id;
    private String name;
    /**
     * price, quantity and wholeSalePrice are floats with about seven significant decimal digits,
     * so 0.1f is stored as a nearby binary value rather than exactly 0.1; rounding for display or
     * totals is left to the caller.
     */
    private float price;
    /**
     * Because quantity is a float, fractional quantities such as 0.5 can be stored.
     */
    private float quantity;
    private float wholeSalePrice;
    private String currency;
    private String symbolCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getWholeSalePrice() {
        return wholeSalePrice;
    }

    public void setWholeSalePrice(float wholeSalePrice) {
        this.wholeSalePrice = wholeSalePrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }
}
