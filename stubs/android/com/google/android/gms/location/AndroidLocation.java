// Stand-in for Google Play services (com.google.android.gms), a device service not served here;
// written from the app's callers. The fused location work, done with Android's LocationManager: the
// last location is the newest last-known fix of the GPS, network and passive providers; updates
// come from LocationManager.requestLocationUpdates on the GPS and network providers (so
// Robolectric's ShadowLocationManager can feed them), starting with the last known fix when there
// is one.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

final class AndroidLocation {

    interface Sink {
        void deliver(Location location);
    }

    private static final String[] LAST_KNOWN_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
    private static final String[] UPDATE_PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /** The Android listener registered for each caller's listener or callback. */
    private static final Map<Object, android.location.LocationListener> LISTENERS = new HashMap<>();

    private AndroidLocation() {
    }

    static Location lastKnown(Context context) {
        LocationManager manager = manager(context);
        Location newest = null;
        for (String provider : LAST_KNOWN_PROVIDERS) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue; // not allowed, or no such provider
            }
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    static void request(Context context, final Object key, LocationRequest request, final Sink sink, Looper looper) {
        remove(context, key);
        final android.location.LocationListener listener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                sink.deliver(location);
            }
        };
        Looper target = looper != null ? looper : Looper.getMainLooper();
        LocationManager manager = manager(context);
        boolean registered = false;
        for (String provider : UPDATE_PROVIDERS) {
            try {
                // Priority and fastest interval are not used, unlike the fused provider, which
                // weighs them when choosing sources.
                manager.requestLocationUpdates(provider, request.getInterval(),
                        request.getSmallestDisplacement(), listener, target);
                registered = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // not allowed, or no such provider: the other one may still serve
            }
        }
        if (!registered) {
            return;
        }
        synchronized (LISTENERS) {
            LISTENERS.put(key, listener);
        }
        final Location last = lastKnown(context);
        if (last != null) {
            new Handler(target).post(new Runnable() {
                @Override
                public void run() {
                    synchronized (LISTENERS) {
                        if (LISTENERS.get(key) != listener) {
                            return; // removed meanwhile
                        }
                    }
                    sink.deliver(last);
                }
            });
        }
    }

    static void remove(Context context, Object key) {
        android.location.LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(key);
        }
        if (listener != null) {
            manager(context).removeUpdates(listener);
        }
    }

    private static LocationManager manager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }
}
