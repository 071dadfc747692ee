/*
 * Serializable data holder for one warehouse, so an instance can be serialized as a whole. Each
 * field has a plain getter and setter, with no checks and no derived values.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

public class Warehouse implements Serializable {

    /**
     * Defaults to 0 until setId is called, like the other int fields; no setter rejects any value.
     */
    private int id;
    private String code;
    private String name;
    private String location;
    /**
     * Held as text, not as a number; nothing here parses or checks it.
     */
    private String stock;
    private boolean main;
    /**
     * An int flag, unlike the boolean main; this class gives its values no meaning.
     */
    private int flagActive;
    private int subsidiaryId;
    /**
     * Both timestamps are plain strings, stored and returned exactly as set and never parsed.
     */
    private String createdAt;
    private String updatedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public int getFlagActive() {
        return flagActive;
    }

    public void setFlagActive(int flagActive) {
        this.flagActive = flagActive;
    }

    public int getSubsidiaryId() {
        return subsidiaryId;
    }

    public void setSubsidiaryId(int subsidiaryId) {
        this.subsidiaryId = subsidiaryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
