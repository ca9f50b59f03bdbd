// Stand-in for Google Play services (com.google.android.gms), a device service not served here;
// written from the app's callers. Why a connection to Play services failed.
package com.google.android.gms.common;

public final class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
