// Stand-in for Google Play services (com.google.android.gms), a device service not served here;
// written from the app's callers. Location updates for a LocationCallback, through Android's
// LocationManager (see AndroidLocation).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import java.util.Collections;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Updates come on the given looper, or the main one when it is null. */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        // Play services uses the calling thread's looper for null instead.
        AndroidLocation.request(context, callback, request, new AndroidLocation.Sink() {
            @Override
            public void deliver(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        }, looper);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        AndroidLocation.remove(context, callback);
    }
}
