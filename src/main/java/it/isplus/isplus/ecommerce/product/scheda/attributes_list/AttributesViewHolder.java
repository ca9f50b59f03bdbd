/*
 * Keeps one attribute row's binding. Each bind swaps in a new AttributesViewModel for the item and
 * executes pending bindings immediately, so recycled rows update before they are drawn.
 */
package it.isplus.isplus.ecommerce.product.scheda.attributes_list;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceProductAttributesListItemBinding;
import it.isplus.isplus.ecommerce.product.model.Attribute;

class AttributesViewHolder extends RecyclerView.ViewHolder {

    private final EcommerceProductAttributesListItemBinding binding;

    AttributesViewHolder(EcommerceProductAttributesListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Attribute item) {
        binding.setViewModel(new AttributesViewModel(item));
        binding.executePendingBindings();
    }
}
