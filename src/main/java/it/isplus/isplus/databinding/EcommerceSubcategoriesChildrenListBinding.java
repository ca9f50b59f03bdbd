/*
 * Holds the SubCategoriesChildrenListViewModel for the ecommerce_subcategories_children_list
 * layout. That layout exposes no views by id, so the binding's only state is the model. The
 * inflate overloads all reach DataBindingUtil.inflate with that layout, filling in the default
 * component and a null, unattached parent where these are omitted. bind attaches to an existing
 * tree. Writing the model is left to a subclass's setViewModel.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListViewModel;

public abstract class EcommerceSubcategoriesChildrenListBinding extends android.databinding.ViewDataBinding  {

    /**
     * Set only through setViewModel; getViewModel returns it as is, which is null before the first
     * call.
     */
    @Bindable
    protected SubCategoriesChildrenListViewModel mViewModel;

    /**
     * Takes no view parameters, because the layout names none for this class.
     */
    protected EcommerceSubcategoriesChildrenListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The subclass decides how the model is observed and when the views are rebound.
     */
    public abstract void setViewModel(@Nullable SubCategoriesChildrenListViewModel viewModel);
    @Nullable
    public SubCategoriesChildrenListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EcommerceSubcategoriesChildrenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceSubcategoriesChildrenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because the binding is built for this layout id.
        return (EcommerceSubcategoriesChildrenListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_subcategories_children_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EcommerceSubcategoriesChildrenListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceSubcategoriesChildrenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Null parent and false attach: the caller gets a detached root to place itself.
        return (EcommerceSubcategoriesChildrenListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_subcategories_children_list, null, false, bindingComponent);
    }
    public static EcommerceSubcategoriesChildrenListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the existing views of a tree already inflated from this layout instead of creating
     * them.
     */
    public static EcommerceSubcategoriesChildrenListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (EcommerceSubcategoriesChildrenListBinding)bind(bindingComponent, view, R.layout.ecommerce_subcategories_children_list);
    }
}
