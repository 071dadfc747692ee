/*
 * Describes one currency option with an id, name, currency text and symbol code, and is
 * Serializable for Java serialization.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyEntity implements Serializable {

    private int id;
    private String name;
    /**
     * currency and name are separate strings, and nothing here ties one to the other.
     */
    private String currency;
    /**
     * symbol_code maps to symbolCode, and the field stays null when that key is missing.
     */
    @SerializedName("symbol_code")
    private String symbolCode;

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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }
}
