/*
 * Plain holder of six login values with no annotations; when Gson serializes it with default
 * naming, each field name as written, such as app_version or typedevice, becomes the JSON key, so
 * renaming a field changes the key sent.
 */
package com.project.posandroid.data.rest.entity.raw;

public class LoginRaw {
    private String app_version;
    private String email;
    private String password;
    /**
     * Primitive int, so it is 0 until set instead of absent.
     */
    private int typedevice;
    private String tokendevice;
    private String app_id;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getTypedevice() {
        return typedevice;
    }

    public void setTypedevice(int typedevice) {
        this.typedevice = typedevice;
    }

    public String getTokendevice() {
        return tokendevice;
    }

    public void setTokendevice(String tokendevice) {
        this.tokendevice = tokendevice;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
