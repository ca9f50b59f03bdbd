// Stand-in for the Google Maps Android utility library (com.google.maps.android), a renderer
// service not served here; written from the app's callers. Puts a ClusterManager's items on the
// map.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;

/**
 * The library's renderer gets clusters through onClustersChanged, not a list of items.
 */
public interface ClusterRenderer<T extends ClusterItem> {

    /** Makes the markers on the map match the items. */
    void render(Collection<T> items);
}
