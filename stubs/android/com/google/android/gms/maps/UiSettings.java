// Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer service not
// served here; written from the app's callers. The map's gesture and control switches: the plain
// drawing has neither gestures nor controls, so nothing reads them.
package com.google.android.gms.maps;

public final class UiSettings {

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    /**
     * Ignored here; the real map shows or hides its zoom buttons.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
