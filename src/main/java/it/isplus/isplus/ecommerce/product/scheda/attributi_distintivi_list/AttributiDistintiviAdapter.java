/*
 * Feeds a list of distinctive attributes into a RecyclerView, one selectable row each. The
 * listener and context passed in go unchanged to every row on bind. There the view model uses the
 * context for strings, the chevron and its selection dialog, and calls the listener once a value
 * is picked. Count and lookup both read getAttributiDistintivi each time, so that list must be
 * non-null.
 */
package it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceProductAttributiDistintiviListItemBinding;
import it.isplus.isplus.ecommerce.product.model.AttributiDistintivi;
import it.isplus.isplus.ecommerce.product.model.AttributoDistintivo;

public class AttributiDistintiviAdapter extends RecyclerView.Adapter<AttributiDistintiviViewHolder> {

    private Context context;
    /**
     * Shared by every row; it receives the attribute after its current value has been changed.
     */
    private AttributiDistintiviViewModel.OnAttributeSelectedListener listener;
    private AttributiDistintivi mAttributes;

    public AttributiDistintiviAdapter(AttributiDistintiviViewModel.OnAttributeSelectedListener listener, Context context, AttributiDistintivi attributes) {
        mAttributes = attributes;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public AttributiDistintiviViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EcommerceProductAttributiDistintiviListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.ecommerce_product_attributi_distintivi_list_item,
                parent,
                false);
        return new AttributiDistintiviViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AttributiDistintiviViewHolder holder, int position) {
        holder.bind(listener, context, getItemForPosition(position));
    }

    @Override
    public int getItemCount() {
        return mAttributes.getAttributiDistintivi().size();
    }

    /**
     * Returns the model object itself, so a row's selection changes the same AttributoDistintivo
     * that this list holds.
     */
    private AttributoDistintivo getItemForPosition(int position) {
        return mAttributes.getAttributiDistintivi().get(position);
    }
}
