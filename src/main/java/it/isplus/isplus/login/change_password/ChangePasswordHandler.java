/*
 * Handles the Save action of the change-password dialog. onClickSave locks the form and shows
 * progress, checks both fields and that they match, then runs a ChangePassword task with the new
 * password. Its callback either logs in again and closes the dialog, or unlocks the form and shows
 * the message. The view model is the shared state: the handler writes field errors, the enabled
 * flag and the progress flag into it, and the bound views follow.
 */
package it.isplus.isplus.login.change_password;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.login.login.AttemptLogin;
import it.isplus.isplus.login.login.LoginViewModel;
import it.isplus.isplus.login.model.ChangePassword;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.validator.PasswordValidator;

public class ChangePasswordHandler {

    private Activity mActivity;
    private LoginViewModel mLoginViewModel;

    /**
     * Package-private; the dialog fragment builds one per dialog from its activity and
     * LoginViewModel.
     */
    ChangePasswordHandler(Activity activity, LoginViewModel loginViewModel) {
        mActivity = activity;
        mLoginViewModel = loginViewModel;
    }

    public void onClickSave(ChangePasswordViewModel changePasswordViewModel) {
        //Disabilitiamo i campi input e mostriamo la progress bar
        changePasswordViewModel.setEnabledField(false);
        changePasswordViewModel.setShowProgressBar(true);

        // The && chain stops at the first failure, so if password 1 is invalid, password 2 is not
        // checked and keeps its previous error text. For example, "abc" and "abd", if both pass
        // the validator, reach equals, fail it and go to the else branch.
        if (validatePassword1(changePasswordViewModel, mActivity)
                && validatePassword2(changePasswordViewModel, mActivity)
                && changePasswordViewModel.getPassword1().equals(changePasswordViewModel.getPassword2())) {
            // Creo il CXRRequest
            CXRRequest request = new CXRRequest();
            request.set("password", changePasswordViewModel.getPassword1());

            // Runs on the thread pool executor, so it does not wait behind other AsyncTasks queued
            // on the default serial executor.
            new ChangePassword(mActivity, request, (success, value, message) -> {
                if (success) {
                    // The XML-RPC client is reset; the login below opens its new session off the
                    // UI thread before logging in with the new password.
                    IsApplication.getInstance().resetCXR();
                    // The value passed back by the task becomes the password used for the new
                    // login.
                    mLoginViewModel.setPassword(value);
                    AttemptLogin.execLogin(mLoginViewModel, mActivity, IsApplication.getInstance().getCXR());
                    changePasswordViewModel.getChangePasswordDialogFragment().dismiss();
                } else {
                    // Riabilitiamo i campi input per permettere un nuovo tentativo
                    changePasswordViewModel.setEnabledField(true);
                    changePasswordViewModel.setShowProgressBar(false);
                    ImageToast.makeErrorText(MyApplication.getContext(), message, Toast.LENGTH_LONG).show();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Reached for an empty, invalid or mismatched entry; each case shows the same
            // error_match toast, while any field error set above stays visible.
            changePasswordViewModel.setEnabledField(true);
            changePasswordViewModel.setShowProgressBar(false);
            ImageToast.makeErrorText(mActivity, R.string.error_match, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only for a non-empty password that the PasswordValidator accepts; the error is
     * cleared on success and otherwise set to the required or the invalid text.
     */
    private static boolean validatePassword1(ChangePasswordViewModel changePasswordViewModel, Activity activity) {
        // Check for a valid password.
        PasswordValidator validator = new PasswordValidator();
        if (SM.isEmpty(changePasswordViewModel.getPassword1())) {
            changePasswordViewModel.setErrorPassword1(activity.getString(R.string.error_field_required));
            return false;
        } else if (!validator.validate(changePasswordViewModel.getPassword1())) {
            changePasswordViewModel.setErrorPassword1(activity.getString(R.string.error_invalid_password));
            return false;
        } else {
            changePasswordViewModel.setErrorPassword1(null);
        }
        return true;
    }

    /**
     * Same checks as validatePassword1, applied to the second field and its error.
     */
    private static boolean validatePassword2(ChangePasswordViewModel changePasswordViewModel, Activity activity) {
        // Check for a valid password2.
        PasswordValidator validator = new PasswordValidator();
        if (SM.isEmpty(changePasswordViewModel.getPassword2())) {
            changePasswordViewModel.setErrorPassword2(activity.getString(R.string.error_field_required));
            return false;
        } else if (!validator.validate(changePasswordViewModel.getPassword2())) {
            changePasswordViewModel.setErrorPassword2(activity.getString(R.string.error_invalid_password));
            return false;
        } else {
            changePasswordViewModel.setErrorPassword2(null);
        }
        return true;
    }
}
