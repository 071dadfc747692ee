/*
 * Groups a map of prices with the brand and warehouse ids it applies to, read by Gson from the
 * "price_list", "brand_id" and "warehouse_id" keys.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;
import com.project.posandroid.domain.model.Price;

import java.util.HashMap;

public class PriceListEntity {

    /**
     * Values are the domain-layer Price type, not PriceEntity; Gson builds each one from the
     * nested object under its string key, and the map stays null if the key is absent.
     */
    @SerializedName("price_list")
    private HashMap<String, Price> priceList;
    @SerializedName("brand_id")
    private int brandId;
    @SerializedName("warehouse_id")
    private int warehouseId;

    public HashMap<String, Price> getPriceList() {
        return priceList;
    }

    public void setPriceList(HashMap<String, Price> priceList) {
        this.priceList = priceList;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
}
