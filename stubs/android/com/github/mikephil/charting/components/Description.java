// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here; written
// from the app's callers. The chart's description: only whether it is shown is kept.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
