/*
 * Wraps calendar entries as strings; the list starts empty, so an absent "calendar" key gives an
 * empty list, not null.
 */
package com.project.posandroid.data.entity;

import java.util.ArrayList;
import java.util.List;

public class QuotaCalendarEntity {

    private List<String> calendar = new ArrayList<>();

    public List<String> getCalendar() {
        return calendar;
    }

    public void setCalendar(List<String> calendar) {
        this.calendar = calendar;
    }
}
