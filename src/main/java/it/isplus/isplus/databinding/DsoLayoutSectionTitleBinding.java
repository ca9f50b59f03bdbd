/*
 * Declares the binding type for the section-title layout and exposes its one TextView as
 * sectionTitle. The static inflate overloads inflate that layout resource through DataBindingUtil
 * and cast the result, using the default binding component when none is given. bind wraps a view
 * that was already inflated.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.R;

public abstract class DsoLayoutSectionTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView sectionTitle;

  /**
   * sectionTitle is handed in by the concrete subclass after that subclass has located the view.
   */
  protected DsoLayoutSectionTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public static DsoLayoutSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so each inflate path ends in a form that names the layout
    // resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (DsoLayoutSectionTitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_section_title, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DsoLayoutSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return (DsoLayoutSectionTitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_section_title, null, false, bindingComponent);
  }

  public static DsoLayoutSectionTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DsoLayoutSectionTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the base class which binding to create for the view.
    return (DsoLayoutSectionTitleBinding)bind(bindingComponent, view, R.layout.dso_layout_section_title);
  }
}
