/*
 * Declares the binding type for the dso_layout_choose_list_item_attr_dist layout. It holds a
 * ChooseListItemAttrDistViewModel and offers static factories. The inflate overloads inflate that
 * layout through DataBindingUtil, and the bind overloads attach to a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil's default component. The
 * generated subclass supplies setViewModel and all view updates.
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

import it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewModel;

public abstract class DsoLayoutChooseListItemAttrDistBinding extends ViewDataBinding {

    @Bindable
    protected ChooseListItemAttrDistViewModel mViewModel;

    protected DsoLayoutChooseListItemAttrDistBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
            // _localFieldCount is how many observable slots the subclass will register.
            super(_bindingComponent, _root, _localFieldCount
        );
    }

    public abstract void setViewModel(@Nullable ChooseListItemAttrDistViewModel viewModel);

    @Nullable
    public ChooseListItemAttrDistViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutChooseListItemAttrDistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutChooseListItemAttrDistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds as long as this layout's generated binding extends this class.
        return (DsoLayoutChooseListItemAttrDistBinding)DataBindingUtil
            .inflate(inflater, it.isplus.isplus.R.layout.dso_layout_choose_list_item_attr_dist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutChooseListItemAttrDistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutChooseListItemAttrDistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent and false leaves the inflated view unattached, so the caller must
        // add it to a parent.
        return (DsoLayoutChooseListItemAttrDistBinding)DataBindingUtil
            .inflate(inflater, it.isplus.isplus.R.layout.dso_layout_choose_list_item_attr_dist, null, false, bindingComponent);
    }
    public static DsoLayoutChooseListItemAttrDistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutChooseListItemAttrDistBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must come from this same layout id for the lookup and the cast to succeed.
        return (DsoLayoutChooseListItemAttrDistBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_choose_list_item_attr_dist);
    }
}
