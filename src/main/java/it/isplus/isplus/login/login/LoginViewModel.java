/*
 * Observable state behind the login form: email, password, their error texts, the sign-up label,
 * and the progress and enabled flags. Each setter notifies the binding so the layout refreshes.
 * The constructor prefills the email that AttemptLogin saved and starts a background
 * LoadUnprotectedInfo request whose callback decides whether sign-up is offered. Until that
 * callback runs, sign-up is not clickable and its label stays null.
 */
package it.isplus.isplus.login.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.model.LoadUnprotectedInfo;
import it.isplus.isplus.utility.IsApplication;

public class LoginViewModel extends BaseObservable{
    private Context mContext;
    private ViewGroup container;
    private String email, password, singup, errorEmail, errorPassword;
    private boolean showProgressBar, enabledField, mSignupClickable, mPublicRolesEnd;
    private CXRResponse mUnprotectedInfo;

    LoginViewModel(Context context, ViewGroup container){
        mContext = context;
        showProgressBar = false;
        enabledField =true;

        this.container = container;
        SharedPreferences sharedPreferences = context.getSharedPreferences("email_login", Context.MODE_PRIVATE);
        // Gives null when no email has been stored yet, leaving the field empty.
        email = sharedPreferences.getString("email_login", null);

        CXRRequest unprotectedInfoParams = new CXRRequest();
        // The request carries the app's instance code and asks the server not to send role alerts.
        unprotectedInfoParams.set("code_istanza", context.getResources().getString(R.string.instanceCode));
        unprotectedInfoParams.set("fl_send_alert_roles", false);

        new LoadUnprotectedInfo(mContext, unprotectedInfoParams, unprotectedCXRReponse -> {
            // True only when there is a response whose value is a non-empty string that reads as
            // true. A null response gives false.
            mPublicRolesEnd = unprotectedCXRReponse != null
                    && !SM.isEmpty(unprotectedCXRReponse.getString("public_roles_end"))
                    && unprotectedCXRReponse.getBoolean("public_roles_end");

            // Sign-up is offered in either of two cases. In the first, the response lists at least
            // one registrable role and the client exposes both the public username-check and
            // account-create functions. In the second, public roles end is set. For example, zero
            // registrable rows still enable sign-up when public_roles_end is true.
            mSignupClickable = unprotectedCXRReponse != null
                    && (
                        (
                            unprotectedCXRReponse.getCXRDataTable("registrable_roles_list") != null
                            && unprotectedCXRReponse.getCXRDataTable("registrable_roles_list").getNumRows() > 0
                            && IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.xmlrpc.account.username.check.public")
                            && IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.xmlrpc.account.create.public")
                        ) || mPublicRolesEnd
                    );


            // Only in this case is the response kept for getUnprotectedInfo and the label built
            // from the sign-up text plus the response's name. Otherwise getUnprotectedInfo stays
            // null.
            if(mSignupClickable) {
                mUnprotectedInfo = unprotectedCXRReponse;
                setSingup(mContext.getString(R.string.sing_up) + " " + unprotectedCXRReponse.getString("name"));
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Bindable
    public String getEmail(){
        return email;
    }

    @Bindable
    public String getPassword(){
        return password;
    }

    @Bindable
    public String getSingup(){
        return singup;
    }

    @Bindable
    public String getErrorEmail(){
        return errorEmail;
    }

    @Bindable
    public String getErrorPassword(){
        return errorPassword;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Bindable
    public boolean isShowProgressBar(){
        return showProgressBar;
    }

    @Bindable
    public boolean isEnabledField(){
        return enabledField;
    }

    @Bindable
    boolean isSignupClickable() {
        return mSignupClickable;
    }

    CXRResponse getUnprotectedInfo() {
        return mUnprotectedInfo;
    }

    boolean isPublicRolesEnd() {
        return mPublicRolesEnd;
    }

    /**
     * Each setter stores its value, then notifies bindings with that property's id. setContainer
     * is the only setter that notifies nothing.
     */
    public void setEmail(String email){
        this.email = email;
        notifyPropertyChanged(38);
    }

    public void setPassword(String password){
        this.password = password;
        notifyPropertyChanged(5);
    }

    private void setSingup(String singup){
        this.singup= singup;
        notifyPropertyChanged(137);
    }

    public void setErrorEmail(String errorEmail){
        this.errorEmail = errorEmail;
        notifyPropertyChanged(40);
    }

    void setErrorPassword(String errorPassword){
        this.errorPassword = errorPassword;
        notifyPropertyChanged(160);
    }

    void setShowProgressBar(boolean showProgressBar){
        this.showProgressBar = showProgressBar;
        notifyPropertyChanged(151);
    }

    void setEnabledField(boolean enabledField){
        this.enabledField = enabledField;
        notifyPropertyChanged(188);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

}
