/*
 * Holds one payment method with its display data, a currency, float amount and total, a cantDoc
 * count and a check flag. It is Serializable, and User holds a list of them. No field is derived:
 * amount, total and cantDoc are each set directly, so setting amount does not change total.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

public class TypePayment implements Serializable {

    private int id;
    private String name;
    private String code;
    private String urlImage;
    private String currency;
    /**
     * amount and total are floats, so values such as 0.1 are stored only approximately and sums
     * drift unless they are rounded.
     */
    private float amount;
    private float total;
    private int cantDoc;
    /**
     * tPago's accessors are named gettPago and settPago, which keeps the field's lowercase first
     * letter after get and set; renaming them changes the property name that bean-style lookup
     * derives for this value.
     */
    private String tPago;
    /**
     * check is a boolean that defaults to false, and isCheck reports it.
     */
    private boolean check;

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

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public int getCantDoc() {
        return cantDoc;
    }

    public void setCantDoc(int cantDoc) {
        this.cantDoc = cantDoc;
    }

    public String gettPago() {
        return tPago;
    }

    public void settPago(String tPago) {
        this.tPago = tPago;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
