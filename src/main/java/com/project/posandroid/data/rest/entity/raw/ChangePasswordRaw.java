/*
 * Pairs a numeric id with a new password, written to JSON under the keys id and password.
 */
package com.project.posandroid.data.rest.entity.raw;

public class ChangePasswordRaw {
    private int id;
    private String password;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
