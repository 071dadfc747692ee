/*
 * Wraps one error string, as read from a JSON response.
 */
package com.project.posandroid.data.entity;

public class ErrorSaleEntity {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
