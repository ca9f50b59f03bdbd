/*
 * Binds one attribute row, putting the view model's label in itemLabel and its value in itemValue.
 * setViewModel and observable change callbacks only set bits in mDirtyFlags; executeBindings takes
 * and clears them under the lock and updates each TextView only when a bit it depends on is set,
 * so a change to one property leaves the other view untouched. Bit 0x8 marks a full refresh.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class EcommerceProductAttributesListItemBindingImpl extends EcommerceProductAttributesListItemBinding {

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

    public EcommerceProductAttributesListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers three views into the array: index 0 the root LinearLayout, 1
        // itemLabel, 2 itemValue.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EcommerceProductAttributesListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.itemLabel.setTag(null);
        this.itemValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 73 is accepted and routed to setViewModel; other ids return false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.ecommerce.product.scheda.attributes_list.AttributesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable it.isplus.isplus.ecommerce.product.scheda.attributes_list.AttributesViewModel ViewModel) {
        // Re-points observer slot 0, the single slot reserved by the super call, at the new model.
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
                return onChangeViewModel((it.isplus.isplus.ecommerce.product.scheda.attributes_list.AttributesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.ecommerce.product.scheda.attributes_list.AttributesViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1 for the whole model, 92 sets 0x2 and 186 sets 0x4; returning true
        // triggers a rebind, and other ids return false.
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
        java.lang.String viewModelValue = null;
        java.lang.String viewModelLabel = null;
        it.isplus.isplus.ecommerce.product.scheda.attributes_list.AttributesViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd joins the model, 0x4 and full-refresh bits; 0xb joins the model, 0x2 and
            // full-refresh bits. For field id 92 the flags are 0x2: 0x2 & 0xd is 0 and 0x2 & 0xb
            // is 0x2, so only getLabel is read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
            }
        }
        // Each setter uses the same mask as its read, so a text is never overwritten with a null
        // left by a skipped read; for flags 0x2 only itemLabel changes.
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabel, viewModelLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemValue, viewModelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.label
        flag 2 (0x4L): viewModel.value
        flag 3 (0x8L): null
    flag mapping end*/
}
