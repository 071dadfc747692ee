/*
 * Holds one row of a closing list: an id, a creation time, and counts of sales and pre-closings.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class DataListCloseBox {

    /**
     * An Integer id stays null when absent, while the two int counts fall back to 0.
     */
    private Integer id;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Both counts come from quantity_sales and quantity_pre_closings as ints, and a fractional
     * JSON number there fails to parse.
     */
    @SerializedName("quantity_sales")
    private int quantitySales;
    @SerializedName("quantity_pre_closings")
    private int quantityPreClosings;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getQuantitySales() {
        return quantitySales;
    }

    public void setQuantitySales(int quantitySales) {
        this.quantitySales = quantitySales;
    }

    public int getQuantityPreClosings() {
        return quantityPreClosings;
    }

    public void setQuantityPreClosings(int quantityPreClosings) {
        this.quantityPreClosings = quantityPreClosings;
    }
}
