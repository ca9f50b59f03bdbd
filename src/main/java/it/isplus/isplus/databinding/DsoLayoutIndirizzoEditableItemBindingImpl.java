/*
 * Binds an address-editing item view model to a layout of twelve views: a title, a get-position
 * row, a map container and map, text fields for tipo, descrizione, indirizzo, cap, comune and
 * provincia, and a nazione selector. Each observable field of the view model is registered under a
 * local id from 0 to 16, and the view model itself under 17. A change sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes the flags, re-reads only the values whose
 * masks match, and pushes them to the views. Clicks on three views come back through
 * _internalCallbackOnClick by source id and call the view model's actions.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the callback Listener so the three OnClickListener objects built in the constructor
 * report their source id to _internalCallbackOnClick instead of holding their own logic.
 */
public class DsoLayoutIndirizzoEditableItemBindingImpl extends DsoLayoutIndirizzoEditableItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no sub-layouts, so mapBindings has no included bindings to
     * create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no views are looked up by id; the map is picked from bindings[3] and every
     * other view comes from the same bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the view model's title text (dirty bit 0x8).
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Row whose visibility follows showGetPosition (bit 0x800); clicking it fires callback source
     * id 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Container shown and hidden together with the map by showMap (bit 0x4000); clicking it fires
     * callback source id 2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Shows tipo (bit 0x1); unlike the other text fields it gets no string tag and no focus
     * listener.
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView5;
    /**
     * Descrizione field: text from bit 0x10000 and visibility from bit 0x2000.
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView6;
    /**
     * Indirizzo field, filled from the view model's via: text from bit 0x4 and visibility from bit
     * 0x10.
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView7;
    /**
     * Cap field: text from bit 0x40 and visibility from bit 0x20.
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView8;
    /**
     * Comune field: text from bit 0x8000 and visibility from bit 0x2.
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView9;
    /**
     * Provincia field: text from bit 0x100 and visibility from bit 0x400.
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView10;
    /**
     * Nazione selector: it gets its text (0x200), visibility (0x1000), end drawable (0x40000) and
     * bold style (0x80000) from separate bits, and clicking it fires source id 3.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    /**
     * Click listener for mboundView4, source id 2, which opens the map action in the callback
     * switch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    /**
     * Click listener for mboundView11, source id 3, which passes the clicked view to openSelector.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    /**
     * Public entry point. mapBindings walks the inflated root and collects the twelve bound views
     * into an array, indexed in the same order the private constructor casts them.
     */
    public DsoLayoutIndirizzoEditableItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must match the highest index used below (bindings[11]) plus one, or the
        // casts would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the collected views, casts each one to its expected widget type and stores it in a
     * final field. It then resets the view tags that mapBindings relied on, wires the click
     * callbacks and marks everything dirty.
     */
    private DsoLayoutIndirizzoEditableItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of local observable slots this binding tracks, ids 0 through 17 as used
        // by updateRegistration below; the map view at index 3 is handed to the base class as
        // mapDso.
        super(bindingComponent, root, 18
            , (it.isplus.isplus.utility.CustomMapView) bindings[3]
            );
        // Views located through their layout tags have those tags cleared once mapped, so the tags
        // do not linger on the views afterwards.
        this.mapDso.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.support.design.widget.TextInputEditText) bindings[10];
        // Instead of a null tag this field keeps the string "prov" as its tag, so anything reading
        // getTag() on it sees that value after binding.
        this.mboundView10.setTag("prov");
        this.mboundView11 = (android.widget.TextView) bindings[11];
        // The nazione selector likewise keeps the string "nazione" as its tag rather than null.
        this.mboundView11.setTag("nazione");
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.design.widget.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.design.widget.TextInputEditText) bindings[6];
        // Each of the four fields below keeps a string tag ("descrizione", "indirizzo", "cap",
        // "comune") rather than null; only mboundView5 among the text fields is left untagged.
        this.mboundView6.setTag("descrizione");
        this.mboundView7 = (android.support.design.widget.TextInputEditText) bindings[7];
        this.mboundView7.setTag("indirizzo");
        this.mboundView8 = (android.support.design.widget.TextInputEditText) bindings[8];
        this.mboundView8.setTag("cap");
        this.mboundView9 = (android.support.design.widget.TextInputEditText) bindings[9];
        this.mboundView9.setTag("comune");
        // Stores this binding on the root view so it can later be found again from the view
        // hierarchy.
        setRootTag(root);
        // listeners
        mCallback89 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // The second constructor argument is the source id that _internalCallbackOnClick switches
        // on; ids 1, 2 and 3 must stay in step with the cases there.
        mCallback90 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        mCallback91 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        // Sets the full-invalidate bit so the first executeBindings pass reads every value and
        // attaches the click listeners.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the single bit 0x100000 rather than OR-ing it in. Every mask
     * tested in executeBindings includes 0x100000, so this one bit makes every block run. For
     * example, 0x100000 & 0x120001 is nonzero, so tipo is read and set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        // Asks the base class to schedule executeBindings; several invalidations before that pass
        // collapse into one rebind.
        requestRebind();
    }

    /**
     * Reports true from any data change until the next executeBindings, which resets mDirtyFlags
     * to 0 under the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the binding's only variable by its numeric id. It returns false for any other id so a
     * caller setting variables generically can tell this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73 is the id for viewModel here; setViewModel passes the same number to
        // notifyPropertyChanged.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps in a new view model, which may be null. Local slot 17 is moved onto it, so its
     * property-change events reach onChangeViewModel and the old view model's events stop
     * arriving.
     */
    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel ViewModel) {
        updateRegistration(17, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20000 appears in every data mask of executeBindings, so a new view model
            // forces all seventeen field values, the focus listener, the drawable and the style to
            // be re-read and re-registered.
            mDirtyFlags |= 0x20000L;
        }
        // Lets anything observing this binding know that variable 73 changed.
        notifyPropertyChanged(73);
        // Requests a rebind through the superclass, past any override here, so executeBindings
        // runs on the next frame.
        super.requestRebind();
    }

    /**
     * Dispatches a change from a registered observable by the local slot it was registered under.
     * Slots 0 to 16 are the view model's ObservableFields and 17 is the view model itself. It
     * returns true only when a dirty bit was set, which tells the base class to schedule a rebind;
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowComune((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVia((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowVia((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowCap((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelCap((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMMapLatLngObservable((android.databinding.ObservableField<com.google.android.gms.maps.model.LatLng>) object, fieldId);
            case 8 :
                return onChangeViewModelProvincia((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelNazione((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelShowProvincia((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelShowGetPosition((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelShowNazione((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelShowDescrizione((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelShowMap((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelComune((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelDescrizione((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField's own change arrives with fieldId 0. That sets bit 0x1, which
     * executeBindings reads as tipo and writes into mboundView5; any other fieldId is ignored.
     */
    private boolean onChangeViewModelTipo(android.databinding.ObservableField<java.lang.String> ViewModelTipo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the comune field's visibility.
     */
    private boolean onChangeViewModelShowComune(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowComune, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the text of the indirizzo field (mboundView7).
     */
    private boolean onChangeViewModelVia(android.databinding.ObservableField<java.lang.String> ViewModelVia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the title text in mboundView1.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the indirizzo field's visibility.
     */
    private boolean onChangeViewModelShowVia(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowVia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the cap field's visibility.
     */
    private boolean onChangeViewModelShowCap(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowCap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the cap field's text.
     */
    private boolean onChangeViewModelCap(android.databinding.ObservableField<java.lang.String> ViewModelCap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 makes executeBindings call initMap on mapDso with the current LatLng.
     */
    private boolean onChangeViewModelMMapLatLngObservable(android.databinding.ObservableField<com.google.android.gms.maps.model.LatLng> ViewModelMMapLatLngObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the provincia field's text.
     */
    private boolean onChangeViewModelProvincia(android.databinding.ObservableField<java.lang.String> ViewModelProvincia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the nazione selector's text.
     */
    private boolean onChangeViewModelNazione(android.databinding.ObservableField<java.lang.String> ViewModelNazione, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the provincia field's visibility.
     */
    private boolean onChangeViewModelShowProvincia(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowProvincia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives the get-position row's visibility.
     */
    private boolean onChangeViewModelShowGetPosition(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowGetPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the nazione selector's visibility.
     */
    private boolean onChangeViewModelShowNazione(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowNazione, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives the descrizione field's visibility.
     */
    private boolean onChangeViewModelShowDescrizione(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowDescrizione, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 drives the visibility of both the map and its container.
     */
    private boolean onChangeViewModelShowMap(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 drives the comune field's text.
     */
    private boolean onChangeViewModelComune(android.databinding.ObservableField<java.lang.String> ViewModelComune, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 drives the descrizione field's text.
     */
    private boolean onChangeViewModelDescrizione(android.databinding.ObservableField<java.lang.String> ViewModelDescrizione, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles property events raised by the view model itself. fieldId 0 marks the whole view
     * model changed (bit 0x20000). Each other listed id sets the same bit as the matching
     * ObservableField slot, so a property swap on the view model refreshes the same views. The ids
     * 143 and 156 set bits that have no slot of their own, for drawableEnd and textStileItalic.
     * Unlisted ids return false.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 80) {
            // Id 80 sets 0x8, the bit read for the title text.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 51) {
            // Id 51 sets 0x800, the get-position row visibility bit.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // Id 15 sets 0x4000, the map visibility bit.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 100) {
            // Id 100 sets 0x1, the tipo text bit.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            // Id 96 sets 0x10000, the descrizione text bit.
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 119) {
            // Id 119 sets 0x2000, the descrizione visibility bit.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // Id 3 sets 0x4, the indirizzo text bit.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 91) {
            // Id 91 sets 0x10, the indirizzo visibility bit.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 181) {
            // Id 181 sets 0x40, the cap text bit.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // Id 65 sets 0x20, the cap visibility bit.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 97) {
            // Id 97 sets 0x8000, the comune text bit.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // Id 26 sets 0x2, the comune visibility bit.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 81) {
            // Id 81 sets 0x100, the provincia text bit.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // Id 9 sets 0x400, the provincia visibility bit.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // Id 35 sets 0x200, the nazione text bit.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 128) {
            // Id 128 sets 0x1000, the nazione visibility bit.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 143) {
            // Id 143 sets 0x40000, read only by the drawableEnd blocks (mask 0x160000).
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 156) {
            // Id 156 sets 0x80000, read only by the textStileItalic blocks (mask 0x1a0000).
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads from the view model only the values whose masks match the
     * dirty bits, and re-registers observable slots. Then it writes to the views, again per mask.
     * Values not read keep their defaults but are also not written, because read and write use the
     * same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock, so a change that lands during the pass
        // sets a fresh bit and triggers another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reaches the views when the view model or a field is null: null
        // text, no listener, no drawable, false style, and GONE visibility, since GONE is chosen
        // when the boolean is false.
        java.lang.String viewModelTipoGet = null;
        boolean viewModelTextStileItalic = false;
        android.graphics.drawable.Drawable viewModelDrawableEnd = null;
        java.lang.String viewModelTitleGet = null;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        int viewModelShowGetPositionViewVISIBLEViewGONE = 0;
        com.google.android.gms.maps.model.LatLng mMapLatLngObservableGet = null;
        int viewModelShowMapViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDescrizioneGet = null;
        int viewModelShowDescrizioneViewVISIBLEViewGONE = 0;
        java.lang.String viewModelViaGet = null;
        int viewModelShowViaViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCapGet = null;
        int viewModelShowCapViewVISIBLEViewGONE = 0;
        int viewModelShowComuneViewVISIBLEViewGONE = 0;
        // The view model is read once so the whole pass works on one instance even if setViewModel
        // runs on another thread meanwhile.
        it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel viewModel = mViewModel;
        java.lang.String viewModelComuneGet = null;
        int viewModelShowProvinciaViewVISIBLEViewGONE = 0;
        java.lang.String viewModelNazioneGet = null;
        java.lang.String viewModelProvinciaGet = null;
        int viewModelShowNazioneViewVISIBLEViewGONE = 0;

        // 0x1fffff covers bits 0x1 through 0x100000, every bit that change handlers or
        // invalidateAll can set, so a pass with no such bit skips all reads.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // 0x160000 is invalidate, new view model, or the drawableEnd property (0x40000);
            // drawableEnd is a plain getter with no ObservableField slot of its own.
            if ((dirtyFlags & 0x160000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.drawableEnd
                        viewModelDrawableEnd = viewModel.getDrawableEnd();
                    }
            }
            // Trace: after tipo.set(...), dirtyFlags is 0x1. 0x1 & 0x120001 is nonzero, so tipo is
            // read here and written to mboundView5 below. 0x1 & 0x120002 is zero, so showComune is
            // neither read nor written.
            if ((dirtyFlags & 0x120001L) != 0) {


                    // read viewModel != null ? viewModel.tipo : null
                    android.databinding.ObservableField<java.lang.String> viewModelTipo = ((viewModel != null) ? viewModel.getTipo() : null);

                    // Re-registration is needed because a new view model returns a different
                    // ObservableField. It moves slot 0 onto the current instance; a null argument
                    // just drops the old listener.
                    updateRegistration(0, viewModelTipo);


                    if (viewModelTipo != null) {
                        // read viewModel.tipo.get()
                        viewModelTipoGet = viewModelTipo.get();
                    }
            }
            if ((dirtyFlags & 0x120002L) != 0) {


                    // read viewModel != null ? viewModel.showComune : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelShowComune = ((viewModel != null) ? viewModel.getShowComune() : null);

                    // Slot 1 must follow the current showComune instance for the same reason as
                    // slot 0 above.
                    updateRegistration(1, viewModelShowComune);


                    // safeUnbox turns a null Boolean, from a null view model, null field or null
                    // value, into false, so the comune field ends up GONE.
                    boolean viewModelShowComuneGet = android.databinding.ViewDataBinding.safeUnbox((viewModelShowComune != null) ? viewModelShowComune.get() : null);

                if((dirtyFlags & 0x120002L) != 0) {
                    if(viewModelShowComuneGet) {
                            dirtyFlags |= 0x1000000000L;
                    } else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                    // read viewModelShowComune.get() ? View.VISIBLE : View.GONE
                    viewModelShowComuneViewVISIBLEViewGONE = ((viewModelShowComuneGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x120004L) != 0) {


                    // read viewModel != null ? viewModel.via : null
                    android.databinding.ObservableField<java.lang.String> viewModelVia = ((viewModel != null) ? viewModel.getVia() : null);

                    // Keeps slot 2 listening to the current via field.
                    updateRegistration(2, viewModelVia);


                    if (viewModelVia != null) {
                        // read viewModel.via.get()
                        viewModelViaGet = viewModelVia.get();
                    }
            }
            if ((dirtyFlags & 0x120008L) != 0) {


                    // read viewModel != null ? viewModel.title : null
                    android.databinding.ObservableField<java.lang.String> viewModelTitle = ((viewModel != null) ? viewModel.getTitle() : null);

                    // Keeps slot 3 listening to the current title field.
                    updateRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // The focus listener has no dirty bit of its own. It is re-read only on invalidate or
            // a new view model, so replacing it on the same view model does not reach the fields.
            if ((dirtyFlags & 0x120000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onFocusChangeListener
                    viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                }
            }
            if ((dirtyFlags & 0x120010L) != 0) {


                    // read viewModel != null ? viewModel.showVia : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelShowVia = ((viewModel != null) ? viewModel.getShowVia() : null);

                    // Keeps slot 4 listening to the current showVia field.
                    updateRegistration(4, viewModelShowVia);


                    // A null or false showVia gives GONE for the indirizzo field.
                    boolean viewModelShowViaGet = android.databinding.ViewDataBinding.safeUnbox((viewModelShowVia != null) ? viewModelShowVia.get() : null);

                if((dirtyFlags & 0x120010L) != 0) {
                    if(viewModelShowViaGet) {
                            dirtyFlags |= 0x1000000L;
                    } else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read viewModelShowVia.get() ? View.VISIBLE : View.GONE
                    viewModelShowViaViewVISIBLEViewGONE = ((viewModelShowViaGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x120020L) != 0) {


                    // read viewModel != null ? viewModel.showCap : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelShowCap = ((viewModel != null) ? viewModel.getShowCap() : null);

                    // Keeps slot 5 listening to the current showCap field.
                    updateRegistration(5, viewModelShowCap);


                    boolean viewModelShowCapGet = android.databinding.ViewDataBinding.safeUnbox((viewModelShowCap != null) ? viewModelShowCap.get() : null);

                if((dirtyFlags & 0x120020L) != 0) {
                    if(viewModelShowCapGet) {
                            dirtyFlags |= 0x10000000L;
                    } else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read viewModelShowCap.get() ? View.VISIBLE : View.GONE
                    viewModelShowCapViewVISIBLEViewGONE = ((viewModelShowCapGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a0000 is invalidate, new view model, or the textStileItalic property (0x80000).
            if ((dirtyFlags & 0x1a0000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.textStileItalic
                        viewModelTextStileItalic = viewModel.isTextStileItalic();
                    }
            }
            if ((dirtyFlags & 0x120040L) != 0) {


                    // read viewModel != null ? viewModel.cap : null
                    android.databinding.ObservableField<java.lang.String> viewModelCap = ((viewModel != null) ? viewModel.getCap() : null);

                    // Keeps slot 6 listening to the current cap field.
                    updateRegistration(6, viewModelCap);


                    if (viewModelCap != null) {
                        // read viewModel.cap.get()
                        viewModelCapGet = viewModelCap.get();
                    }
            }
            // Reads mMapLatLngObservable as a field rather than through a getter, so the view
            // model must keep it accessible to this package.
            if ((dirtyFlags & 0x120080L) != 0) {


                    // read viewModel != null ? viewModel.mMapLatLngObservable : null
                    android.databinding.ObservableField<com.google.android.gms.maps.model.LatLng> viewModelMMapLatLngObservable = ((viewModel != null) ? viewModel.mMapLatLngObservable : null);

                    // Keeps slot 7 listening to the current LatLng field, so a new position
                    // triggers initMap again.
                    updateRegistration(7, viewModelMMapLatLngObservable);


                    if (viewModelMMapLatLngObservable != null) {
                        // read viewModel.mMapLatLngObservable.get()
                        mMapLatLngObservableGet = viewModelMMapLatLngObservable.get();
                    }
            }
            if ((dirtyFlags & 0x120100L) != 0) {


                    // read viewModel != null ? viewModel.provincia : null
                    android.databinding.ObservableField<java.lang.String> viewModelProvincia = ((viewModel != null) ? viewModel.getProvincia() : null);

                    // Keeps slot 8 listening to the current provincia field.
                    updateRegistration(8, viewModelProvincia);


                    if (viewModelProvincia != null) {
                        // read viewModel.provincia.get()
                        viewModelProvinciaGet = viewModelProvincia.get();
                    }
            }
            if ((dirtyFlags & 0x120200L) != 0) {


                    // read viewModel != null ? viewModel.nazione : null
                    android.databinding.ObservableField<java.lang.String> viewModelNazione = ((viewModel != null) ? viewModel.getNazione() : null);

                    // Keeps slot 9 listening to the current nazione field.
                    updateRegistration(9, viewModelNazione);


                    if (viewModelNazione != null) {
                        // read viewModel.nazione.get()
                        viewModelNazioneGet = viewModelNazione.get();
                    }
            }
            if ((dirtyFlags & 0x120400L) != 0) {


                    // read viewModel != null ? viewModel.showProvincia : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelShowProvincia = ((viewModel != null) ? viewModel.getShowProvincia() : null);

                    // Keeps slot 10 listening to the current showProvincia field.
                    updateRegistration(10, viewModelShowProvincia);


                    boolean viewModelShowProvinciaGet = android.databinding.ViewDataBinding.safeUnbox((viewModelShowProvincia != null) ? viewModelShowProvincia.get() : null);

                if((dirtyFlags & 0x120400L) != 0) {
                    if(viewModelShowProvinciaGet) {
                            dirtyFlags |= 0x100000000L;
                    } else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read viewModelShowProvincia.get() ? View.VISIBLE : View.GONE
                    viewModelShowProvinciaViewVISIBLEViewGONE = ((viewModelShowProvinciaGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x120800L) != 0) {


                    // read viewModel != null ? viewModel.showGetPosition : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelShowGetPosition = ((viewModel != null) ? viewModel.getShowGetPosition() : null);

                    // Keeps slot 11 listening to the current showGetPosition field.
                    updateRegistration(11, viewModelShowGetPosition);


                    boolean viewModelShowGetPositionGet = android.databinding.ViewDataBinding.safeUnbox((viewModelShowGetPosition != null) ? viewModelShowGetPosition.get() : null);

                if((dirtyFlags & 0x120800L) != 0) {
                    if(viewModelShowGetPositionGet) {
                            dirtyFlags |= 0x400000L;
                    } else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModelShowGetPosition.get() ? View.VISIBLE : View.GONE
                    viewModelShowGetPositionViewVISIBLEViewGONE = ((viewModelShowGetPositionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x121000L) != 0) {


                    // read viewModel != null ? viewModel.showNazione : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelShowNazione = ((viewModel != null) ? viewModel.getShowNazione() : null);

                    // Keeps slot 12 listening to the current showNazione field.
                    updateRegistration(12, viewModelShowNazione);


                    boolean viewModelShowNazioneGet = android.databinding.ViewDataBinding.safeUnbox((viewModelShowNazione != null) ? viewModelShowNazione.get() : null);

                if((dirtyFlags & 0x121000L) != 0) {
                    if(viewModelShowNazioneGet) {
                            dirtyFlags |= 0x4000000L;
                    } else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read viewModelShowNazione.get() ? View.VISIBLE : View.GONE
                    viewModelShowNazioneViewVISIBLEViewGONE = ((viewModelShowNazioneGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x122000L) != 0) {


                    // read viewModel != null ? viewModel.showDescrizione : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelShowDescrizione = ((viewModel != null) ? viewModel.getShowDescrizione() : null);

                    // Keeps slot 13 listening to the current showDescrizione field.
                    updateRegistration(13, viewModelShowDescrizione);


                    boolean viewModelShowDescrizioneGet = android.databinding.ViewDataBinding.safeUnbox((viewModelShowDescrizione != null) ? viewModelShowDescrizione.get() : null);

                if((dirtyFlags & 0x122000L) != 0) {
                    if(viewModelShowDescrizioneGet) {
                            dirtyFlags |= 0x400000000L;
                    } else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read viewModelShowDescrizione.get() ? View.VISIBLE : View.GONE
                    viewModelShowDescrizioneViewVISIBLEViewGONE = ((viewModelShowDescrizioneGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x124000L) != 0) {


                    // read viewModel != null ? viewModel.showMap : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelShowMap = ((viewModel != null) ? viewModel.getShowMap() : null);

                    // Keeps slot 14 listening to the current showMap field.
                    updateRegistration(14, viewModelShowMap);


                    boolean viewModelShowMapGet = android.databinding.ViewDataBinding.safeUnbox((viewModelShowMap != null) ? viewModelShowMap.get() : null);

                if((dirtyFlags & 0x124000L) != 0) {
                    if(viewModelShowMapGet) {
                            dirtyFlags |= 0x40000000L;
                    } else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read viewModelShowMap.get() ? View.VISIBLE : View.GONE
                    viewModelShowMapViewVISIBLEViewGONE = ((viewModelShowMapGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x128000L) != 0) {


                    // read viewModel != null ? viewModel.comune : null
                    android.databinding.ObservableField<java.lang.String> viewModelComune = ((viewModel != null) ? viewModel.getComune() : null);

                    // Keeps slot 15 listening to the current comune field.
                    updateRegistration(15, viewModelComune);


                    if (viewModelComune != null) {
                        // read viewModel.comune.get()
                        viewModelComuneGet = viewModelComune.get();
                    }
            }
            if ((dirtyFlags & 0x130000L) != 0) {


                    // read viewModel != null ? viewModel.descrizione : null
                    android.databinding.ObservableField<java.lang.String> viewModelDescrizione = ((viewModel != null) ? viewModel.getDescrizione() : null);

                    // Keeps slot 16 listening to the current descrizione field.
                    updateRegistration(16, viewModelDescrizione);


                    if (viewModelDescrizione != null) {
                        // read viewModel.descrizione.get()
                        viewModelDescrizioneGet = viewModelDescrizione.get();
                    }
            }
        }

        // The map and its container share one visibility value, so both show or hide together.
        if ((dirtyFlags & 0x124000L) != 0) {
            this.mapDso.setVisibility(viewModelShowMapViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelShowMapViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120080L) != 0) {
            // initMap is a static helper on the view model class that receives the map view and
            // the LatLng, which is null when the view model or the field is null.
            it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel.initMap(this.mapDso, mMapLatLngObservableGet);
        }
        if ((dirtyFlags & 0x120008L) != 0) {
            // The binding adapter sets the title text, and a null value reaches the adapter
            // unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x120100L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelProvinciaGet);
        }
        // One focus listener from the view model is attached to five text fields; mboundView5
        // (tipo) is left out.
        if ((dirtyFlags & 0x120000L) != 0) {
                it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel.onFocusChange(this.mboundView10, viewModelOnFocusChangeListener);
                it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel.onFocusChange(this.mboundView6, viewModelOnFocusChangeListener);
                it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel.onFocusChange(this.mboundView7, viewModelOnFocusChangeListener);
                it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel.onFocusChange(this.mboundView8, viewModelOnFocusChangeListener);
                it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel.onFocusChange(this.mboundView9, viewModelOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x120400L) != 0) {
            this.mboundView10.setVisibility(viewModelShowProvinciaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelNazioneGet);
        }
        // Only invalidateAll sets 0x100000, so the listeners are attached once per full
        // invalidation. They are not attached again on a view-model swap, which needs no new
        // listeners because each callback reads mViewModel at click time.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.mboundView11.setOnClickListener(mCallback91);
            this.mboundView2.setOnClickListener(mCallback89);
            this.mboundView4.setOnClickListener(mCallback90);
        }
        if ((dirtyFlags & 0x160000L) != 0) {
            // The end drawable is applied to the nazione selector; null clears it.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView11, viewModelDrawableEnd);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            // Passes textStileItalic to the setBold adapter for the nazione selector.
            it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel.setBold(this.mboundView11, viewModelTextStileItalic);
        }
        if ((dirtyFlags & 0x121000L) != 0) {
            this.mboundView11.setVisibility(viewModelShowNazioneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120800L) != 0) {
            this.mboundView2.setVisibility(viewModelShowGetPositionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            // Writes tipo into mboundView5 (text only; its visibility is never bound).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTipoGet);
        }
        if ((dirtyFlags & 0x130000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDescrizioneGet);
        }
        if ((dirtyFlags & 0x122000L) != 0) {
                this.mboundView6.setVisibility(viewModelShowDescrizioneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120004L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelViaGet);
        }
        if ((dirtyFlags & 0x120010L) != 0) {
                this.mboundView7.setVisibility(viewModelShowViaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120040L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelCapGet);
        }
        if ((dirtyFlags & 0x120020L) != 0) {
                this.mboundView8.setVisibility(viewModelShowCapViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x128000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelComuneGet);
        }
        if ((dirtyFlags & 0x120002L) != 0) {
                this.mboundView9.setVisibility(viewModelShowComuneViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel viewModel = mViewModel;
        // viewModel.mMapLatLngObservable
        android.databinding.ObservableField<com.google.android.gms.maps.model.LatLng> viewModelMMapLatLngObservable = null;
        // viewModel.mMapLatLngObservable != null
        boolean viewModelMMapLatLngObservableJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;
        // viewModelMMapLatLngObservable.get()
        com.google.android.gms.maps.model.LatLng viewModelMMapLatLngObservableGet = null;
        // viewModel.descrizione
        android.databinding.ObservableField<java.lang.String> viewModelDescrizione = null;
        // viewModelDescrizione != null
        boolean viewModelDescrizioneJavaLangObjectNull = false;
        // viewModel.descrizione.get()
        java.lang.String viewModelDescrizioneGet = null;



        // Routes a click by the source id given to each callback in the constructor. 1 is the
        // get-position row, 2 the map container and 3 the nazione selector. With a null view model
        // every case does nothing.
        switch(sourceId) {
            // Clicking the get-position row calls onGetPosition on the current view model.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onGetPosition();
                }
                break;
            }
            // Clicking the map container calls onViewOnMap only when both the LatLng field and the
            // descrizione field exist; their values may still be null.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {




                    // viewModel.mMapLatLngObservable
                    viewModelMMapLatLngObservable = viewModel.mMapLatLngObservable;
                    // viewModel.mMapLatLngObservable != null
                    viewModelMMapLatLngObservableJavaLangObjectNull = (viewModelMMapLatLngObservable) != (null);
                    // If the LatLng field is null, descrizione is never read and the click does
                    // nothing.
                    if (viewModelMMapLatLngObservableJavaLangObjectNull) {


                        viewModelMMapLatLngObservableGet = viewModelMMapLatLngObservable.get();

                        // viewModel.descrizione
                        viewModelDescrizione = viewModel.getDescrizione();
                        // viewModelDescrizione != null
                        viewModelDescrizioneJavaLangObjectNull = (viewModelDescrizione) != (null);
                        if (viewModelDescrizioneJavaLangObjectNull) {


                            viewModelDescrizioneGet = viewModelDescrizione.get();

                            // Hands the current position and description to the view model, read
                            // at click time rather than from the last bound values.
                            viewModel.onViewOnMap(viewModelMMapLatLngObservableGet, viewModelDescrizioneGet);
                        }
                    }
                }
                break;
            }
            // Clicking the nazione selector calls openSelector and passes the clicked view
            // (mboundView11) as its argument.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSelector(callbackArg_0);
                }
                break;
            }
        }
    }
}
