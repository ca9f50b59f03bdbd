/*
 * Shows each hashtag row as plain "#name" text, wrapping the row in CGHashtag to read its values.
 * On bind, the hashtag's id and name are also stored as tags on the item's root view, keyed by
 * string resource ids. No click handling is attached to items in this class.
 */
package it.isplus.isplus.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGHashtag;

public class HashtagNewsListAdapter extends RecyclerView.Adapter<HashtagNewsListAdapter.MyViewHolder> {

    private Context mContext;
    private CXRDataTable tableData;

    public HashtagNewsListAdapter(Context mContext, CXRDataTable tableData) {
        this.mContext = mContext;
        this.tableData = tableData;
    }

    @Override
    public HashtagNewsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_list_item_hashtag_news, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HashtagNewsListAdapter.MyViewHolder holder, final int position) {

        if (tableData != null) {

            CXRDataBlock blockHashtag = tableData.getRow(position);
            CGHashtag hashtag = new CGHashtag();
            // The row is given to CGHashtag under the key "hashtag", and the getters below read
            // from it.
            hashtag.set("hashtag", blockHashtag);

            holder.mGeneralView.setTag(R.string.id, hashtag.getId());
            holder.mGeneralView.setTag(R.string.name, hashtag.getName());
            // The text has no empty-name guard; a null name gives "#null".
            holder.mTextViewHashtag.setText("#" + hashtag.getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null table yields an empty list, and onBindViewHolder is then never called.
        return tableData == null ? 0 : tableData.getNumRows();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View mGeneralView;
        TextView mTextViewHashtag;

        public MyViewHolder(View itemView) {

            super(itemView);

            this.mGeneralView = itemView;
            this.mTextViewHashtag = (TextView)itemView.findViewById(R.id.textViewHashtagNewsList);
        }
    }
}
