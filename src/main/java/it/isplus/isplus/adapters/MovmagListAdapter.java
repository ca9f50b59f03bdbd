/*
 * Shows warehouse movement rows from a CXRDataTable in a RecyclerView, paints rows with any
 * anomaly flag red, and highlights one selected row. Rows come from the constructor or from
 * addRowsFromTableData, which merges new rows by id. modifyItem and removeItem act on a row by
 * adapter position, either opening the edit screen or deleting the row. A tap moves the highlight
 * and then, depending on the class of the context, opens the movement detail screen or passes the
 * row id back to the activity. The context therefore has to be the hosting activity for those tap
 * and delete actions to happen.
 */
package it.isplus.isplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.view.magazzino.ListMovmagActivity;
import it.isplus.isplus.view.magazzino.MovmagCaricoActivity;
import it.isplus.isplus.view.magazzino.MovmagMuoviDaCaricoActivity;
import it.isplus.isplus.view.magazzino.MovmagTraceViewActivity;
import it.isplus.isplus.view.magazzino.MovmagViewActivity;

public class MovmagListAdapter extends RecyclerView.Adapter<MovmagListAdapter.MyViewHolder> {

    /**
     * Adapter position of the highlighted row, where -1 means none. The row click handler writes
     * it, and onBindViewHolder compares it to choose each row's background.
     */
    public int selected_position = -1;

    private Context mContext;
    private CXRDataTable tableData;
    private String activity_calling;
    private String tipo_movimento;

    /**
     * Optional base block for the detail screen's params. The click handler writes id_movmag, and
     * possibly activity_calling, into this same object, so it changes in place and each click
     * overwrites the previous id.
     */
    private CXRDataBlock blockInitialParams;

    private IsApplication is;
    private ClacXmlRpcAndroid cxr;

    /**
     * The context is used for colors, click dispatch and starting activities. tipo_movimento is
     * later sent by modifyItem.
     */
    private MovmagListAdapter(Context mContext, CXRDataTable tableData, String activity_calling, String mTipoMovimento) {
        this.mContext = mContext;
        this.tableData = tableData;
        this.activity_calling = activity_calling;
        this.tipo_movimento = mTipoMovimento;

        is = IsApplication.getInstance();
        cxr = is.getCXR();

    }

