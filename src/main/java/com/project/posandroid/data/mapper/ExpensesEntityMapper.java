/*
 * Converts expense entities into domain Expense objects, one per list element in order. Null
 * strings become empty strings, a missing currency becomes "PEN", and the active flag, stored as a
 * string, is parsed into an int.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.ExpensesEntity;
import com.project.posandroid.domain.model.Expense;

import java.util.ArrayList;
import java.util.List;

public class ExpensesEntityMapper {

    public static List<Expense> transformExpensesListMapper(List<ExpensesEntity> expensesEntityList) {
        List<Expense> expenseList = new ArrayList<>();
        for (ExpensesEntity expensesEntity : expensesEntityList) {
            expenseList.add(transformExpensesMapper(expensesEntity));
        }

        return expenseList;
    }

    /**
     * The entity itself is read without a null check, so every element of the list passed to the
     * list mapper must be non-null.
     */
    public static Expense transformExpensesMapper(ExpensesEntity expensesEntity) {
        Expense expense = new Expense();

        if (expensesEntity.getId() != null) {
            expense.setId(expensesEntity.getId());
        } else {
            expense.setId("");
        }

        if (expensesEntity.getName() != null) {
            expense.setName(expensesEntity.getName());
        } else {
            expense.setName("");
        }

        if (expensesEntity.getDescription() != null) {
            expense.setDescription(expensesEntity.getDescription());
        } else {
            expense.setDescription("");
        }

        if (expensesEntity.getUrlImage() != null) {
            expense.setUrlImage(expensesEntity.getUrlImage());
        } else {
            expense.setUrlImage("");
        }

        if (expensesEntity.getSalCashDeskClosingId() != null) {
            expense.setCashDeskClosingId(expensesEntity.getSalCashDeskClosingId());
        } else {
            expense.setCashDeskClosingId("");
        }

        if (expensesEntity.getCashDeskPreClosingId() != null) {
            expense.setCashDeskPreClosingId(expensesEntity.getCashDeskPreClosingId());
        } else {
            expense.setCashDeskPreClosingId("");
        }

        if (expensesEntity.getFlagActive() != null) {
            // Integer.parseInt needs a decimal integer string. "1" gives 1, while "" or "yes"
            // throws NumberFormatException, which aborts the whole list mapping; a null flag gives
            // 0.
            expense.setFlacActive(Integer.parseInt(expensesEntity.getFlagActive()));
        } else {
            expense.setFlacActive(0);
        }

        if (expensesEntity.getCurrency() != null) {
            expense.setCurrency(expensesEntity.getCurrency());
        } else {
            expense.setCurrency("PEN");
        }

        // String.valueOf renders the amount as text with no rounding or formatting. If the getter
        // returns an object that is null, this produces the text "null" rather than an empty
        // string.
        expense.setAmount(String.valueOf(expensesEntity.getAmount()));

        return expense;
    }
}
