/*
 * Gson body for an attendance record that ties an employee to a warehouse and a company. Its
 * start, end and break times are each paired with an image string, and annotations map the
 * camelCase fields to snake_case JSON keys.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.SerializedName;

public class AssistanceRaw {
    /**
     * Integer rather than int, so a record without an id can leave it null; Gson then omits the
     * key instead of sending 0.
     */
    private Integer id;
    @SerializedName("com_employees_id")
    private Integer comEmployeesId;
    /**
     * Primitive ints default to 0 and are always written, so an unset warehouse or company id goes
     * out as 0.
     */
    @SerializedName("warehouse_id")
    private int warehouseId;
    @SerializedName("company_id")
    private int companyId;
    /**
     * Free text; null when unset, and Gson then leaves it out of the JSON.
     */
    private String commentary;
    /**
     * Held as an int flag rather than a boolean, so JSON carries it as a number.
     */
    @SerializedName("flag_active")
    private int flagActive;
    /**
     * Times are kept as strings and are not parsed here, so their format is whatever the producer
     * writes.
     */
    @SerializedName("date_start")
    private String dateStart;
    /**
     * Each time field has a matching image field; the two are set independently and nothing here
     * checks that they agree.
     */
    @SerializedName("date_start_image")
    private String dateStartImage;
    @SerializedName("date_end")
    private String dateEnd;
    @SerializedName("date_end_image")
    private String dateEndImage;
    @SerializedName("break_start")
    private String breakStart;
    @SerializedName("break_start_image")
    private String breakStartImage;
    @SerializedName("break_end")
    private String breakEnd;
    @SerializedName("break_end_image")
    private String breakEndImage;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getComEmployeesId() {
        return comEmployeesId;
    }

    public void setComEmployeesId(Integer comEmployeesId) {
        this.comEmployeesId = comEmployeesId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public int getFlagActive() {
        return flagActive;
    }

    public void setFlagActive(int flagActive) {
        this.flagActive = flagActive;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateStartImage() {
        return dateStartImage;
    }

    public void setDateStartImage(String dateStartImage) {
        this.dateStartImage = dateStartImage;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getDateEndImage() {
        return dateEndImage;
    }

    public void setDateEndImage(String dateEndImage) {
        this.dateEndImage = dateEndImage;
    }

    public String getBreakStart() {
        return breakStart;
    }

    public void setBreakStart(String breakStart) {
        this.breakStart = breakStart;
    }

    public String getBreakStartImage() {
        return breakStartImage;
    }

    public void setBreakStartImage(String breakStartImage) {
        this.breakStartImage = breakStartImage;
    }

    public String getBreakEnd() {
        return breakEnd;
    }

    public void setBreakEnd(String breakEnd) {
        this.breakEnd = breakEnd;
    }

    public String getBreakEndImage() {
        return breakEndImage;
    }

    public void setBreakEndImage(String breakEndImage) {
        this.breakEndImage = breakEndImage;
    }
}
