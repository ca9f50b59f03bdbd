/*
 * Runs one login attempt from the login form. It locks the form, shows progress and hides the
 * keyboard, then validates the email and the password locally. Only when both pass does it start a
 * UserLogin task on the thread pool. The task's callback picks the outcome: an unverified email
 * closes the session again, a forced password change opens a dialog, and any other success routes
 * to the home screen. A failed check or a rejected login unlocks the form and leaves an error on
 * the view model, which the bound layout shows.
 */
package it.isplus.isplus.login.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.login.change_password.ChangePasswordDialogFragment;
import it.isplus.isplus.login.model.UserLogin;
import it.isplus.isplus.utility.ApplicationHomeRouter;
import it.isplus.isplus.utility.CallableRequestManager;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.validator.EmailValidator;
import it.isplus.isplus.validator.PasswordValidator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AttemptLogin{

    /**
     * The view model is both input (email, password) and output (error texts, progress and enabled
     * flags). The client passed in runs the login, and its user flags are read afterwards.
     */
    public static void execLogin(final LoginViewModel loginViewModel, final Activity activity,final ClacXmlRpcAndroid clacXmlRpcAndroid) {
        loginViewModel.setShowProgressBar(true);
        loginViewModel.setEnabledField(false);

        // Hiding the keyboard needs the focused view's window token. With no focused view there is
        // nothing to hide, so the check avoids using a missing view.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

        // The && stops early, so a bad email skips the password check and only the email error is
        // set on that pass.
        if(validateEmail(loginViewModel, activity) && validatePassword(loginViewModel, activity)){
            new UserLogin(activity, clacXmlRpcAndroid, loginViewModel.getEmail(), loginViewModel.getPassword(), loginResult -> {
                if(loginResult){
                    // Cached invoice data and the default-article ready flag are reset on every
                    // accepted login, before any branch, so nothing from the previous session is
                    // reused.
                    MyApplication.clearCGFattura();
                    MyApplication.clearCGFatturaAcq();
                    ArticoloGetDefault.setIsReady(false);
                    // A login the server accepts is still refused when the email is unverified.
                    // The form is unlocked and the session is closed by a logout.
                    if(!clacXmlRpcAndroid.getEmailVerified()) {
                        loginViewModel.setShowProgressBar(false);
                        loginViewModel.setEnabledField(true);
                        IsApplication.getInstance().saveCXR();

                        // The logout runs on an IO thread. The toast naming the user and the
                        // second save of client state run on the main thread, only after the call
                        // emits. An error from the logout is ignored, so no toast appears in that
                        // case.
                        Observable.fromCallable(() -> CallableRequestManager.newInstance().launchLogout())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        onNext -> {
                                            ImageToast.makeErrorText(activity, activity.getResources().getString(R.string.verify_email, clacXmlRpcAndroid.getUserName()), Toast.LENGTH_LONG).show();
                                            IsApplication.getInstance().saveCXR();
                                        },
                                        throwable -> {}
                                );



                        // Returning here skips saving the email, the navigation and the final save
                        // below.
                        return;
                    }
                    // The email is stored only after a verified login. LoginViewModel reads it
                    // back to prefill the field next time.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("email_login", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("email_login", loginViewModel.getEmail()).apply();

                    // The flag is a boxed Boolean, and null counts as no forced change. The dialog
                    // shares the view model and container so it can continue the flow, and it
                    // cannot be dismissed.
                    if (clacXmlRpcAndroid.getPasswordForceChange() != null && clacXmlRpcAndroid.getPasswordForceChange()) {
                        ChangePasswordDialogFragment changePassword = new ChangePasswordDialogFragment();
                        changePassword.setContainer(loginViewModel.getContainer());
                        changePassword.setLoginViewModel(loginViewModel);
                        changePassword.setCancelable(false);
                        changePassword.show(activity.getFragmentManager(), null);
                    }
                    else{
                        loginViewModel.setShowProgressBar(false);
                        ApplicationHomeRouter.exec(activity);
                        Toast.makeText(activity, activity.getString(R.string.welcome)+" "+clacXmlRpcAndroid.getUserInfo().getDenominazione(), Toast.LENGTH_LONG).show();
                    }
                    // Saves the client state after either branch, so the new session is kept.
                    IsApplication.getInstance().saveCXR();
                }else{
                    // Handles a login the server rejected. The same message appears under the
                    // password field and as a toast.
                    loginViewModel.setShowProgressBar(false);
                    loginViewModel.setEnabledField(true);
                    loginViewModel.setErrorPassword(activity.getString(R.string.error_incorrect_password));
                    ImageToast.makeErrorText(activity, activity.getString(R.string.error_incorrect_password), Toast.LENGTH_LONG).show();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else{
            loginViewModel.setShowProgressBar(false);
            loginViewModel.setEnabledField(true);
        }
    }

    /**
     * Sets the email error and returns false when the field is empty or fails EmailValidator. On
     * success it sets the error to null, so a corrected field stops showing the old message.
     */
    private static boolean validateEmail(LoginViewModel loginViewModel, Activity activity){
        EmailValidator emailValidator = new EmailValidator();
        if(SM.isEmpty(loginViewModel.getEmail())) {
            loginViewModel.setErrorEmail(activity.getString(R.string.error_field_required));
            return false;
        }
        else if(!emailValidator.validate(loginViewModel.getEmail())){
            loginViewModel.setErrorEmail(activity.getString(R.string.error_invalid_email));
            return false;
        }else loginViewModel.setErrorEmail(null);
        return true;
    }

    /**
     * Same pattern for the password with PasswordValidator. An empty field gets the required-field
     * message, not the invalid-password one.
     */
    private static boolean validatePassword(LoginViewModel loginViewModel, Activity activity){
        PasswordValidator passwordValidator = new PasswordValidator();

        if (SM.isEmpty(loginViewModel.getPassword())) {
            loginViewModel.setErrorPassword(activity.getString(R.string.error_field_required));
            return false;
        }
        else if (!passwordValidator.validate(loginViewModel.getPassword())) {
            loginViewModel.setErrorPassword(activity.getString(R.string.error_invalid_password));
            return false;
        } else loginViewModel.setErrorPassword(null);
        return true;
    }
}
