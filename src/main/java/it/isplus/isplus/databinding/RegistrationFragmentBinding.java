/*
 * Binds the registration_fragment layout to a RegistrationViewModel and a RegistrationHandler, and
 * exposes its txtIntroBarcodeScanner TextView. A concrete subclass implements the two abstract
 * setters that fill the protected variable fields. The static inflate and bind overloads resolve
 * that one layout through DataBindingUtil, and use its default component when none is passed.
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
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.login.registration.RegistrationHandler;
import it.isplus.isplus.login.registration.RegistrationViewModel;

abstract public class RegistrationFragmentBinding extends ViewDataBinding {

    /**
     * A non-null view handed in by the subclass constructor; it is the only view this class
     * exposes.
     */
    @NonNull
    public final TextView txtIntroBarcodeScanner;

    /**
     * Stays null until the subclass setter stores a value; getRegistrationViewModel returns it
     * unchanged.
     */
    @Bindable
    protected RegistrationViewModel mRegistrationViewModel;

    @Bindable
    protected RegistrationHandler mHandler;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sets how many observable slots the
     * subclass can register.
     */
    protected RegistrationFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView txtIntroBarcodeScanner
    ) {
        super(bindingComponent, root, localFieldCount);
        this.txtIntroBarcodeScanner = txtIntroBarcodeScanner;
    }
    public abstract void setRegistrationViewModel(@Nullable RegistrationViewModel registrationViewModel);

    @Nullable
    public RegistrationViewModel getRegistrationViewModel() {
        return mRegistrationViewModel;
    }

    public abstract void setHandler(@Nullable RegistrationHandler handler);

    @Nullable
    public RegistrationHandler getHandler() {
        return mHandler;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(); with attachToRoot true the inflated
     * view is added to root.
     */
    @NonNull
    public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RegistrationFragmentBinding)DataBindingUtil.<RegistrationFragmentBinding>inflate(inflater, R.layout.registration_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must place getRoot() into
     * a container itself.
     */
    @NonNull
    public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RegistrationFragmentBinding)DataBindingUtil.<RegistrationFragmentBinding>inflate(inflater, R.layout.registration_fragment, null, false, bindingComponent);
    }
    public static RegistrationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated view through the protected ViewDataBinding.bind; the cast only
     * holds for a view inflated from registration_fragment.
     */
    public static RegistrationFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RegistrationFragmentBinding)bind(bindingComponent, view, R.layout.registration_fragment);
    }
}
