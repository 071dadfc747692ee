/*
 * Gson body for an inventory in one warehouse. It holds a date, responsible entries as strings,
 * and one detail per product carrying a computed amount.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.SerializedName;

public class InventoryRaw {
    @SerializedName("warehouse_id")
    private int warehouseId;
    @SerializedName("inventory_date")
    private String inventoryDate;
    /**
     * Arrays are written as JSON arrays; a null array drops the key and an empty one sends [].
     */
    private String[] responsible;
    private Item[] details;

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getInventoryDate() {
        return inventoryDate;
    }

    public void setInventoryDate(String inventoryDate) {
        this.inventoryDate = inventoryDate;
    }

    public String[] getResponsible() {
        return responsible;
    }

    public void setResponsible(String[] responsible) {
        this.responsible = responsible;
    }

    public Item[] getDetails() {
        return details;
    }

    public void setDetails(Item[] details) {
        this.details = details;
    }

    public static class Item {
        @SerializedName("product_id")
        private int productId;
        /**
         * A nullable Float, so a detail without a value is sent without the computed key rather
         * than as 0.
         */
        private Float computed;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public Float getComputed() {
            return computed;
        }

        public void setComputed(Float computed) {
            this.computed = computed;
        }
    }
}
