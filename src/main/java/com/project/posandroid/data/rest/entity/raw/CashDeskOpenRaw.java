/*
 * Body holding a cash desk opening amount and its currency; the float amount stores decimals such
 * as 0.1 only approximately.
 */
package com.project.posandroid.data.rest.entity.raw;

public class CashDeskOpenRaw {
    private float amount;
    private String currency;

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
}
