/*
 * Lists articles from a CXRDataTable in a RecyclerView, showing each row's codice and descrizione
 * fields, and hands the tapped row back to the host activity as its result. onBindViewHolder
 * stores each row as a view tag. The click listener fixed in the view holder reads that tag, sets
 * RESULT_OK with the row under the extra "articolo" and finishes the activity.
 * addRowsFromTableData lets more rows be appended to the same table after creation.
 */
package it.isplus.isplus.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;

public class ArticoloListAdapter extends RecyclerView.Adapter<ArticoloListAdapter.MyViewHolder> {

    /**
     * This must be an Activity, because the click handler casts it in order to set a result and
     * finish.
     */
    private Context mContext;
    private CXRDataTable tableData;
    private String activity_calling;
    private CXRDataBlock blockInitialParams;
    private IsApplication is;
    private ClacXmlRpcAndroid cxr;

    /**
     * Only reachable through the two-argument constructor, which passes null for activity_calling.
     */
    private ArticoloListAdapter(Context mContext, CXRDataTable tableData, String activity_calling) {
        this.mContext = mContext;
        this.tableData = tableData;
        this.activity_calling = activity_calling;
        is = IsApplication.getInstance();
        cxr = is.getCXR();
    }

    public ArticoloListAdapter(Context mContext, CXRDataTable tableData) {
        this(mContext, tableData, null);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView textViewCodArt, textViewNomeArticolo;
        View mitemView;

        public MyViewHolder(View itemView) {
            super(itemView);

            mitemView = itemView;
            textViewCodArt = itemView.findViewById(R.id.txt_art_code_list);
            textViewNomeArticolo = itemView.findViewById(R.id.txt_art_name_list);

            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){

                    // The tag holds whichever row was bound last, so a recycled holder returns the
                    // row it shows now, not the row it was created for.
                    CXRDataBlock articolo = (CXRDataBlock)mitemView.getTag(R.string.article_data);
                    Log.d("articolo","" + articolo);

                    Intent intent = new Intent();
                    intent.putExtra("articolo", articolo);
                    ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity)mContext).finish();
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup group, int index) {

        View itemView = LayoutInflater.from(group.getContext()).inflate(R.layout.layout_item_product_list, group, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {

        if (tableData != null) {
            CXRDataBlock row = tableData.getRow(i);


            // The row is stored as a tag because the listener is attached once, in the holder's
            // constructor, and cannot see the current position.
            holder.mitemView.setTag(R.string.article_data, row);
            holder.textViewNomeArticolo.setText(row.getString("descrizione"));
            holder.textViewCodArt.setText(row.getString("codice"));

        }
    }

    @Override
    public int getItemCount() {
        // A null table counts as an empty list.
        return tableData == null ? 0 : tableData.getNumRows();
    }

    public void setBlockInitialParams(CXRDataBlock blockInitialParams) {
        this.blockInitialParams = blockInitialParams;
    }

    /**
     * The first call with a non-null table adopts that table object itself. Later calls copy each
     * of its rows into the held table one by one. A null argument does nothing.
     */
    public void addRowsFromTableData(CXRDataTable tableData) {

        if (tableData != null) {
            if (this.tableData == null)
                this.tableData = tableData;
            else {
                for (int i = 0; i < tableData.getNumRows(); i++) {
                    CXRDataBlock row = tableData.getRow(i);
                    this.tableData.addRowUntouched(row);
                }
            }
        }
    }
}
