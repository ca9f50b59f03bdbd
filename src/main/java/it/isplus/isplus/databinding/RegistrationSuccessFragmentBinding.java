/*
 * Binds registration_success_fragment to a RegistrationSuccessViewModel and a
 * RegistrationSuccessHandler. Unlike the other bindings it exposes no view fields, so callers
 * reach views only through getRoot(). The variables live in protected fields written by the
 * subclass setters. Every static inflate and bind overload resolves that one layout through
 * DataBindingUtil.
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

import it.isplus.isplus.R;
import it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessHandler;
import it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessViewModel;

abstract public class RegistrationSuccessFragmentBinding extends ViewDataBinding {



    /**
     * Null until setViewModel has been called on the concrete subclass; getViewModel returns the
     * stored value as is.
     */
    @Bindable
    protected RegistrationSuccessViewModel mViewModel;

    @Bindable
    protected RegistrationSuccessHandler mHandler;

    /**
     * No views are passed up; localFieldCount goes straight to ViewDataBinding, and the subclass
     * passes 1.
     */
    protected RegistrationSuccessFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable RegistrationSuccessViewModel viewModel);

    @Nullable
    public RegistrationSuccessViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setHandler(@Nullable RegistrationSuccessHandler handler);

    @Nullable
    public RegistrationSuccessHandler getHandler() {
        return mHandler;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static RegistrationSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegistrationSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RegistrationSuccessFragmentBinding)DataBindingUtil.<RegistrationSuccessFragmentBinding>inflate(inflater, R.layout.registration_success_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RegistrationSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must attach getRoot()
     * itself.
     */
    @NonNull
    public static RegistrationSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RegistrationSuccessFragmentBinding)DataBindingUtil.<RegistrationSuccessFragmentBinding>inflate(inflater, R.layout.registration_success_fragment, null, false, bindingComponent);
    }
    public static RegistrationSuccessFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast only holds for a view inflated from registration_success_fragment.
     */
    public static RegistrationSuccessFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RegistrationSuccessFragmentBinding)bind(bindingComponent, view, R.layout.registration_success_fragment);
    }
}
