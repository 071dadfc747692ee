/*
 * Models a pending notification between two warehouses: an id, a number, a status, the origin and
 * source warehouses by id, name and code, and its line items. Line items are held in two places:
 * an array of Detail and a single public Detail, each with its own accessors. Each Detail points
 * to a ProductTransf with a product's id, code and name, so the data goes from notification to
 * detail to product. All three classes implement Serializable, so the nested objects serialize
 * along with the notification.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

public class NotificationPendiente implements Serializable {

    private int id;
    private int number;
    /**
     * Origin and source each have parallel id, name and code fields. Setting one of them does not
     * update the others, so the caller keeps them consistent.
     */
    private int warehouseOriginId, warehouseSourceId;
    private String warehouseSourceName, warehouseOriginName;
    private String warehouseOriginCode, warehouseSourceCode;
    private int status;
    /**
     * Stays null until setDetail is called. The getter returns the stored array itself, so changes
     * to its elements show through this object.
     */
    private Detail[] detail;
    /**
     * This field is public, so it can be written directly as well as through setDetalle and
     * setDetaile. It is independent of the detail array.
     */
    public Detail detalle;

    public String getWarehouseOriginName() {
        return warehouseOriginName;
    }

    public void setWarehouseOriginName(String warehouseOriginName) {
        this.warehouseOriginName = warehouseOriginName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getWarehouseSourceName() {
        return warehouseSourceName;
    }

    public void setWarehouseSourceName(String warehouseSourceName) {
        this.warehouseSourceName = warehouseSourceName;
    }

    public void setDetalle(Detail detalle) {
        this.detalle = detalle;
    }

    public Detail[] getDetail() {
        return detail;
    }

    public void setDetail(Detail[] detail) {
        this.detail = detail;
    }

    public Detail getDetalle() {
        return detalle;
    }

    /**
     * Has the same effect as setDetalle: both store the given Detail into detalle.
     */
    public void setDetaile(Detail detalle) {
        this.detalle = detalle;
    }

    public String getWarehouseSourceCode() {
        return warehouseSourceCode;
    }

    public void setWarehouseSourceCode(String warehouseSourceCode) {
        this.warehouseSourceCode = warehouseSourceCode;
    }

    public String getWarehouseOriginCode() {
        return warehouseOriginCode;
    }

    public void setWarehouseOriginCode(String warehouseOriginCode) {
        this.warehouseOriginCode = warehouseOriginCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWarehouseOriginId() {
        return warehouseOriginId;
    }

    public void setWarehouseOriginId(int warehouseOriginId) {
        this.warehouseOriginId = warehouseOriginId;
    }

    public int getWarehouseSourceId() {
        return warehouseSourceId;
    }

    public void setWarehouseSourceId(int warehouseSourceId) {
        this.warehouseSourceId = warehouseSourceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Serializable line item holding a detail id, a product id, a status, a quantity and the
     * product itself.
     */
    public static class Detail implements Serializable {

        private int id_details;
        /**
         * It is stored apart from product, so productId_details and product.getId() can differ;
         * nothing here keeps them in step.
         */
        private int productId_details;
        private int status;
        /**
         * A double, so a quantity can be fractional, such as 2.5 units.
         */
        private double quantity_details;
        private ProductTransf product;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId_details() {
            return id_details;
        }

        /**
         * The parameter is named id, but it sets id_details, not the notification's id.
         */
        public void setId_details(int id) {
            this.id_details = id;
        }



        public int getProductId_details() {
            return productId_details;
        }

        public void setProductId_details(int productId_details) {
            this.productId_details = productId_details;
        }

        public double getQuantity_details() {
            return quantity_details;
        }

        public void setQuantity_details(double quantity_details) {
            this.quantity_details = quantity_details;
        }

        public ProductTransf getProduct() {
            return product;
        }

        public void setProduct(ProductTransf product) {
            this.product = product;
        }
    }

    /**
     * Minimal product reference for a line item, holding only id, code and name.
     */
    public static class ProductTransf implements Serializable {
        private int id;
        private String code;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
