// Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer service not
// served here; written from the app's callers. A marker image: a bitmap, or a drawable resource
// decoded when first drawn.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Unlike the real, opaque class, this one hands out its bitmap.
 */
public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image, or null when the resource is not a bitmap. */
    public Bitmap getBitmap(Resources resources) {
        if (bitmap == null && resourceId != 0) {
            bitmap = BitmapFactory.decodeResource(resources, resourceId);
        }
        return bitmap;
    }
}
