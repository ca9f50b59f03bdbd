/*
 * Binds a ProductsListViewModel to a layout of three image buttons, a progress bar and the
 * products RecyclerView. setViewModel and onChangeViewModel record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings then takes the bits, reads only the getters
 * they call for and writes only the affected views. The three buttons share one click path: each
 * listener object carries a source id back to _internalCallbackOnClick. That method looks up the
 * current view model at click time and calls its module, list or stream handler.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.ecommerce.product.list.ProductsListViewModel;
import it.isplus.isplus.utility.IsplusRecyclerView;

public class EcommerceProductsListContainerBindingImpl extends EcommerceProductsListContainerBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no includes and no extra views looked up by id.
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
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    @NonNull
    private final android.widget.ImageButton mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public EcommerceProductsListContainerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of views the layout exposes to the binding, filling indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EcommerceProductsListContainerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1
            , (IsplusRecyclerView) bindings[5]
            );
        // Each view is taken from its index and its lookup tag cleared; the root is then tagged
        // with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.productsListRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        // The listeners are created once here and never replaced; because they read mViewModel
        // only when clicked, a new view model needs no new listeners.
        mCallback37 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        mCallback38 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist, because the first pass (flag 0x20) installs them on the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 alone falls inside every mask tested in executeBindings (0x3f, 0x31, 0x23,
                // 0x25, 0x29 and 0x20), so it forces every view to be rewritten and the listeners
                // to be set.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any change bit is still set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 73 leaves the binding untouched and returns false.
        boolean variableSet = true;
        // 73: id of the viewModel variable
        if (73 == variableId) {
            setViewModel((ProductsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductsListViewModel ViewModel) {
        // Drops the observer on the previous model, if there is one, and registers on the new one
        // in slot 0 before storing it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every value mask, so a new model refreshes the buttons, the
            // progress bar and the list at the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes from unknown slots are ignored and report no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductsListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit so that a single change rewrites only its view. For
     * example, fieldId 167 sets 0x4; of the masks only 0x3f and 0x25 contain it, so only the
     * second button's drawable is read and set. Unknown ids return false.
     */
    private boolean onChangeViewModel(ProductsListViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 20: buttonModule
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 167: buttonList
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 178: buttonStream
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 47: productsVisible
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock; bits set by changes arriving mid-pass
        // stay for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when no view model is bound: null drawables and productsVisible
        // false.
        int viewModelProductsVisibleViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelButtonList = null;
        android.graphics.drawable.Drawable viewModelButtonStream = null;
        ProductsListViewModel viewModel = mViewModel;
        boolean viewModelProductsVisible = false;
        android.graphics.drawable.Drawable viewModelButtonModule = null;
        int viewModelProductsVisibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 covers a new viewModel, productsVisible or a full refresh. Both visibilities
            // come from the one flag and are opposite. True shows the list and hides the progress
            // bar; false, which is also the case with no model, does the reverse.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productsVisible
                    viewModelProductsVisible = viewModel.isProductsVisible();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelProductsVisible) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.productsVisible ? View.GONE : View.VISIBLE
                    viewModelProductsVisibleViewGONEViewVISIBLE = ((viewModelProductsVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.productsVisible ? View.VISIBLE : View.GONE
                    viewModelProductsVisibleViewVISIBLEViewGONE = ((viewModelProductsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x23 covers a new viewModel, buttonModule or a full refresh; the list and stream
            // blocks follow the same pattern with 0x25 and 0x29.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonModule
                        viewModelButtonModule = viewModel.getButtonModule();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonList
                        viewModelButtonList = viewModel.getButtonList();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonStream
                        viewModelButtonStream = viewModel.getButtonStream();
                    }
            }
        }
        // Listeners are attached only on a full refresh, since they never change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback37);
            this.mboundView2.setOnClickListener(mCallback38);
            this.mboundView3.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelButtonModule);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelButtonList);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelButtonStream);
        }
        // The animation helpers receive the flag before setVisibility runs, so at that moment each
        // view still has its previous visibility.
        if ((dirtyFlags & 0x31L) != 0) {

            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAnimationBar(this.mboundView4, viewModelProductsVisible);
            this.mboundView4.setVisibility(viewModelProductsVisibleViewGONEViewVISIBLE);
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAnimationList(this.productsListRecyclerView, viewModelProductsVisible);
            this.productsListRecyclerView.setVisibility(viewModelProductsVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with in the constructor; unknown ids do
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ProductsListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getContext()
                android.content.Context viewModelGetContext = null;



                // mViewModel is read once into a local so that the null check and the call use the
                // same object; with no model bound, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.getContext()
                    viewModelGetContext = viewModel.getContext();

                    // The context passed to the handler is the one the view model itself supplies.
                    viewModel.onClickModule(viewModelGetContext);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ProductsListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getContext()
                android.content.Context viewModelGetContext = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.getContext()
                    viewModelGetContext = viewModel.getContext();

                    // Second button: the same null guard, then the list handler.
                    viewModel.onClickList(viewModelGetContext);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ProductsListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getContext()
                android.content.Context viewModelGetContext = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.getContext()
                    viewModelGetContext = viewModel.getContext();

                    // Third button: the same null guard, then the stream handler.
                    viewModel.onClickStream(viewModelGetContext);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.buttonModule
        flag 2 (0x4L): viewModel.buttonList
        flag 3 (0x8L): viewModel.buttonStream
        flag 4 (0x10L): viewModel.productsVisible
        flag 5 (0x20L): null
        flags 6-9 (0x40L-0x200L): branches of viewModel.productsVisible
    flag mapping end*/
}
