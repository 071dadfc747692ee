/*
 * Reply with a numeric status, a message and a list of strings under data; Gson leaves data null
 * when the key is absent.
 */
package com.project.posandroid.data.rest.entity.response;

import java.util.List;

public class ImageResponse {
    private int status;
    private String msg;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
