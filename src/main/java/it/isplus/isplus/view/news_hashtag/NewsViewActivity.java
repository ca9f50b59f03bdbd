/*
 * Loads one news item from the XML-RPC service and shows it in a collapsing header, a WebView
 * body, an address card and two hashtag areas, with a dialog for reading and posting comments.
 * onCreate gets the params block from the intent or the saved state and starts CallSchedaNewsTask.
 * That task's onPostExecute builds every view and may start CallImageNewsTask to replace a
 * thumbnail with the full image. The service client, display, news id and news data sit in static
 * fields so the static CommentsDialogFragment can read them. onResume writes this instance's id
 * and data back into those statics after another NewsViewActivity has overwritten them.
 */
package it.isplus.isplus.view.news_hashtag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.CommentListAdapter;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.data.CGIndirizzo;
import it.isplus.isplus.data.CGNews;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.maps.MapsActivity;
import it.isplus.isplus.utility.CollapseView;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyWebClient;
import it.isplus.isplus.utility.Util;
import it.isplus.isplus.utility.WebViewJSInterface;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The two overrides below give the drawer base class the content layout and the toolbar id.
 * onCreate calls getSupportActionBar right after super.onCreate, so the base must already have
 * installed a support action bar by then.
 */
public class NewsViewActivity extends IsplusDrawerLayoutAppCompatActivity {

    private static final String TAG = NewsViewActivity.class.getSimpleName();

    /**
     * Name under which the WebViewJSInterface object is injected into every page of mWebViewNews;
     * page scripts reach it as the global object with this name.
     */
    private static final String APP_NAME_FOR_JS = "app";

    /**
     * Set in onCreate and read only by the comment dialog, which uses its size in pixels to lay
     * out the comment panel.
     */
    private static Display display;
    /**
     * Application singleton. It is static so the static dialog fragment and its tasks can reach
     * it, and the background tasks fetch it again when cxr is still null.
     */
    private static IsApplication isApplication;
    /**
     * XML-RPC client shared by every task here. Each call is preceded by isFunctionAvailable, so a
     * method the session may not use fails before any request is sent.
     */
    private static ClacXmlRpcAndroid cxr;
    /**
     * Params block this activity was started with. It is written into the saved-state bundle and
     * used as the base for the params of every activity opened from a hashtag button.
     */
    private CXRDataBlock blockInitialParams;
    /**
     * News data last loaded by any instance. CallSchedaNewsTask assigns it on a worker thread,
     * onPostExecute renders from it, and the comment dialog reads it to decide whether insertion
     * is allowed and which status to send.
     */
    private static CGNews mNewsData;

    private AppBarLayout mAppbarNews;
    private CollapsingToolbarLayout mCollapseToolbarNews;
    private ImageView mImageNewsView;
    private ProgressBar mNewsProgress;
    private LinearLayout mLinearLayoutContentNews;
    private TextView mTextViewSubtitleNews;
    private WebView mWebViewNews;
    private TextView mTextViewHashTagNews;
    private LinearLayout mLinearLayoutHashtagLinkable;
    private FloatingActionButton mFabComments;

