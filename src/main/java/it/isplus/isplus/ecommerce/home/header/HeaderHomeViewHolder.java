/*
 * Wraps the binding for one image slider item, handing its root view to RecyclerView and keeping
 * the binding in a field.
 */
package it.isplus.isplus.ecommerce.home.header;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceImageSliderItemBinding;

public class HeaderHomeViewHolder extends RecyclerView.ViewHolder {


    private EcommerceImageSliderItemBinding mbinding;

    public HeaderHomeViewHolder(EcommerceImageSliderItemBinding binding) {
        super(binding.getRoot());
        mbinding = binding;
    }
}
