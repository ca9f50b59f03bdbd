/*
 * Declares the typed binding for the change-password dialog layout. It exposes the sign-in button,
 * the progress bar and the two password fields as final view references, and it holds the bindable
 * view model and handler. Static factories inflate or bind that layout. The subclass implements
 * the two abstract setters, and callers set the view model and handler after obtaining an
 * instance.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import it.isplus.isplus.R;
import it.isplus.isplus.login.change_password.ChangePasswordHandler;
import it.isplus.isplus.login.change_password.ChangePasswordViewModel;

/**
 * Abstract because setChangePasswordViewModel and setHandler must also mark state dirty and
 * schedule a rebind, which the subclass does; the getters only return the stored value.
 */
public abstract class ChangePasswordDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button emailSignInButton;
    @NonNull
    public final ProgressBar loginProgressBar;
    @NonNull
    public final EditText password1;
    @NonNull
    public final EditText password2;
    /**
     * Last view model passed to setChangePasswordViewModel; null until one is set.
     */
    @Bindable
    protected ChangePasswordViewModel mChangePasswordViewModel;
    /**
     * Last handler passed to setHandler; the subclass reads it only when the save button is
     * clicked.
     */
    @Bindable
    protected ChangePasswordHandler mHandler;

    /**
     * Receives view references the subclass has already found in the inflated hierarchy;
     * _localFieldCount is the number of observable slots the subclass will use.
     */
    protected ChangePasswordDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button emailSignInButton
        , ProgressBar loginProgressBar
        , EditText password1
        , EditText password2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailSignInButton = emailSignInButton;
        this.loginProgressBar = loginProgressBar;
        this.password1 = password1;
        this.password2 = password2;
    }
    public abstract void setChangePasswordViewModel(@Nullable ChangePasswordViewModel changePasswordViewModel);
    @Nullable
    public ChangePasswordViewModel getChangePasswordViewModel() {
        return mChangePasswordViewModel;
    }

    public abstract void setHandler(@Nullable ChangePasswordHandler handler);
    @Nullable
    public ChangePasswordHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static ChangePasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates change_password_dialog_fragment and returns the binding created for
     * it; attachToRoot decides whether the view is added to root immediately.
     */
    @NonNull
    public static ChangePasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ChangePasswordDialogFragmentBinding>inflate(inflater, R.layout.change_password_dialog_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChangePasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller places the root view itself.
     */
    @NonNull
    public static ChangePasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ChangePasswordDialogFragmentBinding>inflate(inflater, R.layout.change_password_dialog_fragment, null, false, bindingComponent);
    }
    public static ChangePasswordDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated view of this layout instead of inflating a new one, casting the
     * base-class result to this type.
     */
    public static ChangePasswordDialogFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ChangePasswordDialogFragmentBinding)bind(bindingComponent, view, R.layout.change_password_dialog_fragment);
    }
}
