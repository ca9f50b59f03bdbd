/*
 * Shows a stored address read-only. The constructor reads the section's value object as a
 * CGIndirizzo and copies it into observable strings for the layout, and onViewOnMap opens a map at
 * given coordinates. Comune and province share one field, and the GPS values are kept as the
 * strings CGIndirizzo returns.
 */
package it.isplus.isplus.displayobjs.elements.indirizzoitem;

import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.net.Uri;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.data.CGIndirizzo;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.HashMap;

public class IndirizzoItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = IndirizzoItemViewModel.class.getName();
    private final ObservableField<String> mDescrizione = new ObservableField<>();
    private final ObservableField<String> mTipo = new ObservableField<>();
    private final ObservableField<String> mVia = new ObservableField<>();
    private final ObservableField<String> mCap = new ObservableField<>();
    private final ObservableField<String> mComuneprovincia = new ObservableField<>();
    private final ObservableField<String> mNazione = new ObservableField<>();
    private final ObservableField<String> mGpsLatitudine = new ObservableField<>();
    private final ObservableField<String> mGpsLongitudine = new ObservableField<>();

    IndirizzoItemViewModel(Context context, DisplayObjsVMCallback cb, CGSectionData sectionData) {
        super(context, cb, sectionData);
        if (mSectionData != null) {
            try {
                // A value object that is not a HashMap, or any other exception, is printed and
                // leaves every field not yet set at null.
                CGIndirizzo indirizzo = new CGIndirizzo(new CXRDataBlock((HashMap<String, Object>) mSectionData.getValueObject()));
                mDescrizione.set(indirizzo.getDescrizione());
                mTipo.set(indirizzo.getCode());
                mVia.set(indirizzo.getIndirizzo());
                mCap.set(indirizzo.getCap());
                // The province is appended in parentheses only when non-empty, with no truncation:
                // comune "X" with prov "AB" gives "X (AB)", and with no prov just "X".
                mComuneprovincia.set(indirizzo.getComune()+(SM.isEmpty(indirizzo.getProv()) ? "" : " ("+indirizzo.getProv()+")"));
                mNazione.set(indirizzo.getNazione());
                mGpsLatitudine.set(indirizzo.getGPSLatitudeString());
                mGpsLongitudine.set(indirizzo.getGPSLongitudeString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public ObservableField<String> getDescrizione() {
        return mDescrizione;
    }

    @Bindable
    public ObservableField<String> getTipo() {
        return mTipo;
    }

    @Bindable
    public ObservableField<String> getVia() {
        return mVia;
    }

    @Bindable
    public ObservableField<String> getCap() {
        return mCap;
    }

    @Bindable
    public ObservableField<String> getComuneprovincia() {
        return mComuneprovincia;
    }

    @Bindable
    public ObservableField<String> getNazione() {
        return mNazione;
    }

    @Bindable
    public ObservableField<String> getGpsLatitudine() {
        return mGpsLatitudine;
    }

    @Bindable
    public ObservableField<String> getGpsLongitudine() {
        return mGpsLongitudine;
    }


    /**
     * Builds a geo URI from the strings as given, centring on the point and marking it with
     * address as its label. For example, latitude "1.5", longitude "2.5" and address "X" give
     * geo:1.5,2.5?q=1.5,2.5(X).
     */
    public void onViewOnMap(String latitude, String longitude, String address){
        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"+latitude+","+longitude+"?q="+latitude+","+longitude+"("+address+")"));
        map.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");// opens in the google maps app
        mContext.startActivity(map);

    }


}
