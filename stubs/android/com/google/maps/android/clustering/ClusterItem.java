// Stand-in for the Google Maps Android utility library (com.google.maps.android), a renderer
// service not served here; written from the app's callers. Something placed on the map by a
// ClusterManager.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    /** The title of the item's marker; none unless the item says so. */
    default String getTitle() {
        return null;
    }

    /** The snippet of the item's marker; none unless the item says so. */
    default String getSnippet() {
        return null;
    }
}
