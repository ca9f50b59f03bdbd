/*
 * Fills one reused Google Maps info window with a news item's title and formatted address, and
 * opens NewsViewActivity for it when its button is tapped. getInfoContents and the button's
 * onClickConfirmed both resolve a marker's data through getBlockDataInternal. That method tries
 * the marker-to-row map first, then, for markers drawn by a cluster renderer, the block held by a
 * MyClusterItem. After filling the views, getInfoContents gives the marker to the touch listener
 * and registers the window with the wrapper layout. Because one inflated view is reused, every
 * call sets button visibility again.
 */
package it.isplus.isplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import it.isplus.isplus.R;
import it.isplus.isplus.maps.MyClusterItem;
import it.isplus.isplus.utility.MapWrapperLayout;
import it.isplus.isplus.utility.OnInfoWindowElemTouchListener;
import it.isplus.isplus.view.news_hashtag.NewsViewActivity;

import java.util.HashMap;

public class InfoWindowMapNewsAdapter implements GoogleMap.InfoWindowAdapter {

    private static final String TAG = "InfoWinMapNewsAdapter";

    private Context mContext;
    private HashMap<Marker, CXRDataBlock> mHashMapData;

    private View infoWindow;
    private TextView textViewTitleNews;
    private TextView textViewIndNews;
    private Button btnShowNews;

    private OnInfoWindowElemTouchListener infoButtonListener;

    private MapWrapperLayout mapWrapperLayout;

    /**
     * Optional. When it is set, markers missing from the map can still be resolved through their
     * cluster item. Only the four-argument constructor assigns it.
     */
    private DefaultClusterRenderer mRenderer;

    public InfoWindowMapNewsAdapter(Context context, MapWrapperLayout mapWrapperLayout, HashMap<Marker, CXRDataBlock> hashMap) {
        // With no renderer, only markers present in the map show data or open a news item.
        this(context, mapWrapperLayout, hashMap, null);
    }

    public InfoWindowMapNewsAdapter(Context context, MapWrapperLayout mapWrapperLayout, HashMap<Marker, CXRDataBlock> hashMap, ClusterRenderer renderer) {
        this.mContext = context;
        this.mapWrapperLayout = mapWrapperLayout;
        this.mHashMapData = hashMap;
        if(renderer != null) {
            // The renderer must be a DefaultClusterRenderer, because this cast throws
            // ClassCastException for any other ClusterRenderer. getClusterItem is then called on
            // that type.
            this.mRenderer = (DefaultClusterRenderer) renderer;
        }

        // inizializzo layout
        infoWindow = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_info_map_news, null, false);
        textViewTitleNews = (TextView) infoWindow.findViewById(R.id.textViewMapTitleNews);

        textViewIndNews = (TextView) infoWindow.findViewById(R.id.textViewMapIndNews);
        btnShowNews = (Button) infoWindow.findViewById(R.id.btnMapShowNews);
        infoButtonListener = new OnInfoWindowElemTouchListener(btnShowNews,
                AppCompatResources.getDrawable(mContext, R.drawable.isplus_btn_menu_map_news_info),
                AppCompatResources.getDrawable(mContext, R.drawable.isplus_btn_menu_map_news_info_pressed)
        ) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                // Resolves the marker the same way getInfoContents does, so a cluster marker that
                // showed data can also open its news item.
                CXRDataBlock data = getBlockDataInternal(marker);
                if (data != null) {
                    String idNews = data.getString("id");

                    // The news screen gets a new CXRDataBlock under "params" that holds only the
                    // news id and the fixed caller value "list_news", not the whole row.
                    CXRDataBlock params = new CXRDataBlock();
                    params.set("id_news", idNews);
                    params.set("activity_calling", "list_news");

                    Intent intent = new Intent(mContext, NewsViewActivity.class);
                    intent.putExtra("params", params);
                    mContext.startActivity(intent);
                }
            }
        };
        btnShowNews.setOnTouchListener(infoButtonListener);
    }


    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
            // A missing map is handled inside getBlockDataInternal, so the listener and wrapper
            // layout below are updated on every call, even without a map.
            CXRDataBlock data = getBlockDataInternal(marker);

            if(data != null) {

                btnShowNews.setVisibility(View.VISIBLE);
                textViewTitleNews.setText(data.getString("title"));

                if (data.get("obj_indirizzo") != null) {
                    CXRDataBlock cxrIndirizzo = data.getCXRDataBlock("obj_indirizzo");

                    // Uses the same rules as the contact window. For example, indirizzo and
                    // nazione alone give "Via Roma 1, Italia", and an empty indirizzo leaves an
                    // empty string even if comune or nazione are set.
                    String indirizzoFinal = "";
                    String indirizzo = cxrIndirizzo.getString("indirizzo");
                    if (!SM.isEmpty(indirizzo)) {
                        String comune = cxrIndirizzo.getString("comune");
                        if (!SM.isEmpty(comune)) {
                            indirizzoFinal = indirizzo + ", " + comune;
                            String prov = cxrIndirizzo.getString("prov");
                            if (!SM.isEmpty(prov)) {
                                indirizzoFinal += " (" + prov + ")";
                            }
                        } else {
                            indirizzoFinal = indirizzo;
                        }

                        String nazione = cxrIndirizzo.getString("nazione");
                        if (!SM.isEmpty(nazione)) {
                            indirizzoFinal += ", " + nazione;
                        }
                    }

                    textViewIndNews.setText(indirizzoFinal);

                }

            } else {

                // Hidden for markers without data; shown again for markers with data.
                btnShowNews.setVisibility(View.GONE);
            }

            infoButtonListener.setMarker(marker);
            mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);

        return infoWindow;
    }

    /**
     * The map takes priority when both sources know the marker. Null is returned when the map
     * misses (or is null) and there is no renderer, no cluster item for the marker, or an item
     * that is not a MyClusterItem.
     */
    private CXRDataBlock getBlockDataInternal(Marker marker) {
        CXRDataBlock data = null;

        if(mHashMapData != null) {
            data = mHashMapData.get(marker);
        }

        // The renderer is asked only after a map miss. getClusterItem runs twice: first as a null
        // check, then to fetch the item.
        if(data == null && mRenderer != null && mRenderer.getClusterItem(marker) != null) {
            ClusterItem item = mRenderer.getClusterItem(marker);
            if(item instanceof MyClusterItem) {
                data = ((MyClusterItem)item).getBlockData();
            }
        }

        return data;

    }
}
