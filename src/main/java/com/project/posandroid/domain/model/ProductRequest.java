/*
 * Combines a product's identity and image with two quantities and the warehouse it belongs to,
 * flattened into one object instead of nested Product and warehouse objects. Both quantities are
 * floats and do not depend on each other.
 */
package com.project.posandroid.domain.model;

public class ProductRequest {

    /**
     * id is an int, so an unset request reports 0.
     */
    private int id;
    private String productCode;
    private String productName;
    private String urlImage;
    /**
     * quantity and quantityRequest are separate floats, and nothing here compares them, so a
     * quantityRequest larger than quantity is stored as given.
     */
    private float quantity;
    private float quantityRequest;
    /**
     * warehouseId reads 0 until set, while warehouseCode and warehouseName read null; this class
     * does not keep the three consistent.
     */
    private int warehouseId;
    private String warehouseCode;
    private String warehouseName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getQuantityRequest() {
        return quantityRequest;
    }

    public void setQuantityRequest(float quantityRequest) {
        this.quantityRequest = quantityRequest;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
