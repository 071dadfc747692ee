/*
 * Wraps one boolean read from the state_cash key; it stays false when that key is missing from the
 * JSON.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.SerializedName;

public class ResumeCloseBoxRaw {
    @SerializedName("state_cash")
    private boolean stateCash;

    public boolean isStateCash() {
        return stateCash;
    }

    public void setStateCash(boolean stateCash) {
        this.stateCash = stateCash;
    }
}
