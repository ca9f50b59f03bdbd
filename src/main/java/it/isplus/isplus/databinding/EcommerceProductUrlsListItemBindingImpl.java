/*
 * Keeps itemLabel showing the url of the bound ArticleUrlsViewModel. setViewModel and the
 * property-change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and writes the label. The bits are the state shared between
 * the threads that report changes and the one that binds, so each read and write of them after
 * construction happens under the object's lock.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.ecommerce.product.scheda.urls_list.ArticleUrlsViewModel;

public class EcommerceProductUrlsListItemBindingImpl extends EcommerceProductUrlsListItemBinding  {

    /**
     * Both are null because the layout has no included layouts and no extra views looked up by id,
     * so mapBindings only finds tagged views.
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

    /**
     * mapBindings returns an array of two views: the root LinearLayout at index 0 and the label at
     * index 1.
     */
    public EcommerceProductUrlsListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EcommerceProductUrlsListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; slot 0 holds the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags that located these views frees them for other use; setRootTag then
        // marks the root so the binding can be found from it again.
        this.itemLabel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the label is written even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the reserved bit 2 rather than ORing it in; because
                // executeBindings tests the mask 0x7, this bit alone is enough to run every write.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than 73, so a caller setting variables by id can tell
        // that the layout does not declare it.
        boolean variableSet = true;
        // 73: id of the viewModel variable
        if (73 == variableId) {
            setViewModel((ArticleUrlsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArticleUrlsViewModel ViewModel) {
        // Moves the observer from any earlier model to this one, or drops it for null, before the
        // field is replaced; later url changes then arrive through onFieldChange with slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its viewModel variable changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot is ignored and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ArticleUrlsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for the ids it maps to a flag, which tells the caller a rebind is needed.
     * For example, a url change (147) sets 0x2, which falls inside the 0x7 mask, so the next pass
     * rewrites the label.
     */
    private boolean onChangeViewModel(ArticleUrlsViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 147: url property
        else if (fieldId == 147) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock; a change that arrives while the views are
        // being written sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUrl = null;
        ArticleUrlsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model the url stays null, and the label is given a null text.
                if (viewModel != null) {
                    // read viewModel.getUrl()
                    viewModelUrl = viewModel.getUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabel, viewModelUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.url
        flag 2 (0x4L): null
    flag mapping end*/
}
