/*
 * Declares the binding for the login screen layout. It holds the six views found in the layout and
 * two bindable variables, a click handler and a login view model, whose setters a subclass
 * implements to refresh the views. The static inflate and bind methods build a binding from the
 * login_fragment layout through DataBindingUtil. They use the default binding component when none
 * is given and cast the result to this type.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.login.login.LoginHandler;
import it.isplus.isplus.login.login.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {

    /**
     * Null until setHandler is called; it is read when a click arrives, not when views are
     * refreshed.
     */
    @Bindable
    protected LoginHandler mHandler;
    @Bindable
    protected LoginViewModel mLoginViewModel;
    /**
     * The view fields are assigned once in the constructor and marked non-null, so the subclass
     * must pass views that exist in the layout.
     */
    @NonNull
    public final AutoCompleteTextView email;
    @NonNull
    public final Button emailSignInButton;
    @NonNull
    public final ProgressBar loginProgressBar;
    @NonNull
    public final EditText password;
    @NonNull
    public final TextView singUp;
    @NonNull
    public final TextView txtRecoverPassword;

    protected LoginFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AutoCompleteTextView email
        , Button emailSignInButton
        , ProgressBar loginProgressBar
        , EditText password
        , TextView singUp
        , TextView txtRecoverPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.emailSignInButton = emailSignInButton;
        this.loginProgressBar = loginProgressBar;
        this.password = password;
        this.singUp = singUp;
        this.txtRecoverPassword = txtRecoverPassword;
    }
    /**
     * Implementations store the value, mark it dirty and schedule a rebind; the getter below only
     * returns the stored field.
     */
    public abstract void setHandler(@Nullable LoginHandler Handler);
    @Nullable
    public LoginHandler getHandler() {
        return mHandler;
    }

    public abstract void setLoginViewModel(@Nullable LoginViewModel LoginViewModel);
    @Nullable
    public LoginViewModel getLoginViewModel() {
        return mLoginViewModel;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is not added to it.
        return (LoginFragmentBinding)DataBindingUtil.<LoginFragmentBinding>inflate(inflater, R.layout.login_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attachment, the caller must add the binding's root view to a
        // hierarchy itself.
        return (LoginFragmentBinding)DataBindingUtil.<LoginFragmentBinding>inflate(inflater, R.layout.login_fragment, null, false, bindingComponent);
    }
    public static LoginFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoginFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from login_fragment, or the cast to this binding type
        // does not hold.
        return (LoginFragmentBinding)bind(bindingComponent, view, R.layout.login_fragment);
    }
}
