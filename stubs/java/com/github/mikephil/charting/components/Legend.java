/* Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (the library is not served): the chart's legend switch. */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
