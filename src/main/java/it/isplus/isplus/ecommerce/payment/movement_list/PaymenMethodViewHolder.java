/*
 * Holds one row of the payment-method list. The constructor inflates the row layout and finds its
 * checked text view, and the adapter calls bind each time the row is shown or reused, setting the
 * label and check state afresh.
 */
package it.isplus.isplus.ecommerce.payment.movement_list;

import android.app.Activity;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;

public class PaymenMethodViewHolder extends RecyclerView.ViewHolder {
    private AppCompatCheckedTextView paymentName;
    private Activity activity;

    private boolean changedByUser = false;

    private QuantityChangedListener quantityChangedListener;

    // Interface per tenere in sincrono quantità
    public interface QuantityChangedListener {
        void onQuantityChanged(double value);
    }


    public PaymenMethodViewHolder(Activity fragment, ViewGroup parent) {
        // Inflating against parent with attach set to false applies the RecyclerView's layout
        // params but leaves attaching the view to the RecyclerView itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommerce_payments_list_item, parent, false));

        this.activity = fragment;

        paymentName = itemView.findViewById(R.id.ecommerce_payment_name);
    }

    public void bind(String paymentMethod, boolean selected) {
        paymentName.setText(paymentMethod);
        paymentName.setChecked(selected);
    }

}
