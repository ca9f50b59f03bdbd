/*
 * Turns one product record, received as a CXRDataBlock, into values ready for a product detail
 * screen: identity strings, flags, locale-formatted price strings and helper objects built from
 * the block's nested tables. The constructor reads everything once. setPriceCalcolato and
 * setObjCombinato later refresh the price group and the combined-object group from new server
 * blocks, reusing the price format fixed at construction. The getters only return these cached
 * fields; they never go back to mProduct. fetchImages loads drawables off the main thread and
 * delivers them back on it.
 */
package it.isplus.isplus.ecommerce.product.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.ecommerce.ecommerce_global_models.ImageFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Classe che definisce un oggetto che contiene i dati della scheda articolo.
 */
public class ProductScheda {
    /**
     * Raw source block. setObjCombinato writes into it, while setProduct replaces it without
     * recomputing any cached field below.
     */
    private CXRDataBlock mProduct;              // tutto il prodotto.
    /**
     * Both are 0 when the key is absent or null in the block.
     */
    private int mDecimalIn, mDecimalOut;        // numero di decimali in input e in output (0 se non impostati)
    private String mDecimalPrice;       /** numero di decimali prezzo*/
    /**
     * Price pattern built once in the constructor and reused by setPriceCalcolato, so refreshed
     * prices keep the original precision.
     */
    private String mDecimalFormat;
    private String mId;                 // id articolo
    private String mCodice;             // codice articolo
    private String mBrand;
    private String mName;
    private String mUnit;
    private Integer mFlagTipo;          // flag_tipo articolo
    private boolean fittizio;           // fittizio
    /**
     * Never null after construction: a missing price becomes a formatted zero, so only the
     * matching flag tells a missing price from a real zero.
     */
    private String mPriceCalcolato, mPriceCalcolatoIvato, mPriceListino, mPriceListinoIvato;
    /**
     * True only when the corresponding key held a non-null double.
     */
    private boolean mHasPriceCalcolato, mHasPriceListino, mHasPriceCalcolatoIvato, mHasPriceListinoIvato;
    private String mDescription;        //descrizione ecommerce
    private String mDettaglio;          //dettaglio
    private String mDescrizioneEcommerceRitiro;
    private String mDescrizioneEcommerceConsegna;
    /**
     * True when dettaglio_html is non-empty according to SM.isEmpty.
     */
    private boolean mHasDescrition;
    private String mArticleSheet;       // Scheda articolo (String)
    private CXRDataBlock mArticleSheetBlock; // Scheda articolo (Block)
    private Attributes mAttributes;
    private boolean mHasAttributes;
    private ArticleUrls mArticleUrls;
    private boolean mHasUrls;
    /**
     * Never null. It holds only the non-null image URLs, in table order, and may be empty.
     */
    private List<String> mImageUrls;
    private boolean mHasAttachments;
    private ArticleAttachments mArticleAttachments;
    private boolean mHasAttributesDistintivi;
    private AttributiDistintivi mAttributiDistintivi;
    private boolean mEsplodiMov;
    private boolean mMaster;
    private String mCodCombinato;
    private boolean mHasDistinta;
    private DistintaBase mDistintaBase;
    private Context mContext;

