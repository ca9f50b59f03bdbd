/*
 * Keeps a categories screen in step with a CategoriesListViewModel: a FrameLayout root holding a
 * ProgressBar and a RecyclerView. setViewModel and the view model's property callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose masks they hit. The categories and context go to the view
 * model's static setList, and the ready flag drives both animation helpers and the progress bar's
 * visibility.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the category grid: list and context set the adapter once per view model; ready drives the progress bar and the list animation.
 */
public class EcommerceCategoriesListBindingImpl extends EcommerceCategoriesListBinding {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;

    public EcommerceCategoriesListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's three bound views into an array: index 0 the root frame, 1 the
        // progress bar, 2 the list, as the private constructor's casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EcommerceCategoriesListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setViewModel to watch the view model's property changes.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; with no view model yet, ready stays false so the progress
        // bar shows, and setList receives null categories and context.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-bind bit; it is in both masks of executeBindings, so every view
                // is refreshed.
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
        // Only variable id 73 is accepted; any other id returns false and changes nothing. A value
        // of another type makes the cast throw.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel ViewModel) {
        // Moves the property-change listener in slot 0 to the new model, so its later changes
        // arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new model refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known field id sets its own bit from the flag mapping and returns true to report the
     * change; an unknown id returns false and leaves the views as they are.
     */
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 183) {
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
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel viewModel = mViewModel;
        it.isplus.isplus.ecommerce.category.Categories viewModelCategories = null;
        android.content.Context viewModelContext = null;
        boolean viewModelReady = false;
        // 0x17 covers model, categories, context and full bind; a change that only sets the ready
        // bit gives 0x8 & 0x17 = 0 and skips these getters.
        if ((dirtyFlags & 0x17L) != 0) {
            if (viewModel != null) {
                viewModelCategories = viewModel.getCategories();
                viewModelContext = viewModel.getContext();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // A null model leaves ready false, so both animation helpers receive false.
                viewModelReady = viewModel.isReady();
            }
            it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel.setAnimationBar(this.mboundView1, viewModelReady);
            // Shown until ready, then GONE so it takes no space in the frame.
            this.mboundView1.setVisibility(viewModelReady ? android.view.View.GONE : android.view.View.VISIBLE);
            it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel.setAnimationList(this.mboundView2, viewModelReady);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Uses the same 0x17 mask as the getters, so setList only runs in passes that read
            // categories and context; with a null model both arguments are null.
            it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel.setList(this.mboundView2, viewModelCategories, viewModelContext);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.categories
        flag 2 (0x4L): viewModel.context
        flag 3 (0x8L): viewModel.ready
        flag 4 (0x10L): null
    flag mapping end*/
}
