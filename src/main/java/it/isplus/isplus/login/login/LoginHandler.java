/*
 * Click handlers the login layout calls through data binding, each taking the bound
 * LoginViewModel: login delegates to AttemptLogin, password recovery opens a dialog, and sign-up
 * starts the registration activity.
 */
package it.isplus.isplus.login.login;

import android.app.Activity;
import android.content.Intent;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;

import it.isplus.isplus.login.RegistrationDsoActivity;
import it.isplus.isplus.login.recovery_password.RecoveryPasswordDialogFragment;

public class LoginHandler{

    private Activity mActivity;
    private ClacXmlRpcAndroid mCxr;

    LoginHandler(Activity activity, ClacXmlRpcAndroid cxr){
        mActivity = activity;
        mCxr = cxr;
    }

    public void onClickLogin(LoginViewModel loginViewModel) {
        AttemptLogin.execLogin(loginViewModel, mActivity, mCxr);
    }

    public void onClickRecoveryPassword(LoginViewModel loginViewModel){
        RecoveryPasswordDialogFragment recoveryPassword = new RecoveryPasswordDialogFragment();
        recoveryPassword.setContainer(loginViewModel.getContainer());
        recoveryPassword.setLoginViewModel(loginViewModel);
        recoveryPassword.show(mActivity.getFragmentManager(), null);
    }

    /**
     * Does nothing until the view model's background check has marked sign-up as clickable, so
     * taps before that result, or without it, are ignored.
     */
    public void onClickSingup(LoginViewModel loginViewModel){
        if(loginViewModel.isSignupClickable()){
            Intent intent = new Intent(mActivity, RegistrationDsoActivity.class);
            mActivity.startActivity(intent);
        }
    }
}
