// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here; written
// from the app's callers. Turns a slice value into the text drawn on it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
