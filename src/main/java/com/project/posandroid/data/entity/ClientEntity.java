/*
 * Describes a client as Gson reads it from JSON: identity numbers, contact and address data,
 * purchase summary values and an attached price list. It implements Serializable, so instances can
 * be written with Java serialization.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientEntity implements Serializable {

    /**
     * Starts at -1, and that value remains when the JSON has no id key, because Gson builds the
     * object through the implicit no-arg constructor that runs this initializer. A client made
     * with new also reads -1 until setId is called.
     */
    private int id = -1;
    private String name;
    private String lastname;
    private String dni;
    private String ruc;
    /**
     * SerializedName fixes the JSON key of each annotated field, so renaming the Java field keeps
     * the key.
     */
    @SerializedName("rz_social")
    private String rzSocial;
    /**
     * An int code read from flag_type_person, and 0 when the key is absent. Which value means
     * which person type is not defined in this class.
     */
    @SerializedName("flag_type_person")
    private int flagTypePerson;
    private String email;
    private String phone;
    private String address;
    private String department;
    private String province;
    private String district;
    /**
     * The birth date is kept as the string received, and its format is not checked here.
     */
    @SerializedName("date_birth")
    private String dateBirth;
    /**
     * The company id, total consumption and last sale arrive as strings and are stored without
     * parsing.
     */
    @SerializedName("com_companies_id")
    private String comCompaniesId;
    @SerializedName("total_consume")
    private String totalConsume;
    @SerializedName("last_sale")
    private String lastSale;
    /**
     * A nested object read from the price_list key into PriceEntity, and null when that key is
     * absent.
     */
    @SerializedName("price_list")
    private PriceEntity priceList;

    public int getId() {
        return id;
    }

    /**
     * Takes a long but the field is int, so the cast keeps only the low 32 bits. For example, 42L
     * is stored as 42, and 4294967296L (2^32) becomes 0.
     */
    public void setId(long id) {
        this.id = (int) id;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    public String getComCompaniesId() {
        return comCompaniesId;
    }

    public void setComCompaniesId(String comCompaniesId) {
        this.comCompaniesId = comCompaniesId;
    }

    public String getTotalConsume() {
        return totalConsume;
    }

    public void setTotalConsume(String totalConsume) {
        this.totalConsume = totalConsume;
    }

    public String getLastSale() {
        return lastSale;
    }

    public void setLastSale(String lastSale) {
        this.lastSale = lastSale;
    }

    public PriceEntity getPriceList() {
        return priceList;
    }

    public void setPriceList(PriceEntity priceList) {
        this.priceList = priceList;
    }
}
