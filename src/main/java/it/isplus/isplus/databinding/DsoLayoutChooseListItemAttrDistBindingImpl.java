/*
 * Binds a CardView that wraps a RecyclerView to a ChooseListItemAttrDistViewModel. The card is
 * visible only while the model reports hasAttributesDistintivi. The list is set up by the model's
 * static setAdapterAttributiDistintivi from the model's attributes, context and attribute
 * listener. The model is watched in local slot 0: its property notices set bits in mDirtyFlags,
 * and executeBindings then redoes the visibility, the adapter setup, or both.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutChooseListItemAttrDistBindingImpl extends DsoLayoutChooseListItemAttrDistBinding  {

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
    private final android.support.v7.widget.RecyclerView mboundView1;

    public DsoLayoutChooseListItemAttrDistBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 views collected are the card at index 0 and the RecyclerView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DsoLayoutChooseListItemAttrDistBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observable slot, because the model itself is the only thing watched.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // 0x20 is in both masks 0x23 and 0x3d, so the first pass sets the visibility and the
        // adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // 73: viewModel variable id
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewModel ViewModel) {
        // Slot 0 listener moves to the new model. A null model only removes it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both masks, so a new model re-evaluates the visibility and the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A whole-model notice (id 0) counts as a new model.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // hasAttributesDistintivi
            case 33: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // properties feeding the attributes adapter
            case 140: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 110: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a notice that lands mid-pass keeps its bit for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasAttributesDistintivi = false;
        int viewModelHasAttributesDistintiviViewTypeVISIBLEViewTypeGONE = 0;
        it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel.OnAttributeSelectedListener viewModelAttributeListener = null;
        android.content.Context viewModelContext = null;
        it.isplus.isplus.ecommerce.product.model.AttributiDistintivi viewModelAttributiDistintivi = null;
        it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewModel viewModel = mViewModel;



        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3d is 0x20 | 0x10 | 0x08 | 0x04 | 0x01. Any one of these bits makes all three
            // adapter inputs be read again together.
            if ((dirtyFlags & 0x3dL) != 0) {

                    // With no model, all three stay null and are passed to the adapter setter as
                    // null.
                    if (viewModel != null) {
                        // read viewModel.attributeListener
                        viewModelAttributeListener = viewModel.getAttributeListener();
                        // read viewModel.context
                        viewModelContext = viewModel.getContext();
                        // read viewModel.attributiDistintivi
                        viewModelAttributiDistintivi = viewModel.getAttributiDistintivi();
                    }
            }
            // 0x23 is 0x20 | 0x02 | 0x01: full refresh, the flag changed, or a new model.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasAttributesDistintivi
                        viewModelHasAttributesDistintivi = viewModel.getHasAttributesDistintivi();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelHasAttributesDistintivi) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.hasAttributesDistintivi ? View.VISIBLE : View.GONE
                    viewModelHasAttributesDistintiviViewTypeVISIBLEViewTypeGONE = ((viewModelHasAttributesDistintivi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // With no model the flag stays false, so the card is set to GONE.
        if ((dirtyFlags & 0x23L) != 0) {

            this.mboundView0.setVisibility(viewModelHasAttributesDistintiviViewTypeVISIBLEViewTypeGONE);
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            // Gets all three inputs even when only one of them changed.
            it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewModel.setAdapterAttributiDistintivi(this.mboundView1, viewModelAttributiDistintivi, viewModelContext, viewModelAttributeListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
