/*
 * A Realm-stored price entry with an id, a retail price, a wholesale price and a quantity.
 * ProductRealm holds a list of these as priceList, a field the migration added in version 4.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;

public class PriceRealm extends RealmObject {

    private String id;
    private float price;//Retail
    private float wholeSalePrice;//Whole Sale
    private float quantity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
