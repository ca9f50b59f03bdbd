/*
 * Lists hashtags, each as a coloured circle, a title and an optional news count, and opens either
 * a single news item or a news list on tap. onBindViewHolder wraps each table row in a CGHashtag.
 * It first clears, then sets, the tags on the item's root view that drive the click listener. Tags
 * are set only when the hashtag's news count is above zero, so items with a zero or missing count
 * do nothing when tapped. The listener, created once per holder, reads the tags at tap time. It
 * starts NewsViewActivity when a single news id applies, or ListNewsActivity with hashtag and
 * geolocation parameters otherwise. Both paths build their extras on the block passed to
 * setBlockInitialParams, when one is set.
 */
package it.isplus.isplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import it.isplus.isplus.data.CGHashtag;
import it.isplus.isplus.view.news_hashtag.ListNewsActivity;
import it.isplus.isplus.view.news_hashtag.NewsViewActivity;

public class HashtagListAdapter extends RecyclerView.Adapter<HashtagListAdapter.MyViewHolder> {

    private Context mContext;
    private CXRDataTable tableData;
    /**
     * When set, this exact object is filled and sent by every tap on either path, so keys written
     * by one tap stay in it for the next.
     */
    private CXRDataBlock blockInitialParams;

    public HashtagListAdapter(Context mContext, CXRDataTable tableData) {
        this.mContext = mContext;
        this.tableData = tableData;
    }

