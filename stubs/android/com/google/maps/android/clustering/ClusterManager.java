// Stand-in for the Google Maps Android utility library (com.google.maps.android), a renderer
// service not served here; written from the app's callers. Keeps the items and, on cluster(), has
// its renderer put one marker per item on the map. It is the map's camera-idle, marker-click and
// info-window-click listener; no groups of several items are formed, so the cluster click listener
// is kept but not called.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.List;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    private final MarkerManager markerManager;
    private final MarkerManager.Collection markerCollection;
    private final ClusterRenderer<T> renderer;
    private final List<T> items = new ArrayList<>();
    private OnClusterClickListener<T> clusterClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        markerManager = new MarkerManager(map);
        markerCollection = markerManager.newCollection();
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markerCollection;
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public List<T> getItems() {
        return new ArrayList<>(items);
    }

    /** Puts the items on the map (new ones get a marker). */
    public void cluster() {
        // This renders at once on the calling thread, while the library's cluster() regroups on a
        // background task and renders afterwards.
        renderer.render(new ArrayList<>(items));
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    /** Markers stand for single items, so a zoom change needs no new grouping. */
    @Override
    public void onCameraIdle() {
    }

    /** A single item's marker: the map's default (its info window) applies. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Ignored here, while the library passes the click on to its marker manager.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
    }
}
