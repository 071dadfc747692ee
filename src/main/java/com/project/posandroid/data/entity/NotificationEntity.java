/*
 * Holds one notification record as Gson reads it: a numbered entry with a status, an origin and a
 * source warehouse each given by id, code and name, and an array of Details lines that each point
 * at a product. Annotated fields are matched to their snake_case JSON keys and the rest to their
 * own field names. The getters and setters pass the stored values straight through.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class NotificationEntity {

    /**
     * id is kept as text while number is an int, so an absent key leaves id null but number at 0.
     */
    private String id;
    private int number;
    private String status;
    /**
     * Origin and source are two separate warehouse triples, and each of the six fields is read on
     * its own, so a payload can fill one part of a triple and leave the others null.
     */
    @SerializedName("warehouse_origin_id")
    private String warehouseOriginId;
    @SerializedName("warehouse_origin_code")
    private String warehouseOriginCode;
    @SerializedName("warehouse_origin_name")
    private String warehouseOriginName;
    @SerializedName("warehouse_source_id")
    private String warehouseSourceId;
    @SerializedName("warehouse_source_code")
    private String warehouseSourceCode;
    @SerializedName("warehouse_source_name")
    private String warehouseSourceName;
    /**
     * An absent "details" key leaves this array null rather than empty, so loops over getDetails
     * need a null check.
     */
    private Details[] details;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWarehouseOriginId() {
        return warehouseOriginId;
    }

    public void setWarehouseOriginId(String warehouseOriginId) {
        this.warehouseOriginId = warehouseOriginId;
    }

    public String getWarehouseOriginCode() {
        return warehouseOriginCode;
    }

    public void setWarehouseOriginCode(String warehouseOriginCode) {
        this.warehouseOriginCode = warehouseOriginCode;
    }

    public String getWarehouseOriginName() {
        return warehouseOriginName;
    }

    public void setWarehouseOriginName(String warehouseOriginName) {
        this.warehouseOriginName = warehouseOriginName;
    }

    public String getWarehouseSourceId() {
        return warehouseSourceId;
    }

    public void setWarehouseSourceId(String warehouseSourceId) {
        this.warehouseSourceId = warehouseSourceId;
    }

    public String getWarehouseSourceCode() {
        return warehouseSourceCode;
    }

    public void setWarehouseSourceCode(String warehouseSourceCode) {
        this.warehouseSourceCode = warehouseSourceCode;
    }

    public String getWarehouseSourceName() {
        return warehouseSourceName;
    }

    public void setWarehouseSourceName(String warehouseSourceName) {
        this.warehouseSourceName = warehouseSourceName;
    }

    public Details[] getDetails() {
        return details;
    }

    public void setDetails(Details[] details) {
        this.details = details;
    }

    /**
     * One line of the notification, with its own id and status apart from the parent's; it carries
     * the product id and, when the payload nests it, a full ProductEntity.
     */
    public static class Details {

        private String id;
        @SerializedName("product_id")
        private String productId;
        /**
         * Quantity is held as text, and Gson reads either a JSON string or a JSON number into it,
         * so any arithmetic needs parsing first.
         */
        private String quantity;
        private String status;
        /**
         * Built with ProductEntity's own key mapping, so its empty-list defaults for features and
         * warehouses apply here too.
         */
        private ProductEntity product;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ProductEntity getProduct() {
            return product;
        }

        public void setProduct(ProductEntity product) {
            this.product = product;
        }
    }
}
