/*
 * Turns a list of cart lines into DeliveryOptionViewHolder rows. For lines that allow both pickup
 * and delivery, tapping a row opens a dialog that writes the picked type onto that line object and
 * redraws the list. The fragment builds one adapter per section and passes in its list, which is
 * kept by reference.
 */
package it.isplus.isplus.ecommerce.delivery_options.options_list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimento;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOptionsAdapter extends RecyclerView.Adapter<DeliveryOptionViewHolder> {

    /**
     * Same list object the caller passed in; getItemCount and onBindViewHolder read from it
     * directly.
     */
    private List<CGMovimento> movements;
    /**
     * Builds the dialog and its option strings, so it must still be a live activity when a row is
     * tapped.
     */
    private Activity activity;

    public DeliveryOptionsAdapter(Activity activity, List<CGMovimento> movements) {
        this.activity = activity;
        this.movements = movements;
    }

    @Override
    public DeliveryOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeliveryOptionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(DeliveryOptionViewHolder holder, int position) {
        CGMovimento movimento = movements.get(position);
        holder.bind(movimento);

        // The listener is set on every bind, and set to null for fixed lines, because a recycled
        // view may still carry the listener from an earlier selectable row.
        boolean isSelectable = movimento.isFlagConsegna() && movimento.isFlagRitiro();
        holder.itemView.setOnClickListener(
                isSelectable ?
                v -> {
                    // Order matters: index 0 is withdrawal and index 1 is delivery, which the
                    // which check below relies on.
                    final List<String> options = new ArrayList<>();
                    options.add(activity.getString(R.string.ecommerce_delivery_options_type_withdrawal));
                    options.add(activity.getString(R.string.ecommerce_delivery_options_type_delivery));
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.ecommerce_delivery_options_title)
                            .setAdapter(
                                    new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, options),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // A which of 0 maps to RITIRO and any other value maps
                                            // to CONSEGNA; the value is written onto the movimento
                                            // object held in this adapter's list.
                                            movimento.setEcommerceTipoConsegna(
                                                which == 0 ? DeliveryOptionViewHolder.DELIVERY_RITIRO : DeliveryOptionViewHolder.DELIVERY_CONSEGNA
                                            );
                                            // Rebinds every row so the tapped line's label shows
                                            // its new type.
                                            notifyDataSetChanged();
                                        }
                                    }
                            ).create().show();
                } :
                null
        );
    }

    @Override
    public int getItemCount() {
        return movements.size();
    }

}
