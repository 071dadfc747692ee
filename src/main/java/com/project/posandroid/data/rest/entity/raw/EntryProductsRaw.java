/*
 * Body listing stock entries for one warehouse: each Item pairs a product id with a quantity under
 * the keys product_id and stock.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.SerializedName;

public class EntryProductsRaw {
    @SerializedName("warehouse_id")
    private int warehouseId;
    private Item[] items;

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Item[] getItems() {
        return items;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }

    public static class Item {
        @SerializedName("product_id")
        private int productId;
        /**
         * A Float object, so an item without a quantity is sent without a stock key instead of 0.
         */
        private Float stock;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public Float getStock() {
            return stock;
        }

        public void setStock(Float stock) {
            this.stock = stock;
        }
    }
}
