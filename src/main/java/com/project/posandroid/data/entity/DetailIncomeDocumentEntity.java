/*
 * Holds one line of an income document: its own id, the transfer and product ids, a quantity, a
 * devolution count and the nested product.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class DetailIncomeDocumentEntity {

    private int id;
    @SerializedName("transfer_id")
    private int transferId;
    @SerializedName("product_id")
    private int productId;
    /**
     * quantity and devolution are ints, and each is 0 when its key is absent.
     */
    private int quantity;
    private int devolution;
    /**
     * A nested ProductEntity parsed from the product key. It is null when that key is absent,
     * while productId still carries the id.
     */
    private ProductEntity product;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getDevolution() {
        return devolution;
    }

    public void setDevolution(int devolution) {
        this.devolution = devolution;
    }

    public ProductEntity getProduct() {
        return product;
    }

    public void setProduct(ProductEntity product) {
        this.product = product;
    }
}
