/*
 * Declares the typed binding for the dso_layout_fnw_hashtag_item layout. It holds a
 * HashtagItemViewModel and leaves setViewModel to a concrete subclass. Its static inflate and bind
 * helpers create or attach a binding through DataBindingUtil, using the default
 * DataBindingComponent whenever none is passed.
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
import it.isplus.isplus.displayobjs.elements.hashtagitem.HashtagItemViewModel;

public abstract class DsoLayoutFnwHashtagItemBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setViewModel stores a value; getViewModel returns whatever is
     * held.
     */
    @Bindable
    protected HashtagItemViewModel mViewModel;

    protected DsoLayoutFnwHashtagItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public HashtagItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable HashtagItemViewModel viewModel);

    @NonNull
    public static DsoLayoutFnwHashtagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. attachToRoot decides whether the inflated view is
        // added to root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DsoLayoutFnwHashtagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DsoLayoutFnwHashtagItemBinding)DataBindingUtil.inflate(inflater, R.layout.dso_layout_fnw_hashtag_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DsoLayoutFnwHashtagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DsoLayoutFnwHashtagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the binding's root view
        // to a hierarchy itself.
        return (DsoLayoutFnwHashtagItemBinding)DataBindingUtil.inflate(inflater, R.layout.dso_layout_fnw_hashtag_item, null, false, bindingComponent);
    }

    public static DsoLayoutFnwHashtagItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DsoLayoutFnwHashtagItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to a view that is already inflated; the cast assumes that view came from
        // dso_layout_fnw_hashtag_item.
        return (DsoLayoutFnwHashtagItemBinding)bind(bindingComponent, view, R.layout.dso_layout_fnw_hashtag_item);
    }
}
