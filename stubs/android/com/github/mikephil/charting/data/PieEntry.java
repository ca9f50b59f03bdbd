// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here; written
// from the app's callers. One slice: a value and its label.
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