    /**
     * The product block must be non-null, because the first log line already dereferences it. It
     * must also contain an obj_combinato block, which is read without a null check further down.
     */
    public ProductScheda(Context context, CXRDataBlock product) {
        Log.d("PDSCHEDA", "PROD= " + product);
        Log.d("PDSCHEDA", "Allegati= " + product.getCXRDataTable("lista_allegati"));
        mContext = context;
        mProduct = product;
        // A missing or null decimal_in/decimal_out value falls back to 0 instead of throwing on
        // auto-unboxing.
        mDecimalIn = mProduct.getInteger("decimal_in") != null ? mProduct.getInteger("decimal_in") : 0;
        mDecimalOut = mProduct.getInteger("decimal_out") != null ? mProduct.getInteger("decimal_out") : 0;
        mDecimalPrice = mProduct.getString("decimal_price");
        // With decimal_price "3" the pattern is "€ %.3f"; with a null or empty value it is "€
        // %.2f". A non-numeric value would make the later String.format calls fail.
        mDecimalFormat = "€ %." + (TextUtils.isEmpty(mDecimalPrice) ? "2" : mDecimalPrice) + "f";
        mId = mProduct.getString("id");
        mCodice = mProduct.getString("codice");
        mBrand = mProduct.getString("marca");
        mName = mProduct.getString("nome");
        mUnit = mProduct.getString("unita");
        mFlagTipo = mProduct.getInteger("flag_tipo");
        // A missing Boolean counts as false, so unboxing a null never happens.
        fittizio = ((mProduct.getBoolean("fittizio") != null) && (mProduct.getBoolean("fittizio")));
        // Example with the default pattern: 12.5 becomes "€ 12,50" under an Italian default locale
        // and "€ 12.50" under an English one, so the text depends on the device locale.
        mPriceCalcolato = mProduct.getDouble("prezzo_calcolato") == null
                ? String.format(Locale.getDefault(), mDecimalFormat, 0.0)
                : String.format(Locale.getDefault(), mDecimalFormat, mProduct.getDouble("prezzo_calcolato"));
        mHasPriceCalcolato = mProduct.getDouble("prezzo_calcolato") != null;
        mPriceCalcolatoIvato = mProduct.getDouble("prezzo_calcolato_ivato") == null
                ? String.format(Locale.getDefault(), mDecimalFormat, 0.0)
                : String.format(Locale.getDefault(), mDecimalFormat, mProduct.getDouble("prezzo_calcolato_ivato"));
        mHasPriceCalcolatoIvato = mProduct.getDouble("prezzo_calcolato_ivato") != null;
        mPriceListino = mProduct.getDouble("prezzo_listino") == null
                ? String.format(Locale.getDefault(), mDecimalFormat, 0.0)
                : String.format(Locale.getDefault(), mDecimalFormat, mProduct.getDouble("prezzo_listino"));
        mHasPriceListino = mProduct.getDouble("prezzo_listino") != null;
        mPriceListinoIvato = mProduct.getDouble("prezzo_listino_ivato") == null
                ? String.format(Locale.getDefault(), mDecimalFormat, 0.0)
                : String.format(Locale.getDefault(), mDecimalFormat, mProduct.getDouble("prezzo_listino_ivato"));
        mHasPriceListinoIvato = mProduct.getDouble("prezzo_listino_ivato") != null;
        mDescription = mProduct.getString("dettaglio_html");
        mDettaglio = mProduct.getString("dettaglio");
        mDescrizioneEcommerceRitiro = mProduct.getString("descrizione_ecommerce_ritiro");
        mDescrizioneEcommerceConsegna = mProduct.getString("descrizione_ecommerce_consegna");
        mHasDescrition = !SM.isEmpty(mDescription);
        mArticleSheet = mProduct.getString("article_sheet");
        mArticleSheetBlock = mProduct.getCXRDataBlock("cxr_article_sheet");
        // The helper object is built whenever the table exists. The flag below also needs at least
        // one row, so getAttributes may return an object while hasAttributes is false, or return
        // null when the table is absent.
        if (mProduct.getCXRDataTable("lista_attributi") != null)
            mAttributes = new Attributes(mProduct.getTable("lista_attributi"));
        mHasAttributes = mProduct.getCXRDataTable("lista_attributi") != null && mProduct.getCXRDataTable("lista_attributi").getNumRows() > 0;
        if (mProduct.getCXRDataTable("url_list") != null)
            mArticleUrls = new ArticleUrls(mProduct.getTable("url_list"));
        mHasUrls = mProduct.getCXRDataTable("url_list") != null && mProduct.getCXRDataTable("url_list").getNumRows() > 0;
        mImageUrls = new ArrayList<>();
        // Rows that are null or have no url are skipped, so the list can be shorter than the
        // table.
        if (mProduct.getCXRDataTable("image_list") != null) {
            CXRDataTable table = new CXRDataTable();
            table = mProduct.getCXRDataTable("image_list");
            for (int i = 0; i < table.getNumRows(); i++) {
                CXRDataBlock row = new CXRDataBlock();
                row = table.getRow(i);
                if (row != null && row.getString("url") != null)
                    mImageUrls.add(row.getString("url"));
            }
        }
        // Same rule as attributes: hasAttachments needs rows, while getArticleAttachments is
        // non-null whenever the table exists.
        mHasAttachments = mProduct.getCXRDataTable("lista_allegati") != null && mProduct.getCXRDataTable("lista_allegati").getNumRows() > 0;
        if (mProduct.getCXRDataTable("lista_allegati") != null) {
            mArticleAttachments = new ArticleAttachments(mProduct.getTable("lista_allegati"));
            Log.d("PDSCHEDA ", "tabella allegati : " + mProduct.getTable("lista_allegati"));
        }
        // Same table-present versus has-rows split for the distinctive attributes.
        mHasAttributesDistintivi = mProduct.getCXRDataTable("lista_attributi_distintivi") != null && mProduct.getCXRDataTable("lista_attributi_distintivi").getNumRows() > 0;
        if (mProduct.getCXRDataTable("lista_attributi_distintivi") != null) {
            mAttributiDistintivi = new AttributiDistintivi(mProduct.getTable("lista_attributi_distintivi"));
        }
        // esplodi_mov and master treat a missing value as false, like fittizio.
        mEsplodiMov = ((mProduct.getBoolean("esplodi_mov") != null) && (mProduct.getBoolean("esplodi_mov")));
        mMaster = ((mProduct.getBoolean("master") != null) && (mProduct.getBoolean("master")));
        // The combined-object code and the distinta base both come from this nested block, not
        // from the top level.
        final CXRDataBlock objCombinatoResponse = mProduct.getCXRDataBlock("obj_combinato");
        mCodCombinato = objCombinatoResponse.getString("code");
        // Builds mDistintaBase only when the table exists. A missing table leaves it null and
        // hasDistinta false.
        mHasDistinta = objCombinatoResponse.getCXRDataTable("obj_tab_distintabase") != null && objCombinatoResponse.getCXRDataTable("obj_tab_distintabase").getNumRows() > 0;
        if (objCombinatoResponse.getCXRDataTable("obj_tab_distintabase") != null) {
            mDistintaBase = new DistintaBase(objCombinatoResponse.getTable("obj_tab_distintabase"));
            Log.d("PDSCHEDA ", "tabella distinta : " + objCombinatoResponse.getTable("obj_tab_distintabase"));
        }

    }

