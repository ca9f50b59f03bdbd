/*
 * Declares the typed binding for the roles_list_dialog_fragment layout. It holds a
 * RolesListViewModel and a RolesListHandler as bindable variables. Its static factories either
 * inflate that layout or attach to a view already inflated from it. Each factory goes through
 * DataBindingUtil with this layout id and casts the result to this type. The concrete subclass
 * does the view lookup and rebinding, while this class only keeps the two variables for the
 * getters.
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
import it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListHandler;
import it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListViewModel;

public abstract class RolesListDialogFragmentBinding extends ViewDataBinding {
    @Bindable
    protected RolesListViewModel mRoleListViewModel;
    @Bindable
    protected RolesListHandler mHandler;

    protected RolesListDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The subclass implements this so that storing the model also marks it dirty and schedules a
     * rebind. The getter below just returns the last value stored, null included.
     */
    public abstract void setRoleListViewModel(@Nullable RolesListViewModel roleListViewModel);
    @Nullable
    public RolesListViewModel getRoleListViewModel() {
        return mRoleListViewModel;
    }

    public abstract void setHandler(@Nullable RolesListHandler handler);
    @Nullable
    public RolesListHandler getHandler() {
        return mHandler;
    }

    /**
     * Overloads that take no DataBindingComponent fall back to DataBindingUtil's default
     * component.
     */
    @NonNull
    public static RolesListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RolesListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RolesListDialogFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.roles_list_dialog_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RolesListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false for attach, so the returned root view is left detached and
     * the caller must place it.
     */
    @NonNull
    public static RolesListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (RolesListDialogFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.roles_list_dialog_fragment, null, false, bindingComponent);
    }
    public static RolesListDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is passed along with the view so that the binding built for it is the one for
     * roles_list_dialog_fragment.
     */
    public static RolesListDialogFragmentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (RolesListDialogFragmentBinding)bind(bindingComponent, view, R.layout.roles_list_dialog_fragment);
    }
}
