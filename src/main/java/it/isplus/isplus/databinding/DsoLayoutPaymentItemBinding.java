/*
 * Declares the binding type for the payment item layout. It holds the bound PaymentItemViewModel
 * and leaves setViewModel to a concrete subclass. Every inflate and bind overload resolves to
 * R.layout.dso_layout_payment_item and casts the result. Each one falls back to DataBindingUtil's
 * default component when none is passed.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class DsoLayoutPaymentItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected it.isplus.isplus.displayobjs.elements.paymentitem.PaymentItemViewModel mViewModel;

    protected DsoLayoutPaymentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        // localFieldCount is forwarded unchanged, so the subclass decides how many observable
        // slots it tracks.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.paymentitem.PaymentItemViewModel ViewModel);
    @Nullable
    public it.isplus.isplus.displayobjs.elements.paymentitem.PaymentItemViewModel getViewModel() {
        // Null until a view model has been stored in mViewModel.
        return mViewModel;
    }
    @NonNull
    public static DsoLayoutPaymentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutPaymentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutPaymentItemBinding)android.databinding.DataBindingUtil.inflate(inflater, it.isplus.isplus.R.layout.dso_layout_payment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutPaymentItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutPaymentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view is not attached to any
        // parent.
        return (DsoLayoutPaymentItemBinding)android.databinding.DataBindingUtil.<DsoLayoutPaymentItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_payment_item, null, false, bindingComponent);
    }
    public static DsoLayoutPaymentItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutPaymentItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated, rather than inflating a new one.
        return (DsoLayoutPaymentItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_payment_item);
    }
}
