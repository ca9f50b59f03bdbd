/*
 * Feeds a RecyclerView from the list of component items it is given. Each row inflates the
 * components item layout, and its holder reads the item's data block by key: the article name goes
 * in one text view, and the quantity with its unit goes in the other. The adapter keeps the
 * reference to that list, so later changes to the list show only after the adapter is notified.
 */
package it.isplus.isplus.ecommerce.product_components.distinta_list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.product_components.model.ComponentItem;

import java.util.List;

/**
 * Lists the components: name, then quantity and unit.
 */
public class ComponentItemAdapter extends RecyclerView.Adapter<ComponentItemAdapter.ComponentViewHolder> {
    private List<ComponentItem> mItems;

    public ComponentItemAdapter(List<ComponentItem> items) {
        this.mItems = items;
    }

    @Override
    public ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComponentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ecommerce_product_components_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ComponentViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ComponentViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView quantity;

        ComponentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ecommerce_product_components_item_name);
            quantity = itemView.findViewById(R.id.ecommerce_product_components_item_quantity);
        }

        /**
         * Example: quantita 2.0 with unita "kg" gives "2.0 kg". A missing quantity with the same
         * unit gives " kg". A missing or empty unit leaves just the number, or an empty string.
         */
        void bind(ComponentItem item) {
            CXRDataBlock row = item.getDataBlock();
            name.setText(row.getString("nome_articolo"));
            String unita = row.getString("unita");
            Double quantita = row.getDouble("quantita");
            String text = quantita != null ? String.valueOf(quantita) : "";
            if (!TextUtils.isEmpty(unita)) {
                text += " " + unita;
            }
            quantity.setText(text);
        }
    }
}
