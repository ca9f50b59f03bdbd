/*
 * Adapter for a RecyclerView that shows each row of a CXRDataTable as a card comparing a loaded
 * quantity with a total quantity, plus article, lot, expiry and warehouse details.
 * onCreateViewHolder inflates the card and, in "popup" mode, greys its background.
 * onBindViewHolder reads the row at the given position and fills or hides each pair of fields. It
 * colours the quantity and the warehouse by the row's error flags. The table may start as null, in
 * which case the list is empty, and addRowsFromTableData can fill it or extend it later.
 */
package it.isplus.isplus.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;

public class ErrorAssociaListAdapter extends RecyclerView.Adapter<ErrorAssociaListAdapter.MyViewHolder> {

    private Context mContext;
    private CXRDataTable tableData;
    /**
     * Mode string, compared only against "popup"; any other value, including null, keeps the
     * card's default background.
     */
    private String tipo;

    public ErrorAssociaListAdapter(Context mContext, CXRDataTable tableData, String tipo) {
        this.mContext = mContext;
        this.tableData = tableData;
        this.tipo = tipo;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_main_item_error_associa, parent, false);
        // Runs once per created view, not per bind, so a recycled card keeps the background it got
        // here.
        if ("popup".equals(tipo)){
            itemView.findViewById(R.id.cardlist_item).setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_cardview_background));
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // With no table nothing is bound, which matches getItemCount returning 0 in that case.
        if (tableData != null) {
            Log.d("*****************","row tab: " + tableData.getRow(position));
            CXRDataBlock row = tableData.getRow(position);
            //DATA, nasconde se sono tutti e 2 vuoti
            if ((SM.isEmpty(row.getString("data"))) && (SM.isEmpty(row.getString("codice_articolo"))) ) {
                // The section is hidden only when both values are empty; if just one is present,
                // both texts are still set, so the other field shows empty.
                holder.mitemView.findViewById(R.id.ll_data_cod_art).setVisibility(View.GONE);
            } else {
                holder.mitemView.findViewById(R.id.ll_data_cod_art).setVisibility(View.VISIBLE);
                ((TextView) (holder.mitemView.findViewById(R.id.textViewData))).setText(row.getString("data"));
                ((TextView) (holder.mitemView.findViewById(R.id.txt_art_code_list))).setText(row.getString("codice_articolo"));
            }

            // This text is cleared when the description is empty, so a recycled card does not
            // keep the previous row's description.
            if (!SM.isEmpty(row.getString("descrizione"))) {
                ((TextView) (holder.mitemView.findViewById(R.id.textViewDescrizione))).setText(row.getString("descrizione"));
            } else {
                ((TextView) (holder.mitemView.findViewById(R.id.textViewDescrizione))).setText("");
            }

            // Quantities default to "0" when empty, and the unit is appended whenever it is not
            // null. For example, qta_movmag "12" with unita "pz" gives "12 pz", and an empty
            // qta_movmag with unita "kg" gives "0 kg".
            String quantitaCaricata = "0";
            if (!SM.isEmpty(row.getString("qta_movmag"))) {
                quantitaCaricata = row.getString("qta_movmag");
            }
            if (row.getString("unita") != null) {
                quantitaCaricata += " " + row.getString("unita");
            }
            ((TextView) (holder.mitemView.findViewById(R.id.textViewQuantitaCaricata))).setText(quantitaCaricata);
            // Built the same way as the loaded quantity, but from qta_mov.
            String quantitaTotale = "0";
            if (!SM.isEmpty(row.getString("qta_mov"))) {
                quantitaTotale = row.getString("qta_mov");
            }
            if (row.getString("unita") != null) {
                quantitaTotale += " " + row.getString("unita");
            }
            ((TextView) (holder.mitemView.findViewById(R.id.textViewQuantitaTotale))).setText(quantitaTotale);

            // Green only when fl_error is present and false; a missing flag counts as an error and
            // gives orange. Both branches set a colour, so a recycled card never keeps the
            // previous row's colour.
            if (row.getBoolean("fl_error") != null && !row.getBoolean("fl_error")){
                ((TextView) (holder.mitemView.findViewById(R.id.textViewQuantitaCaricata))).setTextColor(ContextCompat.getColor(this.mContext, R.color.colorGreen));
            } else {
                ((TextView) (holder.mitemView.findViewById(R.id.textViewQuantitaCaricata))).setTextColor(ContextCompat.getColor(this.mContext, R.color.colorOrange));
            }

            //SSCC / lotto
            if ((SM.isEmpty(row.getString("codice_sscc"))) && (SM.isEmpty(row.getString("codice_lotto"))) ) {
                // Same hide-when-both-empty rule, applied to SSCC and lot.
                holder.mitemView.findViewById(R.id.ll_sscc_lotto).setVisibility(View.GONE);
            } else {
                holder.mitemView.findViewById(R.id.ll_sscc_lotto).setVisibility(View.VISIBLE);
                ((TextView) (holder.mitemView.findViewById(R.id.textViewSSCC))).setText(row.getString("codice_sscc"));
                ((TextView) (holder.mitemView.findViewById(R.id.textViewLotto))).setText(row.getString("codice_lotto"));
            }

            //scadenza / serial number
            if ((SM.isEmpty(row.getString("scadenza"))) && (SM.isEmpty(row.getString("serial_number"))) ) {
                // Same rule, applied to expiry and serial number.
                holder.mitemView.findViewById(R.id.ll_scadenza_serial_number).setVisibility(View.GONE);
            } else {
                holder.mitemView.findViewById(R.id.ll_scadenza_serial_number).setVisibility(View.VISIBLE);
                ((TextView) (holder.mitemView.findViewById(R.id.textViewScadenza))).setText(row.getString("scadenza"));
                ((TextView) (holder.mitemView.findViewById(R.id.textViewSerialNumber))).setText(row.getString("serial_number"));
            }

            //magazzino_movmag / magazzino_mov
            if ((SM.isEmpty(row.getString("magazzino_movmag"))) && (SM.isEmpty(row.getString("magazzino_mov"))) ) {
                // When this section is hidden, its text colour is left as it was and is set again
                // only when a later row shows the section.
                holder.mitemView.findViewById(R.id.ll_magazzino).setVisibility(View.GONE);
            } else {
                holder.mitemView.findViewById(R.id.ll_magazzino).setVisibility(View.VISIBLE);
                ((TextView) (holder.mitemView.findViewById(R.id.textViewMagazzinoMovamg))).setText(row.getString("magazzino_movmag"));
                ((TextView) (holder.mitemView.findViewById(R.id.textViewMagazzinoMov))).setText(row.getString("magazzino_mov"));

                // Red when fl_error_mag is missing or true, green only when it is present and
                // false.
                if (row.getBoolean("fl_error_mag") != null && !row.getBoolean("fl_error_mag")){
                    ((TextView) (holder.mitemView.findViewById(R.id.textViewMagazzinoMovamg))).setTextColor(ContextCompat.getColor(this.mContext, R.color.colorGreen));
                } else {
                    ((TextView) (holder.mitemView.findViewById(R.id.textViewMagazzinoMovamg))).setTextColor(ContextCompat.getColor(this.mContext, R.color.colorRed));
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the table, so rows added through addRowsFromTableData
        // are counted on the next layout.
        return tableData == null ? 0 : tableData.getNumRows();
    }

    /**
     * A null argument is ignored. If the adapter has no table yet, it adopts the given table
     * object itself. Otherwise each row is appended to the current table with addRowUntouched.
     * Nothing here notifies the RecyclerView, so new rows appear only after it is refreshed.
     */
    public void addRowsFromTableData(CXRDataTable tableData) {

        if (tableData != null) {
            if (this.tableData == null) {
                this.tableData = tableData;
            } else {

                CXRDataBlock row;

                for (int i=0; i<tableData.getNumRows(); i++) {

                    row = tableData.getRow(i);
                    this.tableData.addRowUntouched(row);
                }
            }
        }
    }

    /**
     * Holds only the root view; every child view is looked up with findViewById on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View mitemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mitemView = itemView;
        }
    }
}
