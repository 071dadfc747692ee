/*
 * One row of a warehouse summary with a name, a description, a product count and a stock total;
 * the count and total are read from snake_case keys.
 */
package com.project.posandroid.data.rest.entity.response;

import com.google.gson.annotations.SerializedName;

public class WarehouseTotalResponse {
    private String name;
    private String description;
    @SerializedName("total_products")
    private int totalProducts;
    /**
     * Stock is a float total while the product count is an int; both default to 0 when the key is
     * missing.
     */
    @SerializedName("stock_products")
    private float stockProducts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotalProducts() {
        return totalProducts;
    }

    public void setTotalProducts(int totalProducts) {
        this.totalProducts = totalProducts;
    }

    public float getStockProducts() {
        return stockProducts;
    }

    public void setStockProducts(float stockProducts) {
        this.stockProducts = stockProducts;
    }
}
