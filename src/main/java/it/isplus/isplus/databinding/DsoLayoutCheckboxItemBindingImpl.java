/*
 * Rebinds only the parts of the check box row whose dirty bits are set. The row observes the view
 * model itself in slot 4, and the four ObservableFields it exposes for title, text, checked and
 * enabled in slots 0 to 3. Those fields are registered anew on every binding pass. A change to any
 * observed object sets its bit and asks for a rebind. executeBindings then takes the bits, rereads
 * only the affected fields and writes them to the views.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a CheckboxItemViewModel to a LinearLayout holding a title and a check box. The title is
 * hidden when null; the box shows the text, checked and enabled state and hands each change to
 * onCheckboxChanged.
 */
public class DsoLayoutCheckboxItemBindingImpl extends DsoLayoutCheckboxItemBinding  {

    /**
     * With no ids listed, all three views are found by their binding tags.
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
    private final android.widget.CheckBox mboundView2;
    // listeners
    private OnCheckedChangeListenerImpl mViewModelOnCheckboxChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    public DsoLayoutCheckboxItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: 0 the root, 1 the title TextView, 2 the CheckBox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DsoLayoutCheckboxItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: 0 title, 1 text, 2 checked, 3 enabled, 4 the view model.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x20 suffices: that bit is part of every mask tested in executeBindings, so
        // the next pass rereads and writes everything.
        synchronized(this) {
                // Dirty bits are 0x1 title, 0x2 text, 0x4 checked, 0x8 enabled, 0x10 view model
                // and 0x20 full rebind.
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
            setViewModel((it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewModel) variable);
        }
        else {
            // Unknown ids are rejected with false, leaving the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewModel ViewModel) {
        // Observing the view model in slot 4 lets its property notifications reach
        // onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside every field mask (0x31, 0x32, 0x34, 0x38, 0x30), so a new view
            // model has all four fields and the listener reread.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the ObservableFields registered in executeBindings; the slot number
        // picks the dirty bit for that field.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((android.databinding.ObservableField<String>) object, fieldId, 0x1L);
            case 1 :
                return onChangeObservable((android.databinding.ObservableField<String>) object, fieldId, 0x2L);
            case 2 :
                return onChangeObservable((android.databinding.ObservableField<Boolean>) object, fieldId, 0x4L);
            case 3 :
                return onChangeObservable((android.databinding.ObservableField<Boolean>) object, fieldId, 0x8L);
            case 4 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(android.databinding.ObservableField<?> field, int fieldId, long flag) {
        // fieldId 0 is what an ObservableField reports when its value is set; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewModel ViewModel, int fieldId) {
        // A notification for one property marks just that field, while id 0 marks the view model
        // bit and rereads all of them. For example, a checked notification (158) sets 0x4, which
        // matches only the two 0x34 blocks, so only the checked state is reread and written.
        long flag;
        switch (fieldId) {
            case 0: flag = 0x10L; break;
            // title
            case 80: flag = 0x1L; break;
            // text
            case 113: flag = 0x2L; break;
            // checked
            case 158: flag = 0x4L; break;
            // enabled
            case 135: flag = 0x8L; break;
            default: return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are read and cleared in one locked step; changes arriving during the pass set
            // new bits for the next one.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelTitleViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<String> viewModelText = null;
        java.lang.String viewModelTextGet = null;
        android.databinding.ObservableField<Boolean> viewModelChecked = null;
        boolean viewModelCheckedGet = false;
        android.databinding.ObservableField<Boolean> viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnCheckboxChangedListener = null;
        it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewModel viewModel = mViewModel;

        // 0x3f covers all six bits, so this read phase runs whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Re-registering slot 0 with the field read now moves observation to whatever
                    // ObservableField the view model currently holds, or stops it when that is
                    // null.
                    updateRegistration(0, viewModelTitle);
                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
                    // read viewModel.title.get() != null ? View.VISIBLE : View.GONE
                    viewModelTitleViewVISIBLEViewGONE = ((viewModelTitleGet != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
                    updateRegistration(1, viewModelText);
                    if (viewModelText != null) {
                        viewModelTextGet = viewModelText.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.getChecked();
                    }
                    updateRegistration(2, viewModelChecked);
                    if (viewModelChecked != null) {
                        // safeUnbox turns a null Boolean into false, so an unset checked field
                        // leaves the box unchecked.
                        viewModelCheckedGet = android.databinding.ViewDataBinding.safeUnbox(viewModelChecked.get());
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    updateRegistration(3, viewModelEnabled);
                    if (viewModelEnabled != null) {
                        // A null enabled value likewise becomes false and disables the box.
                        viewModelEnabledGet = android.databinding.ViewDataBinding.safeUnbox(viewModelEnabled.get());
                    }
            }
            // One listener instance is kept and re-pointed at the current view model; setValue
            // returns null for a null view model, so no listener is installed then.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onCheckboxChanged
                        viewModelOnCheckboxChangedListener = (((mViewModelOnCheckboxChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnCheckboxChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnCheckboxChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Title text and visibility change together, from the same dirty bits; an empty title
            // string stays visible, and only null hides it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
            this.mboundView1.setVisibility(viewModelTitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The text is set on the CheckBox itself, not on a separate label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTextGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The listener is replaced before the state is set, so the state set below is written
            // back to the row the box now shows.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, viewModelOnCheckboxChangedListener, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // CompoundButtonBindingAdapter.setChecked writes only when the value differs from the
            // current state, so an unchanged state fires no listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView2.setEnabled(viewModelEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards each check change to the held view model's onCheckboxChanged, with the button and
     * its new state.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewModel value;
        public OnCheckedChangeListenerImpl setValue(it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the listener instead of
            // installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckboxChanged(arg0, arg1);
        }
    }
}
