/*
 * Backs an editable address row: it copies the section's stored address into observable fields and
 * reads each subfield's style_props to decide which parts are visible. Edits go into one
 * CGIndirizzo, which is then stored back into the section data. Edits arrive by three paths: focus
 * loss on a text field, a pick in the nation dialog, and the device position from onGetPosition,
 * which reverse-geocodes the last known location. The nation dialog and the nation check both read
 * mNazioneListValues, which the constructor fills from the nazione subfield. The static binding
 * adapters set the label typeface and draw a map centred on one coordinate with a marker.
 */
package it.isplus.isplus.displayobjs.elements.indirizzoitem;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tedpark.tedpermission.rx1.TedRxPermission;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGIndirizzo;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class IndirizzoEditableItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = IndirizzoEditableItemViewModel.class.getName();
    private final ObservableField<String> mTitle = new ObservableField<>();
    private final ObservableField<String> mDescrizione = new ObservableField<>();
    private final ObservableField<String> mTipo = new ObservableField<>();
    private final ObservableField<String> mVia = new ObservableField<>();
    private final ObservableField<String> mCap = new ObservableField<>();
    private final ObservableField<String> mComune = new ObservableField<>();
    private final ObservableField<String> mProvincia = new ObservableField<>();
    private final ObservableField<String> mNazione = new ObservableField<>();
    private final ObservableField<String> mGpsLatitudine = new ObservableField<>();
    private final ObservableField<String> mGpsLongitudine = new ObservableField<>();

    private final ObservableField<Boolean> showGetPosition = new ObservableField<>();
    private final ObservableField<Boolean> showDescrizione = new ObservableField<>();
    private final ObservableField<Boolean> showTipo = new ObservableField<>();
    private final ObservableField<Boolean> showVia = new ObservableField<>();
    private final ObservableField<Boolean> showCap = new ObservableField<>();
    private final ObservableField<Boolean> showComune = new ObservableField<>();
    private final ObservableField<Boolean> showProvincia = new ObservableField<>();
    private final ObservableField<Boolean> showNazione = new ObservableField<>();
    private final ObservableField<Boolean> showMap = new ObservableField<>();
    /**
     * Map position. It is set from the stored GPS coordinates when both are present, and replaced
     * by the device position in onGetPosition even when the geocoded nation is then rejected.
     */
    public ObservableField<LatLng> mMapLatLngObservable = new ObservableField<LatLng>();

    private Drawable mDrawableEnd;
    /**
     * Working copy of the address. Each edit path updates it and then stores it back with
     * mSectionData.setValueObject.
     */
    private CGIndirizzo indirizzo;
    private boolean mTextStileItalic;

    /**
     * Rows of the nazione subfield's list_values, each read by its key and label strings. An empty
     * table lets any non-empty nation code through isNationPermitted.
     */
    private CXRDataTable mNazioneListValues;

    /**
     * Any exception, such as a value object that is not a HashMap, is printed and stops setup at
     * that step, so every field not yet set stays null.
     */
    IndirizzoEditableItemViewModel(Context context, DisplayObjsVMCallback cb, CGSectionData sectionData) {
        super(context, cb, sectionData);
        if (mSectionData != null) {
            try {
                indirizzo = new CGIndirizzo(new CXRDataBlock((HashMap<String, Object>) mSectionData.getValueObject()));
                mTitle.set(mSectionData.getFieldTitle());
                mDescrizione.set(indirizzo.getDescrizione());
                mTipo.set(indirizzo.getCode());
                mVia.set(indirizzo.getIndirizzo());
                mCap.set(indirizzo.getCap());
                mComune.set(indirizzo.getComune());
                // The province is capped at two characters: "ABC" becomes "AB", "AB" stays as it
                // is, and a value that SM.isEmpty reports as empty becomes "".
                if (SM.isEmpty(indirizzo.getProv())) {
                    mProvincia.set("");
                }else{
                    if(indirizzo.getProv().length()>2)
                        mProvincia.set(indirizzo.getProv().substring(0, 2));
                    else
                        mProvincia.set(indirizzo.getProv());
                }
                mNazione.set(indirizzo.getNazione());
                // Starts from an empty table, so mNazioneListValues is non-null even when the
                // nazione subfield or its list_values is absent.
                mNazioneListValues = new CXRDataTable();
                CXRDataBlock subFields = mSectionData.getSubFields("nazione");
                if(subFields != null){
                    if(subFields.getCXRDataTable("list_values") != null)
                        mNazioneListValues = subFields.getCXRDataTable("list_values");
                }
                // Both coordinates are needed; with only one, the map position stays unset.
                if(indirizzo.getGPSLatitude() != null && indirizzo.getGPSLongitude() != null){
                    LatLng latLng = new LatLng(indirizzo.getGPSLatitude(), indirizzo.getGPSLongitude());
                    mMapLatLngObservable.set(latLng);
                }
                // This call comes after indirizzo and mNazioneListValues are set, because the
                // location callback reads both to check the nation and to store the result.
                if(mSectionData.getFieldProps().getUserGpsPositionProps()){
                    onGetPosition();
                }

                mDrawableEnd = AppCompatResources.getDrawable(context, R.drawable.android_ic_chevron_right_black);

                // The map is hidden unless its style_props carry is_hidden explicitly false. Each
                // subfield below is shown unless is_hidden is explicitly true, and a missing
                // subfield, style_props block or is_hidden key keeps that default.
                Boolean isShowMap = false;
                if(mSectionData.getSubFields("map")!=null){
                    CXRDataBlock cxrDataBlock = mSectionData.getSubFields("map").getCXRDataBlock("style_props");
                    if (cxrDataBlock != null && cxrDataBlock.get("is_hidden") != null){
                        isShowMap = !cxrDataBlock.getBoolean("is_hidden");
                    }
                }
                showMap.set(isShowMap);
                Boolean isShowGetPosition = true;
                if(mSectionData.getSubFields("location_button")!=null){
                    CXRDataBlock cxrDataBlock = mSectionData.getSubFields("location_button").getCXRDataBlock("style_props");
                    if (cxrDataBlock != null && cxrDataBlock.get("is_hidden") != null){
                        isShowGetPosition = !cxrDataBlock.getBoolean("is_hidden");
                    }
                }
                showGetPosition.set(isShowGetPosition);

                Boolean isShowDescrizione = true;
                if(mSectionData.getSubFields("descrizione")!=null){
                    CXRDataBlock cxrDataBlock = mSectionData.getSubFields("descrizione").getCXRDataBlock("style_props");
                    if (cxrDataBlock != null && cxrDataBlock.get("is_hidden") != null){
                        isShowDescrizione = !cxrDataBlock.getBoolean("is_hidden");
                    }
                }
                showDescrizione.set(isShowDescrizione);
                Boolean isShowVia = true;
                // The street field's visibility comes from the subfield named indirizzo.
                if(mSectionData.getSubFields("indirizzo")!=null){
                    CXRDataBlock cxrDataBlock = mSectionData.getSubFields("indirizzo").getCXRDataBlock("style_props");
                    if (cxrDataBlock != null && cxrDataBlock.get("is_hidden") != null){
                        isShowVia = !cxrDataBlock.getBoolean("is_hidden");
                    }
                }
                showVia.set(isShowVia);
                Boolean isShowCap = true;
                if(mSectionData.getSubFields("cap")!=null){
                    CXRDataBlock cxrDataBlock = mSectionData.getSubFields("cap").getCXRDataBlock("style_props");
                    if (cxrDataBlock != null && cxrDataBlock.get("is_hidden") != null){
                        isShowCap = !cxrDataBlock.getBoolean("is_hidden");
                    }
                }
                showCap.set(isShowCap);
                Boolean isShowComune = true;
                if(mSectionData.getSubFields("comune")!=null){
                    CXRDataBlock cxrDataBlock = mSectionData.getSubFields("comune").getCXRDataBlock("style_props");
                    if (cxrDataBlock != null && cxrDataBlock.get("is_hidden") != null){
                        isShowComune = !cxrDataBlock.getBoolean("is_hidden");
                    }
                }
                showComune.set(isShowComune);
                Boolean isShowProvincia = true;
                if(mSectionData.getSubFields("prov")!=null){
                    CXRDataBlock cxrDataBlock = mSectionData.getSubFields("prov").getCXRDataBlock("style_props");
                    if (cxrDataBlock != null && cxrDataBlock.get("is_hidden") != null){
                        isShowProvincia = !cxrDataBlock.getBoolean("is_hidden");
                    }
                }
                showProvincia.set(isShowProvincia);
                Boolean isShowNazione = true;
                if(mSectionData.getSubFields("nazione")!=null){
                    CXRDataBlock cxrDataBlock = mSectionData.getSubFields("nazione").getCXRDataBlock("style_props");
                    if (cxrDataBlock != null && cxrDataBlock.get("is_hidden") != null){
                        isShowNazione = !cxrDataBlock.getBoolean("is_hidden");
                    }
                }
                showNazione.set(isShowNazione);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public ObservableField<String> getTitle() {
        return mTitle;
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
    public ObservableField<String> getComune() {
        return mComune;
    }

    @Bindable
    public ObservableField<String> getProvincia() {
        return mProvincia;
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

    @Bindable
    public ObservableField<Boolean> getShowGetPosition() {
        return showGetPosition;
    }

    @Bindable
    public ObservableField<Boolean> getShowDescrizione() {
        return showDescrizione;
    }

    @Bindable
    public ObservableField<Boolean> getShowTipo() {
        return showTipo;
    }

    @Bindable
    public ObservableField<Boolean> getShowVia() {
        return showVia;
    }

    @Bindable
    public ObservableField<Boolean> getShowCap() {
        return showCap;
    }

    @Bindable
    public ObservableField<Boolean> getShowComune() {
        return showComune;
    }

    @Bindable
    public ObservableField<Boolean> getShowProvincia() {
        return showProvincia;
    }

    @Bindable
    public ObservableField<Boolean> getShowNazione() {
        return showNazione;
    }

    @Bindable
    public ObservableField<Boolean> getShowMap() {
        return showMap;
    }

    /**
     * Chevron drawable loaded in the constructor; it stays null if setup failed before that step.
     */
    @Bindable
    public Drawable getDrawableEnd() {
        return mDrawableEnd;
    }

    /**
     * Asks for fine and coarse location, and goes on only if the request reports granted and at
     * least one of the two permissions is held. Without a last known location it does nothing. A
     * geocoder exception, or any other, is printed and dropped.
     */
    public void onGetPosition(){
        TedRxPermission.with(mContext)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request()
                .subscribe(tedPermissionResult -> {
                    if (tedPermissionResult.isGranted()) {
                        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED)
                                || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED)){
                            try {
                                LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                Location location = Util.getLastKnownLocation(mContext);
                                if(location == null)
                                    return;
                                Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                                // The last argument caps the results at one, so only
                                // addresses.get(0) is read.
                                List<Address> addresses = geocoder.getFromLocation(
                                        location.getLatitude(),
                                        location.getLongitude(), 1);
                                LatLng latLng = new LatLng(
                                        location.getLatitude(),
                                        location.getLongitude());
                                // The map position moves to the device location before the nation
                                // check, so it changes even when the address is then rejected.
                                mMapLatLngObservable.set(latLng);
                                if(addresses != null && addresses.size() > 0 ){
                                    String fullAddress = addresses.get(0).getAddressLine(0);
                                    String city = addresses.get(0).getLocality();
                                    String country = addresses.get(0).getCountryCode();
                                    String postCode = addresses.get(0).getPostalCode();
                                    String featureName = addresses.get(0).getFeatureName();
                                    String street = addresses.get(0).getThoroughfare();
                                    String state = addresses.get(0).getSubAdminArea();
                                    // Only a permitted nation overwrites the address fields.
                                    // Otherwise an error toast is shown and neither indirizzo nor
                                    // the section data change.
                                    if (isNationPermitted(country)) {
                                        // The street is the thoroughfare, a space, then the
                                        // feature name. Postal code, locality and country code
                                        // fill cap, comune and nazione.
                                        mVia.set(street+" "+featureName);
                                        mCap.set(postCode);
                                        mComune.set(city);
                                        mNazione.set(country);
                                        // The sub-admin area is kept only when it is exactly two
                                        // characters: "AB" is stored, while "ABC" or an empty
                                        // value gives "".
                                        if (SM.isEmpty(state) || state.length() != 2) {
                                            mProvincia.set("");
                                        } else {
                                            mProvincia.set(state);
                                        }
                                        // Copies the values shown in the fields rather than the
                                        // raw geocoder results, so indirizzo matches what the row
                                        // displays.
                                        indirizzo.setIndirizzo(mVia.get());
                                        indirizzo.setCap(mCap.get());
                                        indirizzo.setComune(mComune.get());
                                        indirizzo.setProv(mProvincia.get());
                                        indirizzo.setNazione(mNazione.get());
                                        indirizzo.setGPSLatitude(location.getLatitude());
                                        indirizzo.setGPSLongitude(location.getLongitude());
                                        mSectionData.setValueObject(indirizzo);
                                    } else {
                                        ImageToast.makeErrorText(mContext, mContext.getString(R.string.contact_address_not_permitted), Toast.LENGTH_LONG).show();
                                    }
                                }else{
                                    // With no address found, only the coordinates are stored and
                                    // the text fields keep their current values.
                                    indirizzo.setGPSLatitude(location.getLatitude());
                                    indirizzo.setGPSLongitude(location.getLongitude());
                                    mSectionData.setValueObject(indirizzo);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Launches a view intent with a geo URI that centres on the point and marks it, labelled with
     * address; for (1.5, 2.5) and "X" the URI is geo:1.5,2.5?q=1.5,2.5(X). A null latLng falls
     * back to the same fixed coordinate that initMap uses.
     */
    public void onViewOnMap(LatLng latLng, String address){
        if(latLng == null)
            latLng = new LatLng(41.890175901097706, 12.492216146200839);
        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"+latLng.latitude+","+latLng.longitude+"?q="+latLng.latitude+","+latLng.longitude+"("+address+")"));
        map.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");// opens in the google maps app
        mContext.startActivity(map);
    }

    /**
     * Binding adapter for the onFocusChange attribute; it only installs the given listener on the
     * EditText.
     */
    @BindingAdapter("onFocusChange")
    public void onFocusChange(EditText editText, View.OnFocusChangeListener onFocusChangeListener) {
        editText.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Returns a new listener on each call. When a field loses focus, the listener writes the text
     * into indirizzo under the field name held in the view's tag, then stores indirizzo in the
     * section data. The view must be a TextInputEditText with a tag, because the listener casts
     * the view and reads the tag.
     */
    public View.OnFocusChangeListener getOnFocusChangeListener(){
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    TextInputEditText editText = (TextInputEditText)v;
                    if(editText != null && editText.getText() != null){
                        String value = editText.getText().toString();
                        String variable = editText.getTag().toString();
                        indirizzo.set(variable, value);
                        mSectionData.setValueObject(indirizzo);
                    }
                }
            }
        };
    };

    @Bindable
    public boolean isTextStileItalic() {
        return mTextStileItalic;
    }

    /**
     * Binding adapter for isItalic: true gives bold italic and false gives plain bold, both on the
     * default typeface family.
     */
    @BindingAdapter("isItalic")
    public static void setBold(TextView textView, boolean text) {
        if (text) {
            textView.setTypeface(null, Typeface.BOLD_ITALIC);
        } else {
            textView.setTypeface(null, Typeface.BOLD);
        }
    }

    public void setTextStileItalic(boolean textStileItalic) {
        this.mTextStileItalic = textStileItalic;
        notifyPropertyChanged(156);
    }

    /**
     * Matches the code case-insensitively against each row's non-empty key, so "it" is accepted by
     * a row keyed "IT". An empty code is always refused, and a null or empty list accepts any
     * non-empty code.
     */
    public boolean isNationPermitted(String country){
        if(SM.isEmpty(country))
            return false;
        if(mNazioneListValues == null || mNazioneListValues.getNumRows()==0){
            return true;
        }
        for (int i = 0; i < mNazioneListValues.getNumRows(); i++) {
            CXRDataBlock row = mNazioneListValues.getRow(i);
            if (row != null && !SM.isEmpty(row.getString("key"))) {
                if(country.equalsIgnoreCase(row.getString("key"))){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lists each row's label in table order, with "-" for a null row, so the chosen index maps
     * back to the same row. The picked row's key goes into mNazione and into indirizzo under the
     * field named by the clicked view's tag.
     */
    public void openSelector(View view){
        if(mNazioneListValues != null){
            CharSequence[] options = new CharSequence[mNazioneListValues.getNumRows()];
            int i=0;
            for(CXRDataBlock row: mNazioneListValues.getRows()){
                if(row != null)
                    options[i] = row.getString("label");
                else
                    options[i] = "-";
                i++;
            }
            new AlertDialog.Builder(mContext)
                    .setTitle(mSectionData.getFieldTitle())
                    .setItems(options, (dialog, which) -> {
                        // An index past the end of the table is ignored.
                        if (mNazioneListValues.getNumRows() > which) {
                            String nationKey = "";
                            nationKey = mNazioneListValues.getRow(which).getString("key");
                            mNazione.set(nationKey);
                            indirizzo.set(view.getTag().toString(), nationKey);
                            mSectionData.setValueObject(indirizzo);
                        } else {
                            return;
                        }
                    })
                    .show();
        }
    }

    /**
     * Binding adapter for initMap. It creates the MapView with an empty state Bundle and, once the
     * map is ready, resumes it and places the camera at zoom 16 on latLng, or on a fixed fallback
     * coordinate when latLng is null. It then adds one marker there.
     */
    @BindingAdapter("initMap")
    public static void initMap(MapView mapView, LatLng latLng){
        if(mapView != null){
            mapView.onCreate(new Bundle());
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mapView.onResume();
                    // Clearing first keeps repeated binds on the same map from piling up markers.
                    googleMap.clear();
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    googleMap.getUiSettings().setZoomControlsEnabled(true);
                    LatLng target;
                    if(latLng != null)
                        target = latLng;
                    else
                        target = new LatLng(41.890175901097706, 12.492216146200839);
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(target)
                            .zoom(16)
                            .build();
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(target);
                    googleMap.addMarker(markerOptions);
                }
            });
        }
    }




}
