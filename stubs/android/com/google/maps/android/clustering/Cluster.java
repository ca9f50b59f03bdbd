// Stand-in for the Google Maps Android utility library (com.google.maps.android), a renderer
// service not served here; written from the app's callers. A group of items shown as one.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();

    Collection<T> getItems();
}
