/*
 * Declares the binding for the dso_layout_contatti_item_lista_contatti layout. It exposes the
 * layout's root LinearLayout as cardlistItem and holds a bindable ContattoItemViewModel. Static
 * inflate overloads create the layout, optionally inside a parent, and bind overloads wrap a view
 * already inflated from it. Overloads without a DataBindingComponent forward DataBindingUtil's
 * default component to their fuller versions. setViewModel is abstract and left to a subclass.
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
import android.widget.LinearLayout;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.elements.contattoitem.ContattoItemViewModel;

public abstract class DsoLayoutContattiItemListaContattiBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's view lookup, and final afterwards.
   */
  @NonNull
  public final LinearLayout cardlistItem;

  @Bindable
  protected ContattoItemViewModel mViewModel;

  protected DsoLayoutContattiItemListaContattiBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LinearLayout cardlistItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardlistItem = cardlistItem;
  }

  @Nullable
  public ContattoItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DsoLayoutContattiItemListaContattiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutContattiItemListaContattiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the parent only supplies layout parameters. With true, the new view
    // is added to the parent.
    return DataBindingUtil.<DsoLayoutContattiItemListaContattiBinding>inflate(inflater, R.layout.dso_layout_contatti_item_lista_contatti, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DsoLayoutContattiItemListaContattiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutContattiItemListaContattiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent means the view comes back detached and without parent layout parameters.
    return DataBindingUtil.<DsoLayoutContattiItemListaContattiBinding>inflate(inflater, R.layout.dso_layout_contatti_item_lista_contatti, null, false, bindingComponent);
  }

  public static DsoLayoutContattiItemListaContattiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DsoLayoutContattiItemListaContattiBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding by this layout's resource id and casts it to this type.
    return (DsoLayoutContattiItemListaContattiBinding)bind(bindingComponent, view, R.layout.dso_layout_contatti_item_lista_contatti);
  }

  public abstract void setViewModel(@Nullable ContattoItemViewModel viewModel);
}
