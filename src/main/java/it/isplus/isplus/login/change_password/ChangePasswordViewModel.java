/*
 * Observable state of the change-password form for data binding: the two password entries, their
 * error texts, whether the inputs are enabled and whether the progress bar shows. Each setter
 * stores its value and calls notifyPropertyChanged with the matching BR id, so views bound to the
 * @Bindable getter refresh. The handler writes the errors and flags; the dialog fragment held here
 * is read back so the handler can dismiss it.
 */
package it.isplus.isplus.login.change_password;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import it.isplus.isplus.BR;

public class ChangePasswordViewModel extends BaseObservable {

    private String mPassword1;
    private String mPassword2;
    // Variabile per abilitare o disabilitare i campi input
    private boolean mEnabledField = true;
    //Variabile per mostrare la progress bar
    private boolean mShowProgressBar = false;
    /**
     * Null means no error is shown; the handler sets null after a field passes.
     */
    private String mErrorPassword1;
    private String mErrorPassword2;
    private ChangePasswordDialogFragment mChangePasswordDialogFragment;

    ChangePasswordViewModel(ChangePasswordDialogFragment changePasswordDialogFragment) {
        mChangePasswordDialogFragment = changePasswordDialogFragment;
    }

    @Bindable
    public String getPassword1() {
        return mPassword1;
    }

    @Bindable
    public String getPassword2() {
        return mPassword2;
    }

    @Bindable
    public boolean isEnabledField() {
        return mEnabledField;
    }

    @Bindable
    public String getErrorPassword1() {
        return mErrorPassword1;
    }

    @Bindable
    public String getErrorPassword2() {
        return mErrorPassword2;
    }

    @Bindable
    public boolean isShowProgressBar() {
        return mShowProgressBar;
    }

    /**
     * Package-private: used by the handler to dismiss the dialog after a successful change.
     */
    ChangePasswordDialogFragment getChangePasswordDialogFragment() {
        return mChangePasswordDialogFragment;
    }

    public void setPassword1(String password1) {
        mPassword1 = password1;
        notifyPropertyChanged(BR.password1);
    }

    public void setPassword2(String password2) {
        mPassword2 = password2;
        notifyPropertyChanged(BR.password2);
    }

    public void setEnabledField(boolean enabledField) {
        mEnabledField = enabledField;
        notifyPropertyChanged(BR.enabledField);
    }

    /**
     * Package-private, unlike the password setters, so only code in this package sets the error
     * texts.
     */
    void setErrorPassword1(String errorPassword1) {
        mErrorPassword1 = errorPassword1;
        notifyPropertyChanged(BR.errorPassword1);
    }

    void setErrorPassword2(String errorPassword2) {
        mErrorPassword2 = errorPassword2;
        notifyPropertyChanged(BR.errorPassword2);
    }

    public void setShowProgressBar(boolean showProgressBar) {
        mShowProgressBar = showProgressBar;
        notifyPropertyChanged(BR.showProgressBar);
    }
}
