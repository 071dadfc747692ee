/*
 * Carries an opening cash amount with its currency and open date as Gson reads them; it implements
 * Serializable, and its String and float fields all go through Java serialization as is.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpenCashEntity implements Serializable {

    private float amount;
    private String currency;
    @SerializedName("date_open_cash")
    private String dateOpenCash;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDateOpenCash() {
        return dateOpenCash;
    }

    public void setDateOpenCash(String dateOpenCash) {
        this.dateOpenCash = dateOpenCash;
    }
}
