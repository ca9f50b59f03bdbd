/*
 * Shows the key and value strings of a KeyValueItemViewModel in two text views. Change notices set
 * bits in mDirtyFlags, as listed in the flag mapping at the end of the class. executeBindings
 * takes and clears those bits, reads only the affected ObservableFields again, registers on them
 * again, and then writes the texts. This layout has no click handling.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutKeyValueItemBindingImpl extends DsoLayoutKeyValueItemBinding  {

    /**
     * Both stay null, so mapBindings looks for no included layouts and no extra id-mapped views.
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8, the all bit.
     */
    private long mDirtyFlags = -1L;

    public DsoLayoutKeyValueItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DsoLayoutKeyValueItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: value uses 0, key uses 1 and the view model uses 2.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Both read masks, 0xd and 0xe, include 0x8, so the next pass reads both fields and
            // writes both texts.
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
        // Only id 73 maps to setViewModel; any other id returns false and leaves the binding
        // unchanged.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.keyvalueitem.KeyValueItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.keyvalueitem.KeyValueItemViewModel ViewModel) {
        // Slot 2 now observes the new view model, and bit 0x4 belongs to both masks, so key and
        // value are both read again.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelKey((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.keyvalueitem.KeyValueItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Both field handlers react only to fieldId 0, which is sent when the ObservableField's value
     * is set; value sets 0x1 and key sets 0x2.
     */
    private boolean onChangeViewModelValue(android.databinding.ObservableField<java.lang.String> ViewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKey(android.databinding.ObservableField<java.lang.String> ViewModelKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole view model changed and sets 0x4. Id 39 refreshes only the key
     * (0x2), and id 186 refreshes only the value (0x1). Any other id returns false.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.keyvalueitem.KeyValueItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelKeyGet = null;
        java.lang.String viewModelValueGet = null;
        it.isplus.isplus.displayobjs.elements.keyvalueitem.KeyValueItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelKey = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // For example, with dirtyFlags 0x2, 0x2 & 0xd is 0, so the value is skipped, while
                // 0x2 & 0xe is non-zero, so only the key is read and only mboundView1 is written.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.value
                            viewModelValue = viewModel.getValue();
                        }
                        // Registration runs even for a null field, which clears slot 0; the value
                        // text then becomes null.
                        updateRegistration(0, viewModelValue);
                        if (viewModelValue != null) {
                            // read viewModel.value.get()
                            viewModelValueGet = viewModelValue.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.key
                            viewModelKey = viewModel.getKey();
                        }
                        updateRegistration(1, viewModelKey);
                        if (viewModelKey != null) {
                            // read viewModel.key.get()
                            viewModelKeyGet = viewModelKey.get();
                        }
                }
        }
        // mboundView1 shows the key and mboundView2 shows the value, each guarded by the same mask
        // that controlled its read.
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelKeyGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelValueGet);
        }
    }
 /* flag mapping
        flag 0 (0x1L): viewModel.value
        flag 1 (0x2L): viewModel.key
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): _all
    flag mapping end*/
}
