/*
 * Binds a PasswordItemViewModel to a layout that holds two password inputs and a message line.
 * Changes arrive in two ways: through observable fields the view model exposes, and through the
 * view model's own property notifications. Each handler only ORs a bit into mDirtyFlags under the
 * lock and reports the change. executeBindings then takes and clears those bits and pushes only
 * the affected values onto the views. Both inputs share the same text, error, end icon and focus
 * listener. Each input has its own text watcher, forwarding edits to a separate view model method.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import it.isplus.isplus.R;

/**
 * Observable slot ids used with updateRegistration are 0 string, 1 checkMsg, 2 errorField, 3
 * isCheckMsgError and 4 the view model itself. Dirty bits 0x1 to 0x10 follow the same order, 0x20
 * drives only the end icon, and 0x40 forces a full bind.
 */
public class DsoLayoutPasswordItemBindingImpl extends DsoLayoutPasswordItemBinding  {

    /**
     * Both stay null, so mapBindings collects no included layouts and no id-only views.
     */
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
    private final android.widget.LinearLayout boundLayout;
    @NonNull
    private final android.widget.TextView checkMsgView;
    // variables
    private OnTextChangedImpl passwordTextWatcher;
    private OnTextChangedImpl1 repeatPasswordTextWatcher;

    public DsoLayoutPasswordItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views into the array: index 0 is the root LinearLayout, 1 and 2 are the
        // password inputs, and 3 is the message TextView, which the private constructor then casts
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DsoLayoutPasswordItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots listed in the class comment.
        super(bindingComponent, root, 5
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            );
        // The two inputs keep tags "0" and "1", while the other bound views have their tags
        // cleared to null.
        this.dsoPassord.setTag("0");
        this.dsoPassordRepeat.setTag("1");
        this.boundLayout = (android.widget.LinearLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.checkMsgView = (android.widget.TextView) bindings[3];
        this.checkMsgView.setTag(null);
        setRootTag(root);
        // Queues a first full bind so the views show view model values before any change is
        // reported.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing still covers everything, because every mask in
                // executeBindings contains 0x40; it also replaces the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example after invalidateAll or after a field change
            // that has not been bound yet.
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
            // The cast throws ClassCastException if the object for id 73 is not a
            // PasswordItemViewModel.
            setViewModel((it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel ViewModel) {
        // Moves the slot 4 listener to the new view model, so notifications from a previous one no
        // longer reach onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every read mask in executeBindings, so the next pass re-reads
            // every value from the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot id in the order given in the class comment; true is returned only
        // when a dirty bit was set, which is what triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCheckMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsCheckMsgError((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelString(android.databinding.ObservableField<java.lang.String> ViewModelString, int fieldId) {
        // An ObservableField reports a new value with field id 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckMsg(android.databinding.ObservableField<java.lang.String> ViewModelCheckMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorField(android.databinding.ObservableField<java.lang.String> ViewModelErrorField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCheckMsgError(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsCheckMsgError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps view model property ids to the same bits the matching observable fields use: 77 to 0x1,
     * 76 to 0x2, 200 to 0x4 and 10 to 0x8. So a notification for 76 refreshes the message exactly
     * like a change of checkMsg's value. Id 46 sets 0x20, which only re-reads the end icon, and 0
     * marks the whole view model.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 200) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a change arriving while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCheckMsgGet = null;
        boolean viewModelIsCheckMsgErrorGet = false;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelCheckDrawableIcon = null;
        java.lang.String viewModelErrorFieldGet = null;
        int checkMsgViewViewVISIBLEViewGONE = 0;
        OnTextChangedImpl viewModelPasswordTextWatcherJavaLangObjectNullPasswordTextWatcher = null;
        int colorFromResourceCheckMsgViewViewViewModelIsCheckMsgErrorGetColorRedColorGreen = 0;
        android.databinding.ObservableField<java.lang.String> viewModelCheckMsg = null;
        OnTextChangedImpl1 viewModelRepeatPasswordTextWatcherJavaLangObjectNullRepeatPasswordTextWatcher = null;
        android.databinding.ObservableField<java.lang.String> viewModelErrorField = null;
        android.databinding.ObservableField<java.lang.String> viewModelString = null;
        boolean viewModelCheckMsgGetJavaLangObjectNull = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsCheckMsgError = null;
        java.lang.String viewModelStringGet = null;

        // 0x7f covers every bit a handler or invalidateAll can set, so reading is skipped only
        // when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 means full bind, new view model, or string change. The slot 0 registration is
            // moved to whatever field object the view model currently returns, so later set calls
            // on it are heard.
            if ((dirtyFlags & 0x51L) != 0) {
                        // read viewModel != null ? viewModel.getString() : null
                        viewModelString = (viewModel != null) ? viewModel.getString() : null;
                        updateRegistration(0, viewModelString);
                        // read viewModel.string != null ? viewModel.string.get() : null
                        viewModelStringGet = (viewModelString != null) ? viewModelString.get() : null;
            }
            // Only a full bind or a new view model (0x50) reaches here.
            if ((dirtyFlags & 0x50L) != 0) {

                        // With a null view model both watcher locals stay null, so setTextWatcher
                        // later gets null. Otherwise setValue returns the reused watcher itself,
                        // now pointing at this view model.
                        if (viewModel != null) {
                            // read viewModel.getOnFocusChangeListener()
                            viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                            // read (passwordTextWatcher) == null ? (passwordTextWatcher = new OnTextChangedImpl()) : passwordTextWatcher
                            viewModelPasswordTextWatcherJavaLangObjectNullPasswordTextWatcher = ((passwordTextWatcher) == null) ? (passwordTextWatcher = new OnTextChangedImpl()) : passwordTextWatcher;
                            // read passwordTextWatcher.setValue(viewModel)
                            viewModelPasswordTextWatcherJavaLangObjectNullPasswordTextWatcher = viewModelPasswordTextWatcherJavaLangObjectNullPasswordTextWatcher.setValue(viewModel);
                            // read (repeatPasswordTextWatcher) == null ? (repeatPasswordTextWatcher = new OnTextChangedImpl1()) : repeatPasswordTextWatcher
                            viewModelRepeatPasswordTextWatcherJavaLangObjectNullRepeatPasswordTextWatcher = ((repeatPasswordTextWatcher) == null) ? (repeatPasswordTextWatcher = new OnTextChangedImpl1()) : repeatPasswordTextWatcher;
                            // read repeatPasswordTextWatcher.setValue(viewModel)
                            viewModelRepeatPasswordTextWatcherJavaLangObjectNullRepeatPasswordTextWatcher = viewModelRepeatPasswordTextWatcherJavaLangObjectNullRepeatPasswordTextWatcher.setValue(viewModel);
                        }
            }
            // A null message hides the view with GONE, while any non-null string, even an empty
            // one, makes it VISIBLE.
            if ((dirtyFlags & 0x52L) != 0) {
                        // read viewModel != null ? viewModel.getCheckMsg() : null
                        viewModelCheckMsg = (viewModel != null) ? viewModel.getCheckMsg() : null;
                        updateRegistration(1, viewModelCheckMsg);

                        // read viewModel.checkMsg != null ? viewModel.checkMsg.get() : null
                        viewModelCheckMsgGet = (viewModelCheckMsg != null) ? viewModelCheckMsg.get() : null;

                        // read ((viewModel.checkMsg != null ? viewModel.checkMsg.get() : null)) != (null)
                        viewModelCheckMsgGetJavaLangObjectNull = ((viewModelCheckMsgGet) != (null));
                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelCheckMsgGetJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                        // read hasCheckMsg ? View.VISIBLE : View.GONE
                        checkMsgViewViewVISIBLEViewGONE = (viewModelCheckMsgGetJavaLangObjectNull) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                        // read viewModel != null ? viewModel.getErrorField() : null
                        viewModelErrorField = (viewModel != null) ? viewModel.getErrorField() : null;
                        updateRegistration(2, viewModelErrorField);

                        // read viewModel.errorField != null ? viewModel.errorField.get() : null
                        viewModelErrorFieldGet = (viewModelErrorField != null) ? viewModelErrorField.get() : null;
            }
            // safeUnbox turns a missing field or a null value into false. For example, a null
            // isCheckMsgError gives false and so R.color.colorGreen; only a true value gives
            // colorRed.
            if ((dirtyFlags & 0x58L) != 0) {
                        // read viewModel != null ? viewModel.getIsCheckMsgError() : null
                        viewModelIsCheckMsgError = (viewModel != null) ? viewModel.getIsCheckMsgError() : null;
                        updateRegistration(3, viewModelIsCheckMsgError);

                        // read ViewDataBinding.safeUnbox(viewModel.isCheckMsgError != null ? viewModel.isCheckMsgError.get() : null)
                        viewModelIsCheckMsgErrorGet = ViewDataBinding.safeUnbox((viewModelIsCheckMsgError != null) ? viewModelIsCheckMsgError.get() : null);
                if((dirtyFlags & 0x58L) != 0) {
                    if(viewModelIsCheckMsgErrorGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                        // read isCheckMsgError ? @color/colorRed : @color/colorGreen
                        colorFromResourceCheckMsgViewViewViewModelIsCheckMsgErrorGetColorRedColorGreen = getColorFromResource(checkMsgView, viewModelIsCheckMsgErrorGet ? R.color.colorRed : R.color.colorGreen);
            }
            // 0x70 includes 0x20 from property id 46, so that notification re-reads the icon
            // without touching any other field.
            if ((dirtyFlags & 0x70L) != 0) {
                        // read viewModel != null ? viewModel.getCheckDrawableIcon() : null
                        viewModelCheckDrawableIcon = (viewModel != null) ? viewModel.getCheckDrawableIcon() : null;
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Both inputs always show the same end icon.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.dsoPassord, viewModelCheckDrawableIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(dsoPassordRepeat, viewModelCheckDrawableIcon);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Both inputs receive the same string value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dsoPassord, viewModelStringGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(dsoPassordRepeat, viewModelStringGet);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // One focus listener is shared by both inputs through
            // EditableItemViewModel.onFocusChange.
            it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel.onFocusChange(this.dsoPassord, viewModelOnFocusChangeListener);
            // Only the on-change callback is wired; the before and after callbacks and the inverse
            // binding listener are passed as null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dsoPassord, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelPasswordTextWatcherJavaLangObjectNullPasswordTextWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel.onFocusChange(dsoPassordRepeat, viewModelOnFocusChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(dsoPassordRepeat, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelRepeatPasswordTextWatcherJavaLangObjectNullRepeatPasswordTextWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // One error text is shown on both inputs; TextView.setError with null removes the
            // error.
            this.dsoPassord.setError(viewModelErrorFieldGet);
            dsoPassordRepeat.setError(viewModelErrorFieldGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Text and visibility are updated together, both driven by checkMsg.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkMsgView, viewModelCheckMsgGet);
            this.checkMsgView.setVisibility(checkMsgViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // The color was chosen from isCheckMsgError when the values were read.
            this.checkMsgView.setTextColor(colorFromResourceCheckMsgViewViewViewModelIsCheckMsgErrorGetColorRedColorGreen);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl1 implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Replaced on each bind through setValue, since the binding reuses one instance.
         */
        private it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel value;
        public OnTextChangedImpl1 setValue(it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // Edits of the repeat input go to onTextChangedRepeat, while OnTextChangedImpl sends
            // edits of the first input to onTextChanged.
            this.value.onTextChangedRepeat(p0, p1, p2, p3);
        }
    }
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel value;
        public OnTextChangedImpl setValue(it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            this.value.onTextChanged(p0, p1, p2, p3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
