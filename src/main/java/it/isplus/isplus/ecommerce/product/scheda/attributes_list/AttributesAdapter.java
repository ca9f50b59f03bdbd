/*
 * Adapts an Attributes container into a RecyclerView list of label/value rows. Each row inflates
 * the attributes item layout through data binding, gets an AttributesViewHolder, and is bound to
 * the Attribute at the same index. The size and each lookup re-read getAttributes on every call,
 * so the container must hold a non-null list.
 */
package it.isplus.isplus.ecommerce.product.scheda.attributes_list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceProductAttributesListItemBinding;
import it.isplus.isplus.ecommerce.product.model.Attribute;
import it.isplus.isplus.ecommerce.product.model.Attributes;

public class AttributesAdapter extends RecyclerView.Adapter<AttributesViewHolder> {

    private Attributes mAttributes;

    public AttributesAdapter(Attributes attributes) {
        mAttributes = attributes;
    }

    @Override
    public AttributesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EcommerceProductAttributesListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.ecommerce_product_attributes_list_item,
                parent,
                false);
        return new AttributesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AttributesViewHolder holder, int position) {
        holder.bind(getItemForPosition(position));
    }

    @Override
    public int getItemCount() {
        return mAttributes.getAttributes().size();
    }

    /**
     * Position equals list index, which holds because RecyclerView never asks past getItemCount.
     */
    private Attribute getItemForPosition(int position) {
        return mAttributes.getAttributes().get(position);
    }
}
