/*
 * Binds one product card of the stream layout to a ProductItemViewModel. It sets the image, name,
 * price and a struck-through list price, shows or hides the price parts, and forwards a tap to the
 * model. Changes reported by the model become bits in mDirtyFlags through onFieldChange, and
 * executeBindings takes and clears them and rewrites only the views whose masks they hit. Unlike
 * EcommerceProductItemTypeModuleBindingImpl, no text sizes are set here, so price and
 * showPriceListino each depend only on their own masks.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel;
import it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel;
import it.isplus.isplus.ecommerce.product.list.ProductItemViewModel;
import it.isplus.isplus.generated.callback.OnClickListener;

public class EcommerceProductItemTypeStreamBindingImpl extends EcommerceProductItemTypeStreamBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings works only from the layout's binding tags and returns
     * six slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;
    /**
     * Container hidden or shown together with the price text.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * List price view: it gets text and visibility from the model, and a strike on each full
     * invalidation.
     */
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;

    /**
     * Collects the six tagged views of the root into an array with indices 0 to 5, which the
     * private constructor splits into fields.
     */
    public EcommerceProductItemTypeStreamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1, 2 and 5 become the superclass fields for image, name and price, and slots 0, 3 and
     * 4 stay here; the 1 passed up counts the single observed field, the view model.
     */
    private EcommerceProductItemTypeStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Tags are cleared once the views are located, since they served only for mapping.
        this.listProductImageImageView.setTag(null);
        this.listProductNameTextView.setTag(null);
        this.listProductPriceTextView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Schedules the first full bind right away, so a new card never shows stale values.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x80, a bit present in every mask of executeBindings, so the next pass
     * rewrites every view, including the listener and strike that only 0x80 triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings.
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
     * Only variable id 73 reaches setViewModel; any other id returns false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setViewModel((ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the observed model in local field 0 and marks 0x1, which every mask contains, so all
     * views are refreshed. A null model leaves text null and the price parts hidden.
     */
    @Override
    public void setViewModel(@Nullable ProductItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Only local field 0, the view model, is registered, so any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one dirty bit and returns true so a rebind follows; unknown ids
     * return false. From the masks in executeBindings: 86 sets 0x2 (image), 72 sets 0x4 (name),
     * 203 sets 0x8 (price visibility), 105 sets 0x10 (list price text), 123 sets 0x20 (list price
     * visibility), 109 sets 0x40 (price text), and 0 sets 0x1 (everything).
     */
    private boolean onChangeViewModel(ProductItemViewModel ViewModel, int fieldId) {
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
     * Snapshots and clears the dirty bits under the lock, so a change arriving mid-pass sets new
     * bits and is bound in a later pass. Values are read only under the masks that were hit and
     * are written under the same masks.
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
        int viewModelShowPriceListinoVISIBLEViewGONE = 0;
        java.lang.String viewModelName = null;
        java.lang.String viewModelPrice = null;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelShowPrice = false;
        boolean viewModelShowPriceListino = false;
        ProductItemViewModel viewModel1 = mViewModel;

        // 0xff spans every bit that can be set, so nothing is read when no bit is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // showPrice defaults to false for a null model, which hides the price text and its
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
            // With a null model the read is skipped and the value stays null; it is then passed on
            // as it is to the text adapter.
            if ((dirtyFlags & 0x91L) != 0 && viewModel1 != null) {
                    // read viewModel.priceListino
                    viewModelPriceListino = viewModel1.getPriceListino();
            }
            if ((dirtyFlags & 0x85L) != 0 && viewModel1 != null) {
                        // read viewModel.name
                        viewModelName = viewModel1.getName();
            }
            if ((dirtyFlags & 0xc1L) != 0 && viewModel1 != null) {
                        // read viewModel.price
                        viewModelPrice = viewModel1.getPrice();
            }
            if ((dirtyFlags & 0x83L) != 0 && viewModel1 != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel1.getImageUrl();
            }
            // Here showPriceListino affects only the list price visibility, so its mask is 0xa1
            // (bit 0x20 plus the shared 0x1 and 0x80), not the wider one used when it also picks a
            // text size.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.showPriceListino
                    viewModelShowPriceListino = viewModel1.isShowPriceListino();
                }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                        // read viewModel.showPriceListino ? View.VISIBLE : View.GONE
                        viewModelShowPriceListinoVISIBLEViewGONE = ((viewModelShowPriceListino) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // batch finished
            if ((dirtyFlags & 0x83L) != 0) {

                // Runs for 0x2, 0x1 or 0x80, passing the URL as read, which may be null.
                ImageSliderViewModel.loadImage(this.listProductImageImageView, viewModelImageUrl);
            }
            if ((dirtyFlags & 0x85L) != 0) {

                TextViewBindingAdapter.setText(this.listProductNameTextView, viewModelName);
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                TextViewBindingAdapter.setText(this.listProductPriceTextView, viewModelPrice);
            }
            if ((dirtyFlags & 0x89L) != 0) {

                // One visibility value drives both the price text and its container mboundView3.
                this.listProductPriceTextView.setVisibility(viewModelShowPriceViewVISIBLEViewGONE);
                this.mboundView3.setVisibility(viewModelShowPriceViewVISIBLEViewGONE);
            }
        // The click listener and the strike on the list price do not depend on the model, so only
        // a full invalidation sets them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
            ArticoloItemViewModel.setStrike(this.mboundView4, true);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelPriceListino);
        }
        // The list price view is hidden with GONE, so it takes no space when showPriceListino is
        // false.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mboundView4.setVisibility(viewModelShowPriceListinoVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ProductItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is ignored because this binding owns one callback. The model is copied to a
        // local once, so the null check and the call use the same object, and a tap with no model
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // read viewModel.id
            viewModel.onSelectProduct(viewModel.getId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
