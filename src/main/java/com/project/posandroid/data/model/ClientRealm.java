/*
 * Realm-persisted customer record keyed by an int id. It holds personal and company identity
 * fields, contact and location text, a birth date, a company id, a consumption total and a last
 * sale as strings, plus two boolean flags. Accessors read and write the fields directly; the only
 * conversion is in setId, which narrows a long to an int.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ClientRealm extends RealmObject {

    /**
     * Primary key: Realm keeps it unique among ClientRealm objects, so a second object with the
     * same id cannot be inserted as new.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String lastname;
    /**
     * Both document-number fields are free text; nothing here checks which one is filled or that
     * they agree with flagTypePerson.
     */
    private String dni;
    private String ruc;
    private String rzSocial;
    /**
     * Integer code with default 0; the meaning of its values is not defined in this class.
     */
    private int flagTypePerson;
    private String email;
    private String phone;
    private String address;
    private String department;
    private String province;
    private String district;
    private String dateBirthDay;
    /**
     * The company id is kept as a String here, while the category classes use an int companyId.
     */
    private String companyid;
    /**
     * The total and last-sale values are raw strings, so any arithmetic or date handling must
     * parse them first.
     */
    private String total_consume;
    private String last_sale;
    /**
     * Both flags default to false on a new Java object.
     */
    private boolean offline;
    private boolean sales;

    public int getId() {
        return id;
    }

    /**
     * Takes a long but stores an int through a narrowing cast, which keeps only the low 32 bits:
     * 5L stays 5, while 2147483648L becomes -2147483648. getId returns the stored int.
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

    public String getDateBirthDay() {
        return dateBirthDay;
    }

    public void setDateBirthDay(String dateBirthDay) {
        this.dateBirthDay = dateBirthDay;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getTotal_consume() {
        return total_consume;
    }

    public void setTotal_consume(String total_consume) {
        this.total_consume = total_consume;
    }

    public String getLast_sale() {
        return last_sale;
    }

    public void setLast_sale(String last_sale) {
        this.last_sale = last_sale;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isSales() {
        return sales;
    }

    public void setSales(boolean sales) {
        this.sales = sales;
    }
}
