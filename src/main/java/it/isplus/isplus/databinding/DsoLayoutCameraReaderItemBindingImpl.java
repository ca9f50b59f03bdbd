/*
 * Keeps the camera reader row in step with a CameraReaderItemViewModel. A TextView shows the
 * title, and an EditText shows the value with the label as hint, taking its visibility, enabled
 * state and editor, focus and text-change listeners from the view model. An image button shows the
 * icon and forwards clicks to onSelectItem. Six observable fields sit in slots 0 to 5 and the view
 * model itself in slot 6; each change only sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads just the fields whose bits are set and updates just the views that
 * depend on them.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel;
import it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel;
import it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel;

public class DsoLayoutCameraReaderItemBindingImpl extends DsoLayoutCameraReaderItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatImageButton mboundView3;
    // variables
    private OnTextChangedImpl mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback67;

    public DsoLayoutCameraReaderItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: bindings[0] is the top LinearLayout, followed by the TextView,
        // the EditText and the image button at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DsoLayoutCameraReaderItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots: 0 to 5 for the value, title, textEditable, label, icon and
        // textVisible fields, and 6 for the view model.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[0]
        );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.topContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x80 set; every mask in executeBindings includes it, so the first pass
        // applies every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x80, which on its own already forces every update
                // in the next pass.
                mDirtyFlags = 0x80L;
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
            setViewModel((it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel ViewModel) {
        // Moves slot 6 to the new view model so its property announcements arrive in
        // onChangeViewModel.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every field mask of executeBindings, so a new view model re-reads all
            // six fields and re-attaches its listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false,
        // meaning nothing needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTextEditable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIcon((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelTextVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValue(android.databinding.ObservableField<java.lang.String> ViewModelValue, int fieldId) {
        // ObservableField reports a new value under id 0, so only that id marks the value dirty;
        // the same rule holds in the five handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextEditable(android.databinding.ObservableField<java.lang.Boolean> ViewModelTextEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(android.databinding.ObservableField<java.lang.Integer> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel ViewModel, int fieldId) {
        // Id 0 says any property may have changed, so the view model is treated as replaced; each
        // named id marks only the one field it announces, so the next pass re-reads that field and
        // moves its slot onto the new field object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // 80: title
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 92: label
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 186: value
        else if (fieldId == 186) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 134: textVisible
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // 127: textEditable
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 29: icon
        else if (fieldId == 29) {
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
            dirtyFlags = mDirtyFlags;
            // Swapping the bits out under the lock lets changes that land during this pass queue
            // another rebind instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelValueGet = null;
        java.lang.String ViewModelTitleGet = null;
        java.lang.Boolean ViewModelTextEditableGet = null;
        boolean ViewModelTextEditableBooleanValue = false;
        android.widget.TextView.OnEditorActionListener ViewModelOnEditorActionListener = null;
        java.lang.String ViewModelLabelGet = null;
        android.view.View.OnFocusChangeListener ViewModelOnFocusChangeListener = null;
        java.lang.Integer ViewModelIconGet = null;
        int ViewModelIconIntValue = 0;
        java.lang.Boolean ViewModelTextVisibleGet = null;
        boolean ViewModelTextVisibleBooleanValue = false;
        int ViewModelTextVisibleViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> ViewModelTextEditable = null;
        android.databinding.ObservableField<java.lang.String> ViewModelValue = null;
        it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel ViewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> ViewModelLabel = null;
        OnTextChangedImpl mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangCharSequence = null;
        android.databinding.ObservableField<java.lang.Boolean> ViewModelTextVisible = null;
        android.databinding.ObservableField<java.lang.Integer> ViewModelIcon = null;

        // 0xff covers bits 0 to 7; with none of them set there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


                // Example: a value change sets 0x1, and 0x1 & 0xc1 is non-zero, so the value is
                // re-read; a title change alone (0x2) skips this block, since 0x2 & 0xc1 is 0.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.value
                            ViewModelValue = ViewModel.getValue();
                        }
                        // Registers slot 0 on the current value field, or clears it when the field
                        // or the view model is null, so later edits of that field call back into
                        // onFieldChange.
                        updateRegistration(0, ViewModelValue);

                        if (ViewModelValue != null) {
                            // read ViewModel.value.get()
                            ViewModelValueGet = ViewModelValue.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.title
                            ViewModelTitle = ViewModel.getTitle();
                        }
                        updateRegistration(1, ViewModelTitle);

                        if (ViewModelTitle != null) {
                            // read ViewModel.title.get()
                            ViewModelTitleGet = ViewModelTitle.get();
                        }
                }
                // The three listeners depend only on the view model object, so they are refreshed
                // only for a new view model or a full invalidation.
                if ((dirtyFlags & 0xc0L) != 0) {

                        // With a null view model this block is skipped, all three locals stay null
                        // and the text watcher below gets no text-change callback.
                        if (ViewModel != null) {
                            // read ViewModel.onFocusChangeListener
                            ViewModelOnFocusChangeListener = ViewModel.getOnFocusChangeListener();
                            // read ViewModel.onEditorActionListener
                            ViewModelOnEditorActionListener = ViewModel.getOnEditorActionListener();

                            // One OnTextChangedImpl is created lazily and then reused; each pass
                            // only points it at the current view model.
                            if (mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                                mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                            }
                            mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangCharSequence = mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(ViewModel);
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.textEditable
                            ViewModelTextEditable = ViewModel.getTextEditable();
                        }
                        updateRegistration(2, ViewModelTextEditable);

                        if (ViewModelTextEditable != null) {
                            // read ViewModel.textEditable.get()
                            ViewModelTextEditableGet = ViewModelTextEditable.get();
                        }
                        // safeUnbox turns a null Boolean into false, so a missing textEditable
                        // field or value disables the EditText.
                        ViewModelTextEditableBooleanValue = android.databinding.ViewDataBinding.safeUnbox(ViewModelTextEditableGet);
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.label
                            ViewModelLabel = ViewModel.getLabel();
                        }
                        updateRegistration(3, ViewModelLabel);

                        if (ViewModelLabel != null) {
                            // read ViewModel.label.get()
                            ViewModelLabelGet = ViewModelLabel.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.icon
                            ViewModelIcon = ViewModel.getIcon();
                        }
                        updateRegistration(4, ViewModelIcon);

                        if (ViewModelIcon != null) {
                            // read ViewModel.icon.get()
                            ViewModelIconGet = ViewModelIcon.get();
                        }
                        // A null icon unboxes to 0, and 0 is what setSrcVector then receives.
                        ViewModelIconIntValue = android.databinding.ViewDataBinding.safeUnbox(ViewModelIconGet);
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.textVisible
                            ViewModelTextVisible = ViewModel.getTextVisible();
                        }
                        updateRegistration(5, ViewModelTextVisible);

                        if (ViewModelTextVisible != null) {
                            // read ViewModel.textVisible.get()
                            ViewModelTextVisibleGet = ViewModelTextVisible.get();
                        }
                        // A missing or false textVisible gives View.GONE, which removes the
                        // EditText from the layout rather than only hiding it.
                        ViewModelTextVisibleBooleanValue = android.databinding.ViewDataBinding.safeUnbox(ViewModelTextVisibleGet);
                    if (((dirtyFlags & 0xe0L) != 0)) {
                        if (ViewModelTextVisibleBooleanValue) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read ViewModel.textVisible.get() ? View.VISIBLE : View.GONE
                        ViewModelTextVisibleViewVISIBLEViewGONE = ((ViewModelTextVisibleBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // Each view update uses the same mask as the read that feeds it, so a view is touched only
        // when its source field changed, the view model changed or everything was invalidated.
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The label becomes the EditText hint, while the value below becomes its text.
            this.mboundView2.setHint(ViewModelLabelGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelValueGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView2.setVisibility(ViewModelTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView2.setEnabled(ViewModelTextEditableBooleanValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The editor-action and focus listeners go through static methods on the view model
            // classes; the text watcher gets only an on-text-changed callback, with no before,
            // after or inverse binding listener.
            CameraReaderItemViewModel.onEditorActionListener(this.mboundView2, ViewModelOnEditorActionListener);
            EditableItemViewModel.onFocusChange(this.mboundView2, ViewModelOnFocusChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangCharSequence, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (android.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The icon id is applied through TaskItemViewModel.setSrcVector.
            TaskItemViewModel.setSrcVector(this.mboundView3, ViewModelIconIntValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on full invalidation; mCallback67 looks up mViewModel when clicked, so
            // a new view model needs no new listener.
            this.mboundView3.setOnClickListener(mCallback67);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The view model that receives every text change, set through setValue before the watcher
         * is installed.
         */
        private it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel value;
        public OnTextChangedImpl setValue(it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel value) {
            this.value = value;
            // Returning null instead of this when there is no view model means the caller passes
            // no callback at all.
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) { 
            // Forwards the text and the start, before and count values unchanged.
            this.value.onTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {





            // Without a view model, clicks on the image button are ignored.
            ViewModel.onSelectItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.value
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.textEditable
        flag 3 (0x8L): viewModel.label
        flag 4 (0x10L): viewModel.icon
        flag 5 (0x20L): viewModel.textVisible
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.textVisible.get() is false
        flag 9 (0x200L): viewModel.textVisible.get() is true
    flag mapping end*/
}
