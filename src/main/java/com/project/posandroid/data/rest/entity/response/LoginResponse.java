/*
 * Extends the common reply envelope with a data list of UserEntity; success, message and errors
 * come from BaseResponse.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.UserEntity;
import com.project.posandroid.data.rest.BaseResponse;

import java.util.List;

public class LoginResponse extends BaseResponse {
    private List<UserEntity> data;

    public List<UserEntity> getData() {
        return data;
    }

    public void setData(List<UserEntity> data) {
        this.data = data;
    }
}
