/*
 * Binds one product row of a list to a PORProductItemViewModel. The row shows the product name,
 * price and list price, the product image twice and a cart button, and it sends taps back to the
 * view model. Setting the view model, or a change to one of its observed properties, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, reads only
 * the properties whose bits are set, and writes the results into the views. Four click listeners,
 * with source ids 1 to 4, all route through _internalCallbackOnClick.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.R;

/**
 * Implements the callback Listener so that each of the four OnClickListener fields can call
 * _internalCallbackOnClick with its own source id.
 */
public class DsoLayoutPorproductItemListaPorproductBindingImpl extends DsoLayoutPorproductItemListaPorproductBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings gets no included layouts and no views that are found by id
     * alone; every bound view comes from the bindings array built in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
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
     * mboundView1 and mboundView7 both load the image at imageUrl. mboundView1 follows
     * showImageLeft and mboundView7 follows showImageRight, and tapping either one calls
     * onSelectItem.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Shows the view model's name; mboundView2, the layout around it, also calls onSelectItem when
     * tapped.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Shows priceListino. It gets a strike-through once, during the first full binding, and its
     * text size shrinks when the string is longer than 6 characters.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * The add-to-cart button: its tap calls onAddToCartEvent, and canBuy and goneButtonAddToCart
     * decide whether it is shown.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * The constructor gives these four listeners source ids 3, 4, 1 and 2 in field order, so
     * mCallback16 (id 4) is the only one that reaches onAddToCartEvent.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * mapBindings walks the root into an array of 9 views. Index 6 goes to the parent as the price
     * TextView and the other indexes become the mboundView fields.
     */
    public DsoLayoutPorproductItemListaPorproductBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DsoLayoutPorproductItemListaPorproductBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model itself is observed, in slot 0, which
        // setViewModel registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            );
        this.listProductPriceTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.v7.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        mCallback16 = new it.isplus.isplus.generated.callback.OnClickListener(this, 4);
        mCallback13 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        mCallback14 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        // Runs last, after every view and listener is assigned, so that the first executeBindings
        // can attach the listeners and set the strike-through.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x800 is part of every mask that executeBindings
                // tests, so this single bit makes every binding rerun, including the one-time
                // listener and strike-through setup under the 0x800 test.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from invalidateAll, setViewModel or a
            // property change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 73 is accepted and passed to setViewModel; any other id leaves the
        // binding unchanged and returns false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model, so later property changes of the new
        // model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask that reads a view model property, so a new or null model
            // refreshes every value-driven view but leaves the listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other localFieldId is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel ViewModel, int fieldId) {
        // A field id of 0 sets the same 0x1 bit as a new view model, so every property is read
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    // Each further field id sets a single bit, and executeBindings reads back only
                    // the properties whose masks contain it. For example, 86 sets 0x2, and only
                    // the 0x803 mask includes 0x2, which reloads imageUrl into both images.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    // Bit 0x40 is in both 0x841 and 0x8c1, so one change to this field updates the
                    // list-price visibility and recomputes the price text size.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    // Bit 0x80 is in 0x881 and 0x8c1, so the price text is set again and its size
                    // is recomputed, because the size depends on the price length.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    // Bits 0x400 and 0x200 both fall in the 0xe01 mask, so either change
                    // recomputes the cart button's visibility.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Field ids not listed here set no bit and return false, so they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in force when viewModel is null. Strings are then null and booleans
        // false, so the price views end up GONE and the cart button INVISIBLE.
        java.lang.String viewModelPriceListino = null;
        boolean viewModelCanBuy = false;
        boolean viewModelShowPrice = false;
        int jViewModelShowPriceListinoViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPrice = null;
        boolean viewModelShowPriceListino = false;
        float jViewModelShowPriceListinoMboundView5AndroidDimenEcommercePrezzoListinoModuleSizeSmallMboundView5AndroidDimenEcommercePrezzoListinoModuleSize = 0;
        int jViewModelGoneButtonAddToCartViewGONEViewINVISIBLE = 0;
        int viewModelShowImageRightViewVISIBLEViewGONE = 0;
        boolean viewModelShowImageRight = false;
        java.lang.String viewModelName = null;
        boolean viewModelGoneButtonAddToCart = false;
        int jViewModelShowPriceViewVISIBLEViewGONE = 0;
        int viewModelPriceListinoLength = 0;
        boolean viewModelShowPriceListinoLength = false;
        int viewModelPriceLength = 0;
        boolean viewModelShowPriceLength = false;
        int jViewModelShowImageLeftViewVISIBLEViewGONE = 0;
        boolean viewModelShowImageLeft = false;
        java.lang.String viewModelImageUrl = null;

        // Read once, so every step of this pass uses the same model even if setViewModel runs on
        // another thread.
        it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;

        // 0xfff covers the twelve request bits, 0x1 through 0x800. The higher bits are set only on
        // the local copy, below.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0x811L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showPrice
                    viewModelShowPrice = viewModel.getShowPrice();
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    if(viewModelShowPrice) {
                            // Bits 0x1000 and above exist only in the local dirtyFlags. They
                            // record which branch a value took, and some of them decide whether
                            // later values get read.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.showPrice ? View.VISIBLE : View.GONE
                    jViewModelShowPriceViewVISIBLEViewGONE = ((viewModelShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (viewModel != null) {
                    // read viewModel.priceListino
                    viewModelPriceListino = viewModel.getPriceListino();
                }


                    // read viewModel.priceListino.length()
                    viewModelPriceListinoLength = (viewModelPriceListino != null) ? viewModelPriceListino.length() : 0;


                    // read viewModel.priceListino.length() > 6
                    viewModelShowPriceListinoLength = (viewModelPriceListinoLength) > (6);
                // Worked example: a priceListino of "12.345,00" has 9 characters, which is more
                // than 6, so ecommerce_prezzo_listino_module_size_small is used; "99,00" has 5
                // characters and keeps the normal size.
                if((dirtyFlags & 0x821L) != 0) {
                    if(viewModelShowPriceListinoLength) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.priceListino.length() > 6 ? @dimen/ecommerce_prezzo_listino_module_size_small : @dimen/ecommerce_prezzo_listino_module_size
                    jViewModelShowPriceListinoMboundView5AndroidDimenEcommercePrezzoListinoModuleSizeSmallMboundView5AndroidDimenEcommercePrezzoListinoModuleSize = ((viewModelShowPriceListinoLength) ? (mboundView5.getResources().getDimension(R.dimen.ecommerce_prezzo_listino_module_size_small)) : (mboundView5.getResources().getDimension(R.dimen.ecommerce_prezzo_listino_module_size)));
            }
            if ((dirtyFlags & 0x809L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }
            if ((dirtyFlags & 0xe01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canBuy
                    viewModelCanBuy = viewModel.isCanBuy();
                }
                // Bit 0x100000 is set only when canBuy is false, and it is the sole trigger for
                // reading goneButtonAddToCart below, because the button's fallback visibility
                // matters only then.
                if((dirtyFlags & 0xe01L) != 0) {
                    if(viewModelCanBuy) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showImageRight
                    viewModelShowImageRight = viewModel.isShowImageRight();
                }
                if((dirtyFlags & 0x901L) != 0) {
                    if(viewModelShowImageRight) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read viewModel.showImageRight ? View.VISIBLE : View.GONE
                    viewModelShowImageRightViewVISIBLEViewGONE = ((viewModelShowImageRight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x805L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showImageLeft
                    viewModelShowImageLeft = viewModel.isShowImageLeft();
                }
                if((dirtyFlags & 0x805L) != 0) {
                    if(viewModelShowImageLeft) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read viewModel.showImageLeft ? View.VISIBLE : View.GONE
                    jViewModelShowImageLeftViewVISIBLEViewGONE = ((viewModelShowImageLeft) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x803L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x8c1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showPriceListino
                    viewModelShowPriceListino = viewModel.getShowPriceListino();
                }
                // showPriceListino records two branch pairs. The bits under 0x841 come with its
                // visibility, and those under 0x8c1 drive the price size; 0x800000, set when it is
                // true, triggers the price length check.
                if((dirtyFlags & 0x841L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x8c1L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read viewModel.showPriceListino ? View.VISIBLE : View.GONE
                    jViewModelShowPriceListinoViewVISIBLEViewGONE = ((viewModelShowPriceListino) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Runs only when canBuy was false. If goneButtonAddToCart is true the button becomes GONE,
        // and if false it becomes INVISIBLE, which still keeps its space.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goneButtonAddToCart
                    viewModelGoneButtonAddToCart = viewModel.getGoneButtonAddToCart();
                }
                if((dirtyFlags & 0x100000L) != 0) {
                    if(viewModelGoneButtonAddToCart) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.goneButtonAddToCart ? View.GONE : View.INVISIBLE
                    jViewModelGoneButtonAddToCartViewGONEViewINVISIBLE = ((viewModelGoneButtonAddToCart) ? (android.view.View.GONE) : (android.view.View.INVISIBLE));
        }

        int jViewModelCanBuyViewGONEViewINVISIBLEViewGONE = 0;

        // The price is read again because 0x800000 can be set by a showPriceListino change alone
        // (bit 0x40), and that does not match the 0x881 mask that read the price earlier.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }

                    // read viewModel.price.length()
                    viewModelPriceLength = (viewModelPrice != null) ? viewModelPrice.length() : 0;


                    // read viewModel.price.length() > 6
                    viewModelShowPriceLength = (viewModelPriceLength) > (6);
        }
        // If canBuy is true the button is VISIBLE; otherwise it falls back to the value chosen
        // above. When canBuy is true that value stays 0, which equals VISIBLE, but it is not used.
        if ((dirtyFlags & 0xe01L) != 0) {


                    // read viewModel.canBuy ? View.VISIBLE : (viewModel.goneButtonAddToCart ? View.GONE : View.INVISIBLE)
                    jViewModelCanBuyViewGONEViewINVISIBLEViewGONE = ((viewModelCanBuy) ? (android.view.View.VISIBLE) : (jViewModelGoneButtonAddToCartViewGONEViewINVISIBLE));
        }

        float jViewModelShowPriceListinoListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeSmallListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeViewModelShowPriceLengthListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeSmall = 0;

        // The small price size applies only when showPriceListino is true and the price is longer
        // than 6 characters. For example, "1.250,00" with showPriceListino true gets
        // ecommerce_prezzo_list_size_small, while the same price with showPriceListino false gets
        // ecommerce_prezzo_list_size.
        if ((dirtyFlags & 0x8c1L) != 0) {

                    // read viewModel.showPriceListino && viewModel.price.length() > 6 ? @dimen/ecommerce_prezzo_list_size_small : @dimen/ecommerce_prezzo_list_size
                    jViewModelShowPriceListinoListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeSmallListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeViewModelShowPriceLengthListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeSmall = ((viewModelShowPriceListino) ? ((viewModelShowPriceLength) ? (listProductPriceTextView.getResources().getDimension(R.dimen.ecommerce_prezzo_list_size_small)) : (listProductPriceTextView.getResources().getDimension(R.dimen.ecommerce_prezzo_list_size))) : (listProductPriceTextView.getResources().getDimension(R.dimen.ecommerce_prezzo_list_size)));
        }
        // batch finished
        if ((dirtyFlags & 0x881L) != 0) {

            // A null price, for example when no view model is set, is passed on as null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.listProductPriceTextView, viewModelPrice);
        }
        if ((dirtyFlags & 0x8c1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.listProductPriceTextView, jViewModelShowPriceListinoListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeSmallListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeViewModelShowPriceLengthListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeListProductPriceTextViewAndroidDimenEcommercePrezzoListSizeSmall);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // The price view and mboundView4 share the showPrice visibility, so they are shown or
            // hidden together.
            this.listProductPriceTextView.setVisibility(jViewModelShowPriceViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(jViewModelShowPriceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel.loadImage(this.mboundView1, viewModelImageUrl);
            it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel.loadImage(this.mboundView7, viewModelImageUrl);
        }
        // Only invalidateAll sets 0x800, so listeners and the strike-through are attached on the
        // first pass and after each full invalidation, not on property changes.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback14);
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setStrike(this.mboundView5, true);
            this.mboundView7.setOnClickListener(mCallback15);
            this.mboundView8.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            this.mboundView1.setVisibility(jViewModelShowImageLeftViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPriceListino);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView5, jViewModelShowPriceListinoMboundView5AndroidDimenEcommercePrezzoListinoModuleSizeSmallMboundView5AndroidDimenEcommercePrezzoListinoModuleSize);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.mboundView5.setVisibility(jViewModelShowPriceListinoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.mboundView7.setVisibility(viewModelShowImageRightViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe01L) != 0) {

            // The cart button's visibility comes from canBuy together with goneButtonAddToCart, as
            // worked out above.
            this.mboundView8.setVisibility(jViewModelCanBuyViewGONEViewINVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1, 2 and 3, from mboundView1, mboundView2 and mboundView7, select the item;
        // id 4, from mboundView8, adds it to the cart. Taps with no view model set do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;



                // Uses the local copy of mViewModel for both the check and the call, so both use
                // the same reference even if the field changes in between.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSelectItem();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSelectItem();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSelectItem();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The only path to onAddToCartEvent; it depends on the button being visible,
                    // which follows canBuy.
                    viewModel.onAddToCartEvent();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
