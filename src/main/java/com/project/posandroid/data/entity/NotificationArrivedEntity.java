/*
 * Holds one line of a transfer notification. It has the notification id, the transfer id and
 * number, and a status. It also carries the source warehouse id and origin name, plus the product
 * id, name, code, autobar code and quantity. Every field is a String, including the ids and
 * quantity, so numeric use needs parsing, and a non-numeric value is not caught here.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class NotificationArrivedEntity {

    private String id;
    @SerializedName("transfer_id")
    private String transferId;
    private String number;
    /**
     * status is free text, and this class enforces no set of allowed values.
     */
    private String status;
    /**
     * The id key says source while the name key says origin, and each SerializedName must match
     * its JSON key exactly.
     */
    @SerializedName("warehouse_source_id")
    private String warehouseSourceId;
    @SerializedName("warehouse_origin_name")
    private String warehouseOriginName;
    @SerializedName("product_id")
    private String productId;
    /**
     * name has no annotation, unlike the other product fields, so it binds by its field name.
     */
    private String name;
    @SerializedName("product_code")
    private String productCode;
    /**
     * autobar_code is bound to autobarCode and is kept apart from product_code.
     */
    @SerializedName("autobar_code")
    private String autobarCode;
    /**
     * quantity is text, so 3 arrives as "3" and must be parsed before any arithmetic.
     */
    private String quantity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWarehouseSourceId() {
        return warehouseSourceId;
    }

    public void setWarehouseSourceId(String warehouseSourceId) {
        this.warehouseSourceId = warehouseSourceId;
    }

    public String getWarehouseOriginName() {
        return warehouseOriginName;
    }

    public void setWarehouseOriginName(String warehouseOriginName) {
        this.warehouseOriginName = warehouseOriginName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getAutobarCode() {
        return autobarCode;
    }

    public void setAutobarCode(String autobarCode) {
        this.autobarCode = autobarCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
