/*
 * Implements the change-password binding. It maps the layout's five views, observes the view model
 * for property changes, and pushes view-model values into the views. Setters and property
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and updates just the views whose bits are set. Two inverse listeners copy
 * typed passwords back into the view model, and a click callback forwards the save button to the
 * handler. Bit 0x100 means a full refresh and is the only case that attaches listeners.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import it.isplus.isplus.generated.callback.OnClickListener;
import it.isplus.isplus.login.change_password.ChangePasswordHandler;
import it.isplus.isplus.login.change_password.ChangePasswordViewModel;

/**
 * Implements OnClickListener.Listener so that mCallback2, created with source id 1, routes
 * save-button clicks into _internalCallbackOnClick.
 */
public class ChangePasswordDialogFragmentBindingImpl extends ChangePasswordDialogFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id lookups: every view is located through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ChangePasswordDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the five tagged views into an array indexed 0 to 4 before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangePasswordDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves observable slot 0 for the view model. In the array, index 0 is
        // the root LinearLayout, 1 and 2 are the password fields, 3 is the button and 4 is the
        // progress bar.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (ProgressBar) bindings[4]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            );
        this.emailSignInButton.setTag(null);
        this.loginProgressBar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password1.setTag(null);
        this.password2.setTag(null);
        // Clears the binding tags on the mapped views; setRootTag links the root view back to this
        // binding.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Field initializers have already set mDirtyFlags to all ones, so this narrows it to 0x100
        // and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x100, so this bit alone refreshes
                // every view and attaches the listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full refresh, counts as a pending binding.
            return mDirtyFlags != 0;
        }
    }

    // variable and property ids are the values of the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 57 selects the view model and id 1 the handler. Any other id is ignored and reported
        // with false, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (57 == variableId) {
            setChangePasswordViewModel((ChangePasswordViewModel) variable);
        }
        else if (1 == variableId) {
            setHandler((ChangePasswordHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChangePasswordViewModel(@Nullable ChangePasswordViewModel ChangePasswordViewModel) {
        // Points observable slot 0 at the new view model, so its property changes arrive in
        // onFieldChange with local field id 0.
        updateRegistration(0, ChangePasswordViewModel);
        this.mChangePasswordViewModel = ChangePasswordViewModel;
        synchronized(this) {
            // Bit 0x1 means the view model was replaced; every view-model mask in executeBindings
            // includes it, so all values are read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ChangePasswordHandler Handler) {
        // The handler is not observed, and its bit 0x2 appears in no mask of executeBindings; it
        // is read only at click time.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; the return value says whether the change was recognised and marked
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeChangePasswordViewModel((ChangePasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModel(ChangePasswordViewModel ChangePasswordViewModel, int fieldId) {
        // Field id 0 marks the whole view model dirty. Each other id sets one bit that
        // executeBindings ties to one value: 188 is enabledField (0x4), 37 is password1 (0x8), 23
        // is errorPassword1 (0x10), 36 is password2 (0x20), 24 is errorPassword2 (0x40) and 151 is
        // showProgressBar (0x80).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // An unknown field id leaves the flags untouched and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null: null texts and
        // errors, disabled fields, and a GONE progress bar.
        String errorPassword2 = null;
        boolean enabledField = false;
        String password2 = null;
        String errorPassword1 = null;
        String password1 = null;
        // Reads the fields once, so the whole pass works on one view model even if a setter runs
        // meanwhile.
        ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
        ChangePasswordHandler handler = mHandler;
        int changePasswordViewModelShowProgressBarViewVISIBLEViewGONE = 0;
        boolean changePasswordViewModelShowProgressBar = false;

        // 0x1fd is every bit except the handler bit 0x2. Example: after password1 changes, the
        // flags are 0x8; 0x8 & 0x109 is non-zero, so only getPassword1 is read and only
        // password1's text is set.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if ((dirtyFlags & 0x141L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.errorPassword2
                        errorPassword2 = changePasswordViewModel.getErrorPassword2();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.enabledField
                        enabledField = changePasswordViewModel.isEnabledField();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.password2
                        password2 = changePasswordViewModel.getPassword2();
                    }
            }
            // Turns showProgressBar into a visibility: true gives View.VISIBLE, while false or a
            // null view model gives View.GONE.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.showProgressBar
                        changePasswordViewModelShowProgressBar = changePasswordViewModel.isShowProgressBar();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(changePasswordViewModelShowProgressBar) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read changePasswordViewModel.showProgressBar ? View.VISIBLE : View.GONE
                    changePasswordViewModelShowProgressBarViewVISIBLEViewGONE = ((changePasswordViewModelShowProgressBar) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.errorPassword1
                        errorPassword1 = changePasswordViewModel.getErrorPassword1();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.password1
                        password1 = changePasswordViewModel.getPassword1();
                    }
            }
        }
        // A single value, enabledField, enables or disables the button and both password fields
        // together.
        if ((dirtyFlags & 0x105L) != 0) {

            this.emailSignInButton.setEnabled(enabledField);
            this.password1.setEnabled(enabledField);
            this.password2.setEnabled(enabledField);
        }
        // Listeners are attached only on a full refresh, meaning the first pass or after
        // invalidateAll; the callbacks themselves read the current view model and handler.
        if ((dirtyFlags & 0x100L) != 0) {

            this.emailSignInButton.setOnClickListener(mCallback2);
            // The after-text-changed hook feeds password1androidTextAttrChanged, which writes the
            // typed text back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.password1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, password1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, password2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.loginProgressBar.setVisibility(changePasswordViewModelShowProgressBarViewVISIBLEViewGONE);
        }
        // Text and error for each field have separate bits, so a new error message does not reset
        // the text being edited.
        if ((dirtyFlags & 0x109L) != 0) {

            TextViewBindingAdapter.setText(this.password1, password1);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.password1.setError(errorPassword1);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.password2, password2);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.password2.setError(errorPassword2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // Listeners
    private InverseBindingListener password1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when password1's text changes. It reads the text as a String and stores it through
        // setPassword1; if there is no view model, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of mChangePasswordViewModel.password1
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password1);
            // localize variables for thread safety
            // changePasswordViewModel != null
            boolean changePasswordViewModelJavaLangObjectNull = false;
            // changePasswordViewModel.setPassword1(callbackArg_0)
            ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;



            changePasswordViewModelJavaLangObjectNull = (changePasswordViewModel) != (null);
            if (changePasswordViewModelJavaLangObjectNull) {


                changePasswordViewModel.setPassword1(callbackArg_0);
            }
        }
    };
    private InverseBindingListener password2androidTextAttrChanged = new InverseBindingListener() {
        // Same as the password1 listener, but reads password2 and calls setPassword2.
        @Override
        public void onChange() {
            // Inverse of mChangePasswordViewModel.password2
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password2);
            // localize variables for thread safety
            // changePasswordViewModel.setPassword2(callbackArg_0)
            ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
            // changePasswordViewModel != null
            boolean changePasswordViewModelJavaLangObjectNull = false;



            changePasswordViewModelJavaLangObjectNull = (changePasswordViewModel) != (null);
            if (changePasswordViewModelJavaLangObjectNull) {




                changePasswordViewModel.setPassword2(callbackArg_0);
            }
        }
    };
    // View.OnClickListener mCallback2

    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Called by mCallback2; sourceId is not checked because the button is the only click source.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // changePasswordViewModel
        ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ChangePasswordHandler handler = mHandler;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            // Passes the current view model, which may be null, to onClickSave; if there is no
            // handler, the click does nothing.
            handler.onClickSave(changePasswordViewModel);
        }
    }
}
