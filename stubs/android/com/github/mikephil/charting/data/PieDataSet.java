// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here; written
// from the app's callers. The slices of a pie with their colours and spacing (spacing in dp).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace = 0f;
    private float selectionShift = 12f;

    /** A null list gives an empty data set. */
    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values != null ? values : new ArrayList<PieEntry>();
        this.label = label;
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public void setValues(List<PieEntry> values) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) {
            this.colors.addAll(colors);
        }
    }

    public List<Integer> getColors() {
        return colors;
    }

    /**
     * Stored as given in this stub, unlike MPAndroidChart, which clamps the value to 0..20 dp and
     * keeps it in pixels.
     */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
