/*
 * Binds one product list row to a ProductItemViewModel: it caches the row's six views, observes
 * the view model and pushes the name, image, both prices, visibilities and text sizes into them.
 * Changes are recorded as bits in mDirtyFlags by setViewModel, onChangeViewModel or invalidateAll.
 * requestRebind then schedules executeBindings, which snapshots the bits and touches only the
 * views whose mask they hit. Bit 0x80, set by invalidateAll, is part of every mask, so it forces a
 * full rebind plus the one-time listener and setStrike setup. Taps on the card come back through
 * _internalCallbackOnClick, which forwards the product id to the view model.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel;
import it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel;
import it.isplus.isplus.ecommerce.product.list.ProductItemViewModel;

public class EcommerceProductItemTypeListBindingImpl extends EcommerceProductItemTypeListBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Null tables tell mapBindings that this layout has no included layouts and no extra
     * id-to-index entries.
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
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * The only click callback, created with source id 1 and routed to _internalCallbackOnClick;
     * executeBindings attaches it to the card only in a pass that carries bit 0x80.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback92;

    public EcommerceProductItemTypeListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of view slots mapBindings fills: index 0 is the root card and index
        // 5 is the price TextView handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EcommerceProductItemTypeListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the view model is the only observable this binding
        // registers, at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared after mapping because mapBindings found the views through them;
        // setRootTag below then links the root view to this binding.
        this.listProductPriceTextView.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh, so the first executeBindings fills every view and attaches
        // the click listener and the setStrike call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // It assigns rather than ORs: 0x80 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a property change that has
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (73 == variableId) {
            setViewModel((ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductItemViewModel ViewModel) {
        // Moves the slot-0 observer from the old view model to the new one, so later property
        // changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every binding mask, so a new view model re-reads all of its
            // properties. The 0x80-only setup is not repeated.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only registered field; returning true asks the caller to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProductItemViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed and sets the same bit as setViewModel. Each
        // other id sets the bit that gates one property read in executeBindings: 86 imageUrl, 72
        // name, 203 showPrice, 105 priceListino, 123 showPriceListino, 109 price. Unknown ids
        // return false and trigger no rebind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when viewModel is null: strings stay null and booleans false, so
        // the price views and the listino text end up GONE.
        int viewModelShowPriceViewGONEViewVISIBLE = 0;
        float viewModelPriceListinoLengthGt6ViewDimenEcommercePrezzoListinoModuleSizeSmallViewDimenEcommercePrezzoListinoModuleSize = 0;
        java.lang.String viewModelGetPrice = null;
        java.lang.String viewModelName = null;
        boolean viewModelShowPriceListino = false;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelShowPrice = false;
        java.lang.String viewModelPriceListino = null;
        int viewModelShowPriceListinoViewVISIBLEViewGONE = 0;
        ProductItemViewModel viewModel = mViewModel;
        boolean viewModelPriceListinoJavaLangObjectNull = false;
        int viewModelPriceListinoLength = 0;
        boolean viewModelPriceListinoLengthGt6 = false;
        boolean viewModelPriceJavaLangObjectNull = false;
        int viewModelPriceLength = 0;
        boolean viewModelPriceLengthGt6 = false;
        boolean viewModelShowPriceListinoAndPriceLengthGt6 = false;
        float viewModelShowPriceListinoBooleanTrueViewDimenEcommercePrezzoListSizeSmallViewDimenEcommercePrezzoListSize = 0;

        // 0xff covers the seven property bits plus the full-refresh bit. Bits 0x100 and above are
        // only ever added to the local copy further down.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0x89 covers the view model, showPrice and full refresh. showPrice false gives
            // GONE; true gives VISIBLE.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPrice
                        viewModelShowPrice = viewModel.isShowPrice();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(viewModelShowPrice) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read !viewModel.showPrice ? android.view.View.GONE : android.view.View.VISIBLE
                    viewModelShowPriceViewGONEViewVISIBLE = ((!viewModelShowPrice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Runs when the view model, priceListino or the full-refresh bit is dirty. A null
            // priceListino counts as length 0. Example: "1.250,00" has 8 characters, and 8 > 6, so
            // mboundView4 gets the small listino size; "9,90" has 4 characters and keeps the
            // normal size.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceListino
                        viewModelPriceListino = viewModel.getPriceListino();
                    }


                    // read (viewModel.priceListino) != null
                    viewModelPriceListinoJavaLangObjectNull = (viewModelPriceListino) != null;

                    // read (viewModel.priceListino) != null ? (viewModel.priceListino).length() : 0
                    viewModelPriceListinoLength = ((viewModelPriceListinoJavaLangObjectNull) ? (viewModelPriceListino.length()) : (0));

                    // read ((viewModel.priceListino) != null ? (viewModel.priceListino).length() : 0) > 6
                    viewModelPriceListinoLengthGt6 = (viewModelPriceListinoLength) > (6);
                if((dirtyFlags & 0x91L) != 0) {
                    if(viewModelPriceListinoLengthGt6) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModelPriceListinoLengthGt6 ? @dimen/ecommerce_prezzo_listino_module_size_small : @dimen/ecommerce_prezzo_listino_module_size
                    viewModelPriceListinoLengthGt6ViewDimenEcommercePrezzoListinoModuleSizeSmallViewDimenEcommercePrezzoListinoModuleSize = ((viewModelPriceListinoLengthGt6) ? (mboundView4.getResources().getDimension(R.dimen.ecommerce_prezzo_listino_module_size_small)) : (mboundView4.getResources().getDimension(R.dimen.ecommerce_prezzo_listino_module_size)));
            }

            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelGetPrice = viewModel.getPrice();
                    }
            }

            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }

            // Mask 0xe1 adds price to the showPriceListino bits because the price text size
            // depends on both. The narrower 0xa1, without price, is enough for the listino
            // visibility.
            if ((dirtyFlags & 0xe1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPriceListino
                        viewModelShowPriceListino = viewModel.isShowPriceListino();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Setting 0x8000 on the local copy records that showPriceListino is true, which is
                // what lets the next block measure the price.
                if((dirtyFlags & 0xe1L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.showPriceListino ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelShowPriceListinoViewVISIBLEViewGONE = ((viewModelShowPriceListino) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // the price length only matters when showPriceListino is true
        if ((dirtyFlags & 0x8000L) != 0) {

                // Price is read again here because the earlier read runs only under 0xc1. A change
                // to showPriceListino alone (0x20) reaches this block without that read.
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelGetPrice = viewModel.getPrice();
                }


                // read (viewModel.price) != null
                viewModelPriceJavaLangObjectNull = (viewModelGetPrice) != null;

                // read (viewModel.price) != null ? (viewModel.price).length() : 0
                viewModelPriceLength = ((viewModelPriceJavaLangObjectNull) ? (viewModelGetPrice.length()) : (0));

                // read ((viewModel.price) != null ? (viewModel.price).length() : 0) > 6
                viewModelPriceLengthGt6 = (viewModelPriceLength) > (6);
        }

        // Example: showPriceListino true with price "1.250,00" (8 characters) gives the small list
        // size. With showPriceListino false, the price length is never measured and the normal
        // size applies whatever the price is.
        if ((dirtyFlags & 0xe1L) != 0) {

                // read viewModel.showPriceListino && ((viewModel.price) != null ? (viewModel.price).length() : 0) > 6
                viewModelShowPriceListinoAndPriceLengthGt6 = ((viewModelShowPriceListino) ? (viewModelPriceLengthGt6) : (false));
            if((dirtyFlags & 0xe1L) != 0) {
                if(viewModelShowPriceListinoAndPriceLengthGt6) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModelShowPriceListinoAndPriceLengthGt6 ? @dimen/ecommerce_prezzo_list_size_small : @dimen/ecommerce_prezzo_list_size
                viewModelShowPriceListinoBooleanTrueViewDimenEcommercePrezzoListSizeSmallViewDimenEcommercePrezzoListSize = ((viewModelShowPriceListinoAndPriceLengthGt6) ? (listProductPriceTextView.getResources().getDimension(R.dimen.ecommerce_prezzo_list_size_small)) : (listProductPriceTextView.getResources().getDimension(R.dimen.ecommerce_prezzo_list_size)));
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.listProductPriceTextView, viewModelShowPriceListinoBooleanTrueViewDimenEcommercePrezzoListSizeSmallViewDimenEcommercePrezzoListSize);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.listProductPriceTextView, viewModelGetPrice);
        }
        // The price text and mboundView3 share the showPrice visibility, so they appear and
        // disappear together.
        if ((dirtyFlags & 0x89L) != 0) {

            this.listProductPriceTextView.setVisibility(viewModelShowPriceViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelShowPriceViewGONEViewVISIBLE);
        }
        // Runs only in a pass carrying 0x80, never after setViewModel alone, because the listener
        // and the setStrike call take constant arguments.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback92);
            ArticoloItemViewModel.setStrike(this.mboundView4, true);
        }
        // Delegates image loading to ImageSliderViewModel.loadImage whenever the view model or
        // imageUrl changes; with a null view model it passes a null url.
        if ((dirtyFlags & 0x83L) != 0) {

            ImageSliderViewModel.loadImage(this.mboundView1, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
        // The listino text and its size are set together, since both come from priceListino.
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPriceListino);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView4, viewModelPriceListinoLengthGt6ViewDimenEcommercePrezzoListinoModuleSizeSmallViewDimenEcommercePrezzoListinoModuleSize);
        }
        // Uses mask 0xa1, so a price change does not touch the listino visibility.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mboundView4.setVisibility(viewModelShowPriceListinoViewVISIBLEViewGONE);
        }
    }
    /**
     * sourceId is not checked because mCallback92, with id 1, is the only callback. With no view
     * model the tap is ignored; otherwise the model's own id is passed to its onSelectProduct.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ProductItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSelectProduct(viewModel.getId());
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
        flag 8 (0x100L): !viewModel.showPrice ? android.view.View.GONE : android.view.View.VISIBLE
        flag 9 (0x200L): !viewModel.showPrice ? android.view.View.GONE : android.view.View.VISIBLE
        flag 10 (0x400L): viewModel.showPriceListino && (viewModel.price).length() > 6 ? @dimen/ecommerce_prezzo_list_size_small : @dimen/ecommerce_prezzo_list_size
        flag 11 (0x800L): viewModel.showPriceListino && (viewModel.price).length() > 6 ? @dimen/ecommerce_prezzo_list_size_small : @dimen/ecommerce_prezzo_list_size
        flag 12 (0x1000L): viewModel.showPriceListino ? android.view.View.VISIBLE : android.view.View.GONE
        flag 13 (0x2000L): viewModel.showPriceListino ? android.view.View.VISIBLE : android.view.View.GONE
        flag 14 (0x4000L): viewModel.showPriceListino && (viewModel.price).length() > 6
        flag 15 (0x8000L): viewModel.showPriceListino && (viewModel.price).length() > 6
        flag 16 (0x10000L): (viewModel.priceListino).length() > 6 ? @dimen/ecommerce_prezzo_listino_module_size_small : @dimen/ecommerce_prezzo_listino_module_size
        flag 17 (0x20000L): (viewModel.priceListino).length() > 6 ? @dimen/ecommerce_prezzo_listino_module_size_small : @dimen/ecommerce_prezzo_listino_module_size
      */
}
