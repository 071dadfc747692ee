/*
 * One named price entry with a retail price, a quantity and a wholesale price, read by Gson and
 * Serializable; ProductEntity keeps these in a map keyed by string.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceEntity implements Serializable {

    private String id;
    private String name;
    /**
     * All three amounts are floats, so an absent key leaves 0, which cannot be told apart from a
     * real zero price.
     */
    private float price;
    private float quantity;
    @SerializedName("whole_sale_price")
    private float wholeSalePrice;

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
}
