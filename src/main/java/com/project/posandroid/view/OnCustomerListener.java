package com.project.posandroid.view;

/**
 * T types both the selected item and the calendar argument, so both share one type.
 */
public interface OnCustomerListener<T> {

    void selectItem(T item);

    void openDialogCalendar(T type);

}
