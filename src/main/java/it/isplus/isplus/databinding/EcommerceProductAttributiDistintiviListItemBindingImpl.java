/*
 * Binds one row with a label and a tappable value: itemLabel shows the model's label, and
 * itemValue shows its value, its end drawable and a style flag taken from getTextStileItalic and
 * passed to ChooseListItemViewModel.setBold. Tapping itemValue calls openSelector on whichever
 * model is set at tap time. setViewModel and change callbacks only set bits in mDirtyFlags;
 * executeBindings takes and clears them and updates each attribute only when a bit it depends on
 * is set, with 0x20 as the full-refresh bit.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.generated.callback.OnClickListener;

public class EcommerceProductAttributiDistintiviListItemBindingImpl extends EcommerceProductAttributiDistintiviListItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public EcommerceProductAttributiDistintiviListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers three views into the array: index 0 the root LinearLayout, 1
        // itemLabel, 2 itemValue.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EcommerceProductAttributiDistintiviListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.itemLabel.setTag(null);
        this.itemValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x20, so the first pass sets every attribute
        // and installs the click listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 73 is accepted and routed to setViewModel; other ids return false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel ViewModel) {
        // Moves observer slot 0 to the new model so its changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel ViewModel, int fieldId) {
        // Each known field id maps to its own bit: 0 to 0x1 for the whole model, 92 to 0x2, 186 to
        // 0x4, 143 to 0x8 and 156 to 0x10. Matched ids return true and trigger a rebind; unmatched
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps changes made during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelDrawableEnd = null;
        boolean viewModelTextStileItalic = false;
        java.lang.String viewModelValue = null;
        java.lang.String viewModelLabel = null;
        it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel viewModel = mViewModel;

        // 0x3f is every bit, so this block is skipped only when nothing is dirty. Each inner mask
        // joins one property bit to the model bit 0x1 and the full-refresh bit 0x20: 0x29 for 0x8,
        // 0x25 for 0x4, 0x23 for 0x2, 0x31 for 0x10.
        if ((dirtyFlags & 0x3fL) != 0) {


            // For a change with field id 143 the flags are 0x8: only 0x29 matches, so only
            // getDrawableEnd is read and only setDrawableEnd runs below.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.drawableEnd
                    viewModelDrawableEnd = viewModel.getDrawableEnd();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                // With no model the flag handed to setBold stays false.
                if (viewModel != null) {
                    // read viewModel.textStileItalic
                    viewModelTextStileItalic = viewModel.getTextStileItalic();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabel, viewModelLabel);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemValue, viewModelValue);
        }
        // Installed only on a full refresh, which the constructor triggers through invalidateAll;
        // model swaps set 0x1 only and keep this listener, which reads mViewModel when tapped.
        if ((dirtyFlags & 0x20L) != 0) {

            this.itemValue.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.itemValue, viewModelDrawableEnd);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel.setBold(this.itemValue, viewModelTextStileItalic);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null model makes the tap do nothing; the local copy keeps the checked reference and
        // the called one the same.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.openSelector();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.label
        flag 2 (0x4L): viewModel.value
        flag 3 (0x8L): viewModel.drawableEnd
        flag 4 (0x10L): viewModel.textStileItalic
        flag 5 (0x20L): null
    flag mapping end*/
}
