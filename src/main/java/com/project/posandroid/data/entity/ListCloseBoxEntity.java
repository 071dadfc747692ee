/*
 * Wraps a list of DataListCloseBox rows.
 */
package com.project.posandroid.data.entity;

import java.util.ArrayList;
import java.util.List;

public class ListCloseBoxEntity {

    /**
     * Starts empty, so a missing data key leaves an empty list.
     */
    private List<DataListCloseBox> data = new ArrayList<>();

    public List<DataListCloseBox> getData() {
        return data;
    }

    public void setData(List<DataListCloseBox> data) {
        this.data = data;
    }
}
