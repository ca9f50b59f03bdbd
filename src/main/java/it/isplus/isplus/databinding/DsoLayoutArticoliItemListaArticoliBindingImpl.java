/*
 * Keeps the views of one article list row in step with an ArticoloItemViewModel and sends their
 * clicks back to it. The constructor captures nine views, creates four click callbacks and calls
 * invalidateAll. After that, setViewModel and the model's property-change notices
 * (onChangeViewModel) set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, reads only the model properties whose bits are set, and pushes
 * text, text sizes, images and visibility to the matching views. Clicks arrive through
 * _internalCallbackOnClick, which calls onSelectItem or onAddToCartEvent on the current model.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.R;

public class DsoLayoutArticoliItemListaArticoliBindingImpl extends DsoLayoutArticoliItemListaArticoliBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id-to-index table for
     * this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * One bit per reason to rebind: 0x1 for the whole model, 0x2 through 0x400 for one model field
     * each (see onChangeViewModel), and 0x800 for a full refresh from invalidateAll. It starts
     * with every bit set, but the constructor's invalidateAll call replaces that with 0x800. Read
     * and written only inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView8;
    /**
     * Click handlers for the four clickable views. The number passed to each constructor is the
     * sourceId that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public DsoLayoutArticoliItemListaArticoliBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The inflated layout must hold nine bound views, which mapBindings returns in an array
        // with slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DsoLayoutArticoliItemListaArticoliBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: only the view model, which setViewModel
        // registers as local field 0. Slot 6 is the price text view, which the superclass holds as
        // listProductPriceTextView; the other slots are kept in this class.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            );
        // Each captured view's tag is cleared, and setRootTag then marks the root as belonging to
        // this binding.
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
        mCallback9 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        mCallback11 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        mCallback12 = new it.isplus.isplus.generated.callback.OnClickListener(this, 4);
        mCallback10 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        // Schedules the first full binding, which fills every view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x800 instead of ORing it in. Every executeBindings mask over the
     * low twelve bits includes 0x800, so the next pass rereads every model property, refreshes
     * every view and reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 73 is accepted and routed to setViewModel. Any other id leaves state
     * unchanged and returns false, so the caller knows the variable was not handled. A value of
     * another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order matters. updateRegistration(0, …) moves property-change observation to the new
     * model, then the field is stored, then bit 0x1 marks every model-derived binding dirty. The
     * rebind is requested last, so that pass reads the new model. notifyPropertyChanged(73) tells
     * observers of this binding that its viewModel changed.
     */
    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observed object, so any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to its own dirty bit and returns true, which schedules a rebind.
     * An unknown id returns false and changes nothing. Field id 0 means all properties changed and
     * sets 0x1, which every model-derived mask in executeBindings includes.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.imageUrl
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.showImageLeft
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.name
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.showPrice
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.priceListino
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // viewModel.showPriceListino
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // viewModel.price
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // viewModel.showImageRight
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
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below runs only if its mask shares a bit with the dirty flags. For example, after
     * a price change (0x80) only the 0x881 and 0x8c1 blocks fire: the price text is reset,
     * showPriceListino is reread, and the price text size is recomputed from both.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPrice = null;
        boolean viewModelShowPrice = false;
        boolean viewModelShowPriceListino = false;
        boolean viewModelCanBuy = false;
        // With a null model every getter is skipped. Texts become null and every show flag false,
        // which hides the price, the list price and both images, and canBuy false with
        // goneButtonAddToCart false leaves mboundView8 INVISIBLE.
        it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrl = null;
        int viewModelAddToCartVisibility = 0;
        int viewModelListinoVisibility = 0;
        float viewModelListinoTextSize = 0;
        java.lang.String viewModelName = null;
        int viewModelLogicAddToCartVisibility = 0;
        float viewModelPriceTextSize = 0;
        boolean viewModelPriceTextLong = false;
        java.lang.String viewModelPriceListino = null;
        int viewModelImageRightVisibility = 0;
        int viewModelVisibility = 0;
        boolean viewModelPriceListinoTextLong = false;
        int viewModelImageLeftVisibility = 0;
        boolean viewModelShowImageRight = false;
        boolean viewModelShowImageLeft = false;
        boolean viewModelGoneButtonAddToCart = false;

        if ((dirtyFlags & 0xfffL) != 0) {

            // showPrice controls the visibility of both the price text view and mboundView4; the
            // result is applied in the 0x811 block near the end.
            if ((dirtyFlags & 0x811L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPrice
                        viewModelShowPrice = viewModel.getShowPrice();
                    }
                if((dirtyFlags & 0x811L) != 0) {
                    if(viewModelShowPrice) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.showPrice ? View.VISIBLE : View.GONE
                viewModelVisibility = ((viewModelShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Rereads the list price and picks its text size from its length. For example, "12,50"
            // has 5 characters and keeps the normal dimension, while "1.250,00" has 8, which is
            // over 6, and gets the small one. A null list price counts as length 0.
            if ((dirtyFlags & 0x821L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceListino
                        viewModelPriceListino = viewModel.getPriceListino();
                    }


                    // read (viewModel.priceListino).length()
                    viewModelPriceListinoTextLong = ((viewModelPriceListino != null) ? (viewModelPriceListino.length()) : (0)) > 6;
                if((dirtyFlags & 0x821L) != 0) {
                    if(viewModelPriceListinoTextLong) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read ((viewModel.priceListino).length() > 6) ? @dimen/ecommerce_prezzo_listino_module_size_small : @dimen/ecommerce_prezzo_listino_module_size
                    viewModelListinoTextSize = viewModelPriceListinoTextLong ? mboundView5.getResources().getDimension(R.dimen.ecommerce_prezzo_listino_module_size_small) : mboundView5.getResources().getDimension(R.dimen.ecommerce_prezzo_listino_module_size);
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            // canBuy is reread when the model changes or field id 93 or 27 fires. A false value
            // sets 0x100000, which the block after this section needs before it will read
            // goneButtonAddToCart.
            if ((dirtyFlags & 0xe01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canBuy
                        viewModelCanBuy = viewModel.isCanBuy();
                    }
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
                viewModelImageRightVisibility = ((viewModelShowImageRight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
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
                viewModelImageLeftVisibility = ((viewModelShowImageLeft) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x803L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            // Runs when showPriceListino (0x40) or price (0x80) changes, because the price text
            // size depends on both. The visibility of mboundView5 is recomputed only under the
            // narrower 0x841 mask.
            if ((dirtyFlags & 0x8c1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPriceListino
                        viewModelShowPriceListino = viewModel.getShowPriceListino();
                    }
                if((dirtyFlags & 0x841L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Setting 0x800000 when the list price is shown makes the block below read the
                // price length. When the list price is hidden, the length is never read and the
                // price keeps the normal size.
                if((dirtyFlags & 0x8c1L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                if ((dirtyFlags & 0x841L) != 0) {

                        // read viewModel.showPriceListino ? View.VISIBLE : View.GONE
                        viewModelListinoVisibility = ((viewModelShowPriceListino) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // Runs only when canBuy came out false. goneButtonAddToCart true removes mboundView8 from
        // the layout (GONE); false keeps its space but hides it (INVISIBLE).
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
                    viewModelAddToCartVisibility = ((viewModelGoneButtonAddToCart) ? (android.view.View.GONE) : (android.view.View.INVISIBLE));
        }
        // The price is read again here because the 0x881 block is skipped when only
        // showPriceListino changed, which would leave viewModelPrice null. A length over 6 counts
        // as long: "99,90" (5) is not long, "1.299,90" (8) is.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
                // read viewModel.price.length()
                viewModelPriceTextLong = ((viewModelPrice != null) ? (viewModelPrice.length()) : (0)) > 6;
        }

        // When canBuy is true, mboundView8 is always visible. Otherwise the GONE or INVISIBLE
        // value chosen from goneButtonAddToCart applies.
        if ((dirtyFlags & 0xe01L) != 0) {

                // read viewModel.canBuy ? View.VISIBLE : viewModel.addToCartVisibility
                viewModelLogicAddToCartVisibility = ((viewModelCanBuy) ? (android.view.View.VISIBLE) : (viewModelAddToCartVisibility));
        }
        if ((dirtyFlags & 0x8c1L) != 0) {

                // the small size applies only while the list price is shown too
                boolean viewModelPriceTextSmall = ((viewModelShowPriceListino) ? (viewModelPriceTextLong) : (false));
                // Both dimensions come from listProductPriceTextView's resources. For example,
                // showPriceListino true with an 8-character price picks
                // ecommerce_prezzo_list_size_small; any other combination picks
                // ecommerce_prezzo_list_size.
                if((dirtyFlags & 0x8c1L) != 0) {
                    if(viewModelPriceTextSmall) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read (viewModel.price.length() > 6) ? @dimen/ecommerce_prezzo_list_size_small : @dimen/ecommerce_prezzo_list_size
                viewModelPriceTextSize = viewModelPriceTextSmall ? listProductPriceTextView.getResources().getDimension(R.dimen.ecommerce_prezzo_list_size_small) : listProductPriceTextView.getResources().getDimension(R.dimen.ecommerce_prezzo_list_size);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.listProductPriceTextView, viewModelPrice);
        }
        if ((dirtyFlags & 0x8c1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.listProductPriceTextView, viewModelPriceTextSize);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            this.listProductPriceTextView.setVisibility(viewModelVisibility);
            this.mboundView4.setVisibility(viewModelVisibility);
        }
        // The same image URL is loaded into both image views through the static
        // AziendaItemViewModel.loadImage. showImageLeft and showImageRight decide which of the two
        // is visible.
        if ((dirtyFlags & 0x803L) != 0) {

            it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel.loadImage(this.mboundView1, viewModelImageUrl);
            it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel.loadImage(this.mboundView7, viewModelImageUrl);
        }
        // Only a full refresh from invalidateAll attaches the click listeners and calls setStrike
        // with true on the list price view mboundView5. None of these steps depends on model
        // values.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView1.setOnClickListener(mCallback9);
            this.mboundView2.setOnClickListener(mCallback10);
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setStrike(this.mboundView5, true);
            this.mboundView7.setOnClickListener(mCallback11);
            this.mboundView8.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            this.mboundView1.setVisibility(viewModelImageLeftVisibility);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPriceListino);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView5, viewModelListinoTextSize);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.mboundView5.setVisibility(viewModelListinoVisibility);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.mboundView7.setVisibility(viewModelImageRightVisibility);
        }
        // Applied last. Depends on canBuy and, when canBuy is false, on goneButtonAddToCart.
        if ((dirtyFlags & 0xe01L) != 0) {

            this.mboundView8.setVisibility(viewModelLogicAddToCartVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_3 = false;
        // viewModel
        it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so a model swapped or cleared during the click
        // cannot change which object is called. With no model the click is ignored. Ids 1 to 3
        // call onSelectItem, and id 4 calls onAddToCartEvent.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSelectItem();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {


                    viewModel.onSelectItem();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull_2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_2) {


                    viewModel.onSelectItem();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull_3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_3) {


                    viewModel.onAddToCartEvent();
                }
                break;
            }
        }
    }
}
