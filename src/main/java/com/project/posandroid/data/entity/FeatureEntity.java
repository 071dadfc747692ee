/*
 * Holds one product feature as a name and value pair, with an id and a show_in_mobile flag.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class FeatureEntity {

    private int id;
    private String name;
    private String value;
    /**
     * A boolean read from show_in_mobile that is false when the key is absent. Gson rejects a JSON
     * number such as 0 or 1 here.
     */
    @SerializedName("show_in_mobile")
    private boolean showInMobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShowInMobile() {
        return showInMobile;
    }

    public void setShowInMobile(boolean showInMobile) {
        this.showInMobile = showInMobile;
    }
}
