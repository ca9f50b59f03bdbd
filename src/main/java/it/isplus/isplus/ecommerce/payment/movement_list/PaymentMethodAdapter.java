/*
 * Lists the payment methods held in the "tabpag" table of the invoice's contact and lets the user
 * pick one. Count and binding both read the table anew on each call, so a position maps straight
 * to a table row. The row whose "code" equals the invoice's current payment code is shown checked.
 * Tapping a row returns that row as the "intent.extra.PAYMENT_METHOD" extra with RESULT_OK and
 * closes the activity.
 */
package it.isplus.isplus.ecommerce.payment.movement_list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymenMethodViewHolder> {

    private ArticoloGetDefault articoloGetDefault;
    private CGFattura cgFattura;
    private Activity activity;

    public PaymentMethodAdapter(Activity activity, CGFattura cgFattura) {
        this.activity = activity;
        this.cgFattura = cgFattura;
    }

    @Override
    public PaymenMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PaymenMethodViewHolder(activity, parent);
    }

    @Override
    public void onBindViewHolder(PaymenMethodViewHolder holder, int position) {
        CXRDataTable table = cgFattura.getobj_contatto().getTable("tabpag");
        CXRDataBlock row = table.getRow(position);

        holder.bind(
                row.getString("descrizione"),
                TextUtils.equals(
                        row.getString("code"),
                        cgFattura.getCodePagamento()
                )
        );

        // The lambda captures the row read for this position, so a tap returns the block that was
        // bound here.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("intent.extra.PAYMENT_METHOD", row);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        CXRDataTable table = cgFattura.getobj_contatto().getTable("tabpag");
        // A missing table yields zero rows, so onBindViewHolder, which does not check for null, is
        // never reached in that case.
        return table != null ? table.getNumRows() : 0;
    }
}
