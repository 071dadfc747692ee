/*
 * A response that extends BaseResponse and carries a list of client entities; data starts as an
 * empty list, so getData returns that list rather than null until something replaces it.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.rest.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ClientsResponse extends BaseResponse {

    private List<ClientEntity> data = new ArrayList<>();

    public List<ClientEntity> getData() {
        return data;
    }

    public void setData(List<ClientEntity> data) {
        this.data = data;
    }
}