    /**
     * Refreshes all four prices and their flags, not only the calculated ones. Any key missing
     * from resultData resets that price to the formatted zero and clears its flag, so earlier
     * values are never kept.
     */
    public void setPriceCalcolato(CXRResponse resultData) {
        mPriceCalcolato = resultData.getDouble("prezzo_calcolato") == null
                ? String.format(Locale.getDefault(), mDecimalFormat, 0.0)
                : String.format(Locale.getDefault(), mDecimalFormat, resultData.getDouble("prezzo_calcolato"));
        mHasPriceCalcolato = resultData.getDouble("prezzo_calcolato") != null;
        mPriceCalcolatoIvato = resultData.getDouble("prezzo_calcolato_ivato") == null
                ? String.format(Locale.getDefault(), mDecimalFormat, 0.0)
                : String.format(Locale.getDefault(), mDecimalFormat, resultData.getDouble("prezzo_calcolato_ivato"));
        mHasPriceCalcolatoIvato = resultData.getDouble("prezzo_calcolato_ivato") != null;
        mPriceListino = resultData.getDouble("prezzo_listino") == null
                ? String.format(Locale.getDefault(), mDecimalFormat, 0.0)
                : String.format(Locale.getDefault(), mDecimalFormat, resultData.getDouble("prezzo_listino"));
        mHasPriceListino = resultData.getDouble("prezzo_listino") != null;
        mPriceListinoIvato = resultData.getDouble("prezzo_listino_ivato") == null
                ? String.format(Locale.getDefault(), mDecimalFormat, 0.0)
                : String.format(Locale.getDefault(), mDecimalFormat, resultData.getDouble("prezzo_listino_ivato"));
        mHasPriceListinoIvato = resultData.getDouble("prezzo_listino_ivato") != null;
    }

    /**
     * Also stores the block into mProduct under obj_combinato, so getProduct reflects it. If the
     * new block has no obj_tab_distintabase table, the earlier mDistintaBase stays assigned while
     * hasDistinta turns false, so check the flag before use.
     */
    public void setObjCombinato(CXRDataBlock combinatoResponse) {
        mProduct.set("obj_combinato", combinatoResponse);
        mCodCombinato = combinatoResponse.getString("code");
        mHasDistinta = combinatoResponse.getCXRDataTable("obj_tab_distintabase") != null && combinatoResponse.getCXRDataTable("obj_tab_distintabase").getNumRows() > 0;
        if (combinatoResponse.getCXRDataTable("obj_tab_distintabase") != null) {
            mDistintaBase = new DistintaBase(combinatoResponse.getTable("obj_tab_distintabase"));
            Log.d("PDSCHEDA ", "tabella distinta : " + combinatoResponse.getTable("obj_tab_distintabase"));
        }
    }


    public String getId() {
        return mId;
    }

    public String getCodice() {
        return mCodice;
    }