    /**
     * Id of the news being shown. It is read when a task runs, not when it is created, by the
     * scheda request, by the comment filter and by the id_news_to_remove param of hashtag clicks.
     */
    private static String idNewsSelected;
    // La notizia di questa activity: i campi statici sopra, letti dal dialog dei commenti, tornano
    // a questa notizia in onResume
    private String mMyIdNews;
    /**
     * Stays null until a scheda load succeeds. Until then onResume leaves the static mNewsData as
     * it is.
     */
    private CGNews mMyNewsData;
    private String mSubtypeNews;
    /**
     * Only the value "notification" changes behaviour: onKeyDown then goes to the home screen
     * instead of popping back.
     */
    private String mActivityCalling;
    /**
     * Both task references are cleared in onPostExecute and onCancelled, so a non-null value means
     * a request is still in flight.
     */
    private CallSchedaNewsTask mCallSchedaNewsTask;
    private CallImageNewsTask mCallImageNewsTask;


    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_news_view;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbarNewsView;
    }

    /**
     * The views are looked up before settingsWebView because that method configures mWebViewNews.
     * The statics are set before the load task starts because the task reads cxr and
     * idNewsSelected. If the params give no id_news, idNewsSelected keeps the static value left by
     * an earlier instance, and mMyIdNews snapshots that value.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAppbarNews = (AppBarLayout)findViewById(R.id.app_bar_news);
        mCollapseToolbarNews = (CollapsingToolbarLayout)findViewById(R.id.collapse_toolbar_news);
        mImageNewsView = (ImageView)findViewById(R.id.imageNewsView);
        mNewsProgress = (ProgressBar) findViewById(R.id.news_progress);
        mLinearLayoutContentNews = (LinearLayout)findViewById(R.id.linearLayoutContentNews);
        mTextViewSubtitleNews = (TextView)findViewById(R.id.textViewSubtitleNews);
        mWebViewNews = (WebView)findViewById(R.id.webViewNews);
        settingsWebView();
        mTextViewHashTagNews = (TextView)findViewById(R.id.textViewHashTagNews);
        mLinearLayoutHashtagLinkable = (LinearLayout)findViewById(R.id.linearLayoutHashtagLinkable);
        mFabComments = (FloatingActionButton)findViewById(R.id.fabComments);
        // The dialog keeps no reference to this activity's news. It lists the comments of whatever
        // news idNewsSelected holds when its list task runs.
        mFabComments.setOnClickListener((view) -> CommentsDialogFragment.newInstance().show(getFragmentManager(), null));

        // These three statics are overwritten by every new instance; they hold the same
        // application-wide objects each time.
        display = getWindowManager().getDefaultDisplay();
        isApplication = IsApplication.getInstance();
        cxr = isApplication.getCXR();

        // On a fresh start the block comes from the intent extra "params", and after recreation
        // from the bundle filled by onSaveInstanceState. Any exception, such as a failed cast, is
        // only printed and leaves blockInitialParams null.
        try {
            if (blockInitialParams != null){
                Log.d("blockInitialParams", "" + blockInitialParams);
            }
            else {
                if (savedInstanceState == null) {
                    Bundle extras = getIntent().getExtras();
                    Log.d("1 - bundle", "" + extras);
                    if (extras != null) {
                        blockInitialParams = (CXRDataBlock) extras.get("params");
                    }
                }
                else {
                    blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each key is copied only when present, so a missing subtype or activity_calling leaves
        // the field null, and a missing id_news leaves the static id unchanged.
        if (blockInitialParams != null){
            if (blockInitialParams.get("id_news")!=null){
                idNewsSelected = blockInitialParams.getString("id_news");
            }
            if (blockInitialParams.get("subtype")!=null){
                mSubtypeNews = blockInitialParams.getString("subtype");
            }
            if (blockInitialParams.get("activity_calling")!=null){
                mActivityCalling = blockInitialParams.getString("activity_calling");
            }
        }
        Log.d("idNewsSelected", "" + idNewsSelected);
        // Snapshot of the id this instance shows; onResume restores the static from it.
        mMyIdNews = idNewsSelected;

        // The header starts collapsed and untitled. onPostExecute expands it only when an image is
        // shown and enables the title only when the news asks for it.
        mAppbarNews.setExpanded(false);
        mCollapseToolbarNews.setTitleEnabled(false);

        // The first and only scheda load for this instance; the views are filled once it
        // completes.
        loadNewsScheda();
    }

    /**
     * Also runs on first start, before the load has finished. In that case mMyNewsData is still
     * null, so only the id is rewritten.
     */
    @Override
    protected void onResume() {
        super.onResume();
        idNewsSelected = mMyIdNews;
        if (mMyNewsData != null) {
            mNewsData = mMyNewsData;
        }
    }

    /**
     * Runs once from onCreate. It sets only the chrome client and the JavaScript bridge; the
     * WebViewClient that decides on link handling is chosen later in onPostExecute from the news
     * flags.
     */
    private void settingsWebView() {
        if (mWebViewNews != null) {
            // MyWebClient takes the activity as its context; it is a WebChromeClient, so it
            // handles browser UI events rather than the URL routing done in onPostExecute.
            mWebViewNews.setWebChromeClient(new MyWebClient(this));

            WebSettings webSettings = mWebViewNews.getSettings();

            webSettings.setJavaScriptEnabled(true);  // NB: Per le interfacciabilità con JavaScript
            webSettings.setGeolocationEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);  // NB: Per l'utilizzo di LocalStorage sulle WebView

            // NB: Per l'interfacciabilità con l'applicazione Android
            WebViewJSInterface myWebJSInterface = new WebViewJSInterface(this);
            myWebJSInterface.setWebView(mWebViewNews); // NB: Passo un riferimento alla WebView in cui verrà utilizzata l'interfaccia

            // Registered before the scheda task loads any content, so the first page the WebView
            // loads already sees the injected object.
            mWebViewNews.addJavascriptInterface(myWebJSInterface, APP_NAME_FOR_JS);
        }
    }

    /**
     * Stores the block before calling super so onCreate's savedInstanceState branch can read it
     * back under the same "params" key after recreation.
     */
    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState){
        savedInstanceState.putSerializable("params",blockInitialParams);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("savedInstanceState",""+savedInstanceState);
    }

    /**
     * Back normally calls onBackPressed. When the activity came from a notification, it starts the
     * activity whose code is "home" through Util.startActivityByCode instead. Both cases return
     * true, so super never sees the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown","onKeyDown");
        Log.d("mActivityCalling",""+mActivityCalling);
        // onOptionsItemSelected calls this method with a null event. The back branch never reads
        // event and returns before the super call, which is the only place that uses it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!SM.isEmpty(mActivityCalling) && "notification".equals(mActivityCalling))
            {
                Util.startActivityByCode(NewsViewActivity.this,"home",null);
            }
            else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * action_settings is consumed with no action. The toolbar home arrow goes through onKeyDown,
     * so it follows the same notification rule as the hardware back key.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();
        Log.d("OPTIONS", "ID SEL = " + id);

        if (id == R.id.action_settings) {
            return true;
        }

        if (id == android.R.id.home) {
            onKeyDown(KeyEvent.KEYCODE_BACK,null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the content behind the spinner and starts the load. The task reads idNewsSelected in
     * doInBackground, so the id is whichever one the static holds when the worker thread runs.
     */
    public void loadNewsScheda() {
        showProgress(true);
        mCallSchedaNewsTask = new CallSchedaNewsTask(NewsViewActivity.this, "cxr.follownews.getscheda");
        mCallSchedaNewsTask.execute();

    }

    /**
     * Swaps the content block and the spinner with a short fade. Visibility is set before the
     * animation and again in onAnimationEnd. With show=true the content becomes GONE and fades to
     * alpha 0 while the spinner becomes VISIBLE and fades to alpha 1; show=false reverses both.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mLinearLayoutContentNews.setVisibility(show ? View.GONE : View.VISIBLE);
        mLinearLayoutContentNews.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLinearLayoutContentNews.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        mNewsProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        mNewsProgress.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mNewsProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Started only after a thumbnail has been drawn. The full image, when it arrives, replaces the
     * thumbnail in the same ImageView.
     */
    public void callGetImageFull(String id){
        mCallImageNewsTask = new CallImageNewsTask("cxr.follownews.getimage", id);
        mCallImageNewsTask.execute();
    }

    /**
     * Builds one button for a linkable hashtag row. It is inflated with attachToRoot=false and
     * returned for the caller to add to mLinearLayoutHashtagLinkable. The row data is stored as
     * view tags keyed by string resource ids, and the click listener reads those tags back at
     * click time to choose between opening a linked news item and opening a hashtag list.
     */
    private View getViewHashtagLinkable(Context context, CXRDataBlock dataBlock){
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_item_hashtag_linkable, mLinearLayoutHashtagLinkable, false);
        final Button button = view.findViewById(R.id.button_hashtag_linkable);

        // The view is freshly inflated, but clearing all tags ensures that every key not set below
        // reads as null in the click handler.
        resetTagButtonHashtagLinkable(button);

        if (dataBlock != null) {
            // Rows with a negative order_number are hidden. The checks short-circuit, so
            // getInteger is only called on a non-empty value: null or "" passes, "3" passes, and
            // "-1" fails. A failed row still returns a button, with no text and no tags, and its
            // click does nothing because the id, name and id_news tags are all null.
            if (dataBlock.get("order_number") == null || SM.isEmpty(dataBlock.getString("order_number")) || dataBlock.getInteger("order_number")>=0) {
                // The label is preferred; otherwise the name gets a hash sign in front, so name
                // "estate" with no label shows "#estate".
                String label = "";
                if (!SM.isEmpty(dataBlock.getString("label")))
                    label = dataBlock.getString("label");
                else
                    label = "#"+dataBlock.getString("name");


                boolean fl_geolocalizza = false;
                String tipo_visualizzazione = "";
                String tipo_geolocalizza = "";
                // The style properties are read only when the value is a HashMap. A cast that
                // fails is caught and leaves that value and any later ones at their defaults,
                // while values read before it are kept.
                try
                {
                    if (dataBlock.get("list_style_properties") instanceof HashMap) {
                        HashMap<String, Object> listStylePropertiesMap = (HashMap<String, Object>) dataBlock.get("list_style_properties");
                        if (listStylePropertiesMap.get("geolocalizza") != null)
                            fl_geolocalizza = (Boolean) listStylePropertiesMap.get("geolocalizza");
                        if (listStylePropertiesMap.get("tipoVisualizzazione") != null)
                            tipo_visualizzazione = (String) listStylePropertiesMap.get("tipoVisualizzazione");
                        if (listStylePropertiesMap.get("tipoGeolocalizza") != null)
                            tipo_geolocalizza = (String) listStylePropertiesMap.get("tipoGeolocalizza");
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // The id_news tag is set only for a non-empty linked news id, so the click handler
                // treats a missing tag as "no linked news".
                button.setTag(R.string.id,dataBlock.getString("id"));
                button.setTag(R.string.name,dataBlock.getString("name"));
                button.setTag(R.string.label,dataBlock.getString("label"));
                if (!SM.isEmpty(dataBlock.getString("follownews_news_id_news")))
                    button.setTag(R.string.id_news,dataBlock.getString("follownews_news_id_news"));
                button.setTag(R.string.fl_geolocalizza,fl_geolocalizza);
                // The two display tags matter only for geolocated hashtags, so they stay null
                // otherwise.
                if (fl_geolocalizza) {
                    button.setTag(R.string.tipo_visualizzazione, tipo_visualizzazione);
                    button.setTag(R.string.tipo_geolocalizza, tipo_geolocalizza);
                }

                button.setText(label);
            }
        }

        final Context mContext = context;
        // The decision is made from the tags at click time. A hashtag shown as a map always goes
        // to the hashtag list, even when it also has a linked news id.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean fl_geolocalizza = false;
                if (button.getTag(R.string.fl_geolocalizza) != null) {
                    try {
                        fl_geolocalizza = (boolean) button.getTag(R.string.fl_geolocalizza);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A map view is chosen only when geolocation is on and tipo_visualizzazione equals
                // "mappa", ignoring case; every other case counts as a list view.
                boolean visualizzazione_lista = true;
                if (fl_geolocalizza && button.getTag(R.string.tipo_visualizzazione)!=null
                        && "mappa".equalsIgnoreCase(button.getTag(R.string.tipo_visualizzazione).toString()))
                    visualizzazione_lista = false;
                // A list-view hashtag with a linked news id opens another NewsViewActivity on that
                // news. Its params start from blockInitialParams.cloneLight() when params exist,
                // or from an empty block, with id_news replaced by the linked id.
                if (visualizzazione_lista && button.getTag(R.string.id_news)!=null) {
                    String news_linkata = button.getTag(R.string.id_news).toString();
                    Log.d("id_news!",""+news_linkata);
                    if (!SM.isEmpty(news_linkata)) {
                        CXRDataBlock blockParamsClick = new CXRDataBlock();
                        if (blockInitialParams != null)
                            blockParamsClick = blockInitialParams.cloneLight();
                        blockParamsClick.set("id_news", news_linkata);

                        Intent intent = new Intent(mContext, NewsViewActivity.class);
                        intent.putExtra("params", blockParamsClick);
                        mContext.startActivity(intent);
                    }
                }
                else if (button.getTag(R.string.id)!=null && button.getTag(R.string.name)!=null) {
                    String idHashtagCliccato = button.getTag(R.string.id).toString();
                    String nameHashtagCliccato = button.getTag(R.string.name).toString();
                    String labelHashtagCliccato = button.getTag(R.string.label)!=null ? button.getTag(R.string.label).toString() : null;


                    String tipo_visualizzazione = "";
                    String tipo_geolocalizza =  "";
                    if (fl_geolocalizza && button.getTag(R.string.tipo_visualizzazione)!=null && button.getTag(R.string.tipo_geolocalizza)!=null) {
                        tipo_visualizzazione = button.getTag(R.string.tipo_visualizzazione).toString();
                        tipo_geolocalizza =  button.getTag(R.string.tipo_geolocalizza).toString();
                    }

                    if (!SM.isEmpty(idHashtagCliccato)) {
                        Log.d("ID selected", idHashtagCliccato);
                        CXRDataBlock blockParamsClick = new CXRDataBlock();
                        if (blockInitialParams != null)
                            blockParamsClick = blockInitialParams.cloneLight();
                        blockParamsClick.set("id_hashtag", idHashtagCliccato);
                        blockParamsClick.set("name_hashtag", nameHashtagCliccato);
                        blockParamsClick.set("label_hashtag", labelHashtagCliccato);
                        blockParamsClick.set("fl_geolocalizza", fl_geolocalizza);
                        if (fl_geolocalizza) {
                            if (!SM.isEmpty(tipo_visualizzazione))
                                blockParamsClick.set("tipo_visualizzazione", tipo_visualizzazione);
                            if (!SM.isEmpty(tipo_geolocalizza))
                                blockParamsClick.set("tipo_geolocalizza", tipo_geolocalizza);
                        }
                        // The value is read at click time, so it is whatever idNewsSelected holds
                        // then; onResume keeps it matching this activity while it is in front.
                        blockParamsClick.set("id_news_to_remove", idNewsSelected);

                        Intent intent = new Intent(mContext, ListNewsActivity.class);
                        intent.putExtra("params", blockParamsClick);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Clears the same seven tag keys that getViewHashtagLinkable may set.
     */
    private void resetTagButtonHashtagLinkable(Button button) {
        if (button != null) {
            button.setTag(R.string.id, null);
            button.setTag(R.string.name, null);
            button.setTag(R.string.label, null);
            button.setTag(R.string.id_news, null);
            button.setTag(R.string.fl_geolocalizza, null);
            button.setTag(R.string.tipo_visualizzazione, null);
            button.setTag(R.string.tipo_geolocalizza, null);
        }
    }


    /**
     * Crea i layout dinamici dei possibili indirizzi della news
     */
    private void loadIndirizzi(){
        // Reads the static mNewsData, so it must run after the scheda task has filled it. Each
        // address becomes one inflated row appended to corpo_altri_indirizzi. The container is not
        // cleared first, so every call adds a full set of rows.
        final CardView cardIndirizzi = (CardView)findViewById(R.id.card_indirizzi);

        if (mNewsData.getNumIndirizzi() == 0) {
            cardIndirizzi.setVisibility(View.GONE);
        }
        else {
            // Introduco ciclicamente tutti gli indirizzi della news
            for (int indexInd = 0; indexInd < mNewsData.getNumIndirizzi(); indexInd++) {
                // Costruisco l'indirizzo selezionato ed inserisco tutti i possibili dati
                // necessari
                final CGIndirizzo mIndirizzo = new CGIndirizzo();
                mIndirizzo.setDataBlock(mNewsData.getIndirizzo(indexInd));
                // The map screen receives this combined title with the address. For example, title
                // "Festa" and polygon name "Centro" give "Festa - Centro"; without a polygon name
                // the news title is used alone.
                String titleToShow = mNewsData.getTitle();
                if(!SM.isEmpty(mIndirizzo.getGPSPolygonName())){
                    titleToShow += " - "+mIndirizzo.getGPSPolygonName();
                }
                mIndirizzo.setTitleToShow(titleToShow);

                // Carico tutti gli indirizzi all'interno del layout degli altri indirizzi
                LinearLayout mListaAltriIndirizzi = (LinearLayout)findViewById(R.id.corpo_altri_indirizzi);
                View layoutIndirizzo = getLayoutInflater().inflate(R.layout.layout_contatti_item_indirizzo, null);
                mListaAltriIndirizzi.addView(layoutIndirizzo);

                // Nascondo il tipo di indirizzo
                layoutIndirizzo.findViewById(R.id.tipo_indirizzo).setVisibility(View.GONE);
                // Inserisco l'indirizzo esistente
                if (!SM.isEmpty(mIndirizzo.getIndirizzo()) ) {
                    ((TextView) layoutIndirizzo.findViewById(R.id.nome_indirizzo)).setText(
                            mIndirizzo.getIndirizzo()
                    );
                }
                else if (!SM.isEmpty(mIndirizzo.getDescrizione())) {
                    ((TextView) layoutIndirizzo.findViewById(R.id.nome_indirizzo)).setText(
                            mIndirizzo.getDescrizione()
                    );
                }
                else {
                    layoutIndirizzo.findViewById(R.id.nome_indirizzo).setVisibility(View.GONE);
                }
                // Inserisco il cap
                if (!SM.isEmpty(mIndirizzo.getCap())) {
                    ((TextView) layoutIndirizzo.findViewById(R.id.cap)).setText(
                            mIndirizzo.getCap()
                    );
                }
                else {
                    layoutIndirizzo.findViewById(R.id.cap).setVisibility(View.GONE);
                }
                // Inserisco il comune e la provincia
                if (!SM.isEmpty(mIndirizzo.getComune())) {
                    // The province is appended in brackets only when present: "Roma" with "RM"
                    // gives "Roma (RM)", and "Roma" alone stays "Roma". A missing comune hides the
                    // field even if a province exists.
                    String comune_provincia = "";
                    comune_provincia += mIndirizzo.getComune();
                    if(!SM.isEmpty(mIndirizzo.getProv())){
                        comune_provincia += " ("+mIndirizzo.getProv()+")";
                    }
                    ((TextView) layoutIndirizzo.findViewById(R.id.comune_provincia)).setText(
                            comune_provincia
                    );
                }
                else {
                    layoutIndirizzo.findViewById(R.id.comune_provincia).setVisibility(View.GONE);
                }
                // Inserisco il codice_nazione
                if (!SM.isEmpty(mIndirizzo.getNazione())) {
                    ((TextView) layoutIndirizzo.findViewById(R.id.cod_nazione)).setText(
                            mIndirizzo.getNazione()
                    );
                }
                else {
                    layoutIndirizzo.findViewById(R.id.cod_nazione).setVisibility(View.GONE);
                }
                // Inserisco l'indirizzo sulla mappa solo se esistono latitudine e longitudine
                if (!SM.isEmpty(mIndirizzo.getGPSLatitudeString()) && !SM.isEmpty(mIndirizzo.getGPSLongitudeString())) {
                    layoutIndirizzo.findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent miaIntent = new Intent(v.getContext(), MapsActivity.class);
                            miaIntent.putExtra("indirizzo", mIndirizzo);
                            startActivity(miaIntent);
                        }
                    });
                }
                else {
                    layoutIndirizzo.findViewById(R.id.btn_map).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Si occupa di gestire l'espansione della sezione
     * degli indirizzi
     */
    private void setExpandibleHandler(){
        // Gestisco la sezione degli indirizzi
        CollapseView.gestioneCollapseView(
                (LinearLayout)findViewById(R.id.expandible_indirizzi),
                (LinearLayout)findViewById(R.id.corpo_altri_indirizzi),
                (ImageView)findViewById(R.id.img_list_expandible_indirizzi)
        );
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                            //
    //                                     BACKGROUND TASK                                        //
    //                                                                                            //
    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private class CallSchedaNewsTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The activity that started the task, used on the UI thread for colours, toasts and the
         * hashtag buttons.
         */
        private Context mContext;
        private String method_name;
        /**
         * Stays empty when an exception ends the task, so the error toast then shows empty text.
         */
        private String result_message = "";

        CallSchedaNewsTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;
        }

        /**
         * Runs on a worker thread. It returns true only for a response that is neither an error
         * nor an expired session, and only then may it replace the static mNewsData.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                // Static state can be lost while the task waits to run, so the client is fetched
                // again from the application before use.
                if (cxr == null) {
                    isApplication = IsApplication.getInstance();
                    cxr = isApplication.getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                // Stops before any request when the session may not call this method, and sets the
                // localized method_not_allowed text for the toast.
                if (cxr.isFunctionAvailable(method_name) == false) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getApplicationContext().getString(R.string.method_not_allowed);
                    return false;
                }

                // The id is the static idNewsSelected as it is at this moment. code_language comes
                // from the device language.
                CXRRequest cxRequest = new CXRRequest();
                cxRequest.set("id", idNewsSelected);
                cxRequest.set("image_type", "IMAGE");
                cxRequest.set("code_language",Util.getDeviceLanguage());

                CXRResponse cxresponse = cxr.execute(method_name, cxRequest);

                // Se la sessione non esiste o è scaduta, o in caso di errore, si restituisce il messaggio
                if (cxresponse.isSessionNotFoundOrExpired() || cxresponse.isError()) {
                    result_message = cxresponse.getResultMessage();
                } else {
                    // A successful response without a "news" entry still returns true and leaves
                    // mNewsData as it was, which may be another item's data or null.
                    if (cxresponse.get("news") != null) {
                        mNewsData = new CGNews();
                        mNewsData.setDataBlock(cxresponse);
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Reached only after an error or expired-session response, whose message was stored in
            // result_message.
            return false;
        }


        /**
         * Runs on the UI thread and hides the spinner first in both outcomes. On success it fills,
         * in order, the header image and title, the subtitle, the WebView, the address card, the
         * comment button and the two hashtag areas, all from the static mNewsData.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            mCallSchedaNewsTask = null;
            showProgress(false);

            if (success) {
                // Keeps this instance's data so onResume can restore the static after another news
                // screen has replaced it.
                mMyNewsData = mNewsData;
                Log.d("NEWS VIEW", "mNewsData.getImageUrl() = " + mNewsData.getImageUrl());
                Log.d("NEWS VIEW", "mNewsData.getImageThumb() = " + mNewsData.getImageThumb());
                Log.d("NEWS VIEW", "mNewsData.getShowImage() = " + mNewsData.getShowImage());
                // The image is shown only when the news allows it and either a URL or a thumbnail
                // exists; the URL wins when both do. Otherwise the header stays collapsed.
                if (mNewsData.getShowImage() && (!SM.isEmpty(mNewsData.getImageUrl()) || mNewsData.getImageThumb()!=null)) {

                    if (!SM.isEmpty(mNewsData.getImageUrl())) {
                        // centerInside with onlyScaleDown fits the image inside 2048x1600 and
                        // never enlarges it. A 4096x2048 image scales by min(2048/4096, 1600/2048)
                        // = 0.5 to 2048x1024, while an 800x600 image stays 800x600.
                        Picasso.get().load(mNewsData.getImageUrl()).resize(2048, 1600).centerInside().onlyScaleDown().into(mImageNewsView);
                    }
                    else {
                        // The thumbnail bytes are drawn at once, then the full image is requested
                        // with the same news id and replaces them when it arrives.
                        byte[] bitmapdata = mNewsData.getImageThumb().getContent();
                        Bitmap b = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
                        mImageNewsView.setImageBitmap(b);
                        callGetImageFull(mNewsData.getId());
                    }
                    // Expanding only here means a news item without an image keeps the collapsed
                    // header set in onCreate.
                    mAppbarNews.setExpanded(true);
                }
                else
                    mAppbarNews.setExpanded(false);

                // The collapsing title is used only when the news asks for it; otherwise the title
                // is turned off, since the action bar's own title was disabled in onCreate.
                if (mNewsData.getShowTitle()) {
                    mCollapseToolbarNews.setTitleEnabled(true);
                    mCollapseToolbarNews.setTitle(mNewsData.getTitle());
                    mCollapseToolbarNews.setExpandedTitleTextAppearance(R.style.TextAppearanceAppBarExpanded);
                    mCollapseToolbarNews.setCollapsedTitleTextAppearance(R.style.TextAppearanceAppBar);
                }
                else
                    mCollapseToolbarNews.setTitleEnabled(false);

                mTextViewSubtitleNews.setText(mNewsData.getSubtitle());

                // Se l'url non va aperto esternamente, i link non di rete vengono aperti fuori dalla WebView
                if (!mNewsData.getFlUrlExternalOpen()){
                    // Both branches apply the same routing, one through the WebResourceRequest
                    // callback and one through the String callback for older APIs. Returning false
                    // lets the WebView load network URLs itself. Any other URL, after
                    // Util.urlWithProtocol, goes to an ACTION_VIEW intent. When the news opens
                    // URLs externally, no WebViewClient is set here.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // use WebResourceRequest instead
                        mWebViewNews.setWebViewClient(new WebViewClient (){
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    String url = request.getUrl().toString();
                                    String url2 = Util.urlWithProtocol(url);
                                    if (URLUtil.isNetworkUrl(url2)) {
                                        return false;
                                    }
                                    Intent miaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                                    startActivity(miaIntent);
                                }
                                return true;
                            }
                        });
                    }
                    else {
                        mWebViewNews.setWebViewClient(new WebViewClient (){
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                String url2 = Util.urlWithProtocol(url);
                                if (URLUtil.isNetworkUrl(url2)) {
                                    return false;
                                }
                                Intent miaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                                startActivity(miaIntent);
                                return true;
                            }
                        });
                    }
                }
                // Peculiarità di ogni tipo

                if ("url".equalsIgnoreCase(mNewsData.getSubtype())) {
                    String stringUrl = mNewsData.getUrl();
                    if (mNewsData.getFlUrlExternalOpen()){
                        stringUrl = Util.urlWithProtocol(stringUrl);
                        Intent miaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl));
                        startActivity(miaIntent);
                        finish();
                    }
                    else {
                        // The WebView loads the raw URL from the news, not the urlWithProtocol
                        // version used in the external branch.
                        mWebViewNews.loadUrl(mNewsData.getUrl());
                    }
                }
                else {
                    // Other subtypes render the news HTML. A non-empty URL is appended as a
                    // centred link below it, and Util.getExtraFonts is appended after that.
                    String strHtml = mNewsData.getHtml();

                    if(!SM.isEmpty(mNewsData.getUrl()))
                        strHtml += "<br><br><div style=\"text-align:center\"><a  href=\""+ mNewsData.getUrl()+"\">"+mNewsData.getUrl()+"</a></div>";

                    StringBuilder sb= new StringBuilder(strHtml).append(Util.getExtraFonts());
                    // A null base URL makes the page load with about:blank as its origin, so
                    // relative links in the HTML have no base to resolve against.
                    mWebViewNews.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                }

                // Inizializzo l'expandible
                setExpandibleHandler();

                // Carico gli indirizzi della news
                loadIndirizzi();

                // With comments enabled, visibility is delegated to setViewVisibilityFromMethod
                // with the comment-list method name; with comments disabled the button is hidden.
                if (mNewsData.hasCommentEnabled()) {
                    isApplication.setViewVisibilityFromMethod(mFabComments, "cxr.follownews.comment.lista");
                }
                else
                    mFabComments.hide();

                // Non-linkable hashtags are joined into one line separated by ", " with the same
                // label-or-#name rule and negative order_number filter as the buttons. Each
                // "#word" is then coloured and bolded. Rows label "Eventi", name "estate" and name
                // "sport" give "Eventi, #estate, #sport", with spans on "#estate" and "#sport".
                if (mNewsData.getTableHashtagsNotLinkable()!=null && mNewsData.getTableHashtagsNotLinkable().getNumRows()>0){
                    String hashorTag = "";
                    for (int indexHT = 0; indexHT < mNewsData.getTableHashtagsNotLinkable().getNumRows(); indexHT++) {
                        CXRDataBlock dataBlock = mNewsData.getTableHashtagsNotLinkable().getRow(indexHT);
                        Log.d("hashtag",""+dataBlock.getString("name"));
                        if (dataBlock.get("order_number") == null || SM.isEmpty(dataBlock.getString("order_number")) || dataBlock.getInteger("order_number")>=0) {
                            if (!SM.isEmpty(dataBlock.getString("label")))
                                hashorTag += dataBlock.getString("label") + ", ";
                            else
                                hashorTag += "#"+dataBlock.getString("name") + ", ";
                        }

                    }
                    // Removes the trailing ", " left by the loop. When every row was filtered out
                    // the string stays empty and the TextView gets empty text.
                    if(!SM.isEmpty(hashorTag) && hashorTag.length()>2){
                        hashorTag = hashorTag.substring(0,hashorTag.length()-2);
                    }
                    Spannable word = new SpannableString(hashorTag);

                    // Without the UNICODE_CHARACTER_CLASS flag, \w in Java matches only ASCII
                    // letters, digits and underscore. In "#città" only "#citt" is highlighted, and
                    // a label that contains a hash sign is highlighted too.
                    Pattern pattern = Pattern.compile("#\\w+");
                    Matcher  matcher = pattern.matcher(word);
                    while (matcher.find()) {
                        ForegroundColorSpan foregroundColorSpan =
                                new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);

                        word.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                        word.setSpan(boldStyleSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                    }
                    mTextViewHashTagNews.setText(word);

                }

                // Only rows whose follownews_news_count is a non-empty value greater than zero get
                // a button; "0" or an empty count is skipped. Buttons are appended without
                // clearing the container.
                if (mNewsData.getTableHashtagsLinkable()!=null && mNewsData.getTableHashtagsLinkable().getNumRows()>0){
                    for (int indexHT = 0; indexHT < mNewsData.getTableHashtagsLinkable().getNumRows(); indexHT++) {
                        CXRDataBlock dataBlock = mNewsData.getTableHashtagsLinkable().getRow(indexHT);
                        if (dataBlock!=null) {
                            // getInteger is reached only for a non-empty string, and a null result
                            // is checked again before comparing.
                            if (!SM.isEmpty(dataBlock.getString("follownews_news_count"))) {
                                Integer follownews_news_count = dataBlock.getInteger("follownews_news_count");
                                if (follownews_news_count != null && follownews_news_count > 0) {
                                    View view = getViewHashtagLinkable(mContext, dataBlock);
                                    mLinearLayoutHashtagLinkable.addView(view);
                                }
                            }
                        }
                    }

                }

            } else {
                // Logs under the method name and shows result_message, which is empty when an
                // exception ended the task.
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Also clears the static mNewsData, which the comment dialog and insert task read.
         */
        @Override
        protected void onCancelled() {
            mCallSchedaNewsTask = null;
            mNewsData = null;
            showProgress(false);
        }
    }


    /**
     * Fetches the full image for a news id and draws it over the thumbnail. It uses the static cxr
     * without fetching it again, because it is only started from the scheda task's onPostExecute,
     * after that task has set the client. Any failure is only logged, so the thumbnail stays.
     */
    private class CallImageNewsTask extends AsyncTask<Void, Void, Boolean> {

        private String method_name;
        private String id;
        private CXRDataBlob blob;

        CallImageNewsTask(String method_name, String id) {
            this.method_name = method_name;
            this.id = id;
        }

        /**
         * Returns true only when the response carries an "image" blob. Error responses, expired
         * sessions and missing blobs all return false, and no message is set for the user.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (cxr.isFunctionAvailable(method_name) == false) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    return false;
                }
                CXRRequest cxrRequest = new CXRRequest();

                // The same image_type value as the scheda request, with the id passed in by
                // callGetImageFull.
                cxrRequest.set("id", id);
                cxrRequest.set("image_type", "IMAGE");
                CXRResponse cxresponse = cxr.execute(method_name, cxrRequest);

                //Se la sessione non esiste o è scaduta
                if (cxresponse.isSessionNotFoundOrExpired() || cxresponse.isError()) {
                }
                else if(cxresponse.getCXRDataBlob("image") != null) {
                    try {
                        blob = cxresponse.getCXRDataBlob("image");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    return true;
                }
                else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        /**
         * The reference is cleared before anything else, and the bitmap is drawn only on success
         * with a non-null blob.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            mCallImageNewsTask = null;

            if (success) {
                if (blob != null) {
                    byte[] bitmapdata = blob.getContent();
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. A
                    // large full image that cannot be decoded then leaves the thumbnail in place
                    // instead of ending the app.
                    try {
                        Bitmap b = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
                        mImageNewsView.setImageBitmap(b);
                    } catch (Exception e) {
                        Log.e("ERROR_LOAD_IMAGE", "Errore nella visualizzazione dell'immagine");
                        e.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        Log.e("ERROR_LOAD_IMAGE", "OutOfMemoryError nella visualizzazione dell'immagine");
                        e2.printStackTrace();
                    }
                }

            } else {
                Log.e("ERROR_GET_IMAGE", "errore nel recupero di getimage");
            }
        }

        /**
         * Drops the reference and any blob already fetched.
         */
        @Override
        protected void onCancelled() {
            mCallImageNewsTask = null;
            blob = null;
        }
    }

    /**
     * Static, with a public no-argument constructor, so the framework can create it again by
     * reflection. Because it holds no reference to the activity, it reads the activity's static
     * client, display, news id and news data.
     */
    public static class CommentsDialogFragment extends DialogFragment{

        private Button btnAddComment;
        private EditText editTextAddComment;
        /**
         * Set once per view creation from the service's permission for comment.insert, and
         * combined with the news comment type to show or hide the input row.
         */
        private boolean canInsertComment;
        private CallListaCommentiTask mCallListaCommentiTask;
        private CallInsertCommentTask mCallInsertCommentTask;
        /**
         * Page size for the comment list; the request offset is page times this value, so page 2
         * starts at comment 60. The shown code only requests page 0.
         */
        private final int PAGE_LISTA_COMMENTI_SIZE = 30;

        public CommentsDialogFragment() {
        }

        /**
         * STYLE_NO_FRAME with the device default dialog theme, together with the transparent
         * window in onCreateView, leaves only the inflated layout visible.
         */
        public static CommentsDialogFragment newInstance() {
            CommentsDialogFragment commentsDialogFragment = new CommentsDialogFragment();
            commentsDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Dialog);
            return commentsDialogFragment;
        }

        /**
         * The comment panel is sized from the static display: width minus 100 pixels and half the
         * height, so a 1080x1920 screen gives 980x960. RelativeLayout.LayoutParams replaces the
         * frame's own params, so the frame must sit in a RelativeLayout. A tap on popup_root
         * closes the dialog, and the first page of comments is requested at once.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            if (getDialog().getWindow()!=null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            View maineView = inflater.inflate(R.layout.fragment_popup_commenti, container, false);

            // cxr is dereferenced here without the null reload that the tasks perform.
            canInsertComment = cxr.isFunctionAvailable("cxr.follownews.comment.insert");

            Point size = new Point();
            display.getSize(size);
            final int width = size.x;
            final int height = size.y;
            Log.d("size.x",""+width);
            Log.d("size.y",""+height);

            FrameLayout frameLayoutContainerComments = maineView.findViewById(R.id.frameContainerComments);
            RelativeLayout.LayoutParams frameParams =  new RelativeLayout.LayoutParams(width-100, (height/2));
            frameLayoutContainerComments.setLayoutParams(frameParams);

            // popup_root is the dialog's outer layout, so a tap on it closes the dialog.
            maineView.findViewById(R.id.popup_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            final IsplusRecyclerView reciclerViewComments = maineView.findViewById(R.id.reciclerViewComments);
            reciclerViewComments.setLayoutManager(new LinearLayoutManager(getActivity()));

            RelativeLayout relativeLayoutInsertComment = maineView.findViewById(R.id.relativeLayoutInsertComment);
            editTextAddComment = maineView.findViewById(R.id.editTextAddComment);
            btnAddComment = maineView.findViewById(R.id.btnAddComment);
            btnAddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchCommentInsert(reciclerViewComments);
                }
            });

            // The input row appears only when the service allows insertion, news data is loaded,
            // and the comment type is non-empty and not "DISABLED", ignoring case; in every other
            // case it is hidden.
            if (canInsertComment && mNewsData != null && !SM.isEmpty(mNewsData.getCommentType()) && !mNewsData.getCommentType().equalsIgnoreCase("DISABLED")) {
                relativeLayoutInsertComment.setVisibility(View.VISIBLE);
            }
            else {
                relativeLayoutInsertComment.setVisibility(View.GONE);
            }


            // Page 0 is the newest comments, since the list task sorts by ts descending.
            getListaCommenti(reciclerViewComments,0, false);

            return maineView;
        }

        /**
         * Empty text does nothing. Otherwise an insert task is started whose result may reload the
         * list shown in the given RecyclerView.
         */
        public void launchCommentInsert(IsplusRecyclerView mReciclerViewDestinazione) {
            String newTextComment = "";
            if (!TextUtils.isEmpty(editTextAddComment.getText()) && editTextAddComment.getText()!=null)
                newTextComment = editTextAddComment.getText().toString();
            if (!SM.isEmpty(newTextComment)) {
                mCallInsertCommentTask = new CallInsertCommentTask("cxr.follownews.comment.insert",mReciclerViewDestinazione, newTextComment);
                mCallInsertCommentTask.execute();
            }
        }

        /**
         * Each call starts a new task and overwrites the stored reference; earlier tasks are not
         * cancelled.
         */
        public void getListaCommenti(IsplusRecyclerView mReciclerViewDestinazione, int pageNumber, boolean resetAdapter) {
            mCallListaCommentiTask = new CallListaCommentiTask("cxr.follownews.comment.lista", mReciclerViewDestinazione, pageNumber, resetAdapter);
            mCallListaCommentiTask.execute();
        }

        /**
         * Loads one page of approved comments for idNewsSelected and puts them in the RecyclerView
         * with a new CommentListAdapter. An error is shown as a toast.
         */
        class CallListaCommentiTask extends AsyncTask<Void, Void, Boolean> {

            private IsplusRecyclerView mReciclerViewDestinazione;
            private CXRDataTable tableData;
            private String method_name;
            private String result_message = "";
            private int currentPage;
            private boolean resetAdapter;

            CallListaCommentiTask(String method_name, IsplusRecyclerView mReciclerViewDestinazione, int pageNumber, boolean resetAdapter) {
                this.method_name = method_name;
                this.mReciclerViewDestinazione = mReciclerViewDestinazione;
                this.currentPage = pageNumber;
                this.resetAdapter = resetAdapter;
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try{
                    // The local client hides the static one. The static is fetched again only when
                    // null, and the local one is then taken from the application.
                    ClacXmlRpcAndroid cxr;

                    if (NewsViewActivity.cxr == null){
                        NewsViewActivity.isApplication = IsApplication.getInstance();
                        NewsViewActivity.cxr = isApplication.getCXR();
                    }
                    cxr = isApplication.getCXR();


                    Log.d("",method_name);
                    Log.d("",""+cxr.isFunctionAvailable(method_name));
                    if (cxr.isFunctionAvailable(method_name) == false){
                        Log.e("METHOD_NOT_ALLOWED","Metodo "+method_name+" non disponibile");
                        result_message = getActivity().getString(R.string.method_not_allowed);
                        return false;
                    }
                    else {
                        // Two condition rows are added, the news id equal to idNewsSelected and
                        // the status equal to APPROVED. The formula joins c_0 and c_1 with AND,
                        // and the rows are sorted by ts descending.
                        CGFiltro cgFiltro_or_filtro = new CGFiltro();
                        CXRDataTable table_conditions = new CXRDataTable();
                        CXRDataBlock row_condition = new CXRDataBlock();
                        row_condition.set("type", "field_id_news");
                        row_condition.set("operator", "equal");
                        row_condition.set("field", idNewsSelected);
                        table_conditions.addRow(row_condition);
                        CXRDataBlock row_condition2 = new CXRDataBlock();
                        row_condition2.set("type", "field_status");
                        row_condition2.set("operator", "equal");
                        row_condition2.set("field", "APPROVED");
                        table_conditions.addRow(row_condition2);
                        CXRDataTable table_sorting = new CXRDataTable();
                        CXRDataBlock row_sorting = new CXRDataBlock();
                        row_sorting.set("type", "ts");
                        row_sorting.set("operator", "desc");
                        table_sorting.addRow(row_sorting);
                        cgFiltro_or_filtro.setTableConditions(table_conditions);
                        cgFiltro_or_filtro.setFormulaConditions("{{ c_0 }} AND {{ c_1 }}");
                        cgFiltro_or_filtro.setTableOrders(table_sorting);
                        CXRRequest cxRequest = new CXRRequest();
                        cxRequest.set("filter", cgFiltro_or_filtro);
                        // Paging is set on the comment_list table. currentPage 1 gives offset 30
                        // with 30 rows.
                        int offset = this.currentPage * PAGE_LISTA_COMMENTI_SIZE;
                        cxRequest.setTablePaging("comment_list", offset, PAGE_LISTA_COMMENTI_SIZE);
                        CXRResponse cxresponse = cxr.execute(method_name, cxRequest);
                        if (cxresponse.isSessionNotFoundOrExpired() || cxresponse.isError()){
                            result_message = cxresponse.getResultMessage();
                        }
                        else {
                            // When the response has no comment_list table, tableData stays null
                            // and the task still returns true, so the adapter is built with null.
                            CXRDataTable cxrDataTable = cxresponse.getCXRDataTable("comment_list");

                            Log.d("Table Data", ""+cxrDataTable);


                            if (cxrDataTable!=null){
                                tableData = cxrDataTable;
                            }
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return false;
            }

            /**
             * Each success installs a new adapter, so the list shows only the page just fetched
             * and does not grow.
             */
            @Override
            protected void onPostExecute(final Boolean success) {
                mCallListaCommentiTask = null;

                if (success) {
                    CommentListAdapter commentListAdapter = new CommentListAdapter(
                            tableData);
                    mReciclerViewDestinazione.setAdapter(commentListAdapter);
                } else {
                    Log.e(method_name, result_message);
                    ImageToast.makeErrorText(getActivity(), result_message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected void onCancelled() {
                mCallListaCommentiTask = null;
                tableData = null;
            }
        }

        /**
         * Sends one new comment for the static mNewsData and reports the status the server
         * returns. A progress dialog blocks the screen for the whole call.
         */
        class CallInsertCommentTask extends AsyncTask<Void, Void, Boolean> {

            private IsplusRecyclerView mReciclerViewDestinazione;
            private String method_name;
            private String result_message = "";
            private String text_commento;
            private String comment_status = "";
            private ProgressDialog pd;

            CallInsertCommentTask(String method_name, IsplusRecyclerView mReciclerViewDestinazione, String text_commento) {
                this.method_name = method_name;
                this.mReciclerViewDestinazione = mReciclerViewDestinazione;
                this.text_commento = text_commento;
            }

            /**
             * The progress dialog cannot be cancelled, so it stays until onPostExecute dismisses
             * it. The soft keyboard is hidden so the dialog and the toast are not covered.
             */
            @Override
            protected void onPreExecute() {
                pd = new ProgressDialog(getActivity());
                pd.setTitle(R.string.waiting_title);
                pd.setMessage(getActivity().getString(R.string.inserting_comment_waiting));
                pd.setCancelable(false);
                pd.setIndeterminate(true);
                pd.show();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextAddComment.getWindowToken(), 0);
            }

            /**
             * Fails without a message when mNewsData is null or when the news allows neither
             * auto-approval nor comments.
             */
            @Override
            protected Boolean doInBackground(Void... params) {
                try{

                    if (cxr == null) {
                        isApplication = IsApplication.getInstance();
                        cxr = isApplication.getCXR();
                    }


                    Log.d("method_name", method_name);
                    Log.d("Function Available", "" + cxr.isFunctionAvailable(method_name));
                    if (cxr.isFunctionAvailable(method_name) == false) {
                        Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                        result_message = getActivity().getString(R.string.method_not_allowed);
                        return false;
                    } else {

                        // The comment is tied to mNewsData's own id, not to idNewsSelected.
                        if (mNewsData == null) {
                            Log.d("ERROR", "mNewsData NULL");
                            return false;
                        }

                        CXRDataBlock commento = new CXRDataBlock();
                        commento.set("id_news", mNewsData.getId());
                        commento.set("type", "COMMENT");
                        if (!SM.isEmpty(text_commento))
                            commento.set("text", text_commento);
                        else
                            commento.set("text", null);

                        Log.d("Comment TYPE", mNewsData.getCommentType());
                        Log.d("isCommentAutoapproved", "" + mNewsData.isCommentAutoapproved());
                        Log.d("isCommentEnabled", "" + mNewsData.isCommentEnabled());
                        // Auto-approval takes precedence: an auto-approved news item sends
                        // APPROVED even if isCommentEnabled is also true, and a plain enabled one
                        // sends PENDING.
                        if (mNewsData.isCommentAutoapproved()) {
                            commento.set("status", "APPROVED");
                        }
                        // oppure PENDING
                        else if (mNewsData.isCommentEnabled()) {
                            commento.set("status", "PENDING");
                        } else {
                            Log.e("status news", "status news non valido");
                            return false;
                        }

                        CXRRequest cxRequest = new CXRRequest();
                        cxRequest.set("comment", commento);
                        CXRResponse cxresponse = cxr.execute(method_name, cxRequest);
                        if (cxresponse.isSessionNotFoundOrExpired() || cxresponse.isError()) {
                            result_message = cxresponse.getResultMessage();
                        } else {
                            comment_status = cxresponse.getString("comment_status");
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return false;
            }

            /**
             * Dismisses the progress dialog in both outcomes. On success the input is cleared and
             * the server's comment_status decides the follow-up: APPROVED reloads page 0 so the
             * new comment appears, PENDING only shows a toast, and any other status does neither.
             */
            @Override
            protected void onPostExecute(final Boolean success) {
                mCallInsertCommentTask = null;
                MyAppCompatActivity.dismissProgressDialog(pd);

                if (success) {
                    editTextAddComment.setText(null);
                    editTextAddComment.clearFocus();
                    // comment_status comes from the response and is compared ignoring case; an
                    // empty value skips both the reload and the toasts.
                    if (!SM.isEmpty(comment_status)){
                        if(comment_status.equalsIgnoreCase("APPROVED")){
                            getListaCommenti(mReciclerViewDestinazione, 0, true);
                            ImageToast.makeSuccessText(getActivity(), R.string.comment_insert_ok, Toast.LENGTH_LONG).show();
                        }
                        else if(comment_status.equalsIgnoreCase("PENDING")){
                            ImageToast.makeSuccessText(getActivity(), R.string.comment_insert_to_approve_ok, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Log.e(method_name, result_message);
                    ImageToast.makeErrorText(getActivity(), result_message, Toast.LENGTH_LONG).show();
                }
            }

            /**
             * The progress dialog is dismissed only in onPostExecute.
             */
            @Override
            protected void onCancelled() {
                mCallInsertCommentTask = null;
            }
        }

    }
}
