/*
 * A Realm-stored product or inventory entry, keyed by a string. It holds ids, barcode, name, code,
 * image URL, a Float stock, a nullable type, an inventory-kind flag and a time in milliseconds.
 * toString returns the name, so the object can be shown directly in lists.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProdInvRealm extends RealmObject{

    @PrimaryKey
    private String key; //codeInvWare
    private int id;
    private int brandId;
    private String autoBarcode;//Barcode
    private String name;
    private String code;
    private String urlImage;
    /**
     * The migration created stockd from the old int stock field. getStock and setStock read and
     * write this field under the old name.
     */
    private Float stockd;
    /**
     * The migration added this field in version 5 as a boxed Integer, so rows from before that can
     * hold null. Unboxing it to int without a check would throw.
     */
    private Integer type;

    private int typeInv; //Si es un producto o una recepcion
    private long timeMillis;//Tiempo en Invoices o adjustment

    @Override
    public String toString() {
        return name;
    }

    /**
     * Realm builds objects through a public no-argument constructor, so this constructor must
     * stay.
     */
    public ProdInvRealm() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAutoBarcode() {
        return autoBarcode;
    }

    public void setAutoBarcode(String autoBarcode) {
        this.autoBarcode = autoBarcode;
    }

    /**
     * The getter returns the boxed Float, which can be null. Callers that unbox it must check for
     * null first.
     */
    public Float getStock() {
        return stockd;
    }

    public void setStock(Float stockd) {
        this.stockd = stockd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getTypeInv() {
        return typeInv;
    }

    public void setTypeInv(int typeInv) {
        this.typeInv = typeInv;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
