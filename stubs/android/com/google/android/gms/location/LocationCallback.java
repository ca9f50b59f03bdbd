// Stand-in for Google Play services (com.google.android.gms), a device service not served here;
// written from the app's callers. Told of each location update; callers override what they need.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
