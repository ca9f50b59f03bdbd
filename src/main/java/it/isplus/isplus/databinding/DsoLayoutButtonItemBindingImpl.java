/*
 * Binds one Button to a ButtonItemViewModel, so the button text follows the view model's
 * observable label and a click calls onSelectItem on whichever view model is current. Setters and
 * observable callbacks never touch the view themselves; they only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * applies only the view updates those bits select. Slot 0 watches the label field and slot 1
 * watches the view model itself.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implementing the callback Listener lets mCallback48 send clicks back into
 * _internalCallbackOnClick with source id 1.
 */
public class DsoLayoutButtonItemBindingImpl extends DsoLayoutButtonItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
    private final android.widget.Button mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public DsoLayoutButtonItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view; with no includes and no id table, bindings[0] is the
        // root Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DsoLayoutButtonItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for the label field and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.Button) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback48 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Starts with only bit 0x4 set, so the first executeBindings pass both sets the text and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits, but 0x4 alone already passes
                // the 0x7 mask in executeBindings, so every view update still runs.
                mDirtyFlags = 0x4L;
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
        // 73: viewModel
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewModel ViewModel) {
        // Moves slot 1 onto the new view model so its own property changes reach onFieldChange;
        // the previous view model stops being observed.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        // Only id 0 counts here, because the ObservableField reports a new value under that id.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewModel ViewModel, int fieldId) {
        // Id 0 means every property may have changed, so the whole view model is treated as new; a
        // label-only announcement sets just 0x1 so the label field is re-read and re-registered.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 92: label
        else if (fieldId == 92) {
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
            // Copying and zeroing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelLabelGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelLabel = null;
        it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.label
                    ViewModelLabel = ViewModel.getLabel();
                }
                // Re-registering slot 0 on every pass follows the view model's current label
                // field, including when the view model is replaced or becomes null.
                updateRegistration(0, ViewModelLabel);


                // A null view model or a null label field leaves the text as null.
                if (ViewModelLabel != null) {
                    // read ViewModel.label.get()
                    ViewModelLabelGet = ViewModelLabel.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, ViewModelLabelGet);
        }
        // The listener is attached only on a full invalidation, since it reads mViewModel at click
        // time and never depends on which view model is set.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback48);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewModel ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {





            // With no view model set, a click is ignored.
            ViewModel.onSelectItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.label
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
