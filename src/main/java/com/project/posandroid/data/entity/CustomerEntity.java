/*
 * Describes a customer with identity numbers, an address and a list of quota payments. Gson reads
 * it from JSON, and it is Serializable for Java serialization. Unlike ClientEntity, its id is a
 * long and starts at 0 rather than -1.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerEntity implements Serializable {

    /**
     * Stays 0 when the JSON has no id key.
     */
    private long id;
    private String name;
    private String lastname;
    private String dni;
    private String ruc;
    @SerializedName("rz_social")
    private String rzSocial;
    /**
     * An int code from flag_type_person, and 0 when that key is absent.
     */
    @SerializedName("flag_type_person")
    private int flagTypePerson;
    private String address;
    /**
     * Read from quota_payments and starts as an empty ArrayList, so a missing key gives an empty
     * list. An explicit JSON null or setQuotaPayments(null) leaves it null.
     */
    @SerializedName("quota_payments")
    private List<QuotaPayment> quotaPayments = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public String getRzSocial() {
        return rzSocial;
    }

    public void setRzSocial(String rzSocial) {
        this.rzSocial = rzSocial;
    }

    public int getFlagTypePerson() {
        return flagTypePerson;
    }

    public void setFlagTypePerson(int flagTypePerson) {
        this.flagTypePerson = flagTypePerson;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<QuotaPayment> getQuotaPayments() {
        return quotaPayments;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * getQuotaPayments.
     */
    public void setQuotaPayments(List<QuotaPayment> quotaPayments) {
        this.quotaPayments = quotaPayments;
    }
}
