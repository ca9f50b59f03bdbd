/*
 * Binds one choose-list item: a LinearLayout root holding a label TextView and a value TextView,
 * fed from a ChooseListObjectItemViewModel. Setting the model, or any change reported by the model
 * or by its label and value ObservableFields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads only the properties whose bits are
 * set and pushes them into the views. Three observer slots are used: 0 for the value field, 1 for
 * the label field and 2 for the model itself. A click on the value view calls the model's
 * onSelectItem.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel;
import it.isplus.isplus.displayobjs.elements.chooselistitem.object.ChooseListObjectItemViewModel;
import it.isplus.isplus.generated.callback.OnClickListener;

public class DsoLayoutChooseListObjectItemBindingImpl extends DsoLayoutChooseListObjectItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback44;

    public DsoLayoutChooseListObjectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the three bound views in an array, with
        // the root at index 0. No included layouts or id-only views are declared, so both static
        // tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DsoLayoutChooseListObjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return the same binding for
        // that view later.
        setRootTag(root);
        // listeners
        mCallback44 = new OnClickListener(this, 1);
        // Replaces the all-ones field initializer with just the initial-binding bit 0x20. Every
        // mask in executeBindings contains 0x20, so the first pass reads and writes everything.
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
        // 73: viewModel
        if (73 == variableId) {
            setViewModel((ChooseListObjectItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChooseListObjectItemViewModel ViewModel) {
        // Slot 2 observes the model itself, so its property notifications reach onChangeViewModel.
        // Registering null drops the listener from any earlier model.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of every property mask in executeBindings, so a new model forces
            // label, value, drawable and style to be re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Cases follow the slot numbers passed to updateRegistration. Returning true tells
                // the caller that a rebind is needed.
                return onChangeViewModelValue((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((ChooseListObjectItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValue(ObservableField<String> ViewModelValue, int fieldId) {
        // Only fieldId 0 is accepted, since an ObservableField reports a change of its single
        // value with that id.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(ObservableField<String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ChooseListObjectItemViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property may have changed, so it reuses the model bit 0x4, which
        // covers all four reads. Each other id sets the one bit of its own property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // label
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // value
        else if (fieldId == 186) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // drawableEnd
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // textStileItalic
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
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while the views
            // are being set then leaves fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String viewModelValueGet = null;
        Drawable viewModelDrawableEnd = null;
        boolean viewModelTextStileItalic = false;
        String viewModelLabelGet = null;
        ChooseListObjectItemViewModel viewModel = mViewModel;
        ObservableField<String> viewModelValue = null;
        Drawable viewModelDrawableEnd_tmp = null;
        boolean viewModelTextStileItalic_tmp = false;
        ObservableField<String> viewModelLabel = null;

        // 0x3f is the union of all six bits. When none is set, nothing is read, the locals stay
        // null or false and no setter below fires.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x2c = 0x20 | 0x8 | 0x4, so the drawable is re-read on the first pass, on a
            // drawableEnd change or on a new model. With no model it becomes null.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawableEnd
                        viewModelDrawableEnd_tmp = viewModel.getDrawableEnd();
                    }
                viewModelDrawableEnd = viewModelDrawableEnd_tmp;
            }
            if ((dirtyFlags & 0x25L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.value
                        viewModelValue = viewModel.getValue();
                    }
                // Re-registering slot 0 moves the listener to whatever ObservableField the current
                // model returns. A null model or null field leaves the value text null.
                updateRegistration(0, viewModelValue);


                if (viewModelValue != null) {
                    // read viewModel.value.get()
                    viewModelValueGet = viewModelValue.get();
                }
            }
            // 0x34 = 0x20 | 0x10 | 0x4. With no model the flag falls back to false.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textStileItalic
                        viewModelTextStileItalic_tmp = viewModel.isTextStileItalic();
                    }
                viewModelTextStileItalic = viewModelTextStileItalic_tmp;
            }
            // Example: if only the label field changes, only 0x2 is set. This 0x26 test passes
            // while the 0x25 test fails, so in the batch below only mboundView1 gets new text.
            if ((dirtyFlags & 0x26L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getLabel();
                    }
                // Slot 1 follows the current label field, the same way slot 0 follows the value
                // field.
                updateRegistration(1, viewModelLabel);


                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelGet = viewModelLabel.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelValueGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Set only on the first pass, since the listener resolves the model at click time
            // rather than capturing it here.
            this.mboundView2.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setDrawableEnd(this.mboundView2, viewModelDrawableEnd);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Hands the textStileItalic value to ChooseListItemViewModel.setBold for the value
            // view.
            ChooseListItemViewModel.setBold(this.mboundView2, viewModelTextStileItalic);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        ChooseListObjectItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local, so a concurrent setViewModel cannot swap it between
        // the null check and the call. With no model the click is ignored, and sourceId is not
        // consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSelectItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.value
        0x2L: viewModel.label
        0x4L: viewModel
        0x8L: viewModel.drawableEnd
        0x10L: viewModel.textStileItalic
        0x20L: initial binding
    */
}
