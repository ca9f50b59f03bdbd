/*
 * Shows comments from a CXRDataTable in a RecyclerView, one row per comment, with its text field
 * and a formatted date.
 */
package it.isplus.isplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;

import java.text.ParseException;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder> {

    private CXRDataTable tableData;

    public CommentListAdapter(CXRDataTable tableData) {
        this.tableData = tableData;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTextViewComment; // comment text
        TextView mTextViewDateComment; // comment date
        View mGeneralView;

        public MyViewHolder(View itemView) {
            super(itemView);

            mGeneralView = itemView;

            mTextViewComment = itemView.findViewById(R.id.textViewComment);
            mTextViewDateComment = itemView.findViewById(R.id.textViewDateComment);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("onCreateViewHolder","");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_comment, parent, false);

        Log.d("onCreateViewHolder","" + view);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.d("onBindViewHolder","");
        if (tableData != null) {
            CXRDataBlock row = tableData.getRow(position);

            holder.mTextViewComment.setText(row.getString("text"));
            Log.d("onBindViewHolder","" + holder.mTextViewComment.getText());

            // Guards against a layout that has no date view; in that case only the text is bound.
            if (holder.mTextViewDateComment != null) {
                // Uses ts when it is present. An empty ts falls back to ins_ts, and if both are
                // empty the date is shown blank.
                String s = row.getString("ts");
                if (SM.isEmpty(s)) {
                    Log.w("timestamp TS", "timestamp ts NULL, prendo ins_ts");
                    s = row.getString("ins_ts");
                }

                String sDate = "";
                if (!SM.isEmpty(s)) {
                    try {
                        // Formats the value as day-month-year with 24-hour time. A ParseException
                        // is only printed and leaves sDate empty.
                        sDate = DM.convertToTimestampString(s, "dd-MM-yyyy HH:mm");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Set on every bind, even to an empty string, so a recycled holder does not keep
                // the previous comment's date.
                holder.mTextViewDateComment.setText(sDate);

            }
        }
    }


    @Override
    public int getItemCount() {
        // A null table yields zero items.
        return tableData == null ? 0 : tableData.getNumRows();
    }
}
