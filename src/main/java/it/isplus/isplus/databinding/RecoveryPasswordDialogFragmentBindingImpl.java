/*
 * Keeps the recovery-password views in step with the view model and sends the two button clicks to
 * the handler. Setters and property callbacks from the observed model only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. The bits are 0x1 for the whole model, 0x2 for the handler,
 * 0x4 to 0x20 for single model properties and 0x40 for a full invalidation. Text the user types
 * goes back through emailandroidTextAttrChanged into setEmail.
 */
package it.isplus.isplus.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RecoveryPasswordDialogFragmentBindingImpl extends RecoveryPasswordDialogFragmentBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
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
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback24;
    // Inverse Binding Event Handlers

    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mRecoveryPasswordViewModel.email
            String mRecoveryPasswordViewModelEmail = TextViewBindingAdapter.getTextString(email);
            boolean mRecoveryPasswordViewModelJavaLangObjectNull = false;
            // mRecoveryPasswordViewModel is not null?
            mRecoveryPasswordViewModelJavaLangObjectNull = (mRecoveryPasswordViewModel) != (null);
            if (mRecoveryPasswordViewModelJavaLangObjectNull) {
                mRecoveryPasswordViewModel.setEmail(((String) (mRecoveryPasswordViewModelEmail)));
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x40, so
     * the first executeBindings refreshes every view.
     */
    private long mDirtyFlags = -1L;

    public RecoveryPasswordDialogFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five mapped views are indexed 0 root LinearLayout, 1 email, 2 and 3 the two buttons,
        // and 4 the progress bar, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecoveryPasswordDialogFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observation slot, index 0, for the view model. updateRegistration and
        // onFieldChange both use that slot.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Each view's tag is cleared once the view has been captured into a field.
        this.email.setTag(null);
        this.loginProgressBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        mCallback24 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is inside every mask that executeBindings tests,
                // so this bit alone refreshes all views and reattaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setHandler, even though no view
            // reads the handler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 1 and 132 return false, which tells the caller the variable does not
        // belong to this layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 1: handler, 132: recoveryPasswordViewModel
        if (1 == variableId) {
            setHandler((it.isplus.isplus.login.recovery_password.RecoveryPasswordHandler) variable);
        }
        else if (132 == variableId) {
            setRecoveryPasswordViewModel((it.isplus.isplus.login.recovery_password.RecoveryPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable it.isplus.isplus.login.recovery_password.RecoveryPasswordHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings contains 0x2. Clicks read mHandler at the moment they
            // happen, so a new handler takes effect without any view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRecoveryPasswordViewModel(@Nullable it.isplus.isplus.login.recovery_password.RecoveryPasswordViewModel RecoveryPasswordViewModel) {
        // Points observation slot 0 at the new model before storing it, so that model's property
        // changes reach onFieldChange.
        updateRegistration(0, RecoveryPasswordViewModel);
        this.mRecoveryPasswordViewModel = RecoveryPasswordViewModel;
        synchronized(this) {
            // 0x1 is in every view-model mask. Replacing the model therefore refreshes the email
            // text, the error, the enabled state and the progress bar together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRecoveryPasswordViewModel((it.isplus.isplus.login.recovery_password.RecoveryPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecoveryPasswordViewModel(it.isplus.isplus.login.recovery_password.RecoveryPasswordViewModel RecoveryPasswordViewModel, int fieldId) {
        // maps each changed property id to its dirty flag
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
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. A change that arrives while views are
        // being updated sets fresh bits and leads to another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        it.isplus.isplus.login.recovery_password.RecoveryPasswordHandler handler = mHandler;
        java.lang.String javaLangObjectNullRecoveryPasswordViewModelEmail = null;
        java.lang.String errorEmail = null;
        // With a null view model these defaults stand: null text, no error, all three inputs
        // disabled and the progress bar GONE.
        boolean recoveryPasswordViewModelEnabledField = false;
        it.isplus.isplus.login.recovery_password.RecoveryPasswordViewModel recoveryPasswordViewModel = mRecoveryPasswordViewModel;
        int recoveryPasswordViewModelShowProgressBarProgressBarVISIBLEProgressBarGONE = 0;
        boolean recoveryPasswordViewModelShowProgressBar = false;

        // 0x7d is the union of every bit that needs a model read (0x1, 0x4, 0x8, 0x10, 0x20,
        // 0x40), so a change to 0x2 alone skips every read.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {

                if (recoveryPasswordViewModel != null) {
                    // read recoveryPasswordViewModel.email
                    javaLangObjectNullRecoveryPasswordViewModelEmail = recoveryPasswordViewModel.getEmail();
                }
            }
            // Example: field id 151 sets only 0x20. 0x20 & 0x61 is nonzero but misses 0x45, 0x49
            // and 0x51, so only the progress bar's visibility is recomputed and applied.
            if ((dirtyFlags & 0x61L) != 0) {

                if (recoveryPasswordViewModel != null) {
                    // read recoveryPasswordViewModel.showProgressBar
                    recoveryPasswordViewModelShowProgressBar = recoveryPasswordViewModel.isShowProgressBar();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if(recoveryPasswordViewModelShowProgressBar) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read recoveryPasswordViewModelShowProgressBar ? progressBar.VISIBLE : progressBar.GONE
                    recoveryPasswordViewModelShowProgressBarProgressBarVISIBLEProgressBarGONE = ((recoveryPasswordViewModelShowProgressBar) ? (loginProgressBar.VISIBLE) : (loginProgressBar.GONE));
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (recoveryPasswordViewModel != null) {
                    // read recoveryPasswordViewModel.enabledField
                    recoveryPasswordViewModelEnabledField = recoveryPasswordViewModel.isEnabledField();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (recoveryPasswordViewModel != null) {
                    // read recoveryPasswordViewModel.errorEmail
                    errorEmail = recoveryPasswordViewModel.getErrorEmail();
                }
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // One enabledField value gates the email field and both buttons, so cancel is disabled
            // together with save.
            this.email.setEnabled(recoveryPasswordViewModelEnabledField);
            this.mboundView2.setEnabled(recoveryPasswordViewModelEnabledField);
            this.mboundView3.setEnabled(recoveryPasswordViewModelEnabledField);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Goes through the adapter, which leaves the field alone when the text is unchanged.
            // Otherwise the inverse listener would fire again on text the model already holds.
            TextViewBindingAdapter.setText(this.email, javaLangObjectNullRecoveryPasswordViewModelEmail);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // A null errorEmail clears any error currently shown on the field.
            this.email.setError(errorEmail);
        }
        // The text watcher and click listeners are attached only on a full invalidation, not on
        // every property change.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.email, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback23);
            this.mboundView3.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.loginProgressBar.setVisibility(recoveryPasswordViewModelShowProgressBarProgressBarVISIBLEProgressBarGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        it.isplus.isplus.login.recovery_password.RecoveryPasswordHandler handler = mHandler;
        boolean handlerJavaLangObjectNull = false;
        // recoveryPasswordViewModel
        it.isplus.isplus.login.recovery_password.RecoveryPasswordViewModel recoveryPasswordViewModel = mRecoveryPasswordViewModel;

        // Source 1 (mboundView2) calls onClickCancel and source 2 (mboundView3) calls onClickSave.
        // Both pass the current view model, which may be null, and both do nothing when no handler
        // is set.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler.onClickCancel(recoveryPasswordViewModel)
                if (handlerJavaLangObjectNull) {


                    handler.onClickCancel(recoveryPasswordViewModel);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler.onClickSave(recoveryPasswordViewModel)
                if (handlerJavaLangObjectNull) {


                    handler.onClickSave(recoveryPasswordViewModel);
                }
                break;
            }
        }
    }
}
