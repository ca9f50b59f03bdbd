// Stand-in for Google Play services (com.google.android.gms), a device service not served here;
// written from the app's callers. How often location updates are wanted.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private float smallestDisplacement;

    public LocationRequest setInterval(long millis) {
        // Negative values are kept, unlike Play services, which throws IllegalArgumentException.
        interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /** Updates follow the interval alone. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }
}
