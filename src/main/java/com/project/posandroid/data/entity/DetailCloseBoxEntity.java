/*
 * Holds the line items of a closing detail. The items list is filled from JSON, while itemsList is
 * a second list of the same Items type that lives only in memory. Each Items row carries code,
 * quantity, price, total and currency as strings.
 */
package com.project.posandroid.data.entity;

import java.util.ArrayList;
import java.util.List;

public class DetailCloseBoxEntity {

    /**
     * Starts empty, so a missing items key leaves it empty rather than null.
     */
    private List<Items> items = new ArrayList<>();
    /**
     * Marked transient, so Gson neither reads nor writes it. It starts empty and changes only
     * through setItemsList or through edits to the returned list.
     */
    private transient List<Items> itemsList = new ArrayList<>();

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public List<Items> getItemsList() {
        return itemsList;
    }

    public void setItemsList(List<Items> itemsList) {
        this.itemsList = itemsList;
    }

    public static class Items {

        private String code;
        /**
         * Quantity, price and total are text, and nothing here checks that total equals quantity
         * times price.
         */
        private String quantity;
        private String price;
        private String total;
        private String currency;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }
}
