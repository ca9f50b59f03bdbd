// Stand-in for Google Play services (com.google.android.gms), a device service not served here;
// written from the app's callers. Names a Play services API a client is built with.
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
