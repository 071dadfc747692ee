/*
 * Models a document that has an id, a serie, a deliveryDate and its list of DetailIncomeDocument
 * lines.
 */
package com.project.posandroid.domain.model;

import java.util.List;

public class IncomeDocument {

    private int id;
    private String serie;
    private String deliveryDate;
    /**
     * Unlike User's lists, this one is not initialized, so getDetailIncomeDocumentList returns
     * null until a list is set. The setter keeps the caller's list itself, so later changes to
     * that list show through the getter.
     */
    private List<DetailIncomeDocument> detailIncomeDocumentList;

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

    public List<DetailIncomeDocument> getDetailIncomeDocumentList() {
        return detailIncomeDocumentList;
    }

    public void setDetailIncomeDocumentList(List<DetailIncomeDocument> detailIncomeDocumentList) {
        this.detailIncomeDocumentList = detailIncomeDocumentList;
    }
}
