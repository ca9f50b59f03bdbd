/*
 * Wraps a map position fixed at construction and an optional data block, so the map-clustering
 * library can place and group the point. The title is read from the block's "title" entry and the
 * snippet is always null.
 */
package it.isplus.isplus.maps;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A point on the clustered map, carrying the data block of the object it stands for.
 */
public class MyClusterItem implements ClusterItem {

    private final LatLng mPosition;
    private CXRDataBlock mBlockData;

    public MyClusterItem(double lat, double lng) {
        mPosition = new LatLng(lat, lng);
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        // Until setBlockData is called with a block, the item has no title.
        return mBlockData != null ? mBlockData.getString("title") : null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public CXRDataBlock getBlockData() {
        return mBlockData;
    }

    public void setBlockData(CXRDataBlock blockData) {
        mBlockData = blockData;
    }
}
