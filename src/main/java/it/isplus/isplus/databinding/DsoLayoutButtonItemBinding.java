/*
 * Abstract binding type for the button-item layout. It holds the bindable mViewModel of type
 * ButtonItemViewModel, leaves setViewModel to a subclass, and offers static inflate and bind
 * helpers. All of them go through DataBindingUtil with the layout dso_layout_button_item.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DsoLayoutButtonItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewModel mViewModel;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding and sets how many observable slots the
     * subclass may register.
     */
    protected DsoLayoutButtonItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewModel ViewModel);
    @Nullable
    public it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Fills in the default DataBindingComponent and delegates to the four-argument overload.
     */
    @NonNull
    public static DsoLayoutButtonItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutButtonItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root before the binding is
        // returned.
        return (DsoLayoutButtonItemBinding)android.databinding.DataBindingUtil.<DsoLayoutButtonItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_button_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutButtonItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and false, so the caller must attach the returned binding's root
     * view itself.
     */
    @NonNull
    public static DsoLayoutButtonItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutButtonItemBinding)android.databinding.DataBindingUtil.<DsoLayoutButtonItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_button_item, null, false, bindingComponent);
    }
    public static DsoLayoutButtonItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static DsoLayoutButtonItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutButtonItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_button_item);
    }
}
