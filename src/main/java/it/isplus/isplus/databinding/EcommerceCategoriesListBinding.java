/*
 * Base type for the binding of the ecommerce_categories_list layout, exposing the
 * CategoriesListViewModel it reads. The static inflate overloads build the layout through
 * DataBindingUtil. They fall back to DataBindingUtil.getDefaultComponent() when no
 * DataBindingComponent is given, and inflate detached when no parent is passed. bind attaches to
 * an existing view of that layout. setViewModel is abstract, so the concrete binding decides how
 * the view model is observed and stored in mViewModel.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel;

public abstract class EcommerceCategoriesListBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setViewModel; getViewModel returns it, and null before any value
     * is set.
     */
    @Bindable
    protected CategoriesListViewModel mViewModel;

    protected EcommerceCategoriesListBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setViewModel(@Nullable CategoriesListViewModel ViewModel);

    @Nullable
    public CategoriesListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EcommerceCategoriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceCategoriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<EcommerceCategoriesListBinding>inflate(inflater, it.isplus.isplus.R.layout.ecommerce_categories_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EcommerceCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceCategoriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflate with a null parent and attachToRoot false; the caller adds the root
        // view to a parent itself.
        return android.databinding.DataBindingUtil.<EcommerceCategoriesListBinding>inflate(inflater, it.isplus.isplus.R.layout.ecommerce_categories_list, null, false, bindingComponent);
    }
    public static EcommerceCategoriesListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EcommerceCategoriesListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses the given component, or the default one via the single-argument overload above.
        return (EcommerceCategoriesListBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.ecommerce_categories_list);
    }



}
