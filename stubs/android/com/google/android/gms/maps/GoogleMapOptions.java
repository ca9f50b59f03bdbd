// Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer service not
// served here; written from the app's callers. Start-up options of a MapView; none are kept.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
