/* Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry (the library is not served): one slice value with its label. */
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
