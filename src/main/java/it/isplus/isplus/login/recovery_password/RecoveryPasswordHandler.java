/*
 * Drives the password recovery dialog. On save it checks the email held in
 * RecoveryPasswordViewModel and sends it to the server through RestorePassword on the thread-pool
 * executor. On success it closes the dialog, shows the server's reply as an HTML alert and clears
 * the password in the shared LoginViewModel. The enabled and progress flags are set busy first and
 * set back on each branch shown here. Cancel only dismisses the dialog.
 */
package it.isplus.isplus.login.recovery_password;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.login.login.LoginViewModel;
import it.isplus.isplus.login.model.RestorePassword;
import it.isplus.isplus.validator.EmailValidator;

public class RecoveryPasswordHandler {

    private Activity mActivity;
    /**
     * View model of the login screen; only its password is touched here, cleared after a
     * successful request.
     */
    private LoginViewModel mLoginViewModel;

    RecoveryPasswordHandler(Activity activity, LoginViewModel loginViewModel) {
        super();

        mActivity = activity;
        mLoginViewModel = loginViewModel;
    }

    public void onClickSave(final RecoveryPasswordViewModel viewModel) {
        viewModel.setEnabledField(false);
        viewModel.setShowProgressBar(true);

        if (validateEmail(viewModel, mActivity)) {
            CXRRequest cxrRequest = new CXRRequest();
            cxrRequest.set("email", viewModel.getEmail());
            // The same address is sent under both keys, "email" and "username".
            cxrRequest.set("username", viewModel.getEmail());

            new RestorePassword(mActivity, cxrRequest, (isSuccessful, desc) -> {
                if (isSuccessful) {
                    viewModel.setShowProgressBar(false);
                    viewModel.setEnabledField(true);
                    viewModel.getDialogFragment().dismiss();

                    // The two-argument Html.fromHtml exists only from API 24 (N), so older devices
                    // fall back to the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        new AlertDialog.Builder(mActivity)
                                .setMessage(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY))
                                .setPositiveButton("Ok", (dialog, id) -> dialog.dismiss())
                                .create().show();

                    } else {

                        new AlertDialog.Builder(mActivity)
                                .setMessage(Html.fromHtml(desc))
                                .setPositiveButton("Ok", (dialog, id) -> dialog.dismiss())
                                .create().show();

                    }

                    // Clears the password held by the login screen's view model once the server
                    // reports success.
                    mLoginViewModel.setPassword("");

                } else {
                    // On failure the dialog stays open with the form re-enabled, and no message is
                    // shown from here.
                    viewModel.setShowProgressBar(false);
                    viewModel.setEnabledField(true);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewModel.setEnabledField(true);
            viewModel.setShowProgressBar(false);
        }
    }

    public void onClickCancel(RecoveryPasswordViewModel viewModel) {
        viewModel.getDialogFragment().dismiss();
    }

    /**
     * Checks for an empty value first, then the format. It sets the matching error text, or clears
     * it with null when the email is valid, and returns whether the email passed.
     */
    private static boolean validateEmail(RecoveryPasswordViewModel viewModel, Activity activity) {
        EmailValidator emailValidator = new EmailValidator();

        if (SM.isEmpty(viewModel.getEmail())) {
            viewModel.setErrorEmail(activity.getString(R.string.error_field_required));
            return false;
        } else if (!emailValidator.validate(viewModel.getEmail())) {
            viewModel.setErrorEmail(activity.getString(R.string.error_invalid_email));
            return false;
        } else {
            viewModel.setErrorEmail(null);
            return true;
        }
    }
}
