/*
 * Represents one line of an IncomeDocument's detail list, with counts held as ints and a Product
 * object kept next to the numeric productId. The two product references are independent:
 * setProduct does not update productId, and setProductId neither loads nor clears product, so
 * callers must keep them in step.
 */
package com.project.posandroid.domain.model;

public class DetailIncomeDocument {

    private int id;
    private int transferId;
    private int productId;
    /**
     * quantity, devolution, newQuantity and newDevolution are four separate ints. No setter
     * derives one from another, so setting newQuantity to 5, for example, leaves quantity at
     * whatever it was.
     */
    private int quantity;
    private int devolution;
    private int newQuantity;
    private int newDevolution;
    private String reason;
    /**
     * product starts null and stays null unless setProduct is called.
     */
    private Product product;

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

    public int getNewQuantity() {
        return newQuantity;
    }

    public void setNewQuantity(int newQuantity) {
        this.newQuantity = newQuantity;
    }

    public int getNewDevolution() {
        return newDevolution;
    }

    public void setNewDevolution(int newDevolution) {
        this.newDevolution = newDevolution;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
