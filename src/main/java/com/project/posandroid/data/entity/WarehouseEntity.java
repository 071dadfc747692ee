/*
 * Gson-mapped warehouse record: id, code, name, location and stock text, two int flags, a
 * subsidiary id, and created and updated times as raw strings. SerializedName maps snake_case keys
 * onto camelCase fields; unannotated fields use their own names as keys.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class WarehouseEntity {

    private int id;
    private String code;
    private String name;
    private String location;
    /**
     * Stock is text, so any numeric use needs parsing first.
     */
    private String stock;
    /**
     * These are int flags, not booleans; an absent key leaves 0.
     */
    @SerializedName("is_main")
    private int isMain;
    @SerializedName("flag_active")
    private int flagActive;
    /**
     * The field name differs from its key com_subsidiaries_id and only the annotation links them,
     * so renaming the field is harmless but changing the key is not.
     */
    @SerializedName("com_subsidiaries_id")
    private int subsidiaryId;
    /**
     * Timestamps stay raw strings; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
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

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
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
