/*
 * Holds a view count, a long time value and a visibility flag; a new instance starts with zero
 * views, time 0 and visible true. Unlike its neighbouring models, it does not implement
 * Serializable.
 */
package com.project.posandroid.domain.model;

@SuppressWarnings("ALL")
public class SavePromotion {
    private int countView = 0;
    private long time;
    private boolean isView = true;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCountView() {
        return countView;
    }

    public void setCountView(int countView) {
        this.countView = countView;
    }

    public boolean isView() {
        return isView;
    }

    public void setView(boolean view) {
        isView = view;
    }
}