    /**
     * Code of the current combined object, updated by setObjCombinato.
     */
    public String getCodiceCombinato() {
        return mCodCombinato;
    }

    public String getBrand() {
        return mBrand;
    }

    public String getName() {
        return mName;
    }

    public Integer getFlagTipo() {
        return mFlagTipo;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDettaglio() {
        return mDettaglio;
    }

    public String getDescrizioneEcommerceRitiro() {
        return mDescrizioneEcommerceRitiro;
    }

    public String getDescrizioneEcommerceConsegna() {
        return mDescrizioneEcommerceConsegna;
    }

    public boolean hasAttributes() {
        return mHasAttributes;
    }

    public boolean hasUrls() {
        return mHasUrls;
    }

    public boolean hasAttachments() {
        return mHasAttachments;
    }

    public boolean hasDescrition() {
        return mHasDescrition;
    }

    public Attributes getAttributes() {
        return mAttributes;
    }

    public ArticleUrls getArticleUrls() {
        return mArticleUrls;
    }

    public ArticleAttachments getArticleAttachments() {
        return mArticleAttachments;
    }

    public List<String> getImageUrls() {
        return mImageUrls;
    }

    /**
     * Returns the live block, including any obj_combinato written by setObjCombinato.
     */
    public CXRDataBlock getProduct() {
        return mProduct;
    }

    /**
     * Only swaps the stored block: every cached field keeps the values read in the constructor.
     */
    public void setProduct(CXRDataBlock product) {
        mProduct = product;
    }

    public boolean hasPriceCalcolato() {
        return mHasPriceCalcolato;
    }

    public boolean hasPriceCalcolatoIvato() {
        return mHasPriceCalcolatoIvato;
    }

    public String getPriceCalcolato() {
        return mPriceCalcolato;
    }

    public String getPriceCalcolatoIvato() {
        return mPriceCalcolatoIvato;
    }

    public boolean hasPriceListino() {
        return mHasPriceListino;
    }

    public boolean hasPriceListinoIvato() {
        return mHasPriceListinoIvato;
    }

    public String getPriceListino() {
        return mPriceListino;
    }

    public String getPriceListinoIvato() {
        return mPriceListinoIvato;
    }

    /**
     * Compares the formatted strings, so values that round to the same text count as equal. With
     * two decimals, 10.004 and 10.001 both give "€ 10,00" and the result is false. It returns true
     * whenever either price is missing.
     */
    public boolean isPriceListinoDifferentFromCalcolato() {

        return !hasPriceListino() ||
                !hasPriceCalcolato() ||
                !mPriceListino.equals(mPriceCalcolato);

    }

    /**
     * Same rules as the method above, applied to the VAT-inclusive pair.
     */
    public boolean isPriceListinoIvatoDifferentFromCalcolatoIvato() {

        return !hasPriceListinoIvato() ||
                !hasPriceCalcolatoIvato() ||
                !mPriceListinoIvato.equals(mPriceCalcolatoIvato);

    }

    public boolean hasAttributesDistintivi() {
        return mHasAttributesDistintivi;
    }

    public AttributiDistintivi getAttributiDistintivi() {
        return mAttributiDistintivi;
    }

    public boolean isEsplodiMov() {
        return mEsplodiMov;
    }

    public boolean isMaster() {
        return mMaster;
    }

    public boolean hasDistinta() {
        return mHasDistinta;
    }

    public DistintaBase getDistintaBase() {
        return mDistintaBase;
    }

    /**
     * Read from article_sheet, independently of the cxr_article_sheet block. Either may be null.
     */
    public String getArticleSheet() {
        return mArticleSheet;
    }

    /**
     * 0 when the product did not set decimal_in.
     */
    public int getDecimalIn() {
        return mDecimalIn;
    }

    public int getDecimalOut() {
        return mDecimalOut;
    }

    public CXRDataBlock getArticleSheetBlock() {
        return mArticleSheetBlock;
    }

    /**
     * Runs ImageFetcher.getImages on the io scheduler with the context given at construction and
     * delivers the list on the Android main thread. The productId argument is used as passed, not
     * taken from mId. Only an onNext action is supplied, so no error callback is registered.
     */
    public void fetchImages(Action1<List<Drawable>> subscriber, String productId) {
        Observable.fromCallable(() -> ImageFetcher.getImages(mContext, productId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public String getUnit() {
        return mUnit;
    }

    /**
     * False both when the product says false and when the key is missing.
     */
    public boolean isFittizio() {
        return fittizio;
    }
}
