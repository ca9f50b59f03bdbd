/*
 * Abstract base binding for the layout_text_drawable_right row, holding one
 * TextDrawableRightRowViewModel. The inflate overloads call DataBindingUtil.inflate with that
 * layout, using the default component when none is given. The bind overloads cast the binding
 * found for an existing view. A subclass supplies setViewmodel, which writes mViewmodel for
 * getViewmodel to read.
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
import it.isplus.isplus.login.registration.recyclerview_rows.text_drawable_right_row.TextDrawableRightRowViewModel;

/**
 * Binding for one row with a label and a drawable on its right; tapping the row selects it.
 */
public abstract class LayoutTextDrawableRightBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setViewmodel; null until one is set, and returned as is by
     * getViewmodel.
     */
    @Bindable
    protected TextDrawableRightRowViewModel mViewmodel;

    /**
     * Passes no view references upward; any views the row needs are held by the subclass.
     */
    protected LayoutTextDrawableRightBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewmodel(@Nullable TextDrawableRightRowViewModel viewmodel);
    @Nullable
    public TextDrawableRightRowViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * A null root is allowed; the row is added to root only when attachToRoot is true.
     */
    @NonNull
    public static LayoutTextDrawableRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTextDrawableRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutTextDrawableRightBinding>inflate(inflater, R.layout.layout_text_drawable_right, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTextDrawableRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, so the caller must add the returned root itself.
     */
    @NonNull
    public static LayoutTextDrawableRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutTextDrawableRightBinding>inflate(inflater, R.layout.layout_text_drawable_right, null, false, bindingComponent);
    }
    public static LayoutTextDrawableRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null bindingComponent is passed on unchanged; the single-argument bind is the one that
     * supplies the default.
     */
    public static LayoutTextDrawableRightBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutTextDrawableRightBinding)bind(bindingComponent, view, R.layout.layout_text_drawable_right);
    }
}
