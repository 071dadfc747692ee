/*
 * Describes one expense read from JSON. It has an id, name, description, a float amount, a
 * currency, an image URL, an active flag, the ids of a cash closing and a pre-closing, and an
 * expense-type name. Every field is a String or float, so the Serializable object can be written
 * whole with Java serialization.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpensesEntity implements Serializable {

    private String id;
    private String name;
    private String description;
    /**
     * Read as a float, so 12.5 stays 12.5 but 0.1 is kept as the nearest float, and the amount is
     * 0 when the key is absent.
     */
    private float amount;
    private String currency;
    @SerializedName("url_image")
    private String urlImage;
    /**
     * flag_active is a String here, while CategoryProductEntity reads its flag_active as an int.
     */
    @SerializedName("flag_active")
    private String flagActive;
    /**
     * Both closing ids are strings and stay null when their keys are absent.
     */
    @SerializedName("sal_cash_desk_closing_id")
    private String salCashDeskClosingId;
    /**
     * The key sal_cash_desk_pre_closing_id maps to a field named without the sal prefix, so its
     * getter is getCashDeskPreClosingId.
     */
    @SerializedName("sal_cash_desk_pre_closing_id")
    private String cashDeskPreClosingId;
    @SerializedName("pur_type_expense_name")
    private String purTypeExpenseName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getFlagActive() {
        return flagActive;
    }

    public void setFlagActive(String flagActive) {
        this.flagActive = flagActive;
    }

    public String getSalCashDeskClosingId() {
        return salCashDeskClosingId;
    }

    public void setSalCashDeskClosingId(String salCashDeskClosingId) {
        this.salCashDeskClosingId = salCashDeskClosingId;
    }

    public String getCashDeskPreClosingId() {
        return cashDeskPreClosingId;
    }

    public void setCashDeskPreClosingId(String cashDeskPreClosingId) {
        this.cashDeskPreClosingId = cashDeskPreClosingId;
    }

    public String getPurTypeExpenseName() {
        return purTypeExpenseName;
    }

    public void setPurTypeExpenseName(String purTypeExpenseName) {
        this.purTypeExpenseName = purTypeExpenseName;
    }
}