    @Override
    public HashtagListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                  int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item_list_hashtag, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HashtagListAdapter.MyViewHolder holder, final int position) {

        if (tableData != null) {

            CXRDataBlock blockHashtag = tableData.getRow(position);
            // The row is handed to CGHashtag under the key "hashtag"; the values below come from
            // its getters.
            CGHashtag hashtag = new CGHashtag();
            hashtag.set("hashtag", blockHashtag);

            Integer newsNumber = hashtag.getFollownewsNewsCount();
            boolean flGeolocalizza = hashtag.getFlGeolocalizza();
            String tipoVisualizzazione = hashtag.getTipoVisualizzazione();
            String tipoGeolocalizza = hashtag.getTipoGeolocalizza();

            // The reset must come first because holders are recycled; without it, an item with no
            // news could keep a clickable id from the row it showed before.
            resetTagGeneralView(holder);
            if (newsNumber != null) {
                // Only a positive count makes the item clickable, since the listener needs at
                // least the id and name tags.
                if (newsNumber > 0) {
                    holder.mGeneralView.setTag(R.string.id, hashtag.getId());
                    holder.mGeneralView.setTag(R.string.name, hashtag.getName());
                    holder.mGeneralView.setTag(R.string.label, hashtag.getLabel());

                    // The id_news tag, when present, makes a tap open that single news item
                    // instead of the list, except in geolocated map view.
                    if (!SM.isEmpty(hashtag.getFollownewsNewsIdNews()))  {
                        holder.mGeneralView.setTag(R.string.id_news, hashtag.getFollownewsNewsIdNews());
                    }

                    // Stored as a boxed Boolean; the listener casts it back and falls back to
                    // false if that cast fails.
                    holder.mGeneralView.setTag(R.string.fl_geolocalizza, flGeolocalizza);

                    // The view-type and geolocation-type tags are stored only for geolocated
                    // hashtags; the listener ignores them otherwise.
                    if (flGeolocalizza) {
                        holder.mGeneralView.setTag(R.string.tipo_visualizzazione, tipoVisualizzazione);
                        holder.mGeneralView.setTag(R.string.tipo_geolocalizza, tipoGeolocalizza);
                    }
                }

                // The count text is hidden for exactly one news item and shown otherwise,
                // including for 0. For example, a count of 5 shows the label_news_number string
                // followed by " 5".
                if (newsNumber == 1) {
                    holder.mTextViewTagNumNews.setVisibility(View.GONE);
                } else {
                    holder.mTextViewTagNumNews.setVisibility(View.VISIBLE);
                    holder.mTextViewTagNumNews.setText(
                            holder.mGeneralView.getContext().getString(R.string.label_news_number)
                            + " " + newsNumber);
                }
            } else {
                // A missing count hides the text, and the item also stays non-clickable.
                holder.mTextViewTagNumNews.setVisibility(View.GONE);
            }
            // A non-empty label is shown as is; otherwise the title is "#" plus the name, for
            // example "#eventi".
            if (!SM.isEmpty(hashtag.getLabel())) {
                holder.mTextViewTag.setText(hashtag.getLabel());
            } else {
                holder.mTextViewTag.setText(String.format("#%s", hashtag.getName()));
            }

            // Guarded because the circle view may be absent from the layout.
            if (holder.mCircleView != null) {

                // mutate() gives this item its own drawable state, so recolouring one circle does
                // not recolour others that share the same background resource.
                GradientDrawable gradientDrawable = (GradientDrawable) holder.mCircleView.getBackground().mutate();
                // Used when the hashtag has no colour.
                String color = "#FFFFFF";

                if (!SM.isEmpty(hashtag.getColor())) {
                    color = hashtag.getColor();
                }

                // White, matched case-insensitively, gets a 1-pixel black outline. Any other
                // colour gets a width of 0, which also clears an outline left over from a recycled
                // white item.
                if ("#FFFFFF".equalsIgnoreCase(color)) {
                    gradientDrawable.setStroke(1, Color.BLACK);
                } else {
                    gradientDrawable.setStroke(0, Color.BLACK);
                }

                // The colour must be a string that Color.parseColor accepts, such as #RRGGBB;
                // otherwise parseColor throws IllegalArgumentException during the bind.
                gradientDrawable.setColor(Color.parseColor(color));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts rows in whatever table the adapter currently holds, including rows appended
        // later.
        return tableData == null ? 0 : tableData.getNumRows();
    }

    /**
     * A null argument is ignored. The first table is adopted by reference, and later tables have
     * their rows appended one by one with addRowUntouched. The RecyclerView is not notified here.
     */
    public void addRowsFromTableData(CXRDataTable tableData) {

        if (tableData != null) {                      //these are found items

            if (this.tableData == null) {  //before found nothing
                this.tableData = tableData;
            }
            else {                         //adding to previous found items
                CXRDataBlock row;
                for (int i=0; i<tableData.getNumRows(); i++) {
                    row = tableData.getRow(i);
                    this.tableData.addRowUntouched(row);
                }
            }
        }
    }

    /**
     * Caches the child views once per inflated item and attaches the single click listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View mGeneralView;
        View mCircleView;
        TextView mTextViewTag;
        TextView mTextViewTagNumNews;

        public MyViewHolder(View itemView) {

            super(itemView);

            mGeneralView = itemView;
            // findViewById returns null when the layout lacks this view, which is why
            // onBindViewHolder checks it.
            mCircleView = itemView.findViewById(R.id.circularViewTag);
            mTextViewTag = (TextView)itemView.findViewById(R.id.textViewTag);
            mTextViewTagNumNews = (TextView)itemView.findViewById(R.id.textViewTagNumNews);

            // All decisions are made from tags at tap time, so the listener follows whichever row
            // is currently bound to this holder.
            mGeneralView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean flGeolocalizza = false;

                    //in questo caso, passo idNews e lancio pagina con la singola notizia
                    String idNews = null;

                    //in questo caso, passo idHashtag e lancio pagina con l'elenco delle notizie flaggate x quel tag
                    String idTag = null;
                    String nameTag = null;
                    String labelTag = null;
                    String tipoVisualizzazione = "";
                    String tipoGeolocalizza = "";

                    if (mGeneralView.getTag(R.string.fl_geolocalizza) != null) {
                        // A tag of an unexpected type is caught here, and flGeolocalizza stays
                        // false.
                        try {
                            flGeolocalizza = (boolean) mGeneralView.getTag(R.string.fl_geolocalizza);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // The single-news path is taken unless geolocation is on and the view type is
                    // "mappa", matched case-insensitively. For example, flag true with "Mappa"
                    // leaves idNews null and falls through to the list path, while flag false
                    // always opens the news item.
                    if (mGeneralView.getTag(R.string.id_news) != null) {
                        //le news da visualizzare vanno UNA ALLA VOLTA, tranne in visualizzazione "mappa"
                        if (!flGeolocalizza || (mGeneralView.getTag(R.string.tipo_visualizzazione) == null)
                                || !"mappa".equalsIgnoreCase(mGeneralView.getTag(R.string.tipo_visualizzazione).toString())) {
                            idNews = mGeneralView.getTag(R.string.id_news).toString();
                        }
                    }

                    if (idNews != null) {
                        Log.d("id_news!", "" + idNews);

                        if (!SM.isEmpty(idNews)) {

                            // The same reuse as on the list path: with a base block set, that
                            // object itself receives id_news and is sent.
                            CXRDataBlock params = new CXRDataBlock();

                            if (blockInitialParams != null) {
                                params = blockInitialParams;
                            }

                            // On this path only id_news is written, and any other keys already in
                            // the reused block go along with it.
                            params.set("id_news", idNews);

                            Intent listNewsIntent = new Intent(mContext, NewsViewActivity.class);
                            listNewsIntent.putExtra("params", params);
                            mContext.startActivity(listNewsIntent);
                        }
                    } else {

                        // Id and name must be present; the label is optional (the list then
                        // shows "#name" as its title).
                        if ((mGeneralView.getTag(R.string.id) != null)
                            && (mGeneralView.getTag(R.string.name) != null)) {
                            idTag = mGeneralView.getTag(R.string.id).toString();
                            nameTag = mGeneralView.getTag(R.string.name).toString();
                            labelTag = mGeneralView.getTag(R.string.label) != null ? mGeneralView.getTag(R.string.label).toString() : null;

                            // Both geolocation tags must be present; if either is missing, both
                            // values stay empty and neither key is added to params.
                            if (flGeolocalizza) {
                                if ((mGeneralView.getTag(R.string.tipo_visualizzazione) != null)
                                    && (mGeneralView.getTag(R.string.tipo_geolocalizza) != null)) {
                                    tipoVisualizzazione = mGeneralView.getTag(R.string.tipo_visualizzazione).toString();
                                    tipoGeolocalizza = mGeneralView.getTag(R.string.tipo_geolocalizza).toString();
                                }
                            }

                            Log.d("id_hashtag!", "" + idTag);
                            Log.d("name_hashtag!", "" + nameTag);
                            Log.d("label_hashtag!", "" + labelTag);
                            Log.d("fl_geolocalizza!", "" + flGeolocalizza);
                            Log.d("tipo_visualizzazione!", "" + tipoVisualizzazione);
                            Log.d("tipo_geolocalizza!", "" + tipoGeolocalizza);

                            // An empty id string stops the tap here, even though the tags were
                            // present.
                            if (!SM.isEmpty(idTag)) {

                                Log.d("ID selected", idTag);

                                CXRDataBlock params = new CXRDataBlock();

                                if (blockInitialParams != null) {
                                    params = blockInitialParams;
                                }

                                params.set("id_hashtag", idTag);
                                params.set("name_hashtag", nameTag);
                                // The label is set even when null, so ListNewsActivity must cope
                                // with a null label.
                                params.set("label_hashtag", labelTag);
                                // The flag is always written. The two type keys are written only
                                // when geolocation is on and the value is non-empty, so in a
                                // reused base block they otherwise keep their earlier values.
                                params.set("fl_geolocalizza", flGeolocalizza);

                                if (flGeolocalizza) {
                                    if (!SM.isEmpty(tipoVisualizzazione)) {
                                        params.set("tipo_visualizzazione", tipoVisualizzazione);
                                    }

                                    if (!SM.isEmpty(tipoGeolocalizza)) {
                                        params.set("tipo_geolocalizza", tipoGeolocalizza);
                                    }
                                }

                                Intent listNewsIntent = new Intent(mContext, ListNewsActivity.class);
                                listNewsIntent.putExtra("params", params);
                                mContext.startActivity(listNewsIntent);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears all seven tags that the click listener reads; a null holder or a null root view is
     * skipped.
     */
    private void resetTagGeneralView(HashtagListAdapter.MyViewHolder holder) {

        if ((holder != null) && (holder.mGeneralView != null)) {
            holder.mGeneralView.setTag(R.string.id, null);
            holder.mGeneralView.setTag(R.string.name, null);
            holder.mGeneralView.setTag(R.string.label, null);
            holder.mGeneralView.setTag(R.string.id_news, null);
            holder.mGeneralView.setTag(R.string.fl_geolocalizza, null);
            holder.mGeneralView.setTag(R.string.tipo_visualizzazione, null);
            holder.mGeneralView.setTag(R.string.tipo_geolocalizza, null);
        }
    }

    /**
     * Read at tap time by both paths, so it affects taps made after the call.
     */
    public void setBlockInitialParams(CXRDataBlock blockInitialParams) {
        this.blockInitialParams = blockInitialParams;
    }
}
