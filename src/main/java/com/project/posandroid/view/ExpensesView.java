package com.project.posandroid.view;

public interface ExpensesView  {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successImage(Object dataBase);

    void successExpenses(Object documetExpense);

    void successTypeExpenses(Object typeExpenses);

    void logoutSession();

    /**
     * Boxed Float, so the argument may be null. Unboxing it unchecked throws NullPointerException.
     */
    void amountSync(Float expensesAmountSync);

    void successTotalAmount(Object ingressDocument);

    void successSaleDocument(Object listSaleDocument);

    void getPriceListNewSuccessful(Object o);
}
