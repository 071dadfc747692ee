/*
 * Holds the company data as Gson maps it from JSON: the annotated fields read snake_case keys,
 * while the others match their own names.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class CompanyEntity {

    /**
     * No annotation, so the JSON key must be credential itself; ruc, address and phone work the
     * same way.
     */
    private String credential;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("company_rzsocial")
    private String companyRzSocial;
    private String ruc;
    private String address;
    private String phone;
    @SerializedName("tax_igv")
    private int taxIgv;

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyRzSocial() {
        return companyRzSocial;
    }

    public void setCompanyRzSocial(String companyRzSocial) {
        this.companyRzSocial = companyRzSocial;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getTaxIgv() {
        return taxIgv;
    }

    public void setTaxIgv(int taxIgv) {
        this.taxIgv = taxIgv;
    }
}
