/*
 * Common reply envelope with a success flag, a message and a list of errors; LoginResponse extends
 * it to add typed data.
 */
package com.project.posandroid.data.rest;

import java.util.List;

public class BaseResponse {
    private boolean success;
    private String msg;
    /**
     * Filled from the JSON key data_error; stays null when the reply omits it.
     */
    private List<Error> data_error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Error> getData_error() {
        return data_error;
    }

    public void setData_error(List<Error> data_error) {
        this.data_error = data_error;
    }

    /**
     * One error entry carries a list of messages, so it can report several problems at once.
     */
    public static class Error {
        private List<String> msg;

        public List<String> getMsg() {
            return msg;
        }

        public void setMsg(List<String> msg) {
            this.msg = msg;
        }
    }
}
