/*
 * Keeps the subcategory screen's four views in step with a SubCategoriesContainerViewModel by way
 * of a dirty-bit mask. setViewModel and the view model's property-change notifications set bits
 * under a lock and request a rebind. executeBindings then takes and clears the bits, reads every
 * getter and updates only the views whose mask the bits hit. Bit 0x40 is set only by invalidateAll
 * and is part of every mask, so it forces a full pass.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the subcategory screen: header image, the opened levels list, the progress bar until the children are loaded and the children container unless hidden.
 */
public class EcommerceSubcategoriesContainerBindingImpl extends EcommerceSubcategoriesContainerBinding {

    /**
     * Both stay null: there are no included layouts and no extra id lookups, so mapBindings finds
     * the five views by their binding tags alone.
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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    /**
     * mapBindings fills five slots: 0 is the root LinearLayout, 1 the header image, 2 the levels
     * RecyclerView, 3 the progress bar and 4 the children FrameLayout.
     */
    public EcommerceSubcategoriesContainerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EcommerceSubcategoriesContainerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields: only the view model, at local field 0, which
        // onFieldChange and updateRegistration also use.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            );
        // Clears the tag mapBindings used to locate each view, leaving the tag free for other use.
        this.subcategoryChildrenFragment.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so that bind(view) and DataBindingUtil can find it
        // again.
        setRootTag(root);
        // Schedules the first pass with every view marked dirty, so the views get their
        // null-view-model state even before setViewModel runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value of mDirtyFlags. Bit 0x40 is in all four
                // masks of executeBindings, so each view is rewritten on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a scheduled pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73 is the variable id this class also passes to notifyPropertyChanged for the view
        // model. Any other id returns false, telling the caller the variable was not taken.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel ViewModel) {
        // Moves the property-change listener from the previous view model to this one, so changes
        // made in the old object stop triggering rebinds; a null argument just unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new view model refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel ViewModel, int fieldId) {
        // Maps the view model's property ids to bits. fieldId 0 means the whole object changed and
        // sets 0x1. 86 sets 0x2 for the image. 82 and 110 set 0x4 and 0x8, which both refresh the
        // adapter. 50 sets 0x10 for the progress bar and 61 sets 0x20 for the children container.
        // Other ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 86) {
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
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during this
            // pass sets new bits and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrl = null;
        it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories viewModelSubCategories = null;
        android.content.Context viewModelContext = null;
        boolean viewModelFinishLoad = false;
        boolean viewModelHideChildrenList = false;
        // With no view model, every value keeps its default: no image URL, no list, and both flags
        // false, which shows the progress bar and the children container.
        if (viewModel != null) {
            viewModelImageUrl = viewModel.getImageUrl();
            viewModelSubCategories = viewModel.getSubCategories();
            viewModelContext = viewModel.getContext();
            viewModelFinishLoad = viewModel.isFinishLoad();
            viewModelHideChildrenList = viewModel.isHideChildrenList();
        }
        // Example: 0x43 is 0x40, 0x2 and 0x1, so only a full pass, a new view model or an imageUrl
        // change reloads the image; a finishLoad change (0x10) does not.
        if ((dirtyFlags & 0x43L) != 0) {
            it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel.setImageUrl(this.mboundView1, viewModelImageUrl);
        }
        // 0x4d is 0x40, 0x8, 0x4 and 0x1, so a change to either subCategories or context resets
        // the adapter, since the adapter needs both.
        if ((dirtyFlags & 0x4dL) != 0) {
            it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel.setAdapterParents(this.mboundView2, viewModelSubCategories, viewModelContext);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The progress bar shows while loading is unfinished and is removed from layout once
            // finishLoad is true.
            this.mboundView3.setVisibility(viewModelFinishLoad ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The children container is removed from layout when hideChildrenList is true and
            // shown otherwise.
            this.subcategoryChildrenFragment.setVisibility(viewModelHideChildrenList ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.subCategories
        flag 3 (0x8L): viewModel.context
        flag 4 (0x10L): viewModel.finishLoad
        flag 5 (0x20L): viewModel.hideChildrenList
        flag 6 (0x40L): null
    flag mapping end*/
}
