/*
 * Parsed body of a cash-closing response. Gson maps each JSON key named in SerializedName onto one
 * field. The fields hold a closing summary, sale-document lists grouped as sales, incomes,
 * retreats and canceled, two expense lists, opening records, pre-close records and four float
 * totals. Unlike the BaseResponse subclasses in this package, it extends no base class, so it has
 * no fields beyond these. The getters and setters only pass values through, and nothing is
 * computed or checked here.
 */
package com.project.posandroid.data.rest.entity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.project.posandroid.data.entity.DataCashClosingEntity;
import com.project.posandroid.data.entity.ExpensesEntity;
import com.project.posandroid.data.entity.OpenCashEntity;
import com.project.posandroid.data.entity.SaleDocumentEntity;

import java.util.List;

public class CloseBoxResponse {

    /**
     * The single closing summary object; it stays null if the key is absent from the JSON.
     */
    @SerializedName("data")
    @Expose
    private DataCashClosingEntity data;
    @SerializedName("sales")
    @Expose
    private List<SaleDocumentEntity> sales = null;
    @SerializedName("incomes")
    @Expose
    private List<SaleDocumentEntity> incomes = null;
    @SerializedName("retreats")
    @Expose
    private List<SaleDocumentEntity> retreats = null;
    @SerializedName("canceled")
    @Expose
    private List<SaleDocumentEntity> canceled = null;
    @SerializedName("expense")
    @Expose
    private List<ExpensesEntity> expense = null;
    /**
     * incounts uses the same ExpensesEntity type as expense but is read from its own JSON key, so
     * the two lists are filled independently.
     */
    @SerializedName("incounts")
    @Expose
    private List<ExpensesEntity> incounts = null;
    /**
     * The JSON key is "opencash" in lower case, while the Java field is openCash; SerializedName
     * bridges the two, so renaming the field does not change parsing.
     */
    @SerializedName("opencash")
    @Expose
    private List<OpenCashEntity> openCash = null;
    /**
     * Pre-close records use the same type as the single data summary, but they arrive as a list.
     */
    @SerializedName("preclose")
    @Expose
    private List<DataCashClosingEntity> preclose = null;
    /**
     * The amounts are primitive floats, so a key absent from the JSON leaves 0.0 rather than null.
     * Values also keep only float precision; for example, 0.1 is stored as the nearest float.
     */
    @SerializedName("cashPaymentAmount")
    @Expose
    private float cashPaymentAmount;
    @SerializedName("expenseInCountsAmount")
    @Expose
    private float expenseInCountsAmount;
    @SerializedName("mixedPaymentAmount")
    @Expose
    private float mixedPaymentAmount;
    @SerializedName("totalCashAmount")
    @Expose
    private float totalCashAmount;

    public DataCashClosingEntity getData() {
        return data;
    }

    public void setData(DataCashClosingEntity data) {
        this.data = data;
    }

    public List<SaleDocumentEntity> getSales() {
        return sales;
    }

    public void setSales(List<SaleDocumentEntity> sales) {
        this.sales = sales;
    }

    public List<SaleDocumentEntity> getIncomes() {
        return incomes;
    }

    public void setIncomes(List<SaleDocumentEntity> incomes) {
        this.incomes = incomes;
    }

    public List<SaleDocumentEntity> getRetreats() {
        return retreats;
    }

    public void setRetreats(List<SaleDocumentEntity> retreats) {
        this.retreats = retreats;
    }

    public List<SaleDocumentEntity> getCanceled() {
        return canceled;
    }

    public void setCanceled(List<SaleDocumentEntity> canceled) {
        this.canceled = canceled;
    }

    public List<ExpensesEntity> getExpense() {
        return expense;
    }

    public void setExpense(List<ExpensesEntity> expense) {
        this.expense = expense;
    }

    public List<ExpensesEntity> getIncounts() {
        return incounts;
    }

    public void setIncounts(List<ExpensesEntity> incounts) {
        this.incounts = incounts;
    }

    public List<OpenCashEntity> getOpenCash() {
        return openCash;
    }

    public void setOpenCash(List<OpenCashEntity> openCash) {
        this.openCash = openCash;
    }

    public List<DataCashClosingEntity> getPreclose() {
        return preclose;
    }

    public void setPreclose(List<DataCashClosingEntity> preclose) {
        this.preclose = preclose;
    }

    public float getCashPaymentAmount() {
        return cashPaymentAmount;
    }

    public void setCashPaymentAmount(float cashPaymentAmount) {
        this.cashPaymentAmount = cashPaymentAmount;
    }

    public float getExpenseInCountsAmount() {
        return expenseInCountsAmount;
    }

    public void setExpenseInCountsAmount(float expenseInCountsAmount) {
        this.expenseInCountsAmount = expenseInCountsAmount;
    }

    public float getMixedPaymentAmount() {
        return mixedPaymentAmount;
    }

    public void setMixedPaymentAmount(float mixedPaymentAmount) {
        this.mixedPaymentAmount = mixedPaymentAmount;
    }

    public float getTotalCashAmount() {
        return totalCashAmount;
    }

    public void setTotalCashAmount(float totalCashAmount) {
        this.totalCashAmount = totalCashAmount;
    }
}
