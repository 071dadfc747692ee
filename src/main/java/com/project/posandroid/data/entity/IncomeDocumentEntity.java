/*
 * Holds an income document header, with its serie and delivery date, plus its
 * DetailIncomeDocumentEntity lines.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncomeDocumentEntity {

    private int id;
    private String serie;
    @SerializedName("delivery_date")
    private String deliveryDate;
    /**
     * Has no initializer, unlike the lists in the other entities, so getDetails returns null when
     * the JSON has no details key. Check for null before iterating.
     */
    private List<DetailIncomeDocumentEntity> details;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public List<DetailIncomeDocumentEntity> getDetails() {
        return details;
    }

    public void setDetails(List<DetailIncomeDocumentEntity> details) {
        this.details = details;
    }
}
