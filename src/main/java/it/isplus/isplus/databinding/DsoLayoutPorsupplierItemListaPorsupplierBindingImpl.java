/*
 * Binds one supplier list row: a LinearLayout card and a TextView whose text and start drawable
 * come from a PORSupplierItemViewModel, with clicks on the card passed to the view model's
 * onSelectItem. State moves through the long mDirtyFlags bit set: setViewModel and the
 * observable-field callbacks set bits, requestRebind schedules executeBindings, and
 * executeBindings clears the bits and updates only the views whose bits were set. Observers sit in
 * slots 0 to 2 (icon field, name field, view model), and onFieldChange sends each slot to the
 * handler that sets its bit.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutPorsupplierItemListaPorsupplierBindingImpl extends DsoLayoutPorsupplierItemListaPorsupplierBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null and are handed as such to mapBindings in the public constructor.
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
     * Single click listener, created once in the constructor with this binding as its Listener and
     * source id 1, and attached to the card on the first bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public DsoLayoutPorsupplierItemListaPorsupplierBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views; the private constructor casts index 0 to the card and
        // index 1 to the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DsoLayoutPorsupplierItemListaPorsupplierBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The mapped views have their tags cleared, and setRootTag ties this binding to the root
        // view.
        this.cardlistItem.setTag(null);
        this.textDenominazione.setTag(null);
        setRootTag(root);
        // The listener is built before invalidateAll so that the first executeBindings, which sees
        // bit 0x8, has a non-null callback to attach.
        mCallback71 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x8 rather than OR-ing it in; 0x8 lies inside both masks
                // 0xd and 0xe, so the next bind rereads icon and name and also re-attaches the
                // click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as every write to mDirtyFlags; any set bit means a bind is
        // still pending.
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
        // 73 is the variable id this class pairs with viewModel, and setViewModel raises the same
        // id; any other id returns false and leaves the binding untouched.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewModel ViewModel) {
        // Registering the view model in slot 2 routes its property changes to onChangeViewModel;
        // bit 0x4 then makes both the icon and the name branches reread from the new model.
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
        // localFieldId is the slot number given to updateRegistration; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        // Only id 0 from the icon field counts; it sets bit 0x1, which matches 0xd but not 0xe, so
        // the next bind redraws the drawable and leaves the name alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Same rule for the name field: bit 0x2 matches 0xe only, so just the text is reset.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewModel ViewModel, int fieldId) {
        // Ids from the view model itself: 0 sets 0x4 and rereads both values, 29 sets the icon bit
        // 0x1 and 72 the name bit 0x2; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a change that arrives while views
            // update sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon = null;
        android.databinding.ObservableField<java.lang.String> viewModelName_get = null;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x4; 0x4 & 0xd and 0x4 & 0xe are both
        // non-zero, so icon and name are reread, while 0x4 & 0x8 is 0, so the click listener is
        // not set again.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelIcon = viewModel.getIcon();
                        }
                        // Re-registering slot 0 with the field just read moves the observer onto
                        // the current model's field; with no model, null is passed and the
                        // drawable stays null.
                        updateRegistration(0, viewModelIcon);


                        if (viewModelIcon != null) {
                            // read viewModel.icon.get()
                            viewModelIconGet = viewModelIcon.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName_get = viewModel.getName();
                        }
                        updateRegistration(1, viewModelName_get);


                        if (viewModelName_get != null) {
                            // read viewModel.name.get()
                            viewModelName = viewModelName_get.get();
                        }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only bit 0x8 attaches the listener; the click handler reads mViewModel when invoked,
            // so replacing the view model needs no re-attach.
            this.cardlistItem.setOnClickListener(mCallback71);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textDenominazione, viewModelIconGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDenominazione, viewModelName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied to a local once, so the null check and the onSelectItem call use
        // the same object; sourceId is not checked because this binding creates a single callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSelectItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.icon
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
