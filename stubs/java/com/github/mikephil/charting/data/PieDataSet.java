/* Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (the library is not served): the slices with their colours and styling. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float sliceSpace = 0f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<PieEntry>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /**
     * The clamp to the 0 to 20 range matches MPAndroidChart, but this stub keeps the value as
     * given, whereas the library converts it from dp to pixels before storing it.
     */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = Math.max(0f, Math.min(sliceSpace, 20f));
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
