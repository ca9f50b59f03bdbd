// Stand-in for Google Play services (com.google.android.gms), a device service not served here;
// written from the app's callers. The client-based location calls, through Android's
// LocationManager (see AndroidLocation); updates come on the main looper.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /** The newest last-known location, or null when there is none (or no permission). */
    public Location getLastLocation(GoogleApiClient client) {
        return AndroidLocation.lastKnown(client.getContext());
    }

    /**
     * The client need not be connected here; Play services throws IllegalStateException otherwise.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        AndroidLocation.request(client.getContext(), listener, request, new AndroidLocation.Sink() {
            @Override
            public void deliver(Location location) {
                listener.onLocationChanged(location);
            }
        }, null);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        AndroidLocation.remove(client.getContext(), listener);
    }
}
