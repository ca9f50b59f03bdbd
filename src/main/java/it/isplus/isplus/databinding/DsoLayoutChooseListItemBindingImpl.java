/*
 * Binds a generic choose-list item row (a LinearLayout with a label text and a value text) to a
 * ChooseListItemViewModel. Changes to the model, or to its label and value ObservableFields in
 * slots 1 and 0, set bits in mDirtyFlags through onFieldChange. executeBindings consumes those
 * bits and updates only the affected texts, the end drawable and the style. Tapping the value text
 * calls openSelector on the current model, if there is one.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutChooseListItemBindingImpl extends DsoLayoutChooseListItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views, so both lookup tables are null.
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
     * Created in the constructor. Attached to the value text only when a pass carries the
     * full-refresh bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public DsoLayoutChooseListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected: index 0 the row, 1 the label, 2 the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DsoLayoutChooseListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: value 0, label 1, viewModel 2.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag served only to find the view during mapping and is cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback29 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // The first pass carries only 0x20, which every mask below contains, so all views are
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone already selects every update, so the flags are replaced rather than
                // ORed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting for a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 73 is accepted. Any other id returns false, and a value of the wrong type for 73
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        // 73: viewModel variable id
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel ViewModel) {
        // Re-registers slot 2 on the new model, dropping the listener from the old one. Null
        // clears the slot.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 appears in all four view masks, so both texts, the drawable and the style are
            // refreshed, but not the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result from the handlers below makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValue(android.databinding.ObservableField<java.lang.String> ViewModelValue, int fieldId) {
        switch (fieldId) {
            // Id 0 is the notice sent when the field's content is set.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A whole-model notice marks 0x4 and refreshes everything. A specific property marks
            // only its bit, for example 143 sets 0x8, so only the drawable is set again.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // label
            case 92: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // value
            case 186: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // drawableEnd
            case 143: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // textStileItalic
            case 156: {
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelDrawableEnd = null;
        boolean viewModelTextStileItalic = false;
        java.lang.String viewModelValueGet = null;
        java.lang.String viewModelLabelGet = null;
        it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelLabel = null;

        // 0x3f covers all six bits. With none set, no model getters are called.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x2c = 0x20 | 0x08 | 0x04.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawableEnd
                        viewModelDrawableEnd = viewModel.getDrawableEnd();
                    }
            }
            // 0x25 = 0x20 | 0x04 | 0x01. The field is fetched again so that a replaced field is
            // registered in slot 0.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.value
                        viewModelValue = viewModel.getValue();
                    }
                    // Passing null here, when there is no model, stops watching the old value
                    // field.
                    updateRegistration(0, viewModelValue);


                    if (viewModelValue != null) {
                        // read viewModel.value.get()
                        viewModelValueGet = viewModelValue.get();
                    }
            }
            // 0x26 = 0x20 | 0x04 | 0x02, the same steps for the label in slot 1.
            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getLabel();
                    }
                    updateRegistration(1, viewModelLabel);


                    if (viewModelLabel != null) {
                        // read viewModel.label.get()
                        viewModelLabelGet = viewModelLabel.get();
                    }
            }
            // 0x34 = 0x20 | 0x10 | 0x04. Without a model the value stays false.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textStileItalic
                        viewModelTextStileItalic = viewModel.isTextStileItalic();
                    }
            }
        }
        // Example: a value change alone gives 0x1. 0x1 & 0x26 is 0, so the label stays as it is,
        // while 0x1 & 0x25 is nonzero, so the value text is set.
        if ((dirtyFlags & 0x26L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelValueGet);
        }
        // Set once per full refresh. The listener reads mViewModel at tap time, so swapping the
        // model needs no new listener.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView2.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView2, viewModelDrawableEnd);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Passes textStileItalic into setBold unchanged.
            it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel.setBold(this.mboundView2, viewModelTextStileItalic);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Reached through mCallback29. sourceId is ignored because there is only one callback, and a
     * tap with no model set is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openSelector();
        }
    }
}
