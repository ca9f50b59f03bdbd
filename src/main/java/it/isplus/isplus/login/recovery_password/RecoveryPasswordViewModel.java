/*
 * Holds the state of the password recovery form for data binding. That state is the typed email,
 * its error text, and the flags that enable the fields and show the progress bar. It also keeps
 * the dialog fragment that owns it, so the handler can dismiss the dialog.
 */
package it.isplus.isplus.login.recovery_password;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class RecoveryPasswordViewModel extends BaseObservable {

    private RecoveryPasswordDialogFragment mDialogFragment;

    private String mEmail;
    /**
     * Fields start enabled with no progress bar; the handler flips both while a request runs and
     * restores them afterwards.
     */
    private boolean mEnabledField = true;
    private boolean mShowProgressBar = false;
    private String mErrorEmail;

    RecoveryPasswordViewModel(RecoveryPasswordDialogFragment dialogFragment) {
        super();
        mDialogFragment = dialogFragment;
    }

    @Bindable
    public String getEmail() {
        return mEmail;
    }

    /**
     * Each setter stores the value and then notifies data-binding observers, so bound views
     * refresh.
     */
    public void setEmail(String email) {
        mEmail = email;
        notifyPropertyChanged(38);
    }

    @Bindable
    public boolean isEnabledField() {
        return mEnabledField;
    }

    public void setEnabledField(boolean enabledField) {
        mEnabledField = enabledField;
        notifyPropertyChanged(188);
    }

    @Bindable
    public boolean isShowProgressBar() {
        return mShowProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        mShowProgressBar = showProgressBar;
        notifyPropertyChanged(151);
    }

    @Bindable
    public String getErrorEmail() {
        return mErrorEmail;
    }

    public void setErrorEmail(String errorEmail) {
        mErrorEmail = errorEmail;
        notifyPropertyChanged(40);
    }

    RecoveryPasswordDialogFragment getDialogFragment() {
        return mDialogFragment;
    }
}
