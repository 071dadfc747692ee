/*
 * List subclass that fixes the element type to ExpensesEntity for Gson array parsing.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.ExpensesEntity;

import java.util.ArrayList;

public class ExpensesResponse extends ArrayList<ExpensesEntity> {
}
