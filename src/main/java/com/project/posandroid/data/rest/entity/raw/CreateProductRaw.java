/*
 * Gson body for creating a product. The field names are already in snake_case, so they serve as
 * JSON keys without annotations.
 */
package com.project.posandroid.data.rest.entity.raw;

public class CreateProductRaw {
    /**
     * Codes, name, description and both prices are strings; a null one is left out of the JSON.
     */
    private String product_code;
    /**
     * The barcode has its own field apart from product_code; both are optional strings.
     */
    private String product_autobar_code;
    private String product_name;
    private String product_description;
    /**
     * Prices are text, so no decimal rounding happens here; the producer decides the format.
     */
    private String product_price;
    private String product_whole_sale_price;
    /**
     * Stock and quantity are doubles that default to 0.0 and are always written, even when never
     * set.
     */
    private double product_stock;
    private double product_quantity;

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_autobar_code() {
        return product_autobar_code;
    }

    public void setProduct_autobar_code(String product_autobar_code) {
        this.product_autobar_code = product_autobar_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_description() {
        return product_description;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_whole_sale_price() {
        return product_whole_sale_price;
    }

    public void setProduct_whole_sale_price(String product_whole_sale_price) {
        this.product_whole_sale_price = product_whole_sale_price;
    }

    public double getProduct_stock() {
        return product_stock;
    }

    public void setProduct_stock(double product_stock) {
        this.product_stock = product_stock;
    }

    public double getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(double product_quantity) {
        this.product_quantity = product_quantity;
    }
}
