/*
 * Binds one AziendaItemViewModel to an eight-view row: a clickable row, a check box, a logo image,
 * name and description texts, and an info block. Six observable fields of the view model, plus the
 * view model itself, are registered as local slots 0 to 6. Each change sets one bit of mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * only the fields whose own bit or the view-model bit is set, and writes the values into the
 * matching views. A click on the row goes through mCallback17 to the view model's onSelectItem.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the click listener's Listener interface so that the binding itself handles row
 * clicks. The mViewModel field that is read and written here is held by the superclass.
 */
public class DsoLayoutAziendaItemBindingImpl extends DsoLayoutAziendaItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings is given neither an included-layout table nor an extra id
        // table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row container, and the only view that gets a click listener; the listener is attached only
     * when bit 7 is processed.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    /**
     * Two separate bits drive the check box: its checked state follows viewModel.checked and its
     * visibility follows viewModel.visibleCheck.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Logo image: it is hidden while the logo string is null, and that string is also passed to
     * AziendaItemViewModel.loadImage.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Container around the info text; it is shown only while info is non-null.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public DsoLayoutAziendaItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 8 views, indices 0 to 7, and the private constructor casts them
        // in that order, so this count must match the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DsoLayoutAziendaItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots: local ids 0 to 5 for the view-model fields and 6
        // for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 7
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind; without it, no values and no click listener reach the views
        // until a variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 7, but every mask used in executeBindings (0xc1, 0xc2, 0xc4, 0xc8,
                // 0xd0, 0xe0 and 0x80) contains 0x80. This single bit therefore re-reads every
                // field, refreshes every view and attaches the click listener. Assigning instead
                // of OR-ing drops any pending bits, and all of them are covered by this pass
                // anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, which resets mDirtyFlags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller knows this layout has no such variable. A
        // value of the wrong type for id 73 fails the cast with a ClassCastException.
        boolean variableSet = true;
        // 73: id of the viewModel variable
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel ViewModel) {
        // Slot 6 observes the view model itself, so its property notifications arrive in
        // onChangeViewModel.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is in every field mask, so replacing the view model re-reads all six fields.
            // It is not in the listener mask 0x80, so the click listener is left as it is.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // base class a rebind is needed; returning false ignores the change. For slots below 6,
        // slot n sets bit 1<<n, so the slot numbers here, the updateRegistration calls and the
        // flag bits must stay aligned.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLogo((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibleCheck((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelName((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelChecked((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDescr((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelInfo((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLogo(android.databinding.ObservableField<String> ViewModelLogo, int fieldId) {
        // Only fieldId 0, a change of the field as a whole, marks the logo dirty; any other id
        // returns false and leaves the flags as they are. The five handlers that follow work the
        // same way, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleCheck(android.databinding.ObservableField<Boolean> ViewModelVisibleCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableField<Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescr(android.databinding.ObservableField<String> ViewModelDescr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfo(android.databinding.ObservableField<String> ViewModelInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole view model changed, and it sets bit 6, which re-reads every
        // field. The other ids are single properties. For example, notifying 158 sets 0x8, so the
        // next pass runs only the 0xc8 blocks and updates just the check box.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 158) {
            // checked
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 204) {
            // visibleCheck
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 159) {
            // logo
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 72) {
            // name
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 169) {
            // descr
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // info
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives while the
        // views are being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the view model or one of its fields is null: strings stay
        // null and booleans false, so the matching visibilities become View.GONE.
        android.databinding.ObservableField<String> viewModelLogo = null;
        int viewModelLogoViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLogoGet = null;
        boolean viewModelCheckedGet = false;
        int viewModelVisibleCheckViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<Boolean> viewModelVisibleCheck = null;
        android.databinding.ObservableField<String> viewModelInfo = null;
        java.lang.String viewModelInfoGet = null;
        java.lang.String viewModelDescrGet = null;
        boolean javaLangObjectNullViewModelLogo = false;
        android.databinding.ObservableField<String> viewModelName = null;
        android.databinding.ObservableField<Boolean> viewModelChecked = null;
        it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel viewModel = mViewModel;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField<String> viewModelDescr = null;
        boolean viewModelInfoJavaLangObjectNull = false;
        int viewModelInfoViewVISIBLEViewGONE = 0;
        boolean viewModelVisibleCheckGet = false;

        // 0xff covers bits 0 to 7. Each inner mask joins one field bit with bits 6 and 7, so a
        // field is read again when it changed, when the view model was replaced, or after
        // invalidateAll.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a logo change sets 0x1. Since 0x1 & 0xc1 is non-zero, the logo is re-read;
            // since 0x1 & 0xc2 is zero, visibleCheck is neither read nor written to its view.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logo
                        viewModelLogo = viewModel.getLogo();
                    }
                    // Re-registers slot 0 on whatever field the view model returns now, so a view
                    // model that hands out a new ObservableField is still followed on later
                    // changes.
                    updateRegistration(0, viewModelLogo);


                    if (viewModelLogo != null) {
                        // read viewModel.logo.get()
                        viewModelLogoGet = viewModelLogo.get();
                    }


                    // read (viewModel.logo.get()) != null
                    javaLangObjectNullViewModelLogo = (viewModelLogoGet) != null;
                if((dirtyFlags & 0xc1L) != 0) {
                    if(javaLangObjectNullViewModelLogo) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read (viewModel.logo.get()) != null ? View.VISIBLE : View.GONE
                    viewModelLogoViewVISIBLEViewGONE = ((javaLangObjectNullViewModelLogo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleCheck
                        viewModelVisibleCheck = viewModel.getVisibleCheck();
                    }
                    // Slot 1 is the same kind of re-registration, here for visibleCheck; slots 2
                    // to 5 below do the same for name, checked, descr and info.
                    updateRegistration(1, viewModelVisibleCheck);


                    if (viewModelVisibleCheck != null) {
                        // read viewModel.visibleCheck.get(), null counts as false
                        viewModelVisibleCheckGet = android.databinding.ViewDataBinding.safeUnbox(viewModelVisibleCheck.get());
                    }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelVisibleCheckGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.visibleCheck.get() ? View.VISIBLE : View.GONE
                    viewModelVisibleCheckViewVISIBLEViewGONE = ((viewModelVisibleCheckGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateRegistration(2, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.getChecked();
                    }
                    updateRegistration(3, viewModelChecked);


                    if (viewModelChecked != null) {
                        // read viewModel.checked.get(), null counts as false
                        viewModelCheckedGet = android.databinding.ViewDataBinding.safeUnbox(viewModelChecked.get());
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descr
                        viewModelDescr = viewModel.getDescr();
                    }
                    updateRegistration(4, viewModelDescr);


                    if (viewModelDescr != null) {
                        // read viewModel.descr.get()
                        viewModelDescrGet = viewModelDescr.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.info
                        viewModelInfo = viewModel.getInfo();
                    }
                    // A null info hides the whole mboundView6 container, and the text view below
                    // also receives the null.
                    updateRegistration(5, viewModelInfo);


                    if (viewModelInfo != null) {
                        // read viewModel.info.get()
                        viewModelInfoGet = viewModelInfo.get();
                    }


                    // read (viewModel.info.get()) != null
                    viewModelInfoJavaLangObjectNull = (viewModelInfoGet) != null;
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelInfoJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read (viewModel.info.get()) != null ? View.VISIBLE : View.GONE
                    viewModelInfoViewVISIBLEViewGONE = ((viewModelInfoJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x80L) != 0) {

            // The listener is attached only in a pass that started from invalidateAll; swapping
            // the view model does not touch it.
            this.mboundView1.setOnClickListener(mCallback17);
        }
        // Each write uses the same mask as its read block above. A value that kept its default
        // because its block was skipped is therefore never written to a view.
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView2.setVisibility(viewModelVisibleCheckViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView3.setVisibility(viewModelLogoViewVISIBLEViewGONE);
            // Runs after the visibility is set and receives the logo string even when it is null.
            it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel.loadImage(this.mboundView3, viewModelLogoGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNameGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDescrGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView6.setVisibility(viewModelInfoViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelInfoGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel viewModel = mViewModel;



        // mViewModel is read at click time, so the click goes to the view model set now; with none
        // set, the click is ignored. sourceId is not checked because mCallback17 is the only
        // listener this binding creates.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSelectItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.logo
        flag 1 (0x2L): viewModel.visibleCheck
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.checked
        flag 4 (0x10L): viewModel.descr
        flag 5 (0x20L): viewModel.info
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.info.get() != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.info.get() != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.visibleCheck.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.visibleCheck.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.logo.get() != null ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.logo.get() != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
