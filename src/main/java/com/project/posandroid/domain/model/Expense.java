/*
 * Describes one expense as mutable properties, with amount held as text and currency kept beside
 * it. It is Serializable, and every field is a String or an int, so the whole object serializes.
 * Because no serialVersionUID is declared, changing the fields changes the computed version id.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

public class Expense implements Serializable {

    private String id;
    private String name;
    private String description;
    /**
     * amount is a String, so summing expenses needs parsing; a value such as "12.50" is stored
     * exactly as typed.
     */
    private String amount;
    private String currency;
    private String urlImage;
    /**
     * flacActive is an int, not a boolean. It reads 0 until set, and any other value is accepted.
     */
    private int flacActive;
    /**
     * cashDeskClosingId and cashDeskPreClosingId are separate and both may be null; nothing here
     * requires exactly one of them to be set.
     */
    private String cashDeskClosingId;
    private String cashDeskPreClosingId;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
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

    public int getFlacActive() {
        return flacActive;
    }

    public void setFlacActive(int flacActive) {
        this.flacActive = flacActive;
    }

    public String getCashDeskClosingId() {
        return cashDeskClosingId;
    }

    public void setCashDeskClosingId(String cashDeskClosingId) {
        this.cashDeskClosingId = cashDeskClosingId;
    }

    public String getCashDeskPreClosingId() {
        return cashDeskPreClosingId;
    }

    public void setCashDeskPreClosingId(String cashDeskPreClosingId) {
        this.cashDeskPreClosingId = cashDeskPreClosingId;
    }
}
