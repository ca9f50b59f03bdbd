/*
 * Binds one distinctive-attribute row. Each bind builds a new AttributiDistintiviViewModel from
 * the listener, context and item, then flushes bindings at once. A value chosen earlier reappears
 * after recycling, because it is stored on the item and not on the row.
 */
package it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceProductAttributiDistintiviListItemBinding;
import it.isplus.isplus.ecommerce.product.model.AttributoDistintivo;

class AttributiDistintiviViewHolder extends RecyclerView.ViewHolder {

    private final EcommerceProductAttributiDistintiviListItemBinding binding;

    AttributiDistintiviViewHolder(EcommerceProductAttributiDistintiviListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(AttributiDistintiviViewModel.OnAttributeSelectedListener listener, Context context, AttributoDistintivo item) {
        binding.setViewModel(new AttributiDistintiviViewModel(listener, context, item));
        binding.executePendingBindings();
    }
}
