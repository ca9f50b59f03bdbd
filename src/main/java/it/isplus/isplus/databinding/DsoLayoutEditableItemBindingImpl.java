/*
 * Keeps a layout of four views (a LinearLayout root, a TextInputLayout, a TextInputEditText and a
 * TextView for a check message) in step with an EditableItemViewModel. setViewModel and the
 * observer callbacks reached through onFieldChange only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and pushes only the affected values
 * into the views. Each ObservableField of the view model is observed under its own local id 0 to 7
 * and the view model itself under id 8. Every read in executeBindings registers the field object
 * it just read, so swapping a field object moves the observer to the new one. Text typed into the
 * edit box goes back to the view model through OnTextChangedImpl.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel;

public class DsoLayoutEditableItemBindingImpl extends DsoLayoutEditableItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id only, so mapBindings collects just the four
        // tagged views into bindings[0..3].
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final TextInputEditText mboundView2;
    @NonNull
    private final TextView mboundView3;
    // listeners
    private OnTextChangedImpl mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public DsoLayoutEditableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of bound views, matching the bindings indexes read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DsoLayoutEditableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observable slots, matching local field ids 0 to 8 handled in onFieldChange.
        super(bindingComponent, root, 9
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues the first full bind; until then no view shows any view model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the bit that every mask in executeBindings includes, so this forces
                // every view to be refreshed on the next pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers in the observer callbacks, so a bit set on another thread
        // is not missed here.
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
        // Only variable id 73 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (73 == variableId) {
            setViewModel((EditableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditableItemViewModel ViewModel) {
        // Registers the view model as observable slot 8, which drops the observer on any earlier
        // view model and routes its property notifications to onChangeViewModel.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every mask tested in executeBindings, so a new or null view model
            // refreshes all views.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a value the switch does not handle
        // returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelString((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCheckMsg((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSize((ObservableField<Float>) object, fieldId);
            case 3 :
                return onChangeViewModelInputType((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelMaxLines((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelErrorField((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPlaceholder((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsCheckMsgError((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModel((EditableItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelString(ObservableField<String> ViewModelString, int fieldId) {
        // Only field id 0, which ObservableField sends whenever its value is set, marks the text
        // bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckMsg(ObservableField<String> ViewModelCheckMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(ObservableField<Float> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputType(ObservableField<Integer> ViewModelInputType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxLines(ObservableField<Integer> ViewModelMaxLines, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorField(ObservableField<String> ViewModelErrorField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceholder(ObservableField<String> ViewModelPlaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCheckMsgError(ObservableField<Boolean> ViewModelIsCheckMsgError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles property notifications from the view model itself: id 0 behaves like a new view
     * model, and each named id marks the same bit as the matching field change, for example id 87
     * marks 0x40 exactly as a new placeholder value would, and id 46 marks 0x200, which only
     * refreshes the end drawable.
     */
    private boolean onChangeViewModel(EditableItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 200) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits used: 0x1 string, 0x2 checkMsg, 0x4 size, 0x8 inputType, 0x10 maxLines, 0x20
     * errorField, 0x40 placeholder, 0x80 isCheckMsgError, 0x100 view model, 0x200 view model id
     * 46, 0x400 invalidateAll. Example: setting the placeholder field gives bit 0x40, so only the
     * 0x540 block reads it and only setHint runs, because 0x501 & 0x40 is 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared in one locked step, so a change arriving while views are
        // being set marks a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelString = null;
        ObservableField<String> ViewModelPlaceholder = null;
        java.lang.String ViewModelPlaceholderGet = null;
        Drawable ViewModelCheckDrawableIcon = null;
        View.OnFocusChangeListener ViewModelOnFocusChangeListener = null;
        ObservableField<String> ViewModelCheckMsg = null;
        java.lang.String ViewModelCheckMsgGet = null;
        ObservableField<String> ViewModelErrorField = null;
        java.lang.String ViewModelErrorFieldGet = null;
        int viewModelIsCheckMsgErrorViewErrorColorViewColorGreenViewColorRed = 0;
        float ViewModelSizeGet = 0f;
        ObservableField<Integer> ViewModelMaxLines = null;
        int ViewModelMaxLinesGet = 0;
        int ViewModelCheckMsgVisible = 0;
        ObservableField<Boolean> ViewModelIsCheckMsgError = null;
        ObservableField<Integer> ViewModelInputType = null;
        int ViewModelInputTypeGet = 0;
        boolean ViewModelIsCheckMsgErrorGet = false;
        EditableItemViewModel ViewModel = mViewModel;
        ObservableField<Float> ViewModelSize = null;
        TextViewBindingAdapter.OnTextChanged viewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        ObservableField<String> ViewModelString0 = null;

        // 0x7ff covers every bit the callbacks can set; with none set, the reads are skipped but
        // the view setters below still test their own masks.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if (((dirtyFlags & 0x501L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.string
                        ViewModelString0 = ViewModel.getString();
                    }
                    // Registering even when the value is null stops observing the old field, so a
                    // missing view model or field leaves nothing watched in slot 0.
                    updateRegistration(0, ViewModelString0);

                if (ViewModelString0 != null) {
                    // read ViewModel.string.get()
                    ViewModelString = ViewModelString0.get();
                }
            }
            // The focus listener and text callback are not observable, so they are read only on a
            // view model swap or invalidateAll, and stay null when the view model is null.
            if (((dirtyFlags & 0x500L) != 0) && (ViewModel != null)) {
                    // read ViewModel.onFocusChangeListener
                    ViewModelOnFocusChangeListener = ViewModel.getOnFocusChangeListener();

                if(mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                    mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                }
                // One OnTextChangedImpl is reused across rebinds; setValue returns null for a null
                // view model, which leaves the text watcher without a change callback.
                viewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(ViewModel);
            }
            if (((dirtyFlags & 0x502L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.checkMsg
                        ViewModelCheckMsg = ViewModel.getCheckMsg();
                    }
                    updateRegistration(1, ViewModelCheckMsg);

                if (ViewModelCheckMsg != null) {
                    // read ViewModel.checkMsg.get()
                    ViewModelCheckMsgGet = ViewModelCheckMsg.get();
                }

                if ((dirtyFlags & 0x502L) != 0) {
                    // read (ViewModel.checkMsg.get()) != null
                    boolean viewModelCheckMsgGetJavaLangObjectNull = ViewModelCheckMsgGet != null;
                    if((dirtyFlags & 0x502L) != 0) {
                        if(viewModelCheckMsgGetJavaLangObjectNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read (ViewModel.checkMsg.get()) != null ? View.VISIBLE : View.GONE
                        ViewModelCheckMsgVisible = ((viewModelCheckMsgGetJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if (((dirtyFlags & 0x504L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.size
                        ViewModelSize = ViewModel.getSize();
                    }
                    updateRegistration(2, ViewModelSize);


                    // read ViewDataBinding.safeUnbox(ViewModel.size.get())
                    ViewModelSizeGet = ViewDataBinding.safeUnbox(ViewModelSize != null ? ViewModelSize.get() : null);
            }
            if (((dirtyFlags & 0x508L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.inputType
                        ViewModelInputType = ViewModel.getInputType();
                    }
                    updateRegistration(3, ViewModelInputType);


                    // read ViewDataBinding.safeUnbox(ViewModel.inputType.get())
                    ViewModelInputTypeGet = ViewDataBinding.safeUnbox(ViewModelInputType != null ? ViewModelInputType.get() : null);
            }
            if (((dirtyFlags & 0x510L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.maxLines
                        ViewModelMaxLines = ViewModel.getMaxLines();
                    }
                    updateRegistration(4, ViewModelMaxLines);


                    // read ViewDataBinding.safeUnbox(ViewModel.maxLines.get())
                    ViewModelMaxLinesGet = ViewDataBinding.safeUnbox(ViewModelMaxLines != null ? ViewModelMaxLines.get() : null);
            }
            if (((dirtyFlags & 0x520L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.errorField
                        ViewModelErrorField = ViewModel.getErrorField();
                    }
                    updateRegistration(5, ViewModelErrorField);


                if (ViewModelErrorField != null) {
                    // read ViewModel.errorField.get()
                    ViewModelErrorFieldGet = ViewModelErrorField.get();
                }
            }
            if (((dirtyFlags & 0x540L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.placeholder
                        ViewModelPlaceholder = ViewModel.getPlaceholder();
                    }
                    updateRegistration(6, ViewModelPlaceholder);


                if (ViewModelPlaceholder != null) {
                    // read ViewModel.placeholder.get()
                    ViewModelPlaceholderGet = ViewModelPlaceholder.get();
                }
            }
            if (((dirtyFlags & 0x580L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.isCheckMsgError
                        ViewModelIsCheckMsgError = ViewModel.getIsCheckMsgError();
                    }
                    updateRegistration(7, ViewModelIsCheckMsgError);


                    // read ViewDataBinding.safeUnbox(ViewModel.isCheckMsgError.get())
                    ViewModelIsCheckMsgErrorGet = ViewDataBinding.safeUnbox(ViewModelIsCheckMsgError != null ? ViewModelIsCheckMsgError.get() : null);

                if((dirtyFlags & 0x580L) != 0) {
                    if(ViewModelIsCheckMsgErrorGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read getColorFromResource(mboundView3, (ViewModel.isCheckMsgError.get()) ? @color/colorRed : @color/colorGreen)
                    viewModelIsCheckMsgErrorViewErrorColorViewColorGreenViewColorRed = getColorFromResource(this.mboundView3, ViewModelIsCheckMsgErrorGet ? R.color.colorRed : R.color.colorGreen);
            }
            // The end drawable is not observable; only a view model swap, invalidateAll or
            // property id 46 (bit 0x200) refresh it.
            if (((dirtyFlags & 0x700L) != 0) && (ViewModel != null)) {
                    // read ViewModel.checkDrawableIcon
                    ViewModelCheckDrawableIcon = ViewModel.getCheckDrawableIcon();
            }
        }

        if ((dirtyFlags & 0x540L) != 0) {
            // The placeholder becomes the TextInputLayout hint rather than the edit text's own
            // hint.
            this.mboundView1.setHint(ViewModelPlaceholderGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.mboundView2, ViewModelCheckDrawableIcon);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            this.mboundView2.setMaxLines(ViewModelMaxLinesGet);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, ViewModelString);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            TextViewBindingAdapter.setTextSize(this.mboundView2, ViewModelSizeGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // setInputType is applied only when the build SDK int is at least 3; otherwise the XML
            // input type stays.
            if (getBuildSdkInt() >= 3) {
                this.mboundView2.setInputType(ViewModelInputTypeGet);
            }
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // The view model's static onFocusChange receives the edit text and listener and
            // decides how to attach it.
            EditableItemViewModel.onFocusChange(this.mboundView2, ViewModelOnFocusChangeListener);
            // Only the on-text-changed stage is wired; before, after and the inverse listener are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            this.mboundView2.setError(ViewModelErrorFieldGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, ViewModelCheckMsgGet);
            // Text and visibility share mask 0x502, so a changed message can both appear and be
            // hidden or shown in one pass.
            this.mboundView3.setVisibility(ViewModelCheckMsgVisible);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            this.mboundView3.setTextColor(viewModelIsCheckMsgErrorViewErrorColorViewColorGreenViewColorRed);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        /**
         * The view model that receives text edits; replaced on each rebind with a view model swap.
         */
        private EditableItemViewModel value;
        public OnTextChangedImpl setValue(EditableItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards every change unchanged; it is installed only when value is non-null because
            // setValue returns null otherwise.
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
