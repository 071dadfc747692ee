/*
 * Body holding a list of Details, each tying a transfer and a product to a status, reason,
 * devolution and operation value. Every detail field is a string, including the ids.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackOffRaw {
    private List<Details> details;

    public List<Details> getDetails() {
        return details;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    /**
     * One entry of the list; the keys transfer_id and product_id are set by annotations, and the
     * rest use field names.
     */
    public static class Details {
        /**
         * Ids are strings, so numeric ids must be converted to text before they are set.
         */
        @SerializedName("transfer_id")
        private String transferId;
        @SerializedName("product_id")
        private String productId;
        /**
         * Status, reason, devolution and operation are free strings; no allowed values are
         * enforced here.
         */
        private String status;
        private String reason;
        private String devolution;
        private String operation;

        public String getTransferId() {
            return transferId;
        }

        public void setTransferId(String transferId) {
            this.transferId = transferId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDevolution() {
            return devolution;
        }

        public void setDevolution(String devolution) {
            this.devolution = devolution;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }
    }
}