    public MovmagListAdapter(Context mContext, CXRDataTable tableData, String mTipoMovimento) {
        // Passes null for activity_calling, so the click handler adds no activity_calling entry
        // unless blockInitialParams already contains one.
        this(mContext, tableData, null, mTipoMovimento);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_main_item_movmag, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Nothing is bound without a table. getItemCount reports zero rows in that case.
        if(tableData != null) {
            CXRDataBlock cxrRowData = tableData.getRow(position);
            String idNews = cxrRowData.getString("id");

            // The id tag is what the row's click listener later reads to identify the row. The
            // full row is also tagged under movmag_data.
            holder.mitemView.setTag(R.string.id, idNews);
            holder.mitemView.setTag(R.string.movmag_data, cxrRowData);

            String data = DM.convert(cxrRowData.getTimestamp("ts_movimento"), "dd-MM-yyyy HH:mm:ss");
            holder.textViewData.setText(data);

            // A row may carry the article code under codice_articolo or under cod_articolo. The
            // second key is used only when the first is empty.
            String codArt = cxrRowData.getString("codice_articolo");
            if(SM.isEmpty(codArt)) {
                codArt = cxrRowData.getString("cod_articolo");
            }
            holder.textViewCodArt.setText(codArt);

            holder.textViewDescrizione.setText(cxrRowData.getString("descrizione"));

            // Quantity defaults to "0", and the unit is appended whenever unita is non-null. For
            // example, quantita 5 with unita kg shows "5 kg", and an empty quantita with unita pz
            // shows "0 pz".
            String quantita = "0";
            if(!SM.isEmpty(cxrRowData.getString("quantita"))) {
                quantita = cxrRowData.getString("quantita");
            }

            if(cxrRowData.getString("unita") != null) {
                quantita += " " + cxrRowData.getString("unita");
            }
            holder.textViewQuantita.setText(quantita);

            holder.textViewLotto.setText(cxrRowData.getString("codice_lotto"));

            holder.textViewSSCC.setText(cxrRowData.getString("codice_sscc"));

            holder.textViewSerialNumber.setText(cxrRowData.getString("serial_number"));

            holder.textViewMagazzino.setText(cxrRowData.getString("descrizione_magazzino"));

            String tsProduzione = DM.convert(cxrRowData.getTimestamp("ts_produzione"), "dd-MM-yyyy HH:mm:ss");
            holder.textViewTSProduzione.setText(tsProduzione);

            String tsScadenza = DM.convert(cxrRowData.getTimestamp("scadenza"), "dd-MM-yyyy HH:mm:ss");
            holder.textViewScadenza.setText(tsScadenza);

            // A flag that is absent from the row counts as false. If any flag is true, every field
            // of the row turns red.
            boolean anomalia_costo_zero = cxrRowData.get("anomalia_costo_zero") != null ? cxrRowData.getBoolean("anomalia_costo_zero") : false;
            boolean isAnomaliaCostoZero = cxrRowData.get("anomalia_costo_zero") != null ? cxrRowData.getBoolean("anomalia_costo_zero") : false;
            boolean isAnomaliaMagazzino = cxrRowData.get("anomalia_magazzino") != null ? cxrRowData.getBoolean("anomalia_magazzino") : false;
            // Every text view's color is set in both branches because holders are recycled.
            // Setting only some of them would leave the previous row's red or normal color on the
            // others.
            if(!anomalia_costo_zero && !isAnomaliaCostoZero && !isAnomaliaMagazzino) {
                holder.textViewData.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                holder.textViewCodArt.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                holder.textViewDescrizione.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.textViewQuantita.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.textViewLotto.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.textViewSSCC.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.textViewSerialNumber.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.textViewMagazzino.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.textViewScadenza.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.textViewTSProduzione.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));

            } else {

                holder.textViewData.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                holder.textViewCodArt.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                holder.textViewDescrizione.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                holder.textViewQuantita.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                holder.textViewLotto.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                holder.textViewSSCC.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                holder.textViewSerialNumber.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                holder.textViewMagazzino.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                holder.textViewScadenza.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                holder.textViewTSProduzione.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
            }

