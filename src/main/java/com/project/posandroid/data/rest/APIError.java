/*
 * Target type for parsed HTTP error bodies; Gson fills message or msg by matching JSON keys to
 * field names and leaves the other null.
 */
package com.project.posandroid.data.rest;

public class APIError {
    private String message;
    private String msg;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
