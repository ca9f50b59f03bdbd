/*
 * Keeps a category tile (CardView root with an ImageView and a TextView) in step with a
 * CategoriesListItemViewModel. setViewModel and property callbacks from the model set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, reads name,
 * image and imageUrl, and updates only the views whose masks the bits hit. Clicks go through one
 * fixed OnClickListener created in the constructor, which calls back _internalCallbackOnClick with
 * source id 1; that method looks up the current model at click time.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one category tile: the image (url, then the fetched drawable) and the name; a click opens the category.
 */
public class EcommerceCategoriesListItemBindingImpl extends EcommerceCategoriesListItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public EcommerceCategoriesListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's three bound views into an array: index 0 the card, 1 the image, 2
        // the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EcommerceCategoriesListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model in setViewModel.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask of executeBindings, so the first pass also attaches the
                // click listener.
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
        // Only id 73 is stored; other ids return false. A value of another type makes the cast
        // throw.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.category.root_list.CategoriesListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.category.root_list.CategoriesListItemViewModel ViewModel) {
        // Re-registers the model's change listener in slot 0 so that its property changes reach
        // onFieldChange.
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
                return onChangeViewModel((it.isplus.isplus.ecommerce.category.root_list.CategoriesListItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps field ids to flag bits; for example id 64 sets 0x4, which only the 0x15 mask contains,
     * so only the drawable is rebound. Unknown ids return false and mark nothing.
     */
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.category.root_list.CategoriesListItemViewModel ViewModel, int fieldId) {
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
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 86) {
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
            mDirtyFlags = 0;
        }
        it.isplus.isplus.ecommerce.category.root_list.CategoriesListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelName = null;
        android.graphics.drawable.Drawable viewModelImage = null;
        java.lang.String viewModelImageUrl = null;
        // All three getters run on every pass whatever bits are set; a null model leaves them
        // null, so setText and both image helpers receive null.
        if (viewModel != null) {
            viewModelName = viewModel.getName();
            viewModelImage = viewModel.getImage();
            viewModelImageUrl = viewModel.getImageUrl();
        }
        // Only the full-bind bit attaches the listener: it reads mViewModel at click time, so a
        // new model needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // 0x13 = model, name or full bind.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
        // 0x15 = model, image or full bind; a new drawable alone (0x4) reaches only this call.
        if ((dirtyFlags & 0x15L) != 0) {
            it.isplus.isplus.ecommerce.category.root_list.CategoriesListItemViewModel.setAnimation(this.mboundView1, viewModelImage);
        }
        // 0x19 = model, imageUrl or full bind; with the model bit set both image calls run,
        // setAnimation first.
        if ((dirtyFlags & 0x19L) != 0) {
            it.isplus.isplus.ecommerce.category.root_list.CategoriesListItemViewModel.setImageUrl(this.mboundView1, viewModelImageUrl);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read at click time; with no model the click is ignored.
                it.isplus.isplus.ecommerce.category.root_list.CategoriesListItemViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSelectCategory();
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
        flag 2 (0x4L): viewModel.image
        flag 3 (0x8L): viewModel.imageUrl
        flag 4 (0x10L): null
    flag mapping end*/
}
