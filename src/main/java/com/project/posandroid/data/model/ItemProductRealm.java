/*
 * Realm-stored product line with an id, name and code, a float price, original price and quantity,
 * stock and image text, warehouse product and warehouse references as strings, an int brand id and
 * an int type. SaleDocumentRealm lists these as its items. No primary key is declared, so several
 * rows may share one id.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;

public class ItemProductRealm extends RealmObject {

    private int id;
    private String name;
    private String code;
    /**
     * Float prices are binary approximations: 0.1f holds about 0.100000001, so sums over many
     * items can differ slightly from decimal totals.
     */
    private float price;
    /**
     * Stored beside price so both can be kept; nothing here derives one from the other.
     */
    private float originalPrice;
    /**
     * A float, so fractional quantities fit; no check rejects zero or negatives.
     */
    private float quantity;
    private String stock;
    private String urlImage;
    /**
     * The warehouse product and warehouse ids are strings, while id and brandId are ints.
     */
    private String warProductId;
    private String warProductName;
    private String warWarehousesId;
    private int brandId;
    /**
     * Integer code defaulting to 0; its values are not interpreted here.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getWarProductId() {
        return warProductId;
    }

    public void setWarProductId(String warProductId) {
        this.warProductId = warProductId;
    }

    public String getWarProductName() {
        return warProductName;
    }

    public void setWarProductName(String warProductName) {
        this.warProductName = warProductName;
    }

    public String getWarWarehousesId() {
        return warWarehousesId;
    }

    public void setWarWarehousesId(String warWarehousesId) {
        this.warWarehousesId = warWarehousesId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
