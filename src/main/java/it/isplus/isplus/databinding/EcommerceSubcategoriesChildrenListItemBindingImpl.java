/*
 * Keeps a row made of a LinearLayout, a TextView and an ImageView in step with a
 * SubCategoriesChildrenListItemViewModel and sends row clicks to it. setViewModel or a property
 * change of the model sets bits in mDirtyFlags and asks for a rebind; executeBindings takes and
 * clears them and redoes only the steps whose mask hits a set bit. Bit 0x8 is the full-pass bit
 * from invalidateAll and the only one that attaches the click listener. A click reads mViewModel
 * when it happens and calls onClickChild on it.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one child category row: name and indicator; a click opens the child.
 */
public class EcommerceSubcategoriesChildrenListItemBindingImpl extends EcommerceSubcategoriesChildrenListItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
     * mboundView0 is the clickable row, mboundView1 shows the name and mboundView2 the indicator
     * drawable.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public EcommerceSubcategoriesChildrenListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views become bindings[0] to bindings[2]; the casts fail if the layout's
        // view types differ.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EcommerceSubcategoriesChildrenListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start with 0x8, which every mask holds, so the first pass sets the
        // listener, the name and the indicator.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 73 is accepted and cast to the item model; any other id returns false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListItemViewModel ViewModel) {
        // Moves observation under slot 0 from the previous model to this one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both value masks, so a new model rewrites the name and the indicator.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole model with 0x1; 72 sets 0x2, which only the name step reads, and
     * 152 sets 0x4, which only the indicator step reads; other ids return false and cause no
     * rebind.
     */
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListItemViewModel ViewModel, int fieldId) {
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
        else if (fieldId == 152) {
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
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so a change during the pass stays marked for the next one.
            mDirtyFlags = 0;
        }
        it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelName = null;
        android.graphics.drawable.Drawable viewModelIndicator = null;
        // Without a model the name and indicator stay null, so the text clears and
        // setImageDrawable gets null.
        if (viewModel != null) {
            viewModelName = viewModel.getName();
            viewModelIndicator = viewModel.getIndicator();
        }
        // The click listener is attached on a full pass only; later passes keep it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // 0xb is 0x8, 0x2 and 0x1: a full pass, a new model or a name change.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
        }
        // 0xd is 0x8, 0x4 and 0x1, so a name change alone leaves the drawable untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelIndicator);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reading mViewModel here makes the click act on the model set at click time; with
                // no model the click does nothing.
                it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListItemViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickChild();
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
        flag 2 (0x4L): viewModel.indicator
        flag 3 (0x8L): null
    flag mapping end*/
}
