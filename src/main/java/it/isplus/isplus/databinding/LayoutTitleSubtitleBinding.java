/*
 * Declares the binding type for layout_title_subtitle: a bindable view-model field with its
 * getter, an abstract setter left to the implementation, and static inflate and bind helpers. Each
 * helper without a component argument uses DataBindingUtil's default component. Every path ends in
 * DataBindingUtil with the same layout id.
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
import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel;

/**
 * Binding for one row showing a role's name.
 */
public abstract class LayoutTitleSubtitleBinding extends ViewDataBinding {
    /**
     * Set by the implementation's setViewmodel. getViewmodel returns it unchanged, and it is null
     * until set.
     */
    @Bindable
    protected TitleSubtitleRowViewModel mViewmodel;

    /**
     * _localFieldCount is how many observables the implementation may watch.
     */
    protected LayoutTitleSubtitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewmodel(@Nullable TitleSubtitleRowViewModel viewmodel);
    @Nullable
    public TitleSubtitleRowViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static LayoutTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutTitleSubtitleBinding>inflate(inflater, R.layout.layout_title_subtitle, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, like the four-argument form called with null
     * and false.
     */
    @NonNull
    public static LayoutTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutTitleSubtitleBinding>inflate(inflater, R.layout.layout_title_subtitle, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from layout_title_subtitle, and the result is cast to this
     * type.
     */
    public static LayoutTitleSubtitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleSubtitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutTitleSubtitleBinding)bind(bindingComponent, view, R.layout.layout_title_subtitle);
    }
}
