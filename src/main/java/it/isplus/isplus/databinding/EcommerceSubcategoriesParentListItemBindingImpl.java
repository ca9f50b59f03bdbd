/*
 * Binds one row of a subcategory-parents list to a SubCategoriesParentsListItemViewModel. The
 * row's TextView shows the model's name, and the model's showButton value shows or hides the
 * Button. A click on the row or on the button is passed to the model. setViewModel and
 * property-change notifications set bits in the shared mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose bits are set. Both click listeners end in _internalCallbackOnClick, which picks the
 * model method from the source id each listener was built with.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implementing the click Listener interface lets the two OnClickListener instances below call back
 * into _internalCallbackOnClick on this binding.
 */
public class EcommerceSubcategoriesParentListItemBindingImpl extends EcommerceSubcategoriesParentListItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to look
     * up.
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Built with source id 2 and set on the Button, so a button click reaches case 2 and calls
     * onClickProduct.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    /**
     * Built with source id 1 and set on the root LinearLayout, so a click on the row reaches case
     * 1 and calls loadParent.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback85;

    public EcommerceSubcategoriesParentListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 3 views; the private constructor
        // reads indices 0 to 2 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EcommerceSubcategoriesParentListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved; slot 0 is the view model, registered in
        // setViewModel and dispatched in onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that let mapBindings find this view is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback86 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        mCallback85 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Runs the first bind: invalidateAll sets the 0x8 flag, so the first executeBindings
        // attaches the listeners and reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value. Both the 0xb and the 0xd masks include
                // 0x8, so this one bit refreshes every view.
                mDirtyFlags = 0x8L;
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
        // Only variable id 73 is routed to setViewModel. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListItemViewModel ViewModel) {
        // Registering in slot 0 moves the property listener from the old model to the new one.
        // Later notifications then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of both masks, so a new model, or null, rereads both the name and
            // the button visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListItemViewModel ViewModel, int fieldId) {
        // fieldId 0 is handled like a new model and sets 0x1 to refresh everything. 72 sets only
        // the name bit 0x2, and 124 sets only the showButton bit 0x4. Any other id returns false,
        // so nothing is rebound.
        if (fieldId == 0) {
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
        else if (fieldId == 124) {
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
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        boolean viewModelShowButton = false;
        int booleanViewVisibleGone = 0;
        it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // Example: a name change sets 0x2. Since 0x2 & 0xb = 0x2 the name is reread, and
                // since 0x2 & 0xd = 0 the button visibility is left alone.
                if ((dirtyFlags & 0xbL) != 0) {

                        // With no model the name stays null, so the TextView text is cleared.
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showButton
                            viewModelShowButton = viewModel.isShowButton();
                        }
                        if((dirtyFlags & 0xdL) != 0) {
                            if(viewModelShowButton) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }


                        // read viewModel.showButton ? View.VISIBLE : View.GONE
                        booleanViewVisibleGone = ((viewModelShowButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on the 0x8 first-bind pass and stay in place through
            // later rebinds.
            this.mboundView0.setOnClickListener(mCallback85);
            this.mboundView2.setOnClickListener(mCallback86);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(booleanViewVisibleGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number passed when each OnClickListener was built: 1 for the row and 2
        // for the button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // If no model is bound, the click does nothing.
                    viewModel.loadParent();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickProduct();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.showButton
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.showButton ? View.VISIBLE : View.GONE
    flag mapping end*/
}
