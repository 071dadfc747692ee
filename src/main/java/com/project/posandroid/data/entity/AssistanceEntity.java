/*
 * Holds one attendance record read from JSON by Gson. It has an id plus the start and end of a
 * work period and of a break.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class AssistanceEntity {

    /**
     * Integer rather than int, so a record with no id stays null instead of 0.
     */
    private Integer id;
    /**
     * SerializedName ties each of these four fields to a snake_case JSON key, so renaming a field
     * keeps its key and only the annotation decides it.
     */
    @SerializedName("date_start")
    private String dateStart;
    @SerializedName("date_end")
    private String dateEnd;
    @SerializedName("break_start")
    private String breakStart;
    @SerializedName("break_end")
    private String breakEnd;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getBreakStart() {
        return breakStart;
    }

    public void setBreakStart(String breakStart) {
        this.breakStart = breakStart;
    }

    public String getBreakEnd() {
        return breakEnd;
    }

    public void setBreakEnd(String breakEnd) {
        this.breakEnd = breakEnd;
    }
}
