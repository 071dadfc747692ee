/*
 * Realm-managed record of one warehouse, holding code, name, location and stock as plain strings
 * that are read and written through getters and setters.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;

public class WarehouseRealm extends RealmObject {

    private String code;
    private String name;
    private String location;
    /**
     * Stock is text rather than a number, so any sum or comparison must parse it first.
     */
    private String stock;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
