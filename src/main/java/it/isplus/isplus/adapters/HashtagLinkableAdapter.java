/*
 * Shows hashtag rows as buttons that open a news list for the tapped hashtag. On bind, the row's
 * id, name and label are stored as tags on the button, keyed by string resource ids. Each holder
 * gets one click listener when it is created, and it reads those tags at tap time, so it always
 * acts on the row currently bound. A tap builds a params block, based on the block given to
 * setBlockInitialParams when one is set, and starts ListNewsActivity with it. Rows with a negative
 * order_number show a blank button that does nothing when tapped.
 */
package it.isplus.isplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.view.news_hashtag.ListNewsActivity;

public class HashtagLinkableAdapter extends RecyclerView.Adapter<HashtagLinkableAdapter.MyViewHolder> {

    private Context mContext;
    private CXRDataTable tableData;
    /**
     * Optional base block for the click extras; when set, this same object is filled and sent on
     * every tap, so keys from earlier taps stay in it.
     */
    private CXRDataBlock blockInitialParams;

    public HashtagLinkableAdapter(Context mContext, CXRDataTable tableData) {
        this.mContext = mContext;
        this.tableData = tableData;
    }

    @Override
    public HashtagLinkableAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item_hashtag_linkable, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HashtagLinkableAdapter.MyViewHolder holder, final int position) {

        CXRDataBlock block;

        // A null table or a null row leaves the holder untouched.
        if (tableData != null) {

            block = tableData.getRow(position);

            // Rows with a negative order_number get an empty button with no tags, so nothing from
            // a previously shown row stays on it.
            if (block != null) {

                //solo gli hashtag con numero d'ordine non negativo (o senza numero d'ordine) vengono mostrati
                if ((block.get("order_number") == null)
                    || SM.isEmpty(block.getString("order_number"))
                    || (block.getInteger("order_number") >= 0)) {

                    // The button text defaults to "#" plus the name, so "sale" shows as "#sale". A
                    // non-empty label replaces it entirely, with no "#" added.
                    String labelHashtag = "#" + block.getString("name");

                    //se c'è il Label, quello viene considerato come rappresentante di quell'hashtag
                    if (!SM.isEmpty(block.getString("label"))) {
                        labelHashtag = block.getString("label");
                    }

                    // These tags are the only link between the bound row and the click listener
                    // below.
                    holder.mButton.setTag(R.string.id, block.getString("id"));
                    holder.mButton.setTag(R.string.name, block.getString("name"));
                    holder.mButton.setTag(R.string.label, block.getString("label"));

                    holder.mButton.setText(labelHashtag);
                } else {
                    // Clearing the id tag is what makes the click listener ignore this button.
                    holder.mButton.setTag(R.string.id, null);
                    holder.mButton.setTag(R.string.name, null);
                    holder.mButton.setTag(R.string.label, null);
                    holder.mButton.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return tableData == null ? 0 : tableData.getNumRows();
    }

    /**
     * Created once per inflated item; the listener below is attached here, not in
     * onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View mGeneralView;
        Button mButton;

        public MyViewHolder(View itemView) {

            super(itemView);

            this.mGeneralView = itemView;

            this.mButton = (Button)itemView.findViewById(R.id.button_hashtag_linkable);

            this.mButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A null id tag marks a hidden row, and the tap is ignored.
                    if (mButton.getTag(R.string.id) != null) {

                        String idSocioSelected = mButton.getTag(R.string.id).toString();
                        // Assumes the name tag is set whenever the id is; a missing label is
                        // passed on as empty.
                        String name = mButton.getTag(R.string.name).toString();
                        String label = mButton.getTag(R.string.label) != null
                                ? mButton.getTag(R.string.label).toString() : "";

                        Log.d("id_news!", "" + idSocioSelected);

                        // An empty id string is also ignored, even though the tag was present.
                        if (!SM.isEmpty(idSocioSelected)) {

                            CXRDataBlock params = new CXRDataBlock();

                            // The shared base block is reused as is rather than copied, so the
                            // hashtag keys set next overwrite those from any previous tap.
                            if (blockInitialParams != null) {
                                params = blockInitialParams;
                            }

                            params.set("id_hashtag", idSocioSelected);
                            params.set("name_hashtag", name);
                            params.set("label_hashtag", label);

                            // The target activity receives everything in one "params" extra.
                            Intent newsListIntent = new Intent(mContext, ListNewsActivity.class);
                            newsListIntent.putExtra("params", params);
                            mContext.startActivity(newsListIntent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Read at tap time, so setting it after binding still affects later taps.
     */
    public void setBlockInitialParams(CXRDataBlock blockInitialParams) {
        this.blockInitialParams = blockInitialParams;
    }
}
