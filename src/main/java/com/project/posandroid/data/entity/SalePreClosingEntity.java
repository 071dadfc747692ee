/*
 * Mutable holder for an amount kept as text and a list of integers, with no validation.
 */
package com.project.posandroid.data.entity;

import java.util.ArrayList;
import java.util.List;

public class SalePreClosingEntity {

    private String amount;
    /**
     * Starts as an empty list, so getList returns non-null unless setList is passed null.
     */
    private List<Integer> list = new ArrayList<>();

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }
}
