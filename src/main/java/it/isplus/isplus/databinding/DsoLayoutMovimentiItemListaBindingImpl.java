/*
 * Binds a MovimentoItemViewModel to a row of nine views: an image, text fields with their
 * visibility, and two clickable views. Setting the model, or any observed change on it, sets bits
 * in mDirtyFlags and requests a rebind. executeBindings later reads only the model values whose
 * bits are set and pushes them to the views. Clicks on the quantity view and on the last image are
 * sent back through _internalCallbackOnClick to the current model. All flag reads and writes are
 * synchronized on the instance, so changes can arrive on any thread while a binding pass runs.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel;
import it.isplus.isplus.displayobjs.elements.movimentoitem.MovimentoItemViewModel;

public class DsoLayoutMovimentiItemListaBindingImpl extends DsoLayoutMovimentiItemListaBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables stay null, so mapBindings sees no included layouts and no extra id-only
     * views; the nine views come from their index in the bindings array.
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
     * Each low bit marks one pending refresh: 0x1 for the whole model, 0x2 through 0x1000 for
     * single observed fields, and 0x2000 for a full rebind. The all-ones start value is replaced
     * by 0x2000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView6;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView7;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView8;
    /**
     * These click listeners are built once in the constructor and attached only in a full rebind
     * pass. Each one carries its own source id for _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;

    public DsoLayoutMovimentiItemListaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are collected from the inflated tree, in the index order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DsoLayoutMovimentiItemListaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field slot, which setViewModel fills as slot 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once it has been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.v7.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.v7.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.v7.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.v7.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 choose the case in _internalCallbackOnClick: quantity click and
        // remove click.
        mCallback50 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        // Schedules the first full binding pass, so listeners and all values are applied before
        // the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: only the full-rebind bit 0x2000 is needed, because
                // every mask tested in executeBindings includes it.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example after a field change that has not yet been
            // applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 73 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (73 == variableId) {
            setViewModel((MovimentoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MovimentoItemViewModel ViewModel) {
        // Moves the change listener from the old model to the new one at local slot 0, so later
        // property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 belongs to every field mask, so a new model, or null, refreshes every
            // value-driven view.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 73 that setVariable accepts.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed. A change from any other slot causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MovimentoItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each reported field id to one dirty bit and returns true so a rebind follows. Field id
     * 0 marks the whole model. For example, id 72 sets 0x4, which executeBindings tests with mask
     * 0x2005 to refresh only the name text. Unknown ids return false and nothing is redrawn.
     */
    private boolean onChangeViewModel(MovimentoItemViewModel ViewModel, int fieldId) {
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
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 79) {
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
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing the flags under the lock means a change that arrives
            // during this pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPrice = null;
        java.lang.String viewModelImageUrl = null;
        int viewModelShowDescriptionViewGONEViewVISIBLE = 0;
        java.lang.String viewModelDescription = null;
        boolean viewModelShowPrice = false;
        int viewModelShowPriceInt8Int0 = 0;
        int viewModelShowPriceListinoViewGONEViewVISIBLE = 0;
        boolean viewModelShowQuantity = false;
        boolean viewModelShowUnit = false;
        int viewModelShowUnitViewGONEViewVISIBLE = 0;
        java.lang.String viewModelQuantity = null;
        boolean viewModelShowDescription = false;
        java.lang.String viewModelUnit = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelPriceListino = null;
        boolean viewModelShowPriceListino = false;
        int viewModelShowQuantityInt8Int0 = 0;

        // With a null model, every value stays at its default above: the texts get null, and each
        // visibility becomes View.GONE because the flags stay false.
        MovimentoItemViewModel viewModel = mViewModel;
        // 0x3fff covers all the model, field and full-rebind bits. If none is set, no value is
        // read.
        if ((dirtyFlags & 0x3fffL) != 0) {



            // Each mask is bit 0x2000 (full rebind), bit 0x1 (new model) and one field bit. Here
            // that field bit is 0x100 for showPrice.
            if ((dirtyFlags & 0x2101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPrice
                        viewModelShowPrice = viewModel.getShowPrice();
                    }
                if((dirtyFlags & 0x2101L) != 0) {
                    if(viewModelShowPrice) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.showPrice ? View.VISIBLE : View.GONE
                    viewModelShowPriceInt8Int0 = ((viewModelShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceListino
                        viewModelPriceListino = viewModel.getPriceListino();
                    }
            }
            // Example: after only field 72 changed, dirtyFlags is 0x4. 0x4 & 0x2005 is nonzero, so
            // the name is read. 0x4 & 0x2009 is 0, so showDescription is skipped.
            if ((dirtyFlags & 0x2005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showQuantity
                        viewModelShowQuantity = viewModel.getShowQuantity();
                    }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(viewModelShowQuantity) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read viewModel.showQuantity ? View.VISIBLE : View.GONE
                    viewModelShowQuantityInt8Int0 = ((viewModelShowQuantity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelPrice = viewModel.getPrice();
                    }
            }
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDescription
                        viewModelShowDescription = viewModel.getShowDescription();
                    }
                if((dirtyFlags & 0x2009L) != 0) {
                    if(viewModelShowDescription) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.showDescription ? View.VISIBLE : View.GONE
                    viewModelShowDescriptionViewGONEViewVISIBLE = ((viewModelShowDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unit
                        viewModelUnit = viewModel.getUnit();
                    }
            }
            if ((dirtyFlags & 0x2003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showUnit
                        viewModelShowUnit = viewModel.getShowUnit();
                    }
                if((dirtyFlags & 0x3001L) != 0) {
                    if(viewModelShowUnit) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.showUnit ? View.VISIBLE : View.GONE
                    viewModelShowUnitViewGONEViewVISIBLE = ((viewModelShowUnit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quantity
                        viewModelQuantity = viewModel.getQuantity();
                    }
            }
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPriceListino
                        viewModelShowPriceListino = viewModel.getShowPriceListino();
                    }
                if((dirtyFlags & 0x2041L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.showPriceListino ? View.VISIBLE : View.GONE
                    viewModelShowPriceListinoViewGONEViewVISIBLE = ((viewModelShowPriceListino) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The image is loaded through the static AziendaItemViewModel.loadImage helper with the
        // URL read above. A null model passes a null URL.
        if ((dirtyFlags & 0x2003L) != 0) {

            AziendaItemViewModel.loadImage(this.mboundView1, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            // mboundView3 is driven by two masks: its visibility from showDescription and its text
            // from description. Either one can be refreshed alone.
            this.mboundView3.setVisibility(viewModelShowDescriptionViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDescription);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPriceListino);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            this.mboundView4.setVisibility(viewModelShowPriceListinoViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPrice);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            this.mboundView5.setVisibility(viewModelShowPriceInt8Int0);
        }
        // Click listeners only need attaching once per full rebind. Their targets are looked up at
        // click time, so they are not tied to a particular model.
        if ((dirtyFlags & 0x2000L) != 0) {

            // The quantity text view doubles as a click target, and it receives both its listener
            // and its text or visibility in the same pass.
            this.mboundView6.setOnClickListener(mCallback49);
            this.mboundView8.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelQuantity);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            this.mboundView6.setVisibility(viewModelShowQuantityInt8Int0);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelUnit);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.mboundView7.setVisibility(viewModelShowUnitViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mViewModel into a local once, so a concurrent setViewModel cannot turn it null
        // between the check and the call. A click made while no model is set is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MovimentoItemViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 1 comes from mCallback49 on the quantity view.
                    viewModel.onClickQuantity();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MovimentoItemViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 2 comes from mCallback50 on the mboundView8 image.
                    viewModel.onClickRemove();
                }
                break;
            }
        }
    }
}
