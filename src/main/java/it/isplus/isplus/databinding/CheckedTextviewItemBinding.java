/*
 * Declares the typed binding for one checked-text row. It exposes the CheckedTextView and keeps a
 * view model and a handler, both of type CheckedTextviewRowViewModel. Static factories inflate or
 * bind checked_textview_item. The subclass implements the abstract setters and observes both
 * objects, and the getters return what was last set.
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
import android.widget.CheckedTextView;

import it.isplus.isplus.R;
import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;

public abstract class CheckedTextviewItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView ckTxt;
    /**
     * Row data shown in ckTxt; null until setViewmodel is called.
     */
    @Bindable
    protected CheckedTextviewRowViewModel mViewmodel;
    /**
     * Receives row clicks; it has the same type as mViewmodel, so one object can be passed to both
     * setters.
     */
    @Bindable
    protected CheckedTextviewRowViewModel mHandler;

    /**
     * Keeps the CheckedTextView found by the subclass; _localFieldCount is the number of
     * observable slots the subclass uses.
     */
    protected CheckedTextviewItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CheckedTextView ckTxt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ckTxt = ckTxt;
    }
    public abstract void setViewmodel(@Nullable CheckedTextviewRowViewModel viewmodel);
    @Nullable
    public CheckedTextviewRowViewModel getViewmodel() {
        return mViewmodel;
    }

    public abstract void setHandler(@Nullable CheckedTextviewRowViewModel handler);
    @Nullable
    public CheckedTextviewRowViewModel getHandler() {
        return mHandler;
    }

    @NonNull
    public static CheckedTextviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing a parent with attachToRoot false lets the root take layout parameters from that
     * parent without being added to it.
     */
    @NonNull
    public static CheckedTextviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CheckedTextviewItemBinding>inflate(inflater, R.layout.checked_textview_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CheckedTextviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container.
     */
    @NonNull
    public static CheckedTextviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CheckedTextviewItemBinding>inflate(inflater, R.layout.checked_textview_item, null, false, bindingComponent);
    }
    public static CheckedTextviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated row view rather than creating a new one.
     */
    public static CheckedTextviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CheckedTextviewItemBinding)bind(bindingComponent, view, R.layout.checked_textview_item);
    }
}
