/*
 * Declares the binding type for the dso_layout_request_item_list layout, holding a
 * RequestItemViewModel in mViewModel and leaving setViewModel to a subclass. The inflate overloads
 * pass the layout id to DataBindingUtil's generic inflate, filling in the default component when
 * none is given, and bind casts the inherited bind's result to this type.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class DsoLayoutRequestItemListBinding extends ViewDataBinding {
    /**
     * Returned as is by getViewModel; whatever a subclass's setViewModel stores here is what
     * callers get back.
     */
    @Bindable
    protected it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots the subclass uses, forwarded unchanged.
     */
    protected DsoLayoutRequestItemListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount){
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewModel ViewModel);
    @Nullable
    public it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DsoLayoutRequestItemListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both paths
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutRequestItemListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The type argument on inflate stands in for an explicit cast; root may be null, with
        // attachToRoot deciding whether the view is added to it.
        return android.databinding.DataBindingUtil.<DsoLayoutRequestItemListBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_request_item_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutRequestItemListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutRequestItemListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the inflated root comes back unattached, so the caller must add the
        // binding's root view to a hierarchy.
        return android.databinding.DataBindingUtil.<DsoLayoutRequestItemListBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_request_item_list, null, false, bindingComponent);
    }
    public static DsoLayoutRequestItemListBinding bind(@NonNull View view) {
        // Uses the default component, the same default the inflate overloads fall back on.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutRequestItemListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutRequestItemListBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_request_item_list);
    }
}
