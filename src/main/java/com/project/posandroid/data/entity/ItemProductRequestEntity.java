/*
 * Describes one product line of a request: a product id and name, a float quantity, a brand id, a
 * price_cost_utility value and a stock value.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class ItemProductRequestEntity {

    @SerializedName("product_id")
    private int productId;
    @SerializedName("product_name")
    private String productName;
    /**
     * quantity and stock are floats, so fractional amounts like 2.5 are kept. productId and
     * brandId are ints and stay 0 when absent.
     */
    private float quantity;
    @SerializedName("brand_id")
    private int brandId;
    /**
     * Has no SerializedName, so the snake_case field name itself is the key Gson uses by default,
     * and the accessors keep the underscore.
     */
    private float price_cost_utility;
    private float stock;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public float getPrice_cost_utility() {
        return price_cost_utility;
    }

    public void setPrice_cost_utility(float price_cost_utility) {
        this.price_cost_utility = price_cost_utility;
    }

    public float getStock() {
        return stock;
    }

    public void setStock(float stock) {
        this.stock = stock;
    }
}
