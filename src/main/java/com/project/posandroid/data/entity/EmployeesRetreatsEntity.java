/*
 * Carries money totals for the amount, sales money, expenses and incounts, together with a list of
 * employees.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EmployeesRetreatsEntity {

    /**
     * All four totals are strings as received, and this class does no arithmetic on them.
     */
    private String amount;
    @SerializedName("sales_money")
    private String salesMoney;
    private String expenses;
    private String incounts;
    /**
     * Starts empty, so a missing employees key gives an empty list. setEmployees stores the given
     * list itself, not a copy.
     */
    private List<EmployeeEntity> employees = new ArrayList<>();

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSalesMoney() {
        return salesMoney;
    }

    public void setSalesMoney(String salesMoney) {
        this.salesMoney = salesMoney;
    }

    public String getExpenses() {
        return expenses;
    }

    public void setExpenses(String expenses) {
        this.expenses = expenses;
    }

    public String getIncounts() {
        return incounts;
    }

    public void setIncounts(String incounts) {
        this.incounts = incounts;
    }

    public List<EmployeeEntity> getEmployees() {
        return employees;
    }

    public void setEmployees(List<EmployeeEntity> employees) {
        this.employees = employees;
    }
}
