/*
 * Binds the reintegrate-attributes form both ways to a ReintegrateAttributesViewModel. Text
 * watchers carry each edit in the ODL, quantity and secondary-quantity fields into the matching
 * setter. Property-change ids set dirty bits that make executeBindings push values back into the
 * fields and show or hide the secondary-quantity layout. Watchers and the button click listener
 * are attached only on a pass flagged 0x20, which only invalidateAll sets. The button calls the
 * view model's onNextStep with its own insert data.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Two-way form binding of the reintegrate attributes. Quantity, secondary quantity and ODL push
 * user edits back into the view model, the secondary-quantity layout is shown or hidden, and the
 * button calls onNextStep with the view model's insert data.
 */
public class FragmentWarehouseReintegrateAttributesInsertBindingImpl extends FragmentWarehouseReintegrateAttributesInsertBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both null: no included layouts and no extra id lookups, so mapBindings finds the six views
     * by their binding tags.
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
    private final android.support.design.widget.TextInputEditText mboundView1;
    /**
     * Wrapper layout of the secondary-quantity field, shown or hidden as a whole according to
     * visuaQuantSecondaria.
     */
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView2;
    /**
     * Secondary-quantity field, kept in step both ways with viewModel.secondaryQuantity.
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView3;
    /**
     * Next-step button; its click goes through mCallback93 to _internalCallbackOnClick.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback93;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener edittextOdlandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change in edittextOdl, once executeBindings has attached the watcher,
        // and copies the text into the view model's ODL.
        @Override
        public void onChange() {
            // Inverse of viewModel.odl
            //         is viewModel.setOdl((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(edittextOdl);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel viewModel = mViewModel;



            // Reads mViewModel once, so the null check and the setter act on the same object. When
            // no view model is set, the typed text is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOdl(((java.lang.String) callbackArg_0));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same flow as the ODL listener, but for the quantity field and setQuantity.
        @Override
        public void onChange() {
            // Inverse of viewModel.quantity
            //         is viewModel.setQuantity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setQuantity(((java.lang.String) callbackArg_0));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same flow for the secondary-quantity field and setSecondaryQuantity.
        @Override
        public void onChange() {
            // Inverse of viewModel.secondaryQuantity
            //         is viewModel.setSecondaryQuantity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setSecondaryQuantity(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * mapBindings fills six slots: 0 is the root CardView, 1 quantity, 2 the secondary-quantity
     * layout, 3 secondary quantity, 4 ODL and 5 the button.
     */
    public FragmentWarehouseReintegrateAttributesInsertBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWarehouseReintegrateAttributesInsertBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields, only the view model. Slots 4 and 0 become the
        // base-class fields edittextOdl and swipeContainer.
        super(bindingComponent, root, 1
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (android.support.v7.widget.CardView) bindings[0]
            );
        this.edittextOdl.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback93 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with 0x20, which attaches the watchers and the click callback
        // and fills every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value of mDirtyFlags with the single 0x20 bit.
                // No other method sets 0x20, so the watchers and the click listener are attached
                // again only on a later invalidateAll, not on each setViewModel.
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
        // 73 is the id also passed to notifyPropertyChanged for the view model; any other id
        // returns false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel ViewModel) {
        // Moves the change listener from the previous view model to this one, so edits notified by
        // the old object no longer rebind the fields.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every field mask, so a new view model refreshes all fields and the layout
            // visibility, but does not attach listeners again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel ViewModel, int fieldId) {
        // Maps property ids to bits. 0 (the whole object changed) sets 0x1. 190 sets 0x2 for
        // quantity, 175 sets 0x4 for the visibility flag, 59 sets 0x8 for secondary quantity and
        // 125 sets 0x10 for ODL. Other ids return false.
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
        else if (fieldId == 125) {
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
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving during this
            // pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondaryQuantity = null;
        int viewModelVisuaQuantSecondariaViewVISIBLEViewGONE = 0;
        java.lang.String viewModelOdl = null;
        boolean viewModelVisuaQuantSecondaria = false;
        java.lang.String viewModelQuantity = null;
        it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel viewModel = mViewModel;

        // 0x3f covers bits 0 to 5. Each getter below is read only when its own bit, 0x1 or 0x20 is
        // set, so a quantity change reads nothing but getQuantity.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x29L) != 0) {

                        // If the view model is null, the value stays null and the field is cleared
                        // by setText below.
                        if (viewModel != null) {
                            // read viewModel.secondaryQuantity
                            viewModelSecondaryQuantity = viewModel.getSecondaryQuantity();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.odl
                            viewModelOdl = viewModel.getOdl();
                        }
                }
                if ((dirtyFlags & 0x23L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.quantity
                            viewModelQuantity = viewModel.getQuantity();
                        }
                }
                // 0x25 is 0x20, 0x4 and 0x1. With no view model the flag stays false, so the
                // secondary layout ends up GONE.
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

            // The last argument is the inverse listener that each text change invokes; the before,
            // on and after hooks are left null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextOdl, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextOdlandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            // Attached only on a 0x20 pass; clicks before the first pass run do nothing.
            this.mboundView5.setOnClickListener(mCallback93);
        }
        // Example: the ODL property (id 125) sets 0x10, and 0x31 includes 0x10, so only
        // edittextOdl is rewritten with getOdl.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edittextOdl, viewModelOdl);
        }
        // 0x23 is 0x20, 0x2 and 0x1, so the quantity field takes viewModel.quantity only on a full
        // pass, a new view model or a quantity change.
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelQuantity);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Uses the VISIBLE or GONE value computed above; GONE also removes the hidden layout's
            // space.
            this.mboundView2.setVisibility(viewModelVisuaQuantSecondariaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // 0x29 is 0x20, 0x8 and 0x1, tying the secondary-quantity text to its own property id
            // 59.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSecondaryQuantity);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only one click callback exists (id 1, on mCallback93), so sourceId is not checked.
        // Without a view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The data is fetched from the same view model at click time, so the step receives
            // whatever the watchers last wrote into it.
            viewModel.onNextStep(viewModel.getMovMagInsertData());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.quantity
        flag 2 (0x4L): viewModel.visuaQuantSecondaria
        flag 3 (0x8L): viewModel.secondaryQuantity
        flag 4 (0x10L): viewModel.odl
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.visuaQuantSecondaria ? View.VISIBLE : View.GONE
    flag mapping end*/
}
