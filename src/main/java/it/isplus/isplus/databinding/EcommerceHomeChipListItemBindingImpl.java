/*
 * Keeps a chip (CardView root with a TextView title) in step with a ChipViewModel.
 * setChipViewModel and the model's property callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits, rereads the title when a title-related bit is
 * set and attaches the click listener on a full bind. The one OnClickListener, made in the
 * constructor with source id 1, calls back into _internalCallbackOnClick, which reads the current
 * model at click time.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one chip: its title; a click hands the chip's filter to onChipClicked.
 */
public class EcommerceHomeChipListItemBindingImpl extends EcommerceHomeChipListItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public EcommerceHomeChipListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: index 0 the card, 1 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EcommerceHomeChipListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the chip model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-bind bit: both masks in executeBindings contain it.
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
        // Only id 196 is stored; other ids return false and change nothing. A value of another
        // type makes the cast throw.
        if (196 == variableId) {
            setChipViewModel((it.isplus.isplus.ecommerce.home.chip.ChipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChipViewModel(@Nullable it.isplus.isplus.ecommerce.home.chip.ChipViewModel ChipViewModel) {
        // Moves the change listener in slot 0 to the new model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ChipViewModel);
        this.mChipViewModel = ChipViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChipViewModel((it.isplus.isplus.ecommerce.home.chip.ChipViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole model (0x1), 80 the title (0x2), 149 the filter (0x4); other ids
     * return false.
     */
    private boolean onChangeChipViewModel(it.isplus.isplus.ecommerce.home.chip.ChipViewModel ChipViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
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
            mDirtyFlags = 0;
        }
        it.isplus.isplus.ecommerce.home.chip.ChipViewModel chipViewModel = mChipViewModel;
        java.lang.String chipViewModelTitle = null;
        // 0xb = 0x8 | 0x2 | 0x1: full bind, title or a new model. A filter change sets only 0x4,
        // so 0x4 & 0xb = 0 and the pass updates no view; the filter is read at click time instead.
        if ((dirtyFlags & 0xbL) != 0) {
            if (chipViewModel != null) {
                chipViewModelTitle = chipViewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full bind (0x8).
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null model gives setText a null title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, chipViewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                it.isplus.isplus.ecommerce.home.chip.ChipViewModel chipViewModel = mChipViewModel;
                // With no model at click time the click is ignored; the filter passed is the one
                // current at the moment of the click.
                if (chipViewModel != null) {
                    chipViewModel.onChipClicked(chipViewModel.getFilter());
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chipViewModel
        flag 1 (0x2L): chipViewModel.title
        flag 2 (0x4L): chipViewModel.filter
        flag 3 (0x8L): null
    flag mapping end*/
}
