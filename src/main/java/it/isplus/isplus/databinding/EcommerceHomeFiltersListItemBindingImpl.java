/*
 * Binds a FiltersViewModel to the filters list item: the title goes to the title TextView,
 * productsVisible switches between the product RecyclerView and a ProgressBar, and clicks on the
 * "more" button call onClickMore on the current model. Changes reach the views through
 * mDirtyFlags. setFiltersViewModel and field-change callbacks set bits, requestRebind schedules
 * executeBindings, and that pass snapshots and clears the bits, then updates only the views whose
 * bits are set. Bit 0x1 is the model reference, 0x2 and 0x4 are two observed fields, and 0x8 is a
 * full invalidation.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel;
import it.isplus.isplus.ecommerce.home.filters.FiltersViewModel;
import it.isplus.isplus.generated.callback.OnClickListener;

public class EcommerceHomeFiltersListItemBindingImpl extends EcommerceHomeFiltersListItemBinding implements OnClickListener.Listener {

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
     * The views at binding slots 0 and 3 have no public field: the CardView root and the
     * ProgressBar shown while the products are hidden.
     */
    @NonNull
    private final ProgressBar mboundView3;
    // variables
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Starts as -1, so every bit reads dirty until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1L;

    public EcommerceHomeFiltersListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the tagged views: 0 CardView, 1 title, 2 more
        // button, 3 progress bar, 4 product list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EcommerceHomeFiltersListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, used to observe the FiltersViewModel.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            );
        this.ecommerceHomeFiltersListMore.setTag(null);
        this.ecommerceHomeFiltersListProductItem.setTag(null);
        this.ecommerceHomeFiltersListTitle.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Runs last, after mCallback4 exists, because the full pass that 0x8 triggers attaches
        // that listener to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside all three masks executeBindings tests (0xf, 0xd, 0xb), and it is
                // the only bit that re-attaches the click listener.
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
        // Only variable id 144 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (144 == variableId) {
            setFiltersViewModel((FiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFiltersViewModel(@Nullable FiltersViewModel filtersViewModel) {
        // Moves observed slot 0 from the previous model to this one, so field changes on the old
        // model no longer mark this binding dirty.
        updateRegistration(0, filtersViewModel);
        this.mFiltersViewModel = filtersViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own listeners about the new model; the views update later, in the
        // pass that requestRebind schedules.
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFiltersViewModel((FiltersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFiltersViewModel(FiltersViewModel filtersViewModel, int fieldId) {
        // Field id 0 sets bit 0x1, the same bit as replacing the model, so both the title and the
        // visibility are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    // Bit 0x2 falls only within mask 0xb, so this field change refreshes the title
                    // alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    // Bit 0x4 falls only within mask 0xd, so this change refreshes the list and
                    // progress bar visibility but not the title.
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
            // Clearing the flags under the lock means changes made during this pass set fresh bits
            // and get a later pass.
            mDirtyFlags = 0;
        }
        boolean filtersViewModelProductsVisible = false;
        int filtersViewModelProductsVisibleViewGONEViewVISIBLE = 0;
        String filtersViewModelTitle = null;
        int filtersViewModelProductsVisibleViewVISIBLEViewGONE = 0;
        FiltersViewModel filtersViewModel = mFiltersViewModel;

        // Example: after a lone field-47 change, dirtyFlags is 0x4. Then 0x4 & 0xd is nonzero, so
        // visibility is recomputed, while 0x4 & 0xb is zero, so the title is skipped.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        // With a null model, productsVisible stays false, which hides the product
                        // list and shows the progress bar.
                        if (filtersViewModel != null) {
                            // read filtersViewModel.productsVisible
                            filtersViewModelProductsVisible = filtersViewModel.isProductsVisible();
                        }
                    if(filtersViewModelProductsVisible) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }

                        // read filtersViewModel.productsVisible ? View.GONE : View.VISIBLE
                        filtersViewModelProductsVisibleViewGONEViewVISIBLE = ((filtersViewModelProductsVisible) ? (View.GONE) : (View.VISIBLE));

                        // read filtersViewModel.productsVisible ? View.VISIBLE : View.GONE
                        filtersViewModelProductsVisibleViewVISIBLEViewGONE = ((filtersViewModelProductsVisible) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        // With a null model, the title handed to setText stays null.
                        if (filtersViewModel != null) {
                            // read filtersViewModel.title
                            filtersViewModelTitle = filtersViewModel.getTitle();
                        }
                }
        }
        // Only a full invalidation attaches the listener; replacing the model needs no new
        // listener because the callback reads mFiltersViewModel when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ecommerceHomeFiltersListMore.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The list and the bar always get opposite visibilities. When productsVisible is true,
            // the list is VISIBLE and the bar GONE, and the other way round when it is false.
            ArticoloItemViewModel.setAnimationList(this.ecommerceHomeFiltersListProductItem, filtersViewModelProductsVisible);
            this.ecommerceHomeFiltersListProductItem.setVisibility(filtersViewModelProductsVisibleViewVISIBLEViewGONE);
            ArticoloItemViewModel.setAnimationBar(this.mboundView3, filtersViewModelProductsVisible);
            this.mboundView3.setVisibility(filtersViewModelProductsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.ecommerceHomeFiltersListTitle, filtersViewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables
        FiltersViewModel filtersViewModel = mFiltersViewModel;
        // filtersViewModel != null
        boolean filtersViewModelJavaLangObjectNull = false;



        // Reads the model when the click happens, so a click with no model set does nothing;
        // sourceId is not consulted.
        filtersViewModelJavaLangObjectNull = (filtersViewModel) != (null);
        if (filtersViewModelJavaLangObjectNull) {


            filtersViewModel.onClickMore();
        }
    }
}
