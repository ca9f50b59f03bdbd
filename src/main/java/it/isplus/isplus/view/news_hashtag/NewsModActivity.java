/*
 * Lets a user write and send a short news item with hashtags and an optional image, through the
 * "cxr.follownews.insert" XML-RPC call. onCreate reads the launch parameters and the hashtag
 * tables from FollownewsManager's default response, then wires a text watcher. The watcher styles
 * each "#word" by whether it may be published and offers suggestions for the word before the
 * cursor. The options menu attaches or removes an image, taken from attachBlob in
 * onActivityResult, and starts saving. CallInsertNewsTask builds a CGNews, including the hashtag
 * table from getTableHashtagToNews, and sends it off the UI thread. On success it returns either
 * to FollownewsHomeActivity or to the caller.
 */
package it.isplus.isplus.view.news_hashtag;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.HashtagNewsListAdapter;
import it.isplus.isplus.data.CGHashtag;
import it.isplus.isplus.data.CGNews;
import it.isplus.isplus.follownews.FollownewsManager;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.RecyclerItemClickListener;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Questa Activity server a dare la possibilità di inserire una nuova notizia a utenti con account MyIsplus. Si ottiene l'oggetto
 * ImageView 'imageViewAttachment' utilizzato per l'inserimento di un'immagine scelta dall'utente.
 *
 * mActivityCalling: assume il valore 'home' se la schermata di inserimento è chiamata dalla home.
 *                   Grazie a questa informazione (tramite l'intent), al termine dell'inserimento, si torna sempre
 *                   alla FollownewsHomeActivity
 */

public class NewsModActivity extends MyAppCompatActivity {

    /**
     * Not read anywhere in this class; the log calls here use literal tags.
     */
    private static final String TAG = NewsModActivity.class.getCanonicalName();

    protected static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    protected static final int GET_IMAGE_ACTIVITY_REQUEST_CODE = 300;
    protected static final int GET_IMAGE_ACTIVITY_REQUEST_CODE_AFTER_KITKAT = 350;
    /**
     * Remote method name, used both for the availability check that gates the save button and for
     * the request the insert task sends.
     */
    final private String INSERT_METHOD = "cxr.follownews.insert";

    /**
     * Launch parameters. They come from the intent extra "params" on a fresh start and from the
     * saved "params" entry after recreation. Keys read here are id_hashtag, name_hashtag and
     * activity_from. The whole block is passed back to FollownewsHomeActivity after a successful
     * insert.
     */
    private CXRDataBlock blockInitialParams; // blocco dati
    /**
     * Rows with a "name" column. They are the source of suggestions and of existing hashtags
     * reused on save; null if FollownewsManager had no default response.
     */
    private CXRDataTable table_hashtag_list; // tabella hashtag
    /**
     * Names compared case-insensitively by isHashtagAvailable; a typed hashtag matching one is
     * drawn unhighlighted and left out of the saved news.
     */
    private CXRDataTable table_hashtag_list_not_publishable; // tabella hashtag non pubblicabili
    private CXRDataBlock respFnDefault; // response della funzione Default

    private ImageView imageViewAttachment;
    private EditText editTextNewsMod;
    private IsplusRecyclerView reciclerViewHashtagNewsMod;  // variabile che gestisce la lista dinamica di hashtag disponibili
    private HashtagNewsListAdapter mHashtagNewsListAdapter;  //adapter che gestisce gli hashtag inseriti nella notizia
    private RecyclerItemClickListener mHashtagItemClickListener; // tap su un suggerimento (quello dell'ultimo tasto)
    private CallInsertNewsTask mCallInsertNewsTask;
    private MenuItem mBtnSaveNews;
    private MenuItem mBtnAttachImage;
    private MenuItem mBtnDeleteImage;

    /**
     * Only the value "home" changes behaviour: after a successful insert the activity opens
     * FollownewsHomeActivity instead of returning RESULT_OK.
     */
    private String mActivityCalling; // es. home
    /**
     * Together with mNameHashtagCalling, when both are non-empty this hashtag is always put first
     * in the table sent with the news.
     */
    private String mIdHashtagCalling;
    private String mNameHashtagCalling;
    private Activity mActivity;
    private IsApplication is;
    private ClacXmlRpcAndroid cxr;
    /**
     * Image to send with the news; set in onActivityResult, cleared by the delete dialog, read by
     * the insert task in the background.
     */
    private CXRDataBlob blobImageNews;
    /**
     * Computed once in onCreate; the text watcher enables the save button only when this is true
     * and the text is non-empty.
     */
    private boolean canInsertNews;
    private int whichChoicePickFile = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_mod);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        is = IsApplication.getInstance();
        mActivity = this;
        cxr = is.getCXR();


        // Recreation takes the saved bundle first; otherwise the intent extras are used, and a
        // failing cast there is only logged, leaving the params null.
        if (blockInitialParams == null) {
            Log.d("1 - savedInstanceState", savedInstanceState + "");
            if (savedInstanceState == null) {
                try {
                    Bundle extras = getIntent().getExtras();
                    Log.d("1 - bundle", extras + "");
                    if (extras != null) {
                        blockInitialParams = (CXRDataBlock) extras.get("params");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
            }
        } else {
            Log.d("2 - blockInitialParams", blockInitialParams + "");
        }
        Log.d("3 - blockInitialParams", blockInitialParams + "");


        // Without params, the hashtag tables stay null: no suggestions are shown, every typed
        // hashtag counts as publishable, and each is sent as a new hashtag.
        if (blockInitialParams != null) {
            CXRDataBlock respDefault = FollownewsManager.getInstance().getRespDefault();
            if (respDefault != null) {
                table_hashtag_list = respDefault.getCXRDataTable("hashtag_list");
                table_hashtag_list_not_publishable = respDefault.getCXRDataTable("notpublishable_hashtag_list");
            }

            // Each key is checked with get() first so that a missing key leaves the field null
            // rather than reading it as a string.
            if (blockInitialParams.get("id_hashtag") != null) {
                mIdHashtagCalling = blockInitialParams.getString("id_hashtag");
            }
            if (blockInitialParams.get("name_hashtag") != null) {
                mNameHashtagCalling = blockInitialParams.getString("name_hashtag");
            }
            if (blockInitialParams.get("activity_from") != null) {
                mActivityCalling = blockInitialParams.getString("activity_from");
            }

        }

        Log.d("respFnDefault", respFnDefault + "");
        Log.d("hashtag_list", table_hashtag_list + "");
        Log.d("hashtag_list_not_publ", table_hashtag_list_not_publishable + "");

        // Checked only at creation; the insert task repeats the check just before sending.
        canInsertNews = cxr.isFunctionAvailable(INSERT_METHOD);
        imageViewAttachment = (ImageView) findViewById(R.id.imageViewAttachmentNewsMod);
        editTextNewsMod = (EditText) findViewById(R.id.editTextNewsMod);
        editTextNewsMod.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The menu may not be inflated yet when text first changes, so the button
                // reference can still be null.
                if (mBtnSaveNews != null) {
                    if (s.length() > 0) {
                        mBtnSaveNews.setEnabled(canInsertNews);
                    } else {
                        mBtnSaveNews.setEnabled(false);
                    }
                }

                // "\w+" stops at the first non-word character, so in "#sport," only "#sport" is
                // matched and styled.
                Matcher matcher = Pattern.compile("#\\w+").matcher(s);

                while (matcher.find()) {
                    int colorTextHashtagAvailable = ContextCompat.getColor(getApplication(), R.color.colorBlack);
                    ForegroundColorSpan foregroundColorSpanNoAvailable = new ForegroundColorSpan(colorTextHashtagAvailable);
                    StyleSpan styleSpanNormal = new StyleSpan(Typeface.NORMAL);

                    int colorTextHashtagNoAvailable = ContextCompat.getColor(getApplication(), R.color.colorPrimary);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorTextHashtagNoAvailable);
                    StyleSpan styleSpanBold = new StyleSpan(Typeface.BOLD);

                    Log.d("matcher.start()", matcher.start() + "");
                    Log.d("matcher.end()", matcher.end() + "");
                    // The match always begins with "#", so dropping the first character gives the
                    // bare name passed to isHashtagAvailable.
                    CharSequence stringToEvaluate = s.subSequence(matcher.start(), matcher.end());
                    if (stringToEvaluate.length() > 0) {
                        stringToEvaluate = stringToEvaluate.subSequence(1, stringToEvaluate.length());
                    }
                    boolean isHashtagAvailable = (stringToEvaluate != null ? isHashtagAvailable(stringToEvaluate.toString()) : true);
                    if (isHashtagAvailable) {
                        // Publishable hashtags get the colorPrimary colour and bold.
                        s.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        s.setSpan(styleSpanBold, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        // Not-publishable hashtags first lose any bold span left from an earlier
                        // edit, for example when a letter turned "#spo" into a blocked name, then
                        // get the black normal style.
                        StyleSpan[] ss = s.getSpans(matcher.start(), matcher.end(), StyleSpan.class);
                        for (int i = 0; i < ss.length; i++) {
                            if (ss[i].getStyle() == Typeface.BOLD) {
                                s.removeSpan(ss[i]);
                            }
                        }
                        s.setSpan(foregroundColorSpanNoAvailable, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        s.setSpan(styleSpanNormal, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the text before the cursor is searched for the word being typed;
                // getSelectionEnd is -1 when there is no selection, and then the whole text is
                // used.
                int cursorPos = editTextNewsMod.getSelectionEnd();
                String string = s.toString();

                if (cursorPos >= 0) {
                    string = string.substring(0, cursorPos);
                }
                // The last space-separated token before the cursor is the word being typed.
                // Example: "ciao #spo" with the cursor at 9 gives last_word "#spo", prefix "ciao "
                // and suffix "".
                String[] split = string.split(" ");
                String last_word = "";
                for (int i = 0; i < split.length; i++) {
                    last_word = split[i];
                }

                Log.d("Last word", last_word);

                final String string_prima_last_word = string.substring(0, string.length() - last_word.length());
                final String string_dopo_last_word = cursorPos >= 0 ? s.toString().substring(cursorPos) : "";

                // Suggestions show only while the current word starts with "#"; any other word
                // hides the list.
                if (!SM.isEmpty(last_word) && last_word.startsWith("#")) {
                    reciclerViewHashtagNewsMod.setVisibility(View.VISIBLE);
                    if (table_hashtag_list != null && last_word.length() > 0) {
                        CXRDataTable table_hash_to_view = new CXRDataTable();
                        String word_to_check = last_word.substring(1);
                        // Case-sensitive prefix filter on the name column. "#spo" keeps rows named
                        // "sport" or "spot", and a lone "#" keeps every row with a non-empty name.
                        for (int row = 0; row < table_hashtag_list.getNumRows(); row++) {
                            CXRDataBlock block_search_in_table = table_hashtag_list.getRow(row);
                            String word_in_table = block_search_in_table.getString("name");
                            if (!SM.isEmpty(word_in_table) && word_in_table.startsWith(word_to_check)) {
                                table_hash_to_view.addRow(block_search_in_table);
                            }
                        }

                        mHashtagNewsListAdapter = new HashtagNewsListAdapter(getApplicationContext(), table_hash_to_view);

                        reciclerViewHashtagNewsMod.setAdapter(mHashtagNewsListAdapter);
                        // The item touch listener is replaced on every keystroke that begins with
                        // "#", so a tap uses this keystroke's prefix and suffix text.
                        if (mHashtagItemClickListener != null) {
                            reciclerViewHashtagNewsMod.removeOnItemTouchListener(mHashtagItemClickListener);
                        }
                        mHashtagItemClickListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (view.getTag(R.string.name) != null) {
                                    String name_hashtag = view.getTag(R.string.name).toString();

                                    if (!SM.isEmpty(name_hashtag)) {
                                        Log.d("name_hashtag", name_hashtag);
                                        String string = "#" + name_hashtag + " ";
                                        // Replaces the typed word with the chosen name plus a
                                        // space and keeps the suffix. Tapping "sport" in the
                                        // example gives "ciao #sport " with the cursor placed at 5
                                        // + 7 = 12. setText fires this watcher again, so the
                                        // suggestion list is recomputed for the new text.
                                        String edittext_string = string_prima_last_word + string + string_dopo_last_word;
                                        editTextNewsMod.setText(edittext_string);
                                        editTextNewsMod.setSelection(string_prima_last_word.length() + string.length());
                                    }
                                }
                            }
                        });
                        reciclerViewHashtagNewsMod.addOnItemTouchListener(mHashtagItemClickListener);

                    }
                } else {
                    reciclerViewHashtagNewsMod.setVisibility(View.GONE);
                }
            }
        });

        // The soft keyboard is requested 200 ms later, through the view's handler, rather than
        // directly during onCreate.
        editTextNewsMod.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editTextNewsMod, 0);
            }
        }, 200);

        // Assigned after the watcher is attached; the watcher only reads this field when the text
        // changes.
        reciclerViewHashtagNewsMod = (IsplusRecyclerView) findViewById(R.id.reciclerViewHashtagNewsMod);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        reciclerViewHashtagNewsMod.setLayoutManager(llm);
        reciclerViewHashtagNewsMod.setHasFixedSize(true);

    }

    /**
     * Stores the params so that onCreate can restore them from the bundle when the activity is
     * recreated, instead of re-reading the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // save
        savedInstanceState.putSerializable("params", blockInitialParams);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("savedInstanceState", savedInstanceState + "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete-image item starts hidden and the save item disabled; onActivityResult and the
        // text watcher change them later.
        getMenuInflater().inflate(R.menu.menu_news_mod, menu);
        mBtnDeleteImage = menu.findItem(R.id.action_delete_image_news_mod);
        mBtnDeleteImage.setVisible(false);
        mBtnAttachImage = menu.findItem(R.id.action_attach_image_news_mod);
        mBtnSaveNews = menu.findItem(R.id.btnSaveNews);
        mBtnSaveNews.setEnabled(false);

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown");
        Log.d("mActivityCalling", mActivityCalling + "");
        // Back always reports RESULT_CANCELED to the caller, whether the news text is empty or
        // not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(RESULT_CANCELED, new Intent());
            finish();
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            // Up is routed through the back-key branch so that both give the same cancelled
            // result; the null event is fine because only keyCode is read there.
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
            return true;
        } else if (id == R.id.action_delete_image_news_mod) {
            openDialogDeleteImage();
            return true;
        } else if (id == R.id.action_attach_image_news_mod) {
            openDialogChooseFile();
            return true;
        } else if (id == R.id.btnSaveNews) {
            attemptSaveNews();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void openDialogDeleteImage() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setPositiveButton(R.string.yes_dialogfragment, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Clearing the blob means a later save sends no image; the hidden view and menu
                // item match that state.
                blobImageNews = null;
                imageViewAttachment.setVisibility(View.GONE);
                MenuItem item = mBtnDeleteImage;
                item.setVisible(false);
            }
        });
        builder.setNegativeButton(R.string.no_dialogfragment, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setMessage(R.string.label_message_delete_image);
        // 3. Get the AlertDialog from create()
        AlertDialog dialog = builder.create();

        // 4. mostro Dialog
        dialog.show();
    }


    public void attemptSaveNews() {
        Log.d("HERE", "attemptSaveNews");
        // An empty field only shows an error toast; no request is started.
        if (TextUtils.isEmpty(editTextNewsMod.getText())) {
            // mostro Toast personalizzato
            ImageToast toast = ImageToast.makeErrorText(this, R.string.error_no_text_news, Toast.LENGTH_LONG);
            toast.show();
        } else {
            launchSaveNews();
        }
    }


    /**
     * Metodo che lancia il thread CallInsertNewsTask che inserisce la notizia con gli hashtag.
     */
    public void launchSaveNews() {
        // The text is captured here for the news body; the hashtag table, however, is read again
        // from the field when the task runs.
        String text = (!TextUtils.isEmpty(editTextNewsMod.getText()) && editTextNewsMod.getText() != null ? editTextNewsMod.getText().toString() : "");
        mCallInsertNewsTask = new CallInsertNewsTask(this, INSERT_METHOD, text);
        mCallInsertNewsTask.execute();

    }

    /**
     * Builds the hashtag rows for the news, or returns null when the field is empty. The calling
     * hashtag comes first, then each space-separated word that starts with "#" and has at least
     * one more character. Example: with "sport" in the list, "Oggi #Sport e #nuovo" yields the
     * "sport" list row, then a new row named "nuovo". Words keep attached punctuation, so
     * "#sport," is looked up as "sport,". A word repeated in the text is added again each time.
     */
    public CXRDataTable getTableHashtagToNews() {
        CXRDataTable table_to_add_news = null;

        if (editTextNewsMod != null && !TextUtils.isEmpty(editTextNewsMod.getText()) && editTextNewsMod.getText() != null) {
            String[] split = editTextNewsMod.getText().toString().split(" ");
            table_to_add_news = new CXRDataTable();

            if (!SM.isEmpty(mIdHashtagCalling) && !SM.isEmpty(mNameHashtagCalling)) {
                CGHashtag cgHashtagToCalling = new CGHashtag();
                cgHashtagToCalling.setId(mIdHashtagCalling);
                cgHashtagToCalling.setName(mNameHashtagCalling);

                table_to_add_news.addRow(cgHashtagToCalling.getDati());
            }

            for (int s = 0; s < split.length; s++) {
                String word = split[s];

                // A lone "#" is skipped. When table_hashtag_list is null, every typed hashtag is
                // sent as a new one.
                if (!SM.isEmpty(word) && word.startsWith("#") && word.length() > 1) {
                    String word_tmp = word.substring(1);
                    boolean hashtag_has_news = true;

                    // una volta che è stato riconosciuto un hashtag nel testo si controlla se è presente nella tabella degli
                    // hashtag non pubblicabili. Se fosse così l'hashtag verrà scartato.
                    if (isHashtagAvailable(word_tmp)) {
                        hashtag_has_news = true;
                    } else {
                        hashtag_has_news = false;
                    }
                    boolean hashtag_added_from_table_hashtag = false;
                    // Se l'hashtag non è già stato aggiunto dalla lista degli hashtag (è presente nella lista::table_hashtag_list)
                    // si crea un nuovo hashtag con nome = word_tmp (senza l'hashtag iniziale)
                    for (int z = 0; table_hashtag_list != null && z < table_hashtag_list.getNumRows() && hashtag_has_news; z++) {
                        CXRDataBlock block_hashtag = table_hashtag_list.getRow(z);
                        if (block_hashtag != null && !SM.isEmpty(block_hashtag.getString("name"))) {
                            // hashtag trovato nella lista degli hashtag disponibili. Il metodo si occuperà di aggiungere il CGHashtag esistente
                            if (block_hashtag.getString("name").equalsIgnoreCase(word_tmp)) {
                                hashtag_added_from_table_hashtag = true;
                                table_to_add_news.addRow(block_hashtag);
                            }
                        }
                    }
                    // A new CGHashtag carries only a name and the colour "#FFFFFF", with no id,
                    // unlike rows reused from the list.
                    if (hashtag_added_from_table_hashtag == false && hashtag_has_news) {
                        // se l'hashtag non è stato aggiunto precedentemente, ne creo uno nuovo
                        CGHashtag cgHashtag = new CGHashtag();
                        cgHashtag.setName(word_tmp);
                        cgHashtag.setColor("#FFFFFF");
                        table_to_add_news.addRow(cgHashtag.getDati());
                    }
                }
            }
        }
        return table_to_add_news;
    }

    /**
     * Returns false only when a not-publishable row has a non-empty name equal to the given one
     * ignoring case; a null table or a null name gives true.
     */
    public boolean isHashtagAvailable(String nameToValidation) {
        boolean hashtag_has_news = true;

        if (table_hashtag_list_not_publishable != null) {
            for (int i = 0; i < table_hashtag_list_not_publishable.getNumRows(); i++) {
                CXRDataBlock block_hashtag_not_pulb = table_hashtag_list_not_publishable.getRow(i);
                String hashtag_not_publ_name = block_hashtag_not_pulb.getString("name");
                if (!SM.isEmpty(hashtag_not_publ_name) && nameToValidation != null && hashtag_not_publ_name.equalsIgnoreCase(nameToValidation)) {
                    hashtag_has_news = false;
                    break;
                } else {
                    continue;
                }
            }

        }
        return hashtag_has_news;
    }

    private void openDialogChooseFile() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.allega));
        // Item 0 asks for camera permission and item 1 for storage permission. The chosen index is
        // kept in whichChoicePickFile.
        builder.setItems(new CharSequence[]{getResources().getString(R.string.takepic), getResources().getString(R.string.opengallery)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                whichChoicePickFile = which;
                if (which == 0) {//which is item's index. Here, "0" indicate the first item
                    checkPermissionCamera();

                } else if (which == 1) {
                    // When external storage is not mounted, the handler returns before the
                    // permission check and before its own dismiss call.
                    if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState()))
                        return;
                    else
                        checkReadExternalStorage(TypeFileOpenLibrary.IMAGE);

                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked. Any returned result shows the image held in
        // attachBlob, as long as that blob has content.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("attachBlob", attachBlob + "");
        if (attachBlob != null && attachBlob.getContent() != null) {
            Log.d("getContent", attachBlob.getContent() + "");

            blobImageNews = attachBlob;
            Log.d("file", "file caricato correttamente");
            // creo l'immagine partendo da un byte[]
            byte[] bytes = attachBlob.getContent();
            if (bytes != null) {
                // BitmapFactory returns null for bytes it cannot decode, which leaves the view
                // empty while the blob is still sent with the news.
                Bitmap icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                imageViewAttachment.setImageBitmap(icon);
                imageViewAttachment.setVisibility(View.VISIBLE);

                if (mBtnDeleteImage != null) mBtnDeleteImage.setVisible(true);
            } else {
                // Reached only if getContent returns null here after being non-null in the check
                // above.
                imageViewAttachment.setImageDrawable(AppCompatResources.getDrawable(mActivity, R.drawable.isplus_placeholder_news));
            }
        }
    }


    /**
     * Represents an asynchronous CallInsertNewsTask used to insert data to the server.
     */
    public class CallInsertNewsTask extends AsyncTask<Void, Void, Boolean> {

        private String method_name;
        private Context mContext;
        private ProgressDialog pd;
        /**
         * Shown in the error toast; it stays empty when an exception ends the request, so that
         * toast has no text.
         */
        private String result_message = "";
        private String text = "";

        public CallInsertNewsTask(Context context, String method_name, String text) {
            mContext = context;
            this.method_name = method_name;
            // A null or empty text leaves the default "", so the news body is then an empty div.
            if (!SM.isEmpty(text)) {
                this.text = text;
            }
        }

        @Override
        protected void onPreExecute() {

            pd = new ProgressDialog(mContext);
            pd.setTitle(R.string.waiting_title);
            pd.setMessage(mContext.getString(R.string.inserting_news_waiting));
            // Not cancelable, so the user cannot dismiss it while the request runs; onPostExecute
            // dismisses it.
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();

            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard opened for the text field so that it does not cover the progress
            // dialog.
            imm.hideSoftInputFromWindow(editTextNewsMod.getWindowToken(), 0);

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            CXRRequest request;
            CXRResponse response = null;
            try {
                // Obtains the client again if the field was cleared, since the request runs after
                // onCreate set it.
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d("method_name", method_name);
                Log.d("Function Available", cxr.isFunctionAvailable(method_name) + "");
                // Checked again at send time, and a missing function ends with the
                // method-not-allowed message.
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = mContext.getString(R.string.method_not_allowed);
                    return false;
                }
                CGNews cgNews = new CGNews();
                // The text is HTML-escaped and wrapped in a div with id rootDivElement, so a typed
                // "<b>" arrives as literal text.
                cgNews.setHtml("<div id='rootDivElement'> " + TextUtils.htmlEncode(text) + "</div>");
                // The begin timestamp is set from two fresh Date objects taken at send time.
                cgNews.setTimestampBeginNotizia(new Date(), new Date());
                if (blobImageNews != null) {
                    cgNews.setImage(blobImageNews);
                }
                if (cxr != null && cxr.getUserInfo() != null) {
                    cgNews.setPostedBy(cxr.getUserInfo().getDenominazione());
                }
                cgNews.setCommentType("AUTO-APPROVED");
                Log.d("getTableHashtagToNews", getTableHashtagToNews() + "");
                // getTableHashtagToNews reads the text field at this moment, from the background
                // thread, and may return null for empty text.
                cgNews.setTableHashtags(getTableHashtagToNews());

                request = new CXRRequest(); // request da fare al webservice.
                request.setDataBlock(cgNews);


                response = cxr.execute(method_name, request); // execute

                // An expired or missing session and a server error are both failures, and each
                // keeps the server's message for the toast.
                if (response.isSessionNotFoundOrExpired()) {
                    result_message = response.getResultMessage();
                    return false;
                }
                if (response.isError()) {
                    result_message = response.getResultMessage();
                    return false;
                }

                // A warning is reported as success, the same as a plain OK.
                boolean isWarn = response.isWarning();
                if (isWarn) {
                    return true;
                }

                return true;

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Clears the outer reference so that a later save creates a new task.
            mCallInsertNewsTask = null;
            MyAppCompatActivity.dismissProgressDialog(pd);
            CXRDataBlock fn_default_block = null;

            if (success) {
                Log.d("Insert Success", "OK");

                // l'activity è stata chiamata da home
                if (!SM.isEmpty(mActivityCalling) && "home".equals(mActivityCalling)) {
                    fn_default_block = blockInitialParams;
                    Log.d("blockInitialParams", String.valueOf(blockInitialParams));
                    Intent intent = new Intent(mContext, FollownewsHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("params", fn_default_block);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    onBackPressed();
                }

                // mostro Toast personalizzato
                ImageToast toast = ImageToast.makeSuccessText(mContext, R.string.news_insert_ok, Toast.LENGTH_LONG);
                toast.show();
            } else {
                Log.e(method_name, result_message);
                // mostro Toast personalizzato
                ImageToast toast = ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG);
                toast.show();
            }
        }

        @Override
        protected void onCancelled() {
            // Cancelling also clears the reference; the progress dialog is only dismissed in
            // onPostExecute.
            mCallInsertNewsTask = null;

        }
    }
}
