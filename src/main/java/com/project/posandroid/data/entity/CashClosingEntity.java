/*
 * Wraps a list of cash-closing rows.
 */
package com.project.posandroid.data.entity;

import java.util.ArrayList;
import java.util.List;

public class CashClosingEntity {

    /**
     * Starts as an empty list, so getData is not null when the JSON has no data key.
     */
    private List<DataCashClosingEntity> data = new ArrayList<>();

    public List<DataCashClosingEntity> getData() {
        return data;
    }

    public void setData(List<DataCashClosingEntity> data) {
        this.data = data;
    }
}
