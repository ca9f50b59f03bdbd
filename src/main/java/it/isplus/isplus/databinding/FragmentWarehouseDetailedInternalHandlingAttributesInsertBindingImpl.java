/*
 * Two-way binds the warehouse internal-handling attributes form to a
 * DetailedInternalHandlingAttributesViewModel. In the forward direction, executeBindings puts the
 * warehouse label, quantity and secondary quantity into three text fields, and
 * visuaQuantSecondaria shows or hides the TextInputLayout mboundView2. In the reverse direction,
 * three InverseBindingListener fields read each field's text back and call the matching model
 * setter, and a click on edittextOdl calls changeWarehouse. setViewModel and property
 * notifications record work as bits in the shared mDirtyFlags, and executeBindings consumes those
 * bits under the lock, so setters may run before the views are updated.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The single click callback, mCallback58, calls back into _internalCallbackOnClick through this
 * interface.
 */
public class FragmentWarehouseDetailedInternalHandlingAttributesInsertBindingImpl extends FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
    private final android.support.design.widget.TextInputEditText mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView3;
    /**
     * Built with source id 1 and set on edittextOdl during the first bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener edittextOdlandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.warehouseLabel
            //         is viewModel.setWarehouseLabel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(edittextOdl);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setWarehouseLabel(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView1. The quantity goes to the model as the raw text string, with no
     * parsing here.
     */
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.quantity
            //         is viewModel.setQuantity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setQuantity(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for mboundView3, feeding setSecondaryQuantity with the raw text.
     */
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.secondaryQuantity
            //         is viewModel.setSecondaryQuantity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setSecondaryQuantity(((java.lang.String) callbackArg_0));
            }
        }
    };

    public FragmentWarehouseDetailedInternalHandlingAttributesInsertBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 views. Indices 0 and 4 go to the base class fields, and indices 1
        // to 3 are kept in the private fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWarehouseDetailedInternalHandlingAttributesInsertBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, slot 0, is kept for the view model.
        super(bindingComponent, root, 1
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (android.support.v7.widget.CardView) bindings[0]
            );
        // Clears the tags mapBindings used to find each view once the view has been captured.
        this.edittextOdl.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Starts the first bind by setting the 0x20 flag through invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of all four view masks (0x23, 0x25, 0x29, 0x31). The first pass
                // therefore fills every view and also installs the watchers and the click
                // listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 73 reaches setViewModel; any other id returns false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel ViewModel) {
        // Moves the property listener in slot 0 from the old model to the new one, so the new
        // model's notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 appears in every mask, so a new model, or null, rereads all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel ViewModel, int fieldId) {
        // fieldId 0 sets 0x1 and refreshes everything. The other ids each set one property bit
        // following the flag mapping: 190 quantity, 175 visuaQuantSecondaria, 59
        // secondaryQuantity, 138 warehouseLabel. Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a setter during the update are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondaryQuantity = null;
        int viewModelVisuaQuantSecondariaViewVISIBLEViewGONE = 0;
        java.lang.String viewModelWarehouseLabel = null;
        boolean viewModelVisuaQuantSecondaria = false;
        java.lang.String viewModelQuantity = null;
        it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel viewModel = mViewModel;

        // 0x3f covers flags 0 to 5, so this block runs whenever any model-related or first-bind
        // flag is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Example: property 59 sets 0x8. Since 0x8 & 0x29 = 0x8 the secondary quantity is
                // reread, while 0x8 & 0x31, 0x8 & 0x23 and 0x8 & 0x25 are all 0, so the other
                // views are left as they are.
                if ((dirtyFlags & 0x29L) != 0) {

                        // With no model, the values stay null or false, which clears the text
                        // fields and hides mboundView2.
                        if (viewModel != null) {
                            // read viewModel.secondaryQuantity
                            viewModelSecondaryQuantity = viewModel.getSecondaryQuantity();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.warehouseLabel
                            viewModelWarehouseLabel = viewModel.getWarehouseLabel();
                        }
                }
                if ((dirtyFlags & 0x23L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.quantity
                            viewModelQuantity = viewModel.getQuantity();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visuaQuantSecondaria
                            viewModelVisuaQuantSecondaria = viewModel.isVisuaQuantSecondaria();
                        }
                        if((dirtyFlags & 0x25L) != 0) {
                            if(viewModelVisuaQuantSecondaria) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read viewModel.visuaQuantSecondaria ? View.VISIBLE : View.GONE
                        viewModelVisuaQuantSecondariaViewVISIBLEViewGONE = ((viewModelVisuaQuantSecondaria) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on the 0x20 first-bind pass. Listeners and watchers are installed once;
            // later passes only set text and visibility.
            this.edittextOdl.setOnClickListener(mCallback58);
            // The three null arguments register no plain before, on or after text handlers. Only
            // the inverse listener hears each edit and copies it to the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextOdl, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextOdlandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Mask 0x31 combines new model, warehouseLabel change and first bind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edittextOdl, viewModelWarehouseLabel);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelQuantity);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Mask 0x25 combines new model, visuaQuantSecondaria change and first bind.
            this.mboundView2.setVisibility(viewModelVisuaQuantSecondariaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Mask 0x29 combines new model, secondaryQuantity change and first bind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSecondaryQuantity);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // sourceId is not checked because mCallback58 is the only listener built with this
            // binding, so every click here comes from edittextOdl. If no model is bound, the click
            // is ignored.
            viewModel.changeWarehouse();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.quantity
        flag 2 (0x4L): viewModel.visuaQuantSecondaria
        flag 3 (0x8L): viewModel.secondaryQuantity
        flag 4 (0x10L): viewModel.warehouseLabel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.visuaQuantSecondaria ? View.VISIBLE : View.GONE
    flag mapping end*/
}
