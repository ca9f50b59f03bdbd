// Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer service not
// served here; written from the app's callers. Makes the camera moves the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Builds camera moves that are worked out only when the map applies them, against the camera and
 * map size at that time.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(latLng, Projection.clampZoom(zoom), current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(position.target, Projection.clampZoom(position.zoom),
                        position.tilt, position.bearing);
            }
        });
    }

    /** Centres the box and takes the largest zoom at which it fits inside the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        // Unlike the Maps API, which gives this move a bearing and tilt of 0, this keeps the
        // current ones.
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                double west = Projection.worldX(bounds.southwest.longitude);
                double east = Projection.worldX(bounds.northeast.longitude);
                double north = Projection.worldY(bounds.northeast.latitude);
                double south = Projection.worldY(bounds.southwest.latitude);
                LatLng centre = new LatLng(Projection.latitude((north + south) / 2),
                        Projection.longitude((west + east) / 2));
                double spanX = (east - west) * Projection.worldSize(0, density);
                double spanY = (south - north) * Projection.worldSize(0, density);
                int roomX = Math.max(1, width - 2 * padding);
                int roomY = Math.max(1, height - 2 * padding);
                double scale = Math.min(spanX > 0 ? roomX / spanX : Double.MAX_VALUE,
                        spanY > 0 ? roomY / spanY : Double.MAX_VALUE);
                float zoom = (float) (Math.log(scale) / Math.log(2));
                return new CameraPosition(centre, Projection.clampZoom(zoom), current.tilt, current.bearing);
            }
        });
    }
}
