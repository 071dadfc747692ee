/*
 * Wraps a single error message string, which is null until setError is called.
 */
package com.project.posandroid.domain.model;

public class ErrorCreateClientRUC {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
