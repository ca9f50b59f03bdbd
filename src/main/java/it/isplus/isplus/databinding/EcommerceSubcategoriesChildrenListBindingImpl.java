/*
 * Feeds one RecyclerView from a SubCategoriesChildrenListViewModel: whenever the model or its
 * children, subCategories or context property changes, the static setAdapterChildren receives all
 * three current values together with the view. Changes set bits in mDirtyFlags under the lock and
 * request a rebind; executeBindings takes and clears the bits and makes that one call if any bit
 * is set. Bit 0x10 is the full-pass bit set by invalidateAll.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the list of child categories: adapterChildren, subCategories and context set its adapter.
 */
public class EcommerceSubcategoriesChildrenListBindingImpl extends EcommerceSubcategoriesChildrenListBinding {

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
    private final android.support.v7.widget.RecyclerView mboundView0;

    public EcommerceSubcategoriesChildrenListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tagged view, the RecyclerView, becomes bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EcommerceSubcategoriesChildrenListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, holds the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.support.v7.widget.RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start with 0x10, so the adapter is set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only id 73 is accepted and cast to the list model; other ids return false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListViewModel ViewModel) {
        // Observation under slot 0 moves from the previous model to this one; a null model leaves
        // the slot unobserved.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1, 108 sets 0x2, 82 sets 0x4 and 110 sets 0x8; all of them fall within the
     * single mask 0x1f, so any of them repeats the whole adapter call, while other ids return
     * false.
     */
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 110) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so a change during the pass stays marked for the next one.
            mDirtyFlags = 0;
        }
        it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListViewModel viewModel = mViewModel;
        // 0x1f covers all five bits, so one changed property re-reads all three getters; they are
        // read only when some bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            it.isplus.isplus.ecommerce.category.subcategories_list.models.Children viewModelChildren = null;
            it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories viewModelSubCategories = null;
            android.content.Context viewModelContext = null;
            // Without a model, setAdapterChildren receives null for children, subCategories and
            // context.
            if (viewModel != null) {
                viewModelChildren = viewModel.getChildren();
                viewModelSubCategories = viewModel.getSubCategories();
                viewModelContext = viewModel.getContext();
            }
            // Runs on every pass that has a set bit, even when only one of the three values
            // changed.
            it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListViewModel.setAdapterChildren(this.mboundView0, viewModelChildren, viewModelSubCategories, viewModelContext);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.children
        flag 2 (0x4L): viewModel.subCategories
        flag 3 (0x8L): viewModel.context
        flag 4 (0x10L): null
    flag mapping end*/
}
