// Stand-in for the Google Maps Android utility library (com.google.maps.android), a renderer
// service not served here; written from the app's callers. One marker per item, in the manager's
// marker collection, with the item's position, title and snippet; it remembers which item each
// marker stands for.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    private final MarkerManager.Collection markers;
    private final Map<T, Marker> markerOfItem = new HashMap<>();
    private final Map<Marker, T> itemOfMarker = new HashMap<>();

    /**
     * Context and map are ignored here, while the library's renderer uses the context for its
     * cluster icons and screen density.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.markers = clusterManager.getMarkerCollection();
    }

    @Override
    public void render(Collection<T> items) {
        for (T item : new ArrayList<>(markerOfItem.keySet())) {
            if (!items.contains(item)) {
                Marker marker = markerOfItem.remove(item);
                itemOfMarker.remove(marker);
                markers.remove(marker);
            }
        }
        for (T item : items) {
            if (!markerOfItem.containsKey(item)) {
                Marker marker = markers.addMarker(new MarkerOptions()
                        .position(item.getPosition())
                        .title(item.getTitle())
                        .snippet(item.getSnippet()));
                markerOfItem.put(item, marker);
                itemOfMarker.put(marker, item);
            }
        }
    }

    /** The item a marker stands for, or null. */
    public T getClusterItem(Marker marker) {
        return itemOfMarker.get(marker);
    }
}
