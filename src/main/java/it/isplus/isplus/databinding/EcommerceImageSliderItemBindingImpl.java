/*
 * Keeps one ImageView in step with an ImageSliderViewModel: setViewModel or a property change sets
 * bits in mDirtyFlags and requests a rebind, and executeBindings then runs only the steps those
 * bits select. Bit 0x8 marks a full pass, is set by invalidateAll, and is the only bit that
 * attaches the click listener. A click reads mViewModel when it happens and passes its mProduct to
 * onClickImageView.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * One ImageView whose scale type and image URL come from the view model; a click opens the slide's product.
 */
public class EcommerceImageSliderItemBindingImpl extends EcommerceImageSliderItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
    private final android.widget.ImageView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public EcommerceImageSliderItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tagged view, the ImageView, becomes bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EcommerceImageSliderItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, holds the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start of mDirtyFlags with 0x8, which every mask in executeBindings
        // contains, so the first pass runs all steps.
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
        // Only id 73 is accepted and cast to ImageSliderViewModel; any other id returns false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderViewModel ViewModel) {
        // Stops observing the previous model and starts observing the new one under slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both value masks, so a new model reapplies the scale type and the
            // image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole model with 0x1; 16 sets 0x2, which only the scale-type step reads,
     * and 86 sets 0x4, which only the image step reads; other ids return false and schedule
     * nothing.
     */
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 86) {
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
            // Taking and clearing the flags under the lock keeps a change that arrives during the
            // pass marked for the next one.
            mDirtyFlags = 0;
        }
        it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrl = null;
        android.widget.ImageView.ScaleType viewModelScaleTypeImage = null;
        // Both getters are read on every pass; without a model both values stay null.
        if (viewModel != null) {
            viewModelImageUrl = viewModel.getImageUrl();
            viewModelScaleTypeImage = viewModel.getScaleTypeImage();
        }
        // Only a full pass sets the listener; later passes keep it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // 0xb is 0x8, 0x2 and 0x1: the scale type is reapplied on a full pass, a new model or a
        // scale-type change, but not on an image change.
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView0.setScaleType(viewModelScaleTypeImage);
        }
        // 0xd is 0x8, 0x4 and 0x1, so a scale-type change alone does not reload the image.
        if ((dirtyFlags & 0xdL) != 0) {
            it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderViewModel.loadImage(this.mboundView0, viewModelImageUrl);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reading the field at click time makes the click act on the current model; with
                // no model the click does nothing.
                it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickImageView(viewModel.mProduct);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.scaleTypeImage
        flag 2 (0x4L): viewModel.imageUrl
        flag 3 (0x8L): null
    flag mapping end*/
}
