/*
 * Holds one commission record as Gson reads and writes it: every value, the amount included, is
 * kept as text, so any arithmetic on it needs parsing first, and the annotated fields take
 * snake_case JSON keys while id and amount match their own names.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class CommissionEntity {

    private String id;
    @SerializedName("sal_sale_documents_id")
    private String salSaleDocumentsid;
    private String amount;
    @SerializedName("com_employee_id")
    private String comEmployeeId;
    @SerializedName("date_start")
    private String dateStart;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalSaleDocumentsid() {
        return salSaleDocumentsid;
    }

    public void setSalSaleDocumentsid(String salSaleDocumentsid) {
        this.salSaleDocumentsid = salSaleDocumentsid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getComEmployeeId() {
        return comEmployeeId;
    }

    public void setComEmployeeId(String comEmployeeId) {
        this.comEmployeeId = comEmployeeId;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }
}
