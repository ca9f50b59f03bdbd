// Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer service not
// served here; written from the app's callers. Turns points into screen pixels and back for one
// camera position, with the Web Mercator projection (a 256 dp world at zoom 0, doubling per step).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = worldSize(camera.zoom, density);
    }

    public Point toScreenLocation(LatLng location) {
        // Tilt and bearing are ignored here; the real projection turns and tilts with the camera.
        double x = (worldX(location.longitude) - worldX(camera.target.longitude)) * worldSize + width / 2.0;
        double y = (worldY(location.latitude) - worldY(camera.target.latitude)) * worldSize + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target.longitude) + (point.x - width / 2.0) / worldSize;
        double y = worldY(camera.target.latitude) + (point.y - height / 2.0) / worldSize;
        return new LatLng(latitude(Math.max(0, Math.min(1, y))), longitude(x));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(farLeft).include(farRight).include(nearLeft).include(nearRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** The side of the whole world, in pixels, at the given zoom. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world width, 0 at -180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world height, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
