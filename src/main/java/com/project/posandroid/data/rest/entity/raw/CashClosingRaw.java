/*
 * Plain Gson data holder whose four fields map by annotation to the keys out_of_money, amount,
 * sal_cash_desk_closing_id and sales, and are read and written only through getters and setters
 * with no checks.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CashClosingRaw implements Serializable
{
    /**
     * Kept fixed so that Java-serialized instances stay readable after compatible edits to the
     * class.
     */
    private final static long serialVersionUID = 1884537938112675334L;
    @SerializedName("out_of_money")
    @Expose
    private Boolean outOfMoney;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Typed as Object, so Gson fills it with whatever JSON type arrives, and callers must check
     * its runtime type before using it.
     */
    @SerializedName("sal_cash_desk_closing_id")
    @Expose
    private Object salCashDeskClosingId;
    @SerializedName("sales")
    @Expose
    private List<Integer> sales = null;

     public Boolean getOutOfMoney() {
        return outOfMoney;
    }

    public void setOutOfMoney(Boolean outOfMoney) {
        this.outOfMoney = outOfMoney;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Object getSalCashDeskClosingId() {
        return salCashDeskClosingId;
    }

    public void setSalCashDeskClosingId(Object salCashDeskClosingId) {
        this.salCashDeskClosingId = salCashDeskClosingId;
    }

    public List<Integer> getSales() {
        return sales;
    }

    public void setSales(List<Integer> sales) {
        this.sales = sales;
    }

}
