/*
 * Binds one request-list row: a root LinearLayout, an ImageView and two text views are filled from
 * a RequestItemViewModel whose url, name and description are observable string fields. Setting the
 * view model, or any change to one of those fields, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits and updates only the views whose inputs
 * changed. The three fields are tracked in local slots 0 to 2 and the view model in slot 3, and
 * onFieldChange routes each slot's change to its bit. A tap on the row is forwarded to the view
 * model's onSelectItem.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutRequestItemListBindingImpl extends DsoLayoutRequestItemListBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit layout: 0x1 url, 0x2 name, 0x4 description, 0x8 view model replaced, 0x10 full rebind.
     * The -1 start value is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DsoLayoutRequestItemListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views at indexes 0 to 3, matching the casts in the private
        // constructor; no included layouts or id-mapped views are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DsoLayoutRequestItemListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here is the number of observable slots passed to updateRegistration, 0 to 3.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Forces the first pass to bind every view, including the click listener, which only the
        // 0x10 bit installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone already satisfies every mask checked
                // in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, including one set after the last executeBindings cleared the
            // flags, means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 73 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewModel ViewModel) {
        // Moves slot 3 to the new model so its property notifications reach onChangeViewModel; a
        // null model leaves the slot empty.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three field masks, so a new model makes executeBindings
            // re-read url, name and description and re-register their fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class the binding is dirty and must rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUrl(android.databinding.ObservableField<java.lang.String> ViewModelUrl, int fieldId) {
        // Field id 0 is the notification for the whole observable value, so only that id sets the
        // url bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change on the model itself: id 0 sets 0x8 and re-reads every field, while ids 147, 72 and
     * 79 set only the url, name or description bit, the same bits the field handlers use. Any
     * other id is ignored.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewModel ViewModel, int fieldId) {
        // property ids of the view model map onto the dirty bit of the matching field
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the same lock the setters use. A change that
            // arrives while the views are being updated sets fresh bits and causes another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionGet = null;
        java.lang.String viewModelNameGet = null;
        // The model is read once so every branch below works with the same reference.
        it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        android.databinding.ObservableField<java.lang.String> viewModelUrl = null;
        java.lang.String modelUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;

        // 0x1f tests all five bits at once; when none is set, no field is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, so the url is re-read on a full rebind, a new model or a
            // url change. For example, a name change alone (0x2) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.url
                        viewModelUrl = viewModel.getUrl();
                    }
                    // Called even when the field is null, so a model without a url field does not
                    // keep the registration left by a previous model.
                    updateRegistration(0, viewModelUrl);


                    if (viewModelUrl != null) {
                        // read viewModel.url.get()
                        modelUrlGet = viewModelUrl.get();
                    }
            }
            // 0x1a = 0x10 | 0x8 | 0x2 selects the name.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateRegistration(1, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4 selects the description.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
        }
        // The click listener depends on no data, so it is set only on a full rebind, which the
        // constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The url string is null when the model or its url field is absent, and it is passed
            // on unchanged.
            it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel.loadImage(this.mboundView1, modelUrlGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null name is passed to setText as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDescriptionGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read into a local so the null check and the call use the same reference.
        it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap with no model bound does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onSelectItem();
        }
    }
}
