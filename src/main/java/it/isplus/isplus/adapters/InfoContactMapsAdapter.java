/*
 * Fills one reused Google Maps info window with a contact's name and formatted address, and opens
 * the contact's detail screen when its button is tapped. The marker-to-row map passed in is kept
 * by reference and read on each call. getInfoContents looks up the marker, fills the inflated
 * views, gives the marker to the button's touch listener and registers the window with the wrapper
 * layout. On a confirmed click, the listener looks the marker up again and starts
 * ContactSchedaActivity with a new ContactsData that carries the contact id.
 */
package it.isplus.isplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.contacts.old_contacts.ContactSchedaActivity;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.utility.MapWrapperLayout;
import it.isplus.isplus.utility.OnInfoWindowElemTouchListener;

import java.util.HashMap;

public class InfoContactMapsAdapter implements GoogleMap.InfoWindowAdapter {

    private static final String TAG = "InfoContactMapsAdapter";

    private View infoWindow;
    private TextView mTextNome;
    private TextView mTextIndirizzo;
    private Button mBtnScheda;

    /**
     * Maps each marker to its contact row. Only the reference is stored, so markers the caller
     * adds to this map later are still found.
     */
    private HashMap<Marker, CXRDataBlock> mHashMapData;

    private Context mContext;

    private OnInfoWindowElemTouchListener infoButtonListener;

    private MapWrapperLayout mapWrapperLayout;
    /**
     * Supplies the calling-activity value that is copied into the data sent to the detail screen.
     * The click handler reads it without a null check, so it must be non-null before any click.
     */
    private ContactsData contactsData;

    public InfoContactMapsAdapter(Context context, MapWrapperLayout mapWrapperLayout, HashMap<Marker, CXRDataBlock> hashMap, ContactsData contactsData) {
        this.mContext = context;
        this.mapWrapperLayout = mapWrapperLayout;
        this.mHashMapData = hashMap;
        this.contactsData = contactsData;

        // inizializzo layout
        infoWindow = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_info_map_contatti, null, false);
        mTextNome = (TextView) infoWindow.findViewById(R.id.text_nome);

        mTextIndirizzo = (TextView) infoWindow.findViewById(R.id.text_indirizzo);
        mBtnScheda = (Button) infoWindow.findViewById(R.id.btn_scheda);
        // The listener is built with the button and its normal and pressed drawables, and it calls
        // onClickConfirmed with a marker. The lookup below only finds data if that marker is a key
        // of the shared map.
        infoButtonListener = new OnInfoWindowElemTouchListener(mBtnScheda,
                AppCompatResources.getDrawable(mContext, R.drawable.isplus_btn_menu_map_news_info),
                AppCompatResources.getDrawable(mContext, R.drawable.isplus_btn_menu_map_news_info_pressed)
        ) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                CXRDataBlock cxrDataBlock = mHashMapData.get(marker);
                if (cxrDataBlock != null) {

                    // A fresh ContactsData is built on each click instead of reusing contactsData.
                    // Only the caller's activity value and the chosen id go to the detail screen,
                    // as the contact_data Parcelable extra.
                    ContactsData mNewsData = new ContactsData();
                    mNewsData.setActivityCalling(contactsData.getActivityCalling());
                    mNewsData.setIdContactSelected(cxrDataBlock.getString("id"));

                    Intent intent = new Intent(mContext, ContactSchedaActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("contact_data", mNewsData);
                    intent.putExtras(mBundle);
                    mContext.startActivity(intent);

                }
            }
        };
        mBtnScheda.setOnTouchListener(infoButtonListener);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame, and the Maps library then asks
        // getInfoContents for the inner content.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // With no map, the window is returned as it was last filled, and the listener and wrapper
        // layout are not updated.
        if(mHashMapData != null) {
            CXRDataBlock data = mHashMapData.get(marker);

            if(data != null) {
                mTextNome.setText(new CGContatto(data).getDenominazione());
                // Visibility is set on every call because the same inflated window serves every
                // marker, and a marker without data hides the button.
                mBtnScheda.setVisibility(View.VISIBLE);

                if (data.get("obj_indirizzo") != null) {
                    CXRDataBlock cxrIndirizzo = data.getCXRDataBlock("obj_indirizzo");

                    // Builds "indirizzo, comune (prov), nazione" and drops the missing parts. Via
                    // Roma 1, Milano, MI, Italia gives "Via Roma 1, Milano (MI), Italia". With no
                    // comune, prov is skipped as well, giving "Via Roma 1, Italia". With no
                    // indirizzo, the result stays empty.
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

                    mTextIndirizzo.setText(indirizzoFinal);

                }

            } else {

                // A marker that has no row keeps the window but offers no detail button.
                mBtnScheda.setVisibility(View.GONE);
            }

            // Both calls run for every marker, with or without data, so the button and the wrapper
            // layout refer to the marker whose window is being shown.
            infoButtonListener.setMarker(marker);
            mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);

        }

        return infoWindow;
    }
}
