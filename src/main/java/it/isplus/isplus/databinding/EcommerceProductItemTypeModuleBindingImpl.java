/*
 * Binds one product card to a ProductItemViewModel. It fills in an image, a name, a price and a
 * struck-through list price, shows or hides the price parts, and shrinks either price's text when
 * it is longer than six characters. A tap on the card is forwarded to the view model. Changes
 * reported by the view model only set bits in mDirtyFlags through onFieldChange; executeBindings
 * later takes and clears those bits and rewrites just the views whose masks they hit. Every mask
 * includes 0x1 (view model replaced or changed as a whole) and 0x80 (full invalidation), so
 * setViewModel and invalidateAll refresh everything.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.R;

public class EcommerceProductItemTypeModuleBindingImpl extends EcommerceProductItemTypeModuleBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id-mapped views;
     * the six slots come from the layout's binding tags.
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
     * Container whose visibility follows the same showPrice value as the price text.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Holds the list price: its text, text size and visibility come from the model, and the strike
     * is set once per full invalidation.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    /**
     * Collects the six tagged views of the inflated root into an array with indices 0 to 5, which
     * the private constructor splits into fields.
     */
    public EcommerceProductItemTypeModuleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1, 2 and 5 go to the image, name and price fields of the superclass, and slots 0, 3
     * and 4 stay here; the 1 passed up is the number of observed local fields, which here is only
     * the view model.
     */
    private EcommerceProductItemTypeModuleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared because they only served mapBindings to locate the views.
        this.listProductImageImageView.setTag(null);
        this.listProductNameTextView.setTag(null);
        this.listProductPriceTextView.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links this binding to the root view, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback46 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 rather than ORing it in. 0x80 is part of every mask in
     * executeBindings, so the next pass rewrites all views, including the click listener and the
     * strike, which only 0x80 triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings, which clears all of them at once.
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
     * Only variable id 73 is accepted, and it is routed to setViewModel; any other id is left
     * untouched and reported with false, so the caller can tell it was not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.product.list.ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model as observed local field 0, replacing any earlier registration, and
     * stores it. It then marks 0x1 so every derived value is reread, notifies listeners of this
     * binding and schedules a rebind. A null model is allowed: executeBindings then falls back to
     * null text, false flags and hidden price views.
     */
    @Override
    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.product.list.ProductItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Local field 0, the view model, is the only one registered, so any other id returns false and
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.ecommerce.product.list.ProductItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit and returns true so a rebind follows; unknown ids
     * return false and change nothing. Read from the masks in executeBindings: 0 sets 0x1
     * (everything), 86 sets 0x2 (image), 72 sets 0x4 (name), 203 sets 0x8 (price visibility), 105
     * sets 0x10 (list price text and size), 123 sets 0x20 (list price visibility and price size),
     * and 109 sets 0x40 (price text and size).
     */
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.product.list.ProductItemViewModel ViewModel, int fieldId) {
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

    /**
     * Takes and clears the dirty bits under the lock. A change that lands while views are being
     * updated therefore sets fresh bits and causes another pass instead of being lost. Model
     * values are read only for the masks that were hit, and each view is then written under the
     * same mask its value was read under.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowPriceViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPriceListino = null;
        float viewModelPriceListinoIntListinoDimenPriceListinoModuleSizeListinoDimenPrezzoListinoModuleSize = 0f;
        int viewModelShowPriceListinoVISIBLEViewGONE = 0;
        float viewModelPriceIntListinoDimenEcommercePrezzoModuleSizeListinoDimenEcommercePrezzoModuleSizeSmall = 0f;
        java.lang.String viewModelName = null;
        java.lang.String viewModelPrice = null;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelShowPrice = false;
        int viewModelPriceListinoInt = 0;
        boolean viewModelPriceListinoIntGT6 = false;
        int viewModelPriceInt = 0;
        boolean viewModelShowPriceListino = false;
        boolean viewModelPriceIntGT6 = false;
        it.isplus.isplus.ecommerce.product.list.ProductItemViewModel viewModel1 = mViewModel;

        // 0xff covers every bit that setViewModel, onFieldChange and invalidateAll can set, so
        // reading is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // With a null model, showPrice stays false, which hides both the price text and its
            // container.
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.showPrice
                    viewModelShowPrice = viewModel1.isShowPrice();
                }
                if((dirtyFlags & 0x89L) != 0) {
                    if(viewModelShowPrice) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                        // read viewModel.showPrice ? View.VISIBLE : View.GONE
                viewModelShowPriceViewVISIBLEViewGONE = ((viewModelShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The list price size depends on its length. "1.299,00" has 8 characters, more than 6,
            // so it gets the small dimension; "99,00" has 5 and keeps the regular one; a null list
            // price counts as length 0. getDimension returns the size in pixels.
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.priceListino
                    viewModelPriceListino = viewModel1.getPriceListino();
                }
                // read viewModel.priceListino.length()
                viewModelPriceListinoInt = ((viewModelPriceListino != null) ? (viewModelPriceListino.length()) : (0));
                        // read viewModel.priceListino.length() > 6
                viewModelPriceListinoIntGT6 = (viewModelPriceListinoInt) > (6);
                if((dirtyFlags & 0x91L) != 0) {
                    if(viewModelPriceListinoIntGT6) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                        // read viewModel.priceListino.length() > 6 ? @dimen/ecommerce_prezzo_listino_module_size_small : @dimen/ecommerce_prezzo_listino_module_size
                viewModelPriceListinoIntListinoDimenPriceListinoModuleSizeListinoDimenPrezzoListinoModuleSize = ((viewModelPriceListinoIntGT6) ? (mboundView4.getResources().getDimension(R.dimen.ecommerce_prezzo_listino_module_size_small)) : (mboundView4.getResources().getDimension(R.dimen.ecommerce_prezzo_listino_module_size)));
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.name
                    viewModelName = viewModel1.getName();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel1.getPrice();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel1.getImageUrl();
                }
            }
            // showPriceListino is read under the wider 0xe1 mask. Besides its own visibility
            // (0xa1), it also decides the price text size, which must be redone when the price
            // changes (0x40).
            if ((dirtyFlags & 0xe1L) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.showPriceListino
                    viewModelShowPriceListino = viewModel1.isShowPriceListino();
                }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xe1L) != 0) {
                    if(viewModelShowPriceListino) {
                            // 0x8000 in the local copy records that the list price is shown; only
                            // then is the price length measured below.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                if ((dirtyFlags & 0xa1L) != 0) {
                        // read viewModel.showPriceListino ? View.VISIBLE : View.GONE
                    viewModelShowPriceListinoVISIBLEViewGONE = ((viewModelShowPriceListino) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {
                    // The price is reread here because 0x8000 can follow a change of bit 0x20
                    // alone, in which case the 0xc1 block above did not run and viewModelPrice is
                    // still null.
                    if (viewModel1 != null) {
                        // read viewModel.price
                        viewModelPrice = viewModel1.getPrice();
                    }
                    // read viewModel.price.length()
                    viewModelPriceInt = ((viewModelPrice != null) ? (viewModelPrice.length()) : (0));
                    // read viewModel.price.length() > 6
                    viewModelPriceIntGT6 = (viewModelPriceInt) > (6);
        }
        // The price gets the small size only when the list price is shown and the price is longer
        // than six characters. For example, "1.299,00" with the list price shown gets the small
        // size, while the same price with the list price hidden, or "9,99", gets the regular size.
        if ((dirtyFlags & 0xe1L) != 0) {
            // the small price size is used only when the list price is shown too
            if (!viewModelShowPriceListino) {
                viewModelPriceIntGT6 = false;
            }
            if((dirtyFlags & 0xe1L) != 0) {
                if(viewModelPriceIntGT6) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read viewModel.showPriceListino && viewModel.price.length() > 6 ? @dimen/ecommerce_prezzo_module_size_small : @dimen/ecommerce_prezzo_module_size
                viewModelPriceIntListinoDimenEcommercePrezzoModuleSizeListinoDimenEcommercePrezzoModuleSizeSmall = ((viewModelPriceIntGT6) ? (listProductPriceTextView.getResources().getDimension(R.dimen.ecommerce_prezzo_module_size_small)) : (listProductPriceTextView.getResources().getDimension(R.dimen.ecommerce_prezzo_module_size)));
        }

            // Each view below is written only when a bit it depends on is dirty, so values left at
            // their defaults because their read was skipped are never written.
            if ((dirtyFlags & 0x83L) != 0) {

                it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel.loadImage(this.listProductImageImageView, viewModelImageUrl);
            }
            if ((dirtyFlags & 0x85L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.listProductNameTextView, viewModelName);
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.listProductPriceTextView, viewModelPrice);
            }
            if ((dirtyFlags & 0x89L) != 0) {

                // One visibility value drives both the price text and its container mboundView3.
                this.listProductPriceTextView.setVisibility(viewModelShowPriceViewVISIBLEViewGONE);
                this.mboundView3.setVisibility(viewModelShowPriceViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0xe1L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.listProductPriceTextView, viewModelPriceIntListinoDimenEcommercePrezzoModuleSizeListinoDimenEcommercePrezzoModuleSizeSmall);
            }
        // Only a full invalidation (0x80) sets the card's click listener and the strike on the
        // list price, since neither depends on the model.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback46);
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setStrike(this.mboundView4, true);
        }
        // The list price text and size are written together because both derive from priceListino
        // under 0x91.
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPriceListino);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView4, viewModelPriceListinoIntListinoDimenPriceListinoModuleSizeListinoDimenPrezzoListinoModuleSize);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mboundView4.setVisibility(viewModelShowPriceListinoVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        it.isplus.isplus.ecommerce.product.list.ProductItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates a single callback. The model is
        // copied to a local once, so the null check and the call see the same object, and a tap
        // with no model bound does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // read viewModel.id
            viewModel.onSelectProduct(viewModel.getId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
