/*
 * Keeps six views of one product card in step with a FilterProductsViewModel and passes card
 * clicks to it. setViewModel, or a property change reported by the model, sets bits in mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose mask hits a set bit. Bit 0x80 means a full pass: invalidateAll
 * sets it, every mask contains it, and only that pass attaches the click listener and the strike
 * setting. The click path reads mViewModel when the click happens, so it acts on the model current
 * at that moment.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one product card of a home filter row, as the module product item: image, name, struck list price and price; a click opens the product.
 */
public class EcommerceHomeFiltersProductItemGridBindingImpl extends EcommerceHomeFiltersProductItemGridBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both statics are null: there are no included layouts, and every kept view comes through the
     * tagged bindings array rather than by id.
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
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * mboundView1 to mboundView5 hold bindings[1] to bindings[5]; executeBindings puts the image
     * in 1 and the name in 2, shows or hides row 3 with showPrice, and writes the list price to 4
     * and the price to 5.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public EcommerceHomeFiltersProductItemGridBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 6 tagged views of root into an array whose indices 0 to 5 the
        // private constructor casts into the view fields; a view of another type at an index fails
        // the cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EcommerceHomeFiltersProductItemGridBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed slots; slot 0 holds the view model and is the slot
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Clearing each view's tag after lookup leaves the tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag stores this binding on root, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x80, so the first pass runs every
        // step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which property notifications and the binding pass both
        // touch.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; this class holds no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 73 is handled, by routing it to setViewModel, which casts; an object of another
        // type fails the cast, and any other id returns false with nothing changed.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.home.filters.FilterProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.home.filters.FilterProductsViewModel ViewModel) {
        // updateRegistration moves observation in slot 0 to the new model, so later changes on the
        // old one no longer mark this binding dirty; a null model leaves the slot unobserved.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask of executeBindings, so a new model refreshes all views;
            // only the click listener and the strike need 0x80 and are not redone.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its own view model property changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.ecommerce.home.filters.FilterProductsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property id sets one bit that a single step reads: 86 sets 0x2 for the image, 72
     * sets 0x4 for the name, 203 sets 0x8 for the price row, 105 sets 0x10 for the list price, 123
     * sets 0x20 for list-price visibility and price size, and 109 sets 0x40 for the price;
     * returning true lets a rebind be scheduled.
     */
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.home.filters.FilterProductsViewModel ViewModel, int fieldId) {
        // fieldId 0 stands for a change of the whole model, so it marks the model bit 0x1 and
        // every bound view is refreshed.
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
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unknown property id returns false and marks nothing, so no rebind follows from it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        it.isplus.isplus.ecommerce.home.filters.FilterProductsViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelName = null;
        boolean viewModelShowPrice = false;
        java.lang.String viewModelPriceListino = null;
        boolean viewModelShowPriceListino = false;
        java.lang.String viewModelPrice = null;
        // Every getter is read on each pass, whichever bits are set; with no model all values stay
        // null or false, so the texts clear and the price row and list price are hidden.
        if (viewModel != null) {
            viewModelImageUrl = viewModel.getImageUrl();
            viewModelName = viewModel.getName();
            viewModelShowPrice = viewModel.isShowPrice();
            viewModelPriceListino = viewModel.getPriceListino();
            viewModelShowPriceListino = viewModel.isShowPriceListino();
            viewModelPrice = viewModel.getPrice();
        }
        // 0x80 is set only by invalidateAll, so the click listener and setStrike on the list-price
        // view run on a full pass only.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setStrike(this.mboundView4, true);
        }
        // Each mask is 0x80, 0x1 and one property bit: 0x83 reloads the image when a full pass, a
        // new model or an image change is marked.
        if ((dirtyFlags & 0x83L) != 0) {
            it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderViewModel.loadImage(this.mboundView1, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.mboundView3.setVisibility(viewModelShowPrice ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPriceListino);
            // List-price text longer than 6 characters takes the small size: an 8-character string
            // uses ecommerce_prezzo_listino_module_size_small, while a 4-character string or null
            // keeps the normal size.
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView4, (viewModelPriceListino != null && viewModelPriceListino.length() > 6) ? this.mboundView4.getResources().getDimension(it.isplus.isplus.R.dimen.ecommerce_prezzo_listino_module_size_small) : this.mboundView4.getResources().getDimension(it.isplus.isplus.R.dimen.ecommerce_prezzo_listino_module_size));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.mboundView4.setVisibility(viewModelShowPriceListino ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0xe1 also holds 0x20, since the price size depends on showPriceListino as well as on the
        // price.
        if ((dirtyFlags & 0xe1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPrice);
            // The price shrinks only when the list price is shown and the price has more than 6
            // characters; the same 8-character price keeps the normal size when showPriceListino
            // is false.
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView5, (viewModelShowPriceListino && viewModelPrice != null && viewModelPrice.length() > 6) ? this.mboundView5.getResources().getDimension(it.isplus.isplus.R.dimen.ecommerce_prezzo_module_size_small) : this.mboundView5.getResources().getDimension(it.isplus.isplus.R.dimen.ecommerce_prezzo_module_size));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // case 1 matches mCallback1; with no model the click does nothing, otherwise
        // onSelectProduct gets the model's own id.
        switch(sourceId) {
            case 1: {
                it.isplus.isplus.ecommerce.home.filters.FilterProductsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSelectProduct(viewModel.getId());
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.showPrice
        flag 4 (0x10L): viewModel.priceListino
        flag 5 (0x20L): viewModel.showPriceListino
        flag 6 (0x40L): viewModel.price
        flag 7 (0x80L): null
    flag mapping end*/
}
