/*
 * Shows movmag_trace rows from a CXRDataTable in a RecyclerView and opens MovmagTraceViewActivity
 * for the tapped row. onBindViewHolder copies a row's description, operation timestamp, document
 * fields and two flags into the holder's views, and stores the row id as a view tag. The holder's
 * click listener reads that tag back and sends it together with the initial params.
 * addRowsFromTableData grows the same table that getItemCount and onBindViewHolder read, and
 * setBlockInitialParams replaces the block that later clicks start from.
 */
package it.isplus.isplus.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.view.magazzino.MovmagTraceViewActivity;

public class MovmagTraceListAdapter extends RecyclerView.Adapter<MovmagTraceListAdapter.MyViewHolder> {

    /**
     * Shared by getItemCount, onBindViewHolder and addRowsFromTableData; null means the list has
     * no rows.
     */
    private CXRDataTable tableData;

    /**
     * Base block for the params sent on click. When non-null, the click listener writes into this
     * very block rather than a new one, so id_movmag_trace and activity_calling stay on it after
     * the click.
     */
    private CXRDataBlock blockInitialParams;

    /**
     * Must be an Activity for a click to work, because the listener casts it in order to start the
     * detail screen.
     */
    private Context mContext;

    /**
     * Sent as activity_calling only when it is not empty; the three-argument constructor leaves it
     * null.
     */
    private String activity_calling;

    private IsApplication is;
    private ClacXmlRpcAndroid cxr;

    /**
     * Same as the full constructor, with no activity_calling.
     */
    public MovmagTraceListAdapter(Context mContext, CXRDataTable tableData, CXRDataBlock blockInitialParams) {
        this(mContext, tableData, null, blockInitialParams);
    }

    public MovmagTraceListAdapter(Context mContext, CXRDataTable tableData, String activity_calling, CXRDataBlock blockInitialParams) {
        this.mContext = mContext;
        this.tableData = tableData;
        this.blockInitialParams = blockInitialParams;
        this.activity_calling = activity_calling;
        is = IsApplication.getInstance();
        cxr = is.getCXR();
    }

    @Override
    public MovmagTraceListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_main_item_movmag_trace, parent, false);
        return new MovmagTraceListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MovmagTraceListAdapter.MyViewHolder holder, int position) {
        if (tableData != null) {
            CXRDataBlock row = tableData.getRow(position);

            String id = row.getString("id");
            // The id is kept on the item view under the R.string.id key, so the click listener can
            // find the row's id without keeping the position.
            holder.mitemView.setTag(R.string.id, id);

            holder.textViewDescrizione.setText(row.getString("descrizione"));
            holder.textViewData.setText(DM.convert(row.getTimestamp("ts_operazione"), "dd-MM-yyyy HH:mm:ss"));

            // A null flag counts as not closed, so the green open lock is shown.
            Boolean fl_chiuso = row.getBoolean("fl_chiuso");
            if (fl_chiuso != null && fl_chiuso) {
                holder.imageChiuso.setImageResource(R.drawable.android_ic_lock_red);
            } else {
                holder.imageChiuso.setImageResource(R.drawable.android_ic_lock_open_green);
            }

            // GONE rather than INVISIBLE, so an unchecked row leaves no empty space for the icon.
            // Holders are reused, so both branches must set the visibility.
            Boolean fl_checked = row.getBoolean("fl_checked");
            if (fl_checked != null && fl_checked) {
                holder.imageChecked.setVisibility(View.VISIBLE);
            } else {
                holder.imageChecked.setVisibility(View.GONE);
            }

            holder.textViewEstremiDocumento.setText(row.getString("estremi_doc"));
            holder.textRiferimentoDocumento.setText(row.getString("riferimento_doc"));
            holder.textViewNumeroDocForDoc.setText(row.getString("nrdoc_for_doc"));
        }
    }

    @Override
    public int getItemCount() {
        // A null table gives an empty list instead of an error.
        return tableData == null ? 0 : tableData.getNumRows();
    }

    public void setBlockInitialParams(CXRDataBlock blockInitialParams) {
        this.blockInitialParams = blockInitialParams;
    }

    /**
     * A null argument is ignored. With no table yet, the passed table is adopted as it is.
     * Otherwise its rows are appended in order with addRowUntouched, so the positions of rows
     * already shown do not change.
     */
    public void addRowsFromTableData(CXRDataTable tableData) {
        if (tableData != null) {
            if (this.tableData == null) {
                this.tableData = tableData;
            } else {
                for (int i = 0; i < tableData.getNumRows(); i++) {
                    CXRDataBlock row = tableData.getRow(i);
                    this.tableData.addRowUntouched(row);
                }
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewData, textViewDescrizione, textViewEstremiDocumento, textRiferimentoDocumento, textViewNumeroDocForDoc;
        ImageView imageChiuso, imageChecked;
        View mitemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mitemView = itemView;

            //data e descrizione
            textViewData = (TextView) itemView.findViewById(R.id.textViewData);
            textViewDescrizione = (TextView) itemView.findViewById(R.id.textViewDescrizione);

            //chiuso
            imageChiuso = (ImageView) itemView.findViewById(R.id.imageChiuso);
            imageChecked = (ImageView) itemView.findViewById(R.id.imageChecked);

            //campi del riferimento
            textViewEstremiDocumento = (TextView) itemView.findViewById(R.id.textViewEstremiDocumento);
            textRiferimentoDocumento = (TextView) itemView.findViewById(R.id.textRiferimentoDocumento);
            textViewNumeroDocForDoc = (TextView) itemView.findViewById(R.id.textViewNumeroDocForDoc);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the id stored by onBindViewHolder, so it matches the row last bound to
                    // this holder.
                    String id = mitemView.getTag(R.string.id).toString();

                    CXRDataBlock params = new CXRDataBlock();
                    if(blockInitialParams != null)
                        params = blockInitialParams;

                    params.set("id_movmag_trace", id);
                    if(!SM.isEmpty(activity_calling))
                        params.set("activity_calling",activity_calling);

                    Intent intent = new Intent(mContext, MovmagTraceViewActivity.class);
                    // The detail screen receives everything under the params extra, and its result
                    // comes back to the calling Activity under request code 1.
                    intent.putExtra("params", params);

                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
            });
        }
    }

}
