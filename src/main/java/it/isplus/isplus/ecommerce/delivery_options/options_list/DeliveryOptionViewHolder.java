/*
 * Shows one cart line as its product name plus a label that depends on the line's chosen delivery
 * type and on whether both pickup and delivery are allowed.
 */
package it.isplus.isplus.ecommerce.delivery_options.options_list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimento;

public class DeliveryOptionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Values written through setEcommerceTipoConsegna, by the fragment's popup and by the
     * adapter's dialog, and read back in bind.
     */
    public static final String DELIVERY_CONSEGNA = "CONSEGNA";
    public static final String DELIVERY_RITIRO = "RITIRO";

    private TextView productName;
    private TextView deliveryType;

    public DeliveryOptionViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommerce_delivery_option_item, parent, false));

        productName = itemView.findViewById(R.id.ecommerce_delivery_option_item_name);
        deliveryType = itemView.findViewById(R.id.ecommerce_delivery_option_item_type);
    }

    /**
     * Picks one of six labels. The stored type (CONSEGNA, RITIRO, or anything else including null)
     * picks the branch, and having both flags picks the "choice" wording. For example, RITIRO on a
     * pickup-only line shows type_withdrawal, but on a line with both flags it shows
     * type_choice_withdrawal.
     */
    public void bind(CGMovimento movimento) {
        productName.setText(movimento.getNomeArticolo());

        String ecommerceTipoConsegna = movimento.getEcommerceTipoConsegna();
        // The constant sits on the left of equals, so a null type falls through to the last branch
        // instead of throwing.
        if (DELIVERY_CONSEGNA.equals(ecommerceTipoConsegna)) {
            if (movimento.isFlagRitiro() && movimento.isFlagConsegna()) {
                deliveryType.setText(R.string.ecommerce_delivery_options_type_choice_delivery);
            } else {
                deliveryType.setText(R.string.ecommerce_delivery_options_type_delivery);
            }
        } else if (DELIVERY_RITIRO.equals(ecommerceTipoConsegna)) {
            if (movimento.isFlagRitiro() && movimento.isFlagConsegna()) {
                deliveryType.setText(R.string.ecommerce_delivery_options_type_choice_withdrawal);
            } else {
                deliveryType.setText(R.string.ecommerce_delivery_options_type_withdrawal);
            }
        } else {
            if (movimento.isFlagRitiro() && movimento.isFlagConsegna()) {
                deliveryType.setText(R.string.ecommerce_delivery_options_type_choice_selection);
            } else {
                deliveryType.setText(R.string.ecommerce_delivery_options_type_choice_no_choice);
            }
        }
    }

}
