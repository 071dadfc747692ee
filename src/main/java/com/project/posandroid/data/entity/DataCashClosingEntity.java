/*
 * Holds one cash closing as read from JSON. It has the declared and real amounts, a currency, an
 * out_of_money flag, totals for sales, openings, incomes, retreats, expenses and incounts, and the
 * creation and closing times. Each amount is a String holding the value received, so sums need
 * parsing where they are used, and nothing here checks that the totals add up to amount. Every
 * field is a String, Integer or int, so the whole Serializable object can be written with Java
 * serialization.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataCashClosingEntity implements Serializable {

    /**
     * Integer, so an absent id is null rather than 0.
     */
    private Integer id;
    private String amount;
    /**
     * real_amount is kept apart from amount, and this class never computes one from the other.
     */
    @SerializedName("real_amount")
    private String realAmount;
    private String currency;
    /**
     * An int flag from out_of_money, and 0 when the key is absent.
     */
    @SerializedName("out_of_money")
    private int outOfMoney;
    @SerializedName("sales_amount")
    private String salesAmount;
    @SerializedName("openings_amount")
    private String openingsAmount;
    @SerializedName("incomes_amount")
    private String incomesAmount;
    @SerializedName("retreats_amount")
    private String retreatsAmount;
    @SerializedName("expenses_amount")
    private String expensesAmount;
    /**
     * The field keeps the spelling of the incounts_amount key, so its getter is getIncountsAmount.
     */
    @SerializedName("incounts_amount")
    private String incountsAmount;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * closed_at stays null when the JSON lacks it or holds null.
     */
    @SerializedName("closed_at")
    private String closedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getOutOfMoney() {
        return outOfMoney;
    }

    public void setOutOfMoney(int outOfMoney) {
        this.outOfMoney = outOfMoney;
    }

    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getOpeningsAmount() {
        return openingsAmount;
    }

    public void setOpeningsAmount(String openingsAmount) {
        this.openingsAmount = openingsAmount;
    }

    public String getIncomesAmount() {
        return incomesAmount;
    }

    public void setIncomesAmount(String incomesAmount) {
        this.incomesAmount = incomesAmount;
    }

    public String getRetreatsAmount() {
        return retreatsAmount;
    }

    public void setRetreatsAmount(String retreatsAmount) {
        this.retreatsAmount = retreatsAmount;
    }

    public String getExpensesAmount() {
        return expensesAmount;
    }

    public void setExpensesAmount(String expensesAmount) {
        this.expensesAmount = expensesAmount;
    }

    public String getIncountsAmount() {
        return incountsAmount;
    }

    public void setIncountsAmount(String incountsAmount) {
        this.incountsAmount = incountsAmount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getClosedAt() {
        return closedAt;
    }

    public void setClosedAt(String closedAt) {
        this.closedAt = closedAt;
    }
}
