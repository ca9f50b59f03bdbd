// Stand-in for Google Play services (com.google.android.gms), a device service not served here;
// written from the app's callers. Told of each new location.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
