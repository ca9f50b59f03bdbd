/*
 * Shows a list of news rows in a RecyclerView, with one card layout chosen per row, and routes a
 * tap on a row to a screen that depends on the row's subtype. The constructor first filters the
 * incoming table through addAllowedRows. It then builds two lookups between layout codes,
 * view-type indexes and layout resources, and registers one SubtypeHandler per supported subtype.
 * onBindViewHolder stores each row's id, url, external-open flag and subtype as tags on the item
 * view, and the click listener reads those tags back to pick a handler. Images come either from
 * Picasso, when the row has an image URL, or from an ImageNews task whose result is cached in
 * mArrayImages by news id.
 */
package it.isplus.isplus.follownews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.aziende.views.GenAziendeActivity;
import it.isplus.isplus.data.CGNews;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.follownews.model.AsyncTaskResults;
import it.isplus.isplus.follownews.model.ImageNews;
import it.isplus.isplus.taskmanager.views.TMStartRequestHomeActivity;
import it.isplus.isplus.taskmanager.views.TMTaskHomeActivity;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.Util;
import it.isplus.isplus.view.news_hashtag.NewsViewActivity;
import it.isplus.isplus.warehouse.home.WarehouseHomeActivity;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.MyViewHolder> {

    /**
     * Holds only the rows accepted by addAllowedRows, and it grows by appending when
     * addRowsFromTableData is called.
     */
    private CXRDataTable mTableData = new CXRDataTable();
    /**
     * Image cache keyed by news id, filled both by fetched thumbnails and by the placeholder, so
     * that later binds of the same row skip loading.
     */
    private HashMap<String, Drawable> mArrayImages = new HashMap<>();
    private final Activity mActivity;
    /**
     * Maps a view-type index (0..n-1, contiguous) to a layout resource id; onCreateViewHolder
     * inflates these.
     */
    private SparseIntArray mCardType = new SparseIntArray();
    /**
     * Maps a layout code such as "evidence" to its view-type index in mCardType.
     */
    private HashMap<String, Integer> mCardViewType = new HashMap<>();
    private CXRDataBlock mBlockInitialParams;
    /**
     * Keys are lowercase subtypes; the click listener lowercases the tag before the lookup.
     */
    private HashMap<String, SubtypeHandler> mSubtypeRouter = new HashMap<>();
    private final String mActivityCalling;

    /**
     * Receives the thumbnail fetched by ImageNews for a given news id and the ImageView that asked
     * for it.
     */
    private AsyncTaskResults mAsyncTaskResults = new AsyncTaskResults() {
        @Override
        public void imageNewsResult(Drawable result_icon, String id_news, ImageView iv) {
            // The view may have been recycled for another row while the fetch ran, so the image is
            // shown only if the view's id tag still matches.
            if (id_news != null && id_news.equals(iv.getTag(R.string.id))) {
                iv.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));
                iv.setImageDrawable(result_icon);
            }
            // The image is cached even when the view no longer matches, so the next bind of this
            // id finds it.
            mArrayImages.put(id_news, result_icon);
        }
    };

    /**
     * Each field can be null when the inflated layout lacks that view (for example image_only),
     * which is why onBindViewHolder checks every one before use.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTextTitle;
        TextView mTextAuthor;
        TextView mTextViewDistance;
        TextView mTextSubTitle;
        ImageView mImageView;
        View mitemView;

        public MyViewHolder(View itemView) {

            super(itemView);
            this.mitemView = itemView;
            mImageView = (ImageView) itemView.findViewById(R.id.news_image);
            mTextTitle = (TextView) itemView.findViewById(R.id.news_title);
            mTextAuthor = (TextView) itemView.findViewById(R.id.news_author);
            mTextViewDistance = (TextView) itemView.findViewById(R.id.news_distance);
            mTextSubTitle = (TextView) itemView.findViewById(R.id.news_subtitle);
            // The row data is read back from tags that onBindViewHolder sets on every bind. The
            // subtype tag is never null, because a missing subtype is bound as "news". Only
            // subtypes kept by addAllowedRows have a handler here.
            itemView.setOnClickListener(v -> {
                String id_news = mitemView.getTag(R.string.id).toString();
                String url_to_open = mitemView.getTag(R.string.url).toString();
                boolean fl_url_external_open = (Boolean)mitemView.getTag(R.string.fl_url_external_open);
                String subtype = mitemView.getTag(R.string.subtype).toString();
                mSubtypeRouter.get(subtype.toLowerCase(Locale.ROOT)).subtypeRoute(id_news, subtype, url_to_open, fl_url_external_open);
            });
        }
    }

    public NewsListAdapter(Activity activity, CXRDataBlock param, CXRDataTable mTableData, String activity_calling) {
        this.mActivity = activity;
        this.mBlockInitialParams = param;

        // mActivity must be set before this call, because addAllowedRows reads its resources for
        // the company-change flags.
        addAllowedRows(mTableData);

        mActivityCalling = activity_calling;

        // Known layout codes; codes sent by the service that are not in this map are ignored.
        HashMap<String, Integer> temp = new HashMap<String, Integer>() {{
            put("normal", R.layout.layout_item_news_list_normal);
            put("evidence", R.layout.layout_item_news_list_evidence );
            put("minimal", R.layout.layout_item_news_list_minimal);
            put("image_only", R.layout.layout_item_news_list_image_only);
            put("title_and_subtitle", R.layout.layout_item_news_list_title_subtitle);
        }};

        // Layouts from the service are used only when initial params were passed in; otherwise the
        // fixed defaults below apply.
        CXRDataBlock dbRespDefault = null;
        if (param != null) {
            dbRespDefault = FollownewsManager.getInstance().getRespDefault();
        }

        if ( dbRespDefault != null
                && dbRespDefault.getTable("news_layouts_list") != null ) {
            // Cerco e inserisco i layout forniti dal servizio nella lista di layout cardview
            for ( int i = 0; i < dbRespDefault.getTable("news_layouts_list").getNumRows(); i++ ) {
                Log.i("******************", "cardtype " + i + ": " + dbRespDefault.getTable("news_layouts_list").getRow(i).getString("code"));
                String code = dbRespDefault.getTable("news_layouts_list").getRow(i).getString("code");
                if ( temp.get( code ) != null ) {
                    // mCardType.size() is read before mCardType grows, so both maps get the same
                    // next index and the indexes stay contiguous.
                    mCardViewType.put( code, mCardType.size() );
                    mCardType.put( mCardType.size(), temp.get( code ) );
                }
            }
        }
        // Altrimenti, in mancanza di informazioni, utilizzo i layout di default
        else {
            mCardType.put( 0, temp.get("normal") );
            mCardType.put( 1, temp.get("evidence") );
            mCardType.put( 2, temp.get("minimal") );
            mCardType.put( 3, temp.get("image_only") );
            mCardType.put( 4, temp.get("title_and_subtitle") );
            mCardViewType.put( "normal", 0 );
            mCardViewType.put( "evidence", 1 );
            mCardViewType.put( "minimal", 2 );
            mCardViewType.put( "image_only", 3 );
            mCardViewType.put( "title_and_subtitle", 4 );
        }

        // Gives the handler lambdas an explicit reference to this adapter.
        NewsListAdapter adapter = this;
        // Opens the news detail screen, sending the initial params (when present) with the tapped
        // id, subtype and calling activity added.
        mSubtypeRouter.put("news", (id_news, subtype, url_to_open, fl_url_external_open) -> {
            CXRDataBlock request = new CXRDataBlock();
            if (adapter.mBlockInitialParams != null) {
                // The initial params block itself is used, so the values set below are written
                // into it and stay on it for later taps.
                request = adapter.mBlockInitialParams;
            }
            request.set("id_news", id_news);
            request.set("subtype", subtype);
            // activity_calling is set only when non-empty; a previous value already on a reused
            // block is kept otherwise.
            if ( !SM.isEmpty( adapter.mActivityCalling ) ) {
                request.set("activity_calling", adapter.mActivityCalling);
            }
            Intent mIntent = new Intent(adapter.mActivity, NewsViewActivity.class);
            mIntent.putExtra("params",request);
            adapter.mActivity.startActivity(mIntent);

        });

        // An external URL is normalized with a protocol and opened through ACTION_VIEW; otherwise
        // the row is shown in the app through the "news" handler.
        mSubtypeRouter.put("url", (id_news, subtype, url_to_open, fl_url_external_open) -> {
            if (fl_url_external_open) {
                url_to_open = Util.urlWithProtocol(url_to_open);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_to_open));
                adapter.mActivity.startActivity(browserIntent);
            }
            else {
                mSubtypeRouter.get("news").subtypeRoute(id_news, subtype, url_to_open, fl_url_external_open); }
        });

        mSubtypeRouter.put("internal_magazzino", (id_news, subtype, url_to_open, fl_url_external_open) -> {
            Intent mIntent = new Intent(adapter.mActivity, WarehouseHomeActivity.class);
            adapter.mActivity.startActivity(mIntent);

        });

        // The home screen is started with an empty "fragment" extra.
        mSubtypeRouter.put("internal_ecommerce", (id_news, subtype, url_to_open, fl_url_external_open) -> {
            Intent mIntent = new Intent(adapter.mActivity, HomeActivity.class);
            mIntent.putExtra("fragment","");
            adapter.mActivity.startActivity(mIntent);

        });

        mSubtypeRouter.put("internal_request", (id_news, subtype, url_to_open, fl_url_external_open) -> {
            Intent mIntent = new Intent(adapter.mActivity, TMStartRequestHomeActivity.class);
            adapter.mActivity.startActivity(mIntent);

        });

        mSubtypeRouter.put("internal_attivita", (id_news, subtype, url_to_open, fl_url_external_open) -> {
            Intent mIntent = new Intent(adapter.mActivity, TMTaskHomeActivity.class);
            adapter.mActivity.startActivity(mIntent);

        });

        // This handler and the next both open the company list, differing only in the
        // skip_gps_position extra (true here, false below).
        mSubtypeRouter.put("internal_cambia_azienda_no_gps", (id_news, subtype, url_to_open, fl_url_external_open) -> {
            Intent mIntent = new Intent(adapter.mActivity, GenAziendeActivity.class);
                mIntent.putExtra("skip_gps_position",true);
            adapter.mActivity.startActivity(mIntent);

        });

        mSubtypeRouter.put("internal_cambia_azienda", (id_news, subtype, url_to_open, fl_url_external_open) -> {
            Intent mIntent = new Intent(adapter.mActivity, GenAziendeActivity.class);
                mIntent.putExtra("skip_gps_position",false);
            adapter.mActivity.startActivity(mIntent);

        });
    }

    @Override
    public int getItemViewType(int position) {
        if (mTableData != null) {
            // Controllo se la notizia specifica un tipo di layout
            if ( !SM.isEmpty( mTableData.getRow(position).getString("layout") )
                    && mCardViewType.get( mTableData.getRow(position).getString("layout") ) != null ) {
                return mCardViewType.get( mTableData.getRow(position).getString("layout") );
            }
            // Altrimenti utilizzo un layout di default, con la prima notizia in evidenza
            else {
                if ( position == 0 ) {
                    return mCardViewType.get("evidence");
                }
                else {
                    return mCardViewType.get("normal");
                }
            }
        }
        return mCardViewType.get("normal");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Every registered layout is inflated on each call, and only the one at viewType is kept
        // for the holder.
        SparseArray<View> views_layouts = new SparseArray<>();
        for ( int i = 0; i < mCardType.size(); i++) {
            views_layouts.append(i, LayoutInflater.from(parent.getContext()).inflate(mCardType.get(i), parent, false));
        }

        View view;
        if (mTableData != null) {
            // viewType is an index from getItemViewType, so it matches a key of views_layouts.
            view = views_layouts.get(viewType) ;
        }
        else {
            view = views_layouts.get(mCardViewType.get("normal"));
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // No row is bound when there is no table, which matches getItemCount returning 0.
        if (mTableData != null) {
                final CGNews news = new CGNews();
                news.set("news", mTableData.getRow(position));
                final String id_news = news.getId();
                // These tags carry the row's data to the click listener set up in MyViewHolder,
                // and they are overwritten on each rebind of a recycled view.
                holder.mitemView.setTag(R.string.id, id_news);
                final String url_to_open = news.getUrl();
                holder.mitemView.setTag(R.string.url, url_to_open);
                final boolean fl_url_external_open = news.getFlUrlExternalOpen();
                holder.mitemView.setTag(R.string.fl_url_external_open, fl_url_external_open);
                if (news.getSubtype() != null) {
                    holder.mitemView.setTag(R.string.subtype, news.getSubtype());
                }
                else{
                    // A missing subtype is stored as "news", so the tap opens the news detail.
                    holder.mitemView.setTag(R.string.subtype, "news");
                }
                if (holder.mTextTitle != null) {
                    holder.mTextTitle.setText(news.getTitle());
                }
                // Stays empty when there is no timestamp, when the row hides the date, or when
                // parsing fails.
                String date_conversion_string = "";
                if (!SM.isEmpty( news.getTimestampNotizia()) && news.getShowDateInList() ){
                    try {
                        date_conversion_string = DM.convertToTimestampString(news.getTimestampNotizia(), "dd-MM-yyyy HH:mm");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (holder.mTextAuthor != null) {
                    if (!SM.isEmpty(news.getPostedBy() ) && news.getShowAuthorInList()) {
                        // Builds "<author> - <date>"; with an empty date the text ends in " - ".
                        date_conversion_string = news.getPostedBy() + " - " + date_conversion_string;
                        holder.mTextAuthor.setText(date_conversion_string);
                    }
                    else {
                        holder.mTextAuthor.setText(date_conversion_string);
                    }
                }
                if (holder.mTextSubTitle != null) {
                    if (!SM.isEmpty(news.getSubtitle())) {
                        holder.mTextSubTitle.setText(news.getSubtitle());
                    }
                    else {
                        holder.mTextSubTitle.setText("");
                    }
                }

                // The distance is formatted with the locale of the current configuration and then
                // suffixed with " Km".
                if (holder.mTextViewDistance != null
                        && mActivity != null
                        && mActivity.getResources() != null
                        && mActivity.getResources().getConfiguration() != null ) {

                    String distance_string = news.getGpsDistanceString(mActivity.getResources().getConfiguration().locale);
                    if (!SM.isEmpty(distance_string )) {
                        holder.mTextViewDistance.setText(String.format("%s Km", distance_string ));
                    }
                    else {
                        holder.mTextViewDistance.setText("");
                    }
                }

                if (holder.mImageView != null) {
                    // The id tag lets the ImageNews callback check that the view still shows this
                    // row.
                    holder.mImageView.setTag(R.string.id, id_news);
                    if (!SM.isEmpty(news.getImageUrl())) {
                        holder.mImageView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));
                        // onlyScaleDown makes Picasso shrink images larger than 2048x1600 while
                        // leaving smaller ones at their size.
                        Picasso.get().load(news.getImageUrl()).resize(2048, 1600).onlyScaleDown().into(holder.mImageView);
                    } else {
                        // Any Picasso load still pending for this recycled view is cancelled, so
                        // it cannot overwrite the image set below.
                        Picasso.get().cancelRequest(holder.mImageView);

                        // Thumbnails are fetched only when the server exposes the getimage
                        // function; otherwise the placeholder is shown.
                        if (IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.follownews.getimage")) {
                            Log.i("**********************", "carico immagine news id: " + id_news);
                            Log.i("**********************", "immagine in array? " + (mArrayImages.get(id_news) != null ? "si" : "no"));
                            Log.i("**********************", "has_image_thumb? " + ((!SM.isEmpty(mTableData.getRow(position).getString("has_image_thumb")) && mTableData.getRow(position).getBoolean("has_image_thumb")) ? "si" : "no"));
                            if (mArrayImages.get(id_news) != null) {
                                holder.mImageView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));
                                holder.mImageView.setImageDrawable(mArrayImages.get(id_news));
                            } else if (!SM.isEmpty(mTableData.getRow(position).getString("has_image_thumb")) && mTableData.getRow(position).getBoolean("has_image_thumb")) {
                                CXRRequest request = new CXRRequest();
                                request.set("id", id_news);
                                request.set("image_type", "THUMB");
                                // Runs on the thread pool so that several thumbnails load in
                                // parallel; the result arrives through mAsyncTaskResults.
                                new ImageNews(mActivity, request, holder.mImageView, mAsyncTaskResults).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            } else {
                                holder.mImageView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));
                                if (mActivity != null) {
                                    holder.mImageView.setImageDrawable(AppCompatResources.getDrawable(mActivity, R.drawable.isplus_placeholder_news));
                                    // The placeholder is cached under the id, so later binds of
                                    // this row take the cache branch and skip these checks.
                                    mArrayImages.put(id_news, AppCompatResources.getDrawable(mActivity, R.drawable.isplus_placeholder_news));
                                }
                            }
                        } else {
                            holder.mImageView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));
                            if (mActivity != null) {
                                holder.mImageView.setImageDrawable(AppCompatResources.getDrawable(mActivity, R.drawable.isplus_placeholder_news));
                                mArrayImages.put(id_news, AppCompatResources.getDrawable(mActivity, R.drawable.isplus_placeholder_news));
                            }
                        }
                    }
                }
        }
    }

    @Override
    public int getItemCount() {
        // A null table counts as zero items.
        return mTableData == null ? 0 : mTableData.getNumRows();
    }

    /**
     * Appends to this.mTableData each row of the given table whose subtype is allowed; the
     * parameter shadows the field. Rows without a subtype are always kept.
     */
    private void addAllowedRows(CXRDataTable mTableData) {
        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
        boolean multi_company = false;

        // Controllo se l'utenza è in multiaccesso
        if ( cxr.getAziendaList() != null
                && cxr.getAziendaList().getNumRows() > 1 ) {
            multi_company = true;
        }

        // Controllo le notizie una per una, e se funzioni e privilegi sono abilitati aggiungo la notizia
        for ( int i = 0; i < mTableData.getNumRows(); i++ ) {
            CGNews news = new CGNews();
            news.set("news", mTableData.getRow(i));
            // Rows with a null subtype are bound later as "news".
            if ( news.getSubtype() == null ) {
                this.mTableData.addRow(mTableData.getRow(i));
            }
            else if ( news.getSubtype().equalsIgnoreCase("internal_magazzino" )
                    && IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.movmag.getdefault" )
                || news.getSubtype().equalsIgnoreCase("internal_ecommerce" )
                    && IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getdefault" )
                || news.getSubtype().equalsIgnoreCase("internal_request" )
                    && IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.req.dynamic.detail" )
                || news.getSubtype().equalsIgnoreCase("internal_attivita" )
                    && IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.tsm.dynamic.detail" )
                || news.getSubtype().equalsIgnoreCase("internal_cambia_azienda_no_gps" )
                    && IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.azienda.dynamic.detail")
                    && this.mActivity.getResources().getBoolean(R.bool.company_change_no_gps_enable)
                    && multi_company
                || news.getSubtype().equalsIgnoreCase("internal_cambia_azienda" )
                    && IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.azienda.dynamic.detail" )
                    && this.mActivity.getResources().getBoolean(R.bool.company_change_enable)
                    && multi_company
                || news.getSubtype().equalsIgnoreCase("news")
                || news.getSubtype().equalsIgnoreCase("url")) {
                    // The same row object from the source table is added, not a copy.
                    this.mTableData.addRow(mTableData.getRow(i));
            }
        }
    }

    // Aggiunge all'array in uso per la costruzione della lista ulteriori righe provenienti da un CXRDataTable,
    // con lo stesso controllo delle righe della prima pagina
    public void addRowsFromTableData (CXRDataTable tableData) {
        // A null table is ignored; the method itself does not notify the RecyclerView of the new
        // rows.
        if ( tableData != null ) {
            addAllowedRows(tableData);
        }
    }


    /**
     * One handler per subtype in mSubtypeRouter, called with the values read from the tapped row's
     * tags.
     */
    interface SubtypeHandler {
        void subtypeRoute(String id_news, String subtype, String url_to_open, boolean fl_url_external_open);
    }
}
