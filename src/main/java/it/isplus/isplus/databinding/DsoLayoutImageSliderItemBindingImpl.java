/*
 * Binds an ImageSliderViewModel to a single ImageView, applying its scale type and loading its
 * image URL. Setting the model, or a change in one of its two bindable properties, sets bits in
 * mDirtyFlags. executeBindings then takes and clears those bits and reapplies only the affected
 * values.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Has one bound view and one observable slot, the model itself.
 */
public class DsoLayoutImageSliderItemBindingImpl extends DsoLayoutImageSliderItemBinding {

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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings is asked for one view, the ImageView at index 0.
     */
    public DsoLayoutImageSliderItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DsoLayoutImageSliderItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0, holds the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 lies inside every mask executeBindings tests (0xf, 0xd and 0xb), so the next pass
     * reapplies both the scale type and the image.
     */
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
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, which falls in both 0xd and 0xb, so a new model refreshes both values. The model
     * is re-registered on slot 0 first, so that its property changes reach onChangeViewModel.
     */
    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel ViewModel) {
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
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole model (0x1). 16 sets 0x2, used by the scale-type refresh, and 86
     * sets 0x4, used by the image refresh. Any other id returns false and marks nothing.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel ViewModel, int fieldId) {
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

    /**
     * Flags are copied and cleared under the lock, so changes arriving mid-pass are kept for the
     * next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelImageUrl = null;
        android.widget.ImageView.ScaleType viewModelScaleTypeImage = null;
        it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. A scale-type change alone (0x2) gives 0x2 & 0xd = 0, so the
            // image is not reloaded.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            // 0xb is 0x1 | 0x2 | 0x8. An image-URL change alone (0x4) gives 0x4 & 0xb = 0, so the
            // scale type is left as it is.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scaleTypeImage
                        viewModelScaleTypeImage = viewModel.getScaleTypeImage();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // Receives null when no model is set.
            this.mboundView0.setScaleType(viewModelScaleTypeImage);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The URL, which may be null, is handed to the model's static loadImage together with
            // the view.
            it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel.loadImage(this.mboundView0, viewModelImageUrl);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.scaleTypeImage
        flag 2 (0x4L): viewModel.imageUrl
        flag 3 (0x8L): null
    flag mapping end*/
}
