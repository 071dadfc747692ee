/*
 * Holds an id and an updated_at string, and the field name matches that JSON key directly, so no
 * SerializedName is needed.
 */
package com.project.posandroid.data.entity;

public class ChangePasswordEntity {

    private Integer id;
    private String updated_at;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
