/*
 * Binds one choose-list item row (a LinearLayout holding a label TextView and a value TextView) to
 * a ChooseListContattoItemViewModel. setViewModel and the observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits and refreshes only the
 * views whose masks they touch. The model and its label and value ObservableFields are watched
 * through local slots 2, 1 and 0, so a change to any of them reaches onFieldChange and marks the
 * matching bit. A tap on the value text calls onSelectItem on whatever model is set when the tap
 * happens.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutChooseListContattoItemBindingImpl extends DsoLayoutChooseListContattoItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views referenced only by id,
     * so mapBindings collects the views by their binding tags alone.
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
     * Built once in the constructor, and only attached to the value text in a pass where the
     * full-refresh bit 0x20 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DsoLayoutChooseListContattoItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the 3 tagged views in an array indexed by binding
        // position: 0 the row, 1 the label, 2 the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DsoLayoutChooseListContattoItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here is the number of observable slots (value 0, label 1, viewModel 2), not the
        // view count passed to mapBindings.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings located each view by its tag, so the tag is cleared once the view is
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Leaves only 0x20 set. Every view mask in executeBindings contains 0x20, so the first
        // pass binds all texts and the drawable and style, and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x20 already selects every update in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still outstanding. This layout has no child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false tells the caller the id is not a variable of this layout. An object of
        // the wrong type for id 73 fails at the cast with ClassCastException.
        boolean variableSet = true;
        // 73: viewModel variable id
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.chooselistitem.contatto.ChooseListContattoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.chooselistitem.contatto.ChooseListContattoItemViewModel ViewModel) {
        // Moves the slot-2 listener from the previous model to this one. A null model just drops
        // the listener.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of the masks 0x2c, 0x25, 0x26 and 0x34, so a new model refreshes both
            // texts, the drawable and the style. The click listener is left alone because it is
            // guarded by 0x20 only.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.chooselistitem.contatto.ChooseListContattoItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValue(android.databinding.ObservableField<java.lang.String> ViewModelValue, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the change notice an ObservableField sends when its content is set, so
            // only that marks the value bit.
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
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.chooselistitem.contatto.ChooseListContattoItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A change notice for the whole model (id 0) marks 0x4 and so refreshes everything.
            // Specific property ids mark only their own bit: for example, 156 sets 0x10, which
            // only the 0x34 mask contains, so only setBold runs again.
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
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelDrawableEnd = null;
        java.lang.String viewModelValueGet = null;
        boolean viewModelTextStileItalic = false;
        java.lang.String viewModelLabelGet = null;
        it.isplus.isplus.displayobjs.elements.chooselistitem.contatto.ChooseListContattoItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelLabel = null;

        // 0x3f is the union of all six bits. When none is set, nothing is read from the model.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x2c is 0x20 | 0x08 | 0x04: full refresh, drawableEnd changed, or a new model.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawableEnd
                        viewModelDrawableEnd = viewModel.getDrawableEnd();
                    }
            }
            // 0x25 is 0x20 | 0x04 | 0x01: full refresh, a new model, or the value changed.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.value
                        viewModelValue = viewModel.getValue();
                    }
                    // The value field is registered again on each pass so that a replaced field
                    // gets the listener. With a null model this passes null and stops watching
                    // slot 0.
                    updateRegistration(0, viewModelValue);


                    // A null model or a null field leaves the text null.
                    if (viewModelValue != null) {
                        // read viewModel.value.get()
                        viewModelValueGet = viewModelValue.get();
                    }
            }
            // 0x26 is 0x20 | 0x04 | 0x02, the label counterpart of the value block above.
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
            // 0x34 is 0x20 | 0x10 | 0x04. With no model the flag stays false.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textStileItalic
                        viewModelTextStileItalic = viewModel.isTextStileItalic();
                    }
            }
        }
        // Example: setting the label field alone gives 0x2. 0x2 & 0x26 is nonzero, so the label
        // text updates, while 0x2 & 0x25 is 0, so the value text is not touched.
        if ((dirtyFlags & 0x26L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelValueGet);
        }
        // The listener is set only on a full refresh. It reads mViewModel when clicked, so a later
        // model swap needs no new listener.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView2.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView2, viewModelDrawableEnd);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Hands the textStileItalic value to the static setBold as it is.
            it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel.setBold(this.mboundView2, viewModelTextStileItalic);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Called through mCallback3. sourceId is not consulted, since this layout has a single
     * callback, and with no model set the tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        it.isplus.isplus.displayobjs.elements.chooselistitem.contatto.ChooseListContattoItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSelectItem();
        }
    }
}
