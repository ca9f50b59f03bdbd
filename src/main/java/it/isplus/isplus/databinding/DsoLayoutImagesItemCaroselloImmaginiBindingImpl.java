/*
 * Binds an image-carousel item layout to a CaroselloImmaginiViewModel. The layout has a progress
 * bar, a RecyclerView of image strings and a fallback ImageView inside a clickable LinearLayout
 * root. Setting the view model, or a change notification from it, only ORs bits into mDirtyFlags
 * and requests a rebind. executeBindings later turns those bits into view-model reads and pushes
 * visibilities, animations and the adapter onto the views. Clicks on the root reach
 * _internalCallbackOnClick through mCallback84 and are forwarded to the view model, and every read
 * or write of mDirtyFlags happens inside synchronized(this).
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutImagesItemCaroselloImmaginiBindingImpl extends DsoLayoutImagesItemCaroselloImmaginiBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback84;

    /**
     * Pending-change bits: 0x1 is the whole view model, 0x2 to 0x10 are single view-model
     * properties, and 0x20 is a full refresh that also reattaches the click listener. The value -1
     * marks everything dirty until the constructor's invalidateAll sets it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public DsoLayoutImagesItemCaroselloImmaginiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four views, indices 0 to 3, matching the casts in the private constructor;
        // there are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DsoLayoutImagesItemCaroselloImmaginiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.imagelistItem.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback84 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Must follow the view and callback assignments, because the scheduled pass sets the
        // listener and visibilities on those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x20, which every view-model mask in
                // executeBindings includes, so the next pass recomputes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.imagesitem.CaroselloImmaginiViewModel) variable);
        }
        else {
            // Any other id is reported as not set, so the caller can tell this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.imagesitem.CaroselloImmaginiViewModel ViewModel) {
        // Registers the new view model as observed field 0, so its property notifications arrive
        // in onFieldChange with localFieldId 0.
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
        // Only local field 0, the view model, is observed, so any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.imagesitem.CaroselloImmaginiViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.imagesitem.CaroselloImmaginiViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, the same bit setViewModel sets, which is in every view-model mask,
        // so all views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // The remaining ids each map to one bit: 18 to 0x2 (mask 0x23, the progress bar and
        // animations), 116 to 0x4 (masks 0x25, 0x2d and 0x35), 110 to 0x8 (mask 0x2d, the
        // adapter), and 122 to 0x10 (mask 0x35, the loading state). Unknown ids return false and
        // trigger no rebind.
        if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imagesGetSize = 0;
        boolean viewModelIsLoading = false;
        android.content.Context viewModelGetContext = null;
        boolean viewModelIsEmpty = false;
        int viewModelIsEmptyGONEVISIBLE = 0;
        boolean viewModelIsImageLoaded = false;
        int viewModelIsImageLoadedGONEVISIBLE = 0;
        int viewModelIsEmptyVISIBLEGONE = 0;
        int viewModelIsLoadingGONEViewModelIsEmptyVISIBLEGONE = 0;
        it.isplus.isplus.displayobjs.elements.imagesitem.CaroselloImmaginiViewModel viewModel = mViewModel;
        java.util.List<java.lang.String> viewModelGetImages = null;

        // 0x3f covers every view-model and refresh bit; the higher bits ORed in below exist only
        // in this local copy as branch markers.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x2dL) != 0) {

                        // With a null view model, images and context stay null, and the code below
                        // treats a null list as size 0.
                        if (viewModel != null) {
                            // read viewModel.images
                            viewModelGetImages = viewModel.getImages();
                            // read viewModel.context
                            viewModelGetContext = viewModel.getContext();
                        }

                    // Example: three images give size 3, so viewModelIsEmpty is false and the
                    // RecyclerView becomes VISIBLE; zero images or a null list give GONE.
                    if ((dirtyFlags & 0x25L) != 0) {
                        if (viewModelGetImages != null) {
                            // read viewModel.images.size()
                            imagesGetSize = viewModelGetImages.size();
                        }

                        // read viewModel.images.size() == 0
                        viewModelIsEmpty = (imagesGetSize) == (0);
                        if((dirtyFlags & 0x400L) != 0) {
                            if(viewModelIsEmpty) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                        if((dirtyFlags & 0x25L) != 0) {
                            if(viewModelIsEmpty) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }

                        // read viewModel.images.size() == 0 ? View.GONE : View.VISIBLE
                        viewModelIsEmptyGONEVISIBLE = ((viewModelIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
                }
                // When not loading, this block sets marker 0x400, which enables the second
                // emptiness computation further down.
                if ((dirtyFlags & 0x35L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading()
                            viewModelIsLoading = viewModel.isLoading();
                        }
                    if((dirtyFlags & 0x35L) != 0) {
                        if(viewModelIsLoading) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
                // A loaded image hides the progress bar; a null view model counts as not loaded,
                // so the bar stays VISIBLE.
                if ((dirtyFlags & 0x23L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isImageLoaded()
                            viewModelIsImageLoaded = viewModel.isImageLoaded();
                        }
                    if((dirtyFlags & 0x23L) != 0) {
                        if(viewModelIsImageLoaded) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // read viewModel.isImageLoaded() ? View.GONE : View.VISIBLE
                    viewModelIsImageLoadedGONEVISIBLE = ((viewModelIsImageLoaded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }

        // set only while the view model is not loading
        if ((dirtyFlags & 0x400L) != 0) {

                // Emptiness is computed again here because the fallback ImageView needs the
                // inverse visibility: VISIBLE when there are no images.
                if (viewModel != null) {
                    // read viewModel.images
                    viewModelGetImages = viewModel.getImages();
                }
                if (viewModelGetImages != null) {
                    // read viewModel.images.size()
                    imagesGetSize = viewModelGetImages.size();
                }

                // read viewModel.images.size() == 0
                viewModelIsEmpty = (imagesGetSize) == (0);
                if((dirtyFlags & 0x400L) != 0) {
                    if(viewModelIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read viewModel.images.size() == 0 ? View.VISIBLE : View.GONE
                viewModelIsEmptyVISIBLEGONE = ((viewModelIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Loading hides the fallback image whatever the list holds; otherwise it shows only for an
        // empty list. Example: not loading with zero images gives VISIBLE, while loading with zero
        // images gives GONE.
        if ((dirtyFlags & 0x35L) != 0) {

                // read viewModel.isLoading() ? View.GONE : (viewModel.images.size() == 0 ? View.VISIBLE : View.GONE)
                viewModelIsLoadingGONEViewModelIsEmptyVISIBLEGONE = ((viewModelIsLoading) ? (android.view.View.GONE) : (viewModelIsEmptyVISIBLEGONE));
        }

        // The click listener depends on no view-model property, so only the full-refresh bit 0x20
        // reattaches it.
        if ((dirtyFlags & 0x20L) != 0) {
            this.imagelistItem.setOnClickListener(mCallback84);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.mboundView1.setVisibility(viewModelIsImageLoadedGONEVISIBLE);

            // Both static helpers on ArticoloItemViewModel receive the same loaded flag, so the
            // bar and the list switch together.
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAnimationBar(this.mboundView1, viewModelIsImageLoaded);

            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAnimationList(this.mboundView2, viewModelIsImageLoaded);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView2.setVisibility(viewModelIsEmptyGONEVISIBLE);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // Runs when the images or the context may have changed; with no view model, both
            // arguments are null.
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAdapterImages(this.mboundView2, viewModelGetImages, viewModelGetContext);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            this.mboundView3.setVisibility(viewModelIsLoadingGONEViewModelIsEmptyVISIBLEGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        it.isplus.isplus.displayobjs.elements.imagesitem.CaroselloImmaginiViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no view model is set does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.onSelectItem();
        }
    }
    }
