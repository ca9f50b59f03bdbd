/*
 * Builds the display state for a contact row. The constructor casts the section value to a
 * HashMap, wraps it as a contact, and copies name, insegna and attivita into observable fields. It
 * then picks an icon drawable from the contact's role flags and tipo. The data-binding layout
 * reads these fields through the bindable getters. Failures are caught and printed, which leaves
 * any unset fields null.
 */
package it.isplus.isplus.displayobjs.elements.contattoitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.HashMap;

public class ContattoItemViewModel extends DisplayObjsItemViewModel {
    @SuppressWarnings("unused")
    private static final String TAG = ContattoItemViewModel.class.getCanonicalName();

    /**
     * Holds getDenominazione exactly as returned. Unlike insegna and attivita it gets no
     * SM.isEmpty check, so an empty name is passed through as it is.
     */
    private final ObservableField<String> mName = new ObservableField<>();
    /**
     * Stays null when no branch matches, for example a tipo outside 0 to 2. It also stays null
     * when the constructor fails before setIconFromTipoContatto runs.
     */
    private final ObservableField<Drawable> mIcon = new ObservableField<>();
    private final ObservableField<String> mInsegna = new ObservableField<>();
    private final ObservableField<String> mAttivita = new ObservableField<>();

    ContattoItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData) {
        super(context, callback, sectionData);

        //Add Data
        if (mSectionData != null) {
            try {
                // A value object that is not a HashMap throws ClassCastException here, before any
                // field is set, so every field of the row stays null.
                CGContatto contatto = new CGContatto(new CXRDataBlock((HashMap) mSectionData.getValueObject()));
                mName.set(contatto.getDenominazione());
                if (SM.isEmpty(contatto.getInsegna())) {
                    mInsegna.set(null);
                } else {
                    mInsegna.set(contatto.getInsegna());
                }
                if (SM.isEmpty(contatto.getAttivita())) {
                    mAttivita.set(null);
                } else {
                    mAttivita.set(contatto.getAttivita());
                }

                // Runs after the text fields, so an exception while loading the icon still leaves
                // name, insegna and attivita filled.
                setIconFromTipoContatto(contatto);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Icon shape from tipo (0 azienda, 1 ditta, 2 privato), color from cliente/fornitore role
    private void setIconFromTipoContatto(CGContatto contatto) {
        // The four role branches cover every combination of isCliente and isFornitore: cliente
        // only gives verde, fornitore only gives blu, both give bicolor, and neither gives giallo.
        // For example, a contact that is both, with tipo 1, gets isplus_ic_ditta_bicolor.
        if (contatto != null) {
            if (contatto.isCliente() && !contatto.isFornitore()) {
                switch (contatto.getTipo()) {
                    case 0:
                        // AppCompatResources.getDrawable loads the drawable anew on each bind and
                        // can also inflate vector drawables on older Android versions.
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_azienda_verde));
                        break;
                    case 1:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_ditta_verde));
                        break;
                    case 2:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_privato_verde));
                        break;
                    // A tipo other than 0, 1 or 2 leaves mIcon untouched, so it stays null.
                    default:
                        break;
                }
            } else if (contatto.isFornitore() && !contatto.isCliente()) {
                switch (contatto.getTipo()) {
                    case 0:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_azienda_blu));
                        break;
                    case 1:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_ditta_blu));
                        break;
                    case 2:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_privato_blu));
                        break;
                    default:
                        break;
                }
            } else if (contatto.isFornitore() && contatto.isCliente()) {
                switch (contatto.getTipo()) {
                    case 0:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_azienda_bicolor));
                        break;
                    case 1:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_ditta_bicolor));
                        break;
                    case 2:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_privato_bicolor));
                        break;
                    default:
                        break;
                }
            } else {
                switch (contatto.getTipo()) {
                    case 0:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_azienda_giallo));
                        break;
                    case 1:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_ditta_giallo));
                        break;
                    case 2:
                        mIcon.set(AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_privato_giallo));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Each getter returns the same ObservableField instance for the object's whole lifetime, and
     * the layout observes that instance rather than a copy.
     */
    @Bindable
    public ObservableField<String> getName() {
        return mName;
    }

    @Bindable
    public ObservableField<Drawable> getIcon() {
        return mIcon;
    }

    @Bindable
    public ObservableField<String> getInsegna() {
        return mInsegna;
    }

    @Bindable
    public ObservableField<String> getAttivita() {
        return mAttivita;
    }
}
