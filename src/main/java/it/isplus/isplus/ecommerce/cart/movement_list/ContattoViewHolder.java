/*
 * Shows the customer row of the cart list: cgFattura's customer name and an icon that opens the
 * customer detail through the fragment.
 */
package it.isplus.isplus.ecommerce.cart.movement_list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;

public class ContattoViewHolder extends RecyclerView.ViewHolder
{
    private TextView name;
    private View icon;

    public ContattoViewHolder(ViewGroup parent)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommerce_carrello_item_contatto_row, parent, false));

        name = itemView.findViewById(R.id.ecommerce_contatto_name);
        icon = itemView.findViewById(R.id.ecommerce_contatto_icon);
    }

    public void bind(BaseEcommerceFragment fragment, CGFattura cgFattura)
    {
        name.setText(cgFattura.getCliente());
        // A null fragment clears the click listener, so a recycled row keeps no earlier listener
        // and the icon does nothing when tapped.
        icon.setOnClickListener( fragment != null ? view -> fragment.openCustomerDetail(cgFattura.getobj_contatto()) : null);
    }
}
