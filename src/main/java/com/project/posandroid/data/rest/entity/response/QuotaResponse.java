/*
 * Reply with an int total and a list of CustomerEntity under data; nothing here ties the total to
 * the size of that list.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.CustomerEntity;

import java.util.List;

public class QuotaResponse {
    private int total;
    private List<CustomerEntity> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CustomerEntity> getData() {
        return data;
    }

    public void setData(List<CustomerEntity> data) {
        this.data = data;
    }
}
