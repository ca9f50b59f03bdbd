/*
 * Binds the recovery_password_dialog_fragment layout to a RecoveryPasswordViewModel and a
 * RecoveryPasswordHandler. The email EditText and loginProgressBar views are exposed as final
 * fields. The two variables sit in protected fields that only the concrete subclass fills, through
 * the abstract setters. Every static inflate and bind overload ends in DataBindingUtil or
 * ViewDataBinding.bind for that single layout id.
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
import android.widget.EditText;
import android.widget.ProgressBar;

import it.isplus.isplus.R;
import it.isplus.isplus.login.recovery_password.RecoveryPasswordHandler;
import it.isplus.isplus.login.recovery_password.RecoveryPasswordViewModel;

abstract public class RecoveryPasswordDialogFragmentBinding extends ViewDataBinding {

    /**
     * The concrete binding copies this field's text into the view model's email. It also drives
     * the field's enabled state and error text from the view model.
     */
    @NonNull
    public final EditText email;

    @NonNull
    public final ProgressBar loginProgressBar;

    /**
     * Written only by the subclass setter, so the getter returns null until
     * setRecoveryPasswordViewModel has been called.
     */
    @Bindable
    protected RecoveryPasswordViewModel mRecoveryPasswordViewModel;

    @Bindable
    protected RecoveryPasswordHandler mHandler;

    /**
     * The views arrive already located by the subclass. localFieldCount is the number of
     * observable slots the subclass needs, and it passes 1.
     */
    protected RecoveryPasswordDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText email
        , ProgressBar loginProgressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.email = email;
        this.loginProgressBar = loginProgressBar;
    }
    public abstract void setRecoveryPasswordViewModel(@Nullable RecoveryPasswordViewModel recoveryPasswordViewModel);

    @Nullable
    public RecoveryPasswordViewModel getRecoveryPasswordViewModel() {
        return mRecoveryPasswordViewModel;
    }

    public abstract void setHandler(@Nullable RecoveryPasswordHandler handler);

    @Nullable
    public RecoveryPasswordHandler getHandler() {
        return mHandler;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(). With attachToRoot true the new view is
     * added to root, as with LayoutInflater.
     */
    @NonNull
    public static RecoveryPasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecoveryPasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecoveryPasswordDialogFragmentBinding)DataBindingUtil.<RecoveryPasswordDialogFragmentBinding>inflate(inflater, R.layout.recovery_password_dialog_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecoveryPasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static RecoveryPasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RecoveryPasswordDialogFragmentBinding)DataBindingUtil.<RecoveryPasswordDialogFragmentBinding>inflate(inflater, R.layout.recovery_password_dialog_fragment, null, false, bindingComponent);
    }
    public static RecoveryPasswordDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated. The cast only holds if the view came from
     * recovery_password_dialog_fragment.
     */
    public static RecoveryPasswordDialogFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RecoveryPasswordDialogFragmentBinding)bind(bindingComponent, view, R.layout.recovery_password_dialog_fragment);
    }
}
