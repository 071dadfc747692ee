/*
 * Summarizes quota payments for one sale document as Gson reads them: the document id, total and
 * canceled amounts, the amount per quota, and the quota counts. It is Serializable, and every
 * field is a boxed or primitive number.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuotaPayment implements Serializable {

    /**
     * Boxed, so it stays null until the JSON supplies an id, while salSaleDocumentsId falls back
     * to 0.
     */
    private Integer id;
    @SerializedName("sal_sale_documents_id")
    private int salSaleDocumentsId;
    /**
     * totalAmount and totalCanceled are floats while quotaAmount is a double, so mixed arithmetic
     * widens to double and shows float rounding, e.g. 0.1f becomes 0.10000000149011612.
     */
    @SerializedName("total_amount")
    private float totalAmount;
    @SerializedName("total_canceled")
    private float totalCanceled;
    @SerializedName("quota_amount")
    private double quotaAmount;
    /**
     * totalQuota and canceledQuota are int counts that read 0 when absent.
     */
    @SerializedName("total_quota")
    private int totalQuota;
    @SerializedName("canceled_quota")
    private int canceledQuota;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getSalSaleDocumentsId() {
        return salSaleDocumentsId;
    }

    public void setSalSaleDocumentsId(int salSaleDocumentsId) {
        this.salSaleDocumentsId = salSaleDocumentsId;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getTotalCanceled() {
        return totalCanceled;
    }

    public void setTotalCanceled(float totalCanceled) {
        this.totalCanceled = totalCanceled;
    }

    public double getQuotaAmount() {
        return quotaAmount;
    }

    public void setQuotaAmount(double quotaAmount) {
        this.quotaAmount = quotaAmount;
    }

    public int getTotalQuota() {
        return totalQuota;
    }

    public void setTotalQuota(int totalQuota) {
        this.totalQuota = totalQuota;
    }

    public int getCanceledQuota() {
        return canceledQuota;
    }

    public void setCanceledQuota(int canceledQuota) {
        this.canceledQuota = canceledQuota;
    }
}
