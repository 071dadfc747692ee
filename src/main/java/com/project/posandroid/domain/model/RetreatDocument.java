/*
 * Carries an id, a serie and a deliveryDate, the same header fields as IncomeDocument but with no
 * list of detail lines; deliveryDate is a String with no enforced format.
 */
package com.project.posandroid.domain.model;

public class RetreatDocument {

    private int id;
    private String serie;
    private String deliveryDate;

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
}
