/*
 * Binds an address-item view model to a row of nine views: six text views show observable string
 * fields, and two views send clicks back to the view model. Changes arrive through onFieldChange,
 * which sets one bit in mDirtyFlags for each affected field. executeBindings later takes and
 * clears those bits, rereads only the affected fields, and registers again on each ObservableField
 * it reads, so a replaced field object is still observed. Bit 0x80 means everything; invalidateAll
 * sets it, and it is the only bit that also attaches the click listeners. Click callbacks read
 * mViewModel when the click happens and call it only if the view model and the fields they need
 * are non-null.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutIndirizzoItemBindingImpl extends DsoLayoutIndirizzoItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings is given no included layouts and no extra id-mapped views to
     * find.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    /**
     * Together with mCallback87 above, holds one click listener created once in the constructor
     * with source id 1 or 2; both lead to _internalCallbackOnClick, which switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback88;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x80. Each
     * bit marks something to reread, as listed in the flag mapping at the end of the class, and
     * every write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings returns the nine views of this layout in an array indexed 0 to 8, and the
     * private constructor casts each slot to the matching mboundView field.
     */
    public DsoLayoutIndirizzoItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DsoLayoutIndirizzoItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots: the six ObservableFields use 0 to 5 and the view
        // model uses 6, matching the ids in updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view is cast from its slot in bindings and has its tag set to null; if the layout
        // changes the type or order of its views, these casts fail.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view, so library lookups such as
        // DataBindingUtil.getBinding can find it from that view.
        setRootTag(root);
        // listeners
        mCallback87 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // The listeners are created before invalidateAll, so the first pass, which runs with 0x80
        // set, has them ready to attach.
        mCallback88 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every read and write mask in executeBindings includes 0x80 (for example 0xc1 and
            // 0xe0), so the next pass rereads all six fields and attaches the listeners again.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, that is, between a recorded change and the next
        // executeBindings, which clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 73 is accepted, and the same id is notified in setViewModel. Any other id
        // returns false and changes nothing; a value of the wrong type throws ClassCastException
        // at the cast.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewModel ViewModel) {
        // Moves slot 6 to the new view model, so its property changes reach onChangeViewModel. Bit
        // 0x40 is part of all six field masks, so changing the view model makes every text be read
        // again.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the base class
        // that a dirty bit was set and a rebind is needed; a slot outside 0 to 6 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVia((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCap((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNazione((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelComuneprovincia((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDescrizione((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the six field handlers reacts only to fieldId 0, which an ObservableField reports
     * when its value is set. For example, tipo.set(...) sets 0x1; in the next pass 0x1 & 0xc1 is
     * non-zero, so tipo is read again and mboundView3 is updated.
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
    private boolean onChangeViewModelVia(android.databinding.ObservableField<java.lang.String> ViewModelVia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCap(android.databinding.ObservableField<java.lang.String> ViewModelCap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNazione(android.databinding.ObservableField<java.lang.String> ViewModelNazione, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComuneprovincia(android.databinding.ObservableField<java.lang.String> ViewModelComuneprovincia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescrizione(android.databinding.ObservableField<java.lang.String> ViewModelDescrizione, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole view model changed, so 0x40 makes all fields be read again. The
     * other ids are single-property notices from the view model, and each sets only that
     * property's bit. For example, 96 sets 0x20, which refreshes only descrizione in mboundView2.
     * Any unlisted id returns false.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 181) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 185) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTipoGet = null;
        java.lang.String viewModelComuneprovinciaGet = null;
        java.lang.String viewModelDescrizioneGet = null;
        it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTipo = null;
        java.lang.String viewModelCapGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelComuneprovincia = null;
        java.lang.String viewModelViaGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescrizione = null;
        android.databinding.ObservableField<java.lang.String> viewModelVia = null;
        android.databinding.ObservableField<java.lang.String> viewModelCap = null;
        java.lang.String viewModelNazioneGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelNazione = null;

        // Each inner mask is one field bit plus 0x40 and 0x80. For example, with dirtyFlags 0x2,
        // 0x2 & 0xc1 is 0, so tipo is skipped, while 0x2 & 0xc2 is non-zero, so via is read.
        if ((dirtyFlags & 0xffL) != 0) {

                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tipo
                            viewModelTipo = viewModel.getTipo();
                        }
                        // The registration runs even when viewModelTipo is null, which clears slot
                        // 0. The string then stays null, and mboundView3 is given null text.
                        updateRegistration(0, viewModelTipo);
                        if (viewModelTipo != null) {
                            // read viewModel.tipo.get()
                            viewModelTipoGet = viewModelTipo.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.via
                            viewModelVia = viewModel.getVia();
                        }
                        updateRegistration(1, viewModelVia);
                        if (viewModelVia != null) {
                            // read viewModel.via.get()
                            viewModelViaGet = viewModelVia.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cap
                            viewModelCap = viewModel.getCap();
                        }
                        updateRegistration(2, viewModelCap);
                        if (viewModelCap != null) {
                            // read viewModel.cap.get()
                            viewModelCapGet = viewModelCap.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nazione
                            viewModelNazione = viewModel.getNazione();
                        }
                        updateRegistration(3, viewModelNazione);
                        if (viewModelNazione != null) {
                            // read viewModel.nazione.get()
                            viewModelNazioneGet = viewModelNazione.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.comuneprovincia
                            viewModelComuneprovincia = viewModel.getComuneprovincia();
                        }
                        updateRegistration(4, viewModelComuneprovincia);
                        if (viewModelComuneprovincia != null) {
                            // read viewModel.comuneprovincia.get()
                            viewModelComuneprovinciaGet = viewModelComuneprovincia.get();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.descrizione
                            viewModelDescrizione = viewModel.getDescrizione();
                        }
                        updateRegistration(5, viewModelDescrizione);
                        if (viewModelDescrizione != null) {
                            // read viewModel.descrizione.get()
                            viewModelDescrizioneGet = viewModelDescrizione.get();
                        }
                }
        }
        // Only the all bit attaches the listeners. It starts set through the initial -1 and
        // afterwards is set only by invalidateAll, because the listener objects never change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback87);
            this.mboundView8.setOnClickListener(mCallback88);
        }
        // The writes reuse the read masks, so a view is written only in a pass that read its
        // value. mboundView2 shows descrizione, 3 tipo, 4 via, 5 cap, 6 comuneprovincia and 7
        // nazione.
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDescrizioneGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTipoGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelViaGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCapGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelComuneprovinciaGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelNazioneGet);
        }
    }

    /**
     * sourceId 1 comes from mboundView1 and calls onSelectItem; sourceId 2 comes from mboundView8
     * and calls onViewOnMap. mViewModel is copied to a local once, so a setViewModel running at
     * the same time cannot swap it in the middle of a call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewModel viewModel = null;
        // viewModel.descrizione
        android.databinding.ObservableField<java.lang.String> viewModelDescrizione = null;
        // viewModel.gpsLatitudine
        android.databinding.ObservableField<java.lang.String> viewModelGpsLatitudine = null;
        // viewModel.gpsLongitudine
        android.databinding.ObservableField<java.lang.String> viewModelGpsLongitudine = null;
        // viewModel.gpsLongitudine.get()
        java.lang.String viewModelGpsLongitudineGet = null;
        // viewModel.gpsLatitudine.get()
        java.lang.String viewModelGpsLatitudineGet = null;

        // Any sourceId other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSelectItem();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                viewModel = mViewModel;
                // If the view model or any of the gpsLatitudine, gpsLongitudine or descrizione
                // fields is null, the click is dropped. The strings inside those fields may still
                // be null and are passed on unchanged.
                if (viewModel != null) {
                    // read viewModel.gpsLatitudine
                    viewModelGpsLatitudine = viewModel.getGpsLatitudine();
                    if (viewModelGpsLatitudine != null) {
                        // read viewModel.gpsLatitudine.get()
                        viewModelGpsLatitudineGet = viewModelGpsLatitudine.get();
                        // read viewModel.gpsLongitudine
                        viewModelGpsLongitudine = viewModel.getGpsLongitudine();
                        if (viewModelGpsLongitudine != null) {
                            // read viewModel.gpsLongitudine.get()
                            viewModelGpsLongitudineGet = viewModelGpsLongitudine.get();
                            // read viewModel.descrizione
                            viewModelDescrizione = viewModel.getDescrizione();
                            if (viewModelDescrizione != null) {
                                viewModel.onViewOnMap(viewModelGpsLatitudineGet, viewModelGpsLongitudineGet, viewModelDescrizione.get());
                            }
                        }
                    }
                }
                break;
            }
        }
    }
 /* flag mapping
        flag 0 (0x1L): viewModel.tipo
        flag 1 (0x2L): viewModel.via
        flag 2 (0x4L): viewModel.cap
        flag 3 (0x8L): viewModel.nazione
        flag 4 (0x10L): viewModel.comuneprovincia
        flag 5 (0x20L): viewModel.descrizione
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): _all
    flag mapping end*/
}
