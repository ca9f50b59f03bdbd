/*
 * Exposes the Android camera permission name as a single string constant.
 */
package it.isplus.isplus;

public final class Manifest {
    public static final class permission {
        public static final String CAMERA="android.permission.CAMERA";
    }
}