            // The background is also set in both cases, so a recycled holder loses a stale
            // highlight.
            if (selected_position == position) {
                holder.mitemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryLight));
            } else {
                holder.mitemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null table counts as an empty list.
        return tableData == null ? 0 : tableData.getNumRows();
    }

    /**
     * Must be called before rows are tapped for the base params to reach the detail screen. A
     * later call replaces the block used by subsequent clicks.
     */
    public void setBlockInitialParams(CXRDataBlock blockInitialParams) {
        this.blockInitialParams = blockInitialParams;
    }

    /**
     * This holder is an inner, non-static class, so it uses the adapter's context,
     * selected_position, blockInitialParams and notifyItemChanged directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View mitemView;

        TextView textViewData;
        TextView textViewCodArt;
        TextView textViewDescrizione;
        TextView textViewQuantita;
        TextView textViewMagazzino;
        TextView textViewLotto;
        TextView textViewSSCC;
        TextView textViewSerialNumber;
        TextView textViewTSProduzione;
        TextView textViewScadenza;

        public MyViewHolder(View view) {
            super(view);

            mitemView = view;

            // Starting white matches the unselected state. onBindViewHolder sets the background
            // again on every bind.
            mitemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            textViewData = (TextView) view.findViewById(R.id.textViewData);
            textViewCodArt = (TextView) view.findViewById(R.id.txt_art_code_list);
            textViewDescrizione = (TextView) view.findViewById(R.id.textViewDescrizione);
            textViewQuantita = (TextView) view.findViewById(R.id.textViewQuantita);
            textViewMagazzino = (TextView) view.findViewById(R.id.textViewMagazzino);
            textViewLotto = (TextView) view.findViewById(R.id.textViewLotto);
            textViewSSCC = (TextView) view.findViewById(R.id.textViewSSCC);
            textViewSerialNumber = (TextView) view.findViewById(R.id.textViewSerialNumber);
            textViewTSProduzione = (TextView) view.findViewById(R.id.textViewTSProduzione);
            textViewScadenza = (TextView) view.findViewById(R.id.textViewScadenza);

            mitemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // seleziono riga
                    notifyItemChanged(selected_position);
                    // The old position is refreshed so it repaints white, then the new one is
                    // stored and refreshed so it repaints highlighted. On the first tap the old
                    // value is still -1.
                    selected_position = getLayoutPosition();
                    notifyItemChanged(selected_position);

                    // The id comes from the tag set in onBindViewHolder, so it belongs to the row
                    // currently bound to this holder.
                    String idSelected = mitemView.getTag(R.string.id).toString();

                    // The action depends on the context's class. The list and trace activities
                    // open MovmagViewActivity, MovmagMuoviDaCaricoActivity receives the id through
                    // setIdMovmag, and any other context only gets the highlight.
                    if (mContext instanceof ListMovmagActivity || mContext instanceof MovmagTraceViewActivity) {

                        CXRDataBlock blockV = new CXRDataBlock();
                        if(blockInitialParams != null) {
                            blockV = blockInitialParams;
                        }
                        blockV.set("id_movmag", idSelected);

                        if(!SM.isEmpty(activity_calling)) {
                            blockV.set("activity_calling", activity_calling);
                        }

                        Intent mIntent = new Intent(mContext, MovmagViewActivity.class);
                        mIntent.putExtra("params", blockV);

                        mContext.startActivity(mIntent);

                    } else if(mContext instanceof MovmagMuoviDaCaricoActivity) {
                        ((MovmagMuoviDaCaricoActivity)mContext).setIdMovmag(idSelected);
                    }


                }
            });

        }
    }

    /**
     * Merges rows by id. With no current table, the given one is adopted as it is. Otherwise an
     * incoming row is appended only if no existing row has the same id: existing ids 1 and 2 with
     * incoming 2 and 3 append only 3. The check scans every existing row for each incoming row.
     * Observers are not notified here, so the caller must refresh the list.
     */
    public void addRowsFromTableData(CXRDataTable dataTable) {

        if(dataTable != null) {
            if(tableData == null) {
                tableData = dataTable;

            } else {


                for (int i = 0; i < dataTable.getNumRows(); i++) {
                    CXRDataBlock row = dataTable.getRow(i);
                    boolean isPresente = false;
                    for (int j = 0; j < tableData.getNumRows(); j++) {
                        CXRDataBlock rowAlreadyPresented = tableData.getRow(j);
                        if(row.getString("id").equals(rowAlreadyPresented.getString("id"))) {
                            isPresente = true;
                        }
                    }
                    if(!isPresente) {
                        tableData.addRowUntouched(row);
                    }
                }


            }
        }

    }

    /**
     * Opens MovmagCaricoActivity in edit mode for the row at the given position. The row goes
     * under movmag, together with tipo_movimento and from_doc set to true.
     */
    public void modifyItem(int position) {
        if(tableData != null) {
            CXRDataBlock itemModificato = tableData.getRow(position);
            if(itemModificato != null) {

                Log.d("*****************", "obj movmag dopo modifica: " + itemModificato);
                String idMovmag = itemModificato.getString("id");

                Log.d("modifica", "modifica movmag : " + idMovmag);

                // The row's id_art value is copied into id_articolo on the stored row itself, so
                // the table keeps this change after the edit screen is opened.
                itemModificato.set("id_articolo", itemModificato.getString("id_art"));

                CXRDataBlock params = new CXRDataBlock();
                params.set("tipo_movimento", tipo_movimento);
                params.set("movmag", itemModificato);
                params.set("from_doc", true);
                params.set("mode", "modifica");

                Intent intent = new Intent(mContext, MovmagCaricoActivity.class);
                intent.putExtra("params", params);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * The row is read before removeRow so its id is still available afterwards. Only
     * MovmagTraceViewActivity is asked to delete it by id; other contexts just drop it from the
     * list.
     */
    public void removeItem(int position) {
        if(tableData != null) {
            CXRDataBlock removedRow = tableData.getRow(position);
            tableData.removeRow(position);

            if(mContext instanceof MovmagTraceViewActivity) {
                String idMovmag = removedRow.getString("id");
                Log.d("cancella", "cancella movmag : " + idMovmag);
                ((MovmagTraceViewActivity) mContext).cancellaMovmag(idMovmag);
            }

            // notifyItemRemoved animates the removal. The range change then rebinds from the
            // removed position onward, passing the remaining row total as the count, so shifted
            // rows compare their new positions with selected_position.
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, tableData.getNumRows());
        }
    }

}
