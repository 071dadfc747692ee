/*
 * A response that extends BaseResponse and adds a list of change-password entities under data; the
 * list stays null until it is set or parsed.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.ChangePasswordEntity;
import com.project.posandroid.data.rest.BaseResponse;

import java.util.List;

public class ChangePasswordResponse extends BaseResponse {

    private List<ChangePasswordEntity> data;

    public List<ChangePasswordEntity> getData() {
        return data;
    }

    public void setData(List<ChangePasswordEntity> data) {
        this.data = data;
    }
}
