/*
 * Builds the display state for one article item out of its section data. The constructor reads a
 * CGArticolo from the section's value object, or else from the main object, and applies the image
 * style options. It then formats the price, decides whether add-to-cart is usable, and fills the
 * description, attributes, URL and attachment sections. Each setter stores a value and notifies
 * its bindable property, and the static binding adapters turn those values into images, lists,
 * HTML and text styles on the views. onAddToCartEvent gets a quantity, asking for one when
 * required, and passes it to addToCart, which builds a movement and adds it to the shared purchase
 * document.
 */
package it.isplus.isplus.displayobjs.elements.articoloitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGArticolo;
import it.isplus.isplus.data.CGMovimento;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderAdapter;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.product.model.ArticleAttachments;
import it.isplus.isplus.ecommerce.product.model.ArticleUrls;
import it.isplus.isplus.ecommerce.product.model.Attributes;
import it.isplus.isplus.ecommerce.product.model.AttributiDistintivi;
import it.isplus.isplus.ecommerce.product.scheda.attachments_list.ArticleAttachmentsAdapter;
import it.isplus.isplus.ecommerce.product.scheda.attributes_list.AttributesAdapter;
import it.isplus.isplus.ecommerce.product.scheda.urls_list.ArticleUrlsAdapter;
import it.isplus.isplus.presenter.CartPresenter;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.LinePagerIndicatorUnderLayoutDecoration;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * All loading happens in the constructor. After that, only the toggles, the public setters and the
 * add-to-cart methods change the state.
 */
public class ArticoloItemViewModel extends DisplayObjsItemViewModel {
    protected static final String TAG = ArticoloItemViewModel.class.getCanonicalName();
    /**
     * Parsed in the constructor and read again by onAddToCartEvent and addToCart, so those calls
     * depend on construction having got this far.
     */
    private CGArticolo mArticolo;
    /**
     * Set only by the callback registered in the constructor, and only when the server lists the
     * getdefault function. While it is null, addToCart returns without adding anything.
     */
    private ArticoloGetDefault mArticoloGetDefault;

    private String mName;
    private String mImageUrl;
    /**
     * By default the image is shown on the left with a placeholder. The style props of the image
     * subfield can move it to the right or hide it.
     */
    private boolean mShowImageLeft = true;
    private boolean mShowImageRight = false;
    private boolean mShowPlaceholder = true;
    private String mPrice;
    private String mPriceListino;
    private boolean mShowPrice;
    private boolean mShowPriceListino;
    private int mDecimalIn;
    private int mDecimalOut;
    /**
     * Digit count for the price text. When empty or null, the format falls back to two decimals.
     */
    private String mDecimalPrice;
    /**
     * Format pattern built from mDecimalPrice. For example, "3" gives "€ %.3f", which renders 12.5
     * as € 12.500 in a locale using a dot separator.
     */
    private String mDecimalFormat;
    private boolean mCanBuy = false;
    private boolean mGoneButtonAddToCart = false;
    private boolean loading;
    private List<String> mImages;
    private boolean mImageLoaded;
    private String mBrand;
    private String mCodice;
    private String mDettaglio;
    private String mDescrizioneEcommerceRitiro;
    private String mDescrizioneEcommerceConsegna;
    private boolean hasAttributesDistintivi; // se e' presente
    private AttributiDistintivi mAttributesDistintivi;
    private boolean hasDettaglioHtml;
    private String mDettaglioHtml;
    private boolean mDescriptionOpened;
    private Drawable mIndicatorDescription;
    private boolean hasAttributes;
    private boolean mAttributesOpened;
    private Drawable mIndicatorAttributes;
    private Attributes mAttributes;
    private boolean mUrlsOpened;
    private Drawable mIndicatorUrls;
    private boolean hasUrls;
    private ArticleUrls mArticleUrls;
    private boolean mAttachmentsOpened;
    private Drawable mIndicatorAttachments;
    private boolean hasAttachments;
    private ArticleAttachments mArticleAttachments;

    /**
     * Arrow drawables keyed by a section's open state, with true for the drop-up icon and false
     * for the drop-down icon. Each toggle looks its indicator up with the new flag, so icon and
     * state always change together.
     */
    private HashMap<Boolean, Drawable> mImageDrawable = new HashMap<>();

    ArticoloItemViewModel(Context context, DisplayObjsVMCallback vmCallback, CGSectionData sectionData) {
        super(context, vmCallback, sectionData);

        mImageDrawable.put(true, AppCompatResources.getDrawable(context, R.drawable.android_ic_arrow_drop_up_black));
        mImageDrawable.put(false, AppCompatResources.getDrawable(context, R.drawable.android_ic_arrow_drop_down_black));

        // Without section data nothing is loaded, and every field keeps its declared default.
        if (mSectionData != null) {
            try {
                // The section's own value map takes priority. The main object is used only when
                // the section carries no value object.
                if (mSectionData.getValueObject() != null)
                    mArticolo = new CGArticolo(new CXRDataBlock((HashMap<String, Object>) mSectionData.getValueObject()));
                else
                    mArticolo = new CGArticolo(mDso.getMainObject());

                // A separate try block, so a failure while checking or requesting the defaults
                // still lets the rest of the article load.
                try {
                    if (IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getdefault")) {
                        ArticoloGetDefault.getArticoloGetDefault(mContext, articoloGetDefault -> mArticoloGetDefault = articoloGetDefault);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setName(mArticolo.getNome());

                // The optional "image" subfield carries style props. When it is absent, the
                // default left image with placeholder stays.
                CXRDataBlock cxrDataBlockImage = mSectionData.getSubFields("image");
                Log.d(TAG, "SUBFIELD:" + cxrDataBlockImage);
                if (cxrDataBlockImage != null) {
                    CXRDataBlock cxrDataBlockStyle = cxrDataBlockImage.getCXRDataBlock("style_props");
                    if (cxrDataBlockStyle != null && !SM.isEmpty(cxrDataBlockStyle.getString("position"))) {
                        // The position value is matched case-insensitively. "right" moves the
                        // image to the right, "none" hides both sides, and any other non-empty
                        // value keeps the left default.
                        if ("right".equalsIgnoreCase(cxrDataBlockStyle.getString("position"))) {
                            mShowImageLeft = false;
                            mShowImageRight = true;
                        } else if ("none".equalsIgnoreCase(cxrDataBlockStyle.getString("position"))) {
                            mShowImageLeft = false;
                            mShowImageRight = false;
                        }
                    }
                    // Only read when the key is present, so a missing key leaves the placeholder
                    // shown.
                    if (cxrDataBlockStyle != null && cxrDataBlockStyle.get("image_no_placeholder") != null) {
                        mShowPlaceholder = !cxrDataBlockStyle.getBoolean("image_no_placeholder");
                    }
                }

                // With placeholders turned off and no first image URL, there would be nothing to
                // draw, so both image slots are hidden.
                if (!mShowPlaceholder && SM.isEmpty(mArticolo.getFirstUrlImage())) {
                    mShowImageLeft = false;
                    mShowImageRight = false;
                }

                setImageUrl(mArticolo.getFirstUrlImage());

                // Decimal counts default to 0 when the article leaves them null. onAddToCartEvent
                // uses its own default of 2 instead.
                mDecimalIn = mArticolo.getDecimalIn() != null ? mArticolo.getDecimalIn() : 0;
                mDecimalOut = mArticolo.getDecimalOut() != null ? mArticolo.getDecimalOut() : 0;
                mDecimalPrice = mArticolo.getDecimalPrice();
                mDecimalFormat = "€ %." + (TextUtils.isEmpty(mDecimalPrice) ? "2" : mDecimalPrice) + "f";
                // A missing price still gets text formatted from zero. It stays hidden, because
                // the matching show flag below is false.
                String prezzo = mArticolo.getPrezzoAcqCalcolato() == null ? String.format(Locale.getDefault(), mDecimalFormat, 0d) : String.format(Locale.getDefault(), mDecimalFormat, mArticolo.getPrezzoAcqCalcolato());
                Boolean showPrezzo = mArticolo.getPrezzoAcqCalcolato() != null;
                String prezzoIvato = mArticolo.getPrezzoAcqCalcolatoIvato() == null ? String.format(Locale.getDefault(), mDecimalFormat, 0d) : String.format(Locale.getDefault(), mDecimalFormat, mArticolo.getPrezzoAcqCalcolatoIvato());
                Boolean showPrezzoIvato = mArticolo.getPrezzoAcqCalcolatoIvato() != null;
                // The article's VAT flag decides which price is displayed: the VAT-inclusive one
                // when true, the plain one when false. The show flag follows the same choice, so
                // text and visibility describe the same price.
                setPrice(mArticolo.getFlUsaPrezziIvatiPurchaseorder() ? prezzoIvato : prezzo);
                setShowPrice(!mArticolo.getFlUsaPrezziIvatiPurchaseorder() ? showPrezzo : showPrezzoIvato);

                boolean functionAvailable = IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.purchaseorder.doc.recalculate");
                // esplodi is true only for a master article whose movements are exploded. Such
                // articles cannot be bought here.
                boolean esplodi = mArticolo.getEsplodiMov() && mArticolo.getMaster();
                // articles with distinctive attributes cannot be added directly
                boolean attributiDistintivi = mArticolo.getCountAttributiDistintivi() == 0;
                // Buying needs the server's recalculate function, an "addtocart" subfield, no
                // esplodi, and attributiDistintivi true, which means a count of zero. A missing
                // subfield also removes the button entirely, not just disables it.
                boolean addToCartBlock = mSectionData.getSubFields("addtocart") != null;
                setCanBuy(functionAvailable && addToCartBlock && !esplodi && attributiDistintivi);
                setGoneButtonAddToCart(!addToCartBlock);

                setLoading(false);

                // Gallery URLs come from the photo table. Rows that are null or have an empty url
                // are skipped.
                List<String> imagesUrls = new ArrayList<>();
                CXRDataTable cxrDataTable = mArticolo.getTableFoto();
                if (cxrDataTable != null && cxrDataTable.getNumRows() > 0) {
                    for (int i = 0; i < cxrDataTable.getNumRows(); i++) {
                        CXRDataBlock cxrDataBlock = cxrDataTable.getRow(i);
                        if (cxrDataBlock != null && !SM.isEmpty(cxrDataBlock.getString("url"))) {
                            imagesUrls.add(cxrDataBlock.getString("url"));
                        }
                    }
                } else if (!SM.isEmpty(mArticolo.getFirstUrlImage())) {
                    imagesUrls.add(mArticolo.getFirstUrlImage());
                }
                setImages(imagesUrls);

                setBrand(mArticolo.getMarca());
                setCodice(mArticolo.getCodeArt());
                setDettaglio(mArticolo.getDettaglio());
                setDescrizioneEcommerceRitiro(mArticolo.getDescrizioneEcommerceRitiro());
                setDescrizioneEcommerceConsegna(mArticolo.getDescrizioneEcommerceConsegna());

                setHasAttributiDistintivi(mArticolo.hasAttributiDistintivi());

                // The description starts closed and the attributes start open. URLs and
                // attachments start closed, and each indicator is taken from the map right after
                // its flag is set.
                setDescriptionOpened(false);
                setIndicatorDescription(mImageDrawable.get(isDescriptionOpened()));
                // The HTML flag is true only for a non-empty web detail, so layouts can skip the
                // web view when there is none.
                setHasDettaglioHtml(!SM.isEmpty(mArticolo.getDettaglioWeb()));
                setDettaglioHtml(mArticolo.getDettaglioWeb());

                setAttributesOpened(true);
                setIndicatorAttributes(mImageDrawable.get(isAttributesOpened()));
                setHasAttributes(mArticolo.hasAttributi());
                setAttributes(new Attributes(mArticolo.getListaAttributi()));

                setUrlsOpened(false);
                setIndicatorUrls(mImageDrawable.get(isUrlsOpened()));
                setHasUrls(mArticolo.hasUrls());
                setArticleUrls(new ArticleUrls(mArticolo.getUrlList()));

                setAttachmentsOpened(false);
                setIndicatorAttachments(mImageDrawable.get(isAttachmentsOpened()));
                setHasAttachments(mArticolo.hasAttachments());
                setArticleAttachments(new ArticleAttachments(mArticolo.getListaAllegati()));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Exposed so layouts can pass the context into the adapters below that take a "context"
     * attribute.
     */
    @Bindable
    public Context getContext() {
        return mContext;
    }

    @Bindable
    public String getName() {
        return mName;
    }

    /**
     * Every setter follows the same pattern of storing the value and then notifying its bindable
     * property. Bypassing the setter would leave bound views stale.
     */
    private void setName(String name) {
        mName = name;

        notifyPropertyChanged(72);
    }

    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    private void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;

        notifyPropertyChanged(86);
    }

    @Bindable
    public boolean isCanBuy() {
        return mCanBuy;
    }

    /**
     * Public so the add-to-cart state can be changed after construction, and bound views update
     * through the notification.
     */
    public void setCanBuy(boolean canBuy) {
        this.mCanBuy = canBuy;

        notifyPropertyChanged(93);
    }

    @Bindable
    public boolean getGoneButtonAddToCart() {
        return mGoneButtonAddToCart;
    }

    public void setGoneButtonAddToCart(boolean goneButtonAddToCart) {
        this.mGoneButtonAddToCart = goneButtonAddToCart;

        notifyPropertyChanged(27);
    }

    @Bindable
    public boolean isShowImageLeft() {
        return mShowImageLeft;
    }

    public void setShowImageLeft(boolean showImageLeft) {
        this.mShowImageLeft = showImageLeft;

        notifyPropertyChanged(94);
    }

    @Bindable
    public boolean isShowImageRight() {
        return mShowImageRight;
    }

    public void setShowImageRight(boolean showImageRight) {
        this.mShowImageRight = showImageRight;

        notifyPropertyChanged(7);
    }

    /**
     * A non-empty URL is loaded through Picasso, with the empty image shown while it loads. A null
     * or empty URL sets that same empty image directly, with no request.
     */
    @BindingAdapter("loadImage")
    public static void loadImage(ImageView imageView, String imageUrl) {
        if (!SM.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.empty_image).into(imageView);
        } else {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.empty_image));
        }
    }

    @Bindable
    public String getPrice() {
        return mPrice;
    }

    private void setPrice(String price) {
        this.mPrice = price;

        notifyPropertyChanged(109);
    }

    @Bindable
    public String getPriceListino() {
        return mPriceListino;
    }

    private void setPriceListino(String priceListino) {
        this.mPriceListino = priceListino;

        notifyPropertyChanged(105);
    }

    @Bindable
    public boolean getShowPrice() {
        return mShowPrice;
    }

    private void setShowPrice(boolean showPrice) {
        this.mShowPrice = showPrice;

        notifyPropertyChanged(203);
    }

    @Bindable
    public boolean getShowPriceListino() {
        return mShowPriceListino;
    }

    private void setShowPriceListino(boolean showPriceListino) {
        this.mShowPriceListino = showPriceListino;

        notifyPropertyChanged(123);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(122);
    }

    @Bindable
    public List<String> getImages() {
        return mImages;
    }

    /**
     * Also marks the images as loaded, so views bound to that flag switch whenever a list is set,
     * even an empty one.
     */
    public void setImages(List<String> imagesUrls) {
        mImages = imagesUrls;
        setImageLoaded(true);
        notifyPropertyChanged(116);
    }

    @Bindable
    public boolean isImageLoaded() {
        return mImageLoaded;
    }

    private void setImageLoaded(boolean imageLoaded) {
        this.mImageLoaded = imageLoaded;
        notifyPropertyChanged(18);
    }

    @Bindable
    public String getBrand() {
        return mBrand;
    }

    private void setBrand(String brand) {
        mBrand = brand;
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getCodice() {
        return mCodice;
    }

    private void setCodice(String codice) {
        mCodice = codice;
        notifyPropertyChanged(120);
    }

    @Bindable
    public String getDettaglio() {
        return mDettaglio;
    }

    private void setDettaglio(String dettaglio) {
        mDettaglio = dettaglio;
        notifyPropertyChanged(84);
    }

    @Bindable
    public String getDescrizioneEcommerceRitiro() {
        return mDescrizioneEcommerceRitiro;
    }

    private void setDescrizioneEcommerceRitiro(String descrizioneEcommerceRitiro) {
        mDescrizioneEcommerceRitiro = descrizioneEcommerceRitiro;
        notifyPropertyChanged(182);
    }

    @Bindable
    public String getDescrizioneEcommerceConsegna() {
        return mDescrizioneEcommerceConsegna;
    }

    private void setDescrizioneEcommerceConsegna(String descrizioneEcommerceConsegna) {
        mDescrizioneEcommerceConsegna = descrizioneEcommerceConsegna;
        notifyPropertyChanged(145);
    }

    @Bindable
    public boolean getHasAttributiDistintivi() {
        return hasAttributesDistintivi;
    }

    private void setHasAttributiDistintivi(boolean hasAttributesDistintivi) {
        this.hasAttributesDistintivi = hasAttributesDistintivi;
        notifyPropertyChanged(33);
    }

    @Bindable
    public AttributiDistintivi getAttributiDistintivi() {
        return mAttributesDistintivi;
    }

    public void setAttributiDistintivi(AttributiDistintivi attributesDistintivi) {
        this.mAttributesDistintivi = attributesDistintivi;
        notifyPropertyChanged(140);
    }

    @Bindable
    public boolean getHasDettaglioHtml() {
        return hasDettaglioHtml;
    }

    public void setHasDettaglioHtml(boolean hasDettaglioHtml) {
        this.hasDettaglioHtml = hasDettaglioHtml;
        notifyPropertyChanged(75);
    }

    @Bindable
    public String getDettaglioHtml() {
        return mDettaglioHtml;
    }

    public void setDettaglioHtml(String dettaglioHTML) {
        this.mDettaglioHtml = dettaglioHTML;
        notifyPropertyChanged(157);
    }

    @Bindable
    public boolean isDescriptionOpened() {
        return mDescriptionOpened;
    }

    private void setDescriptionOpened(boolean openedDescription) {
        this.mDescriptionOpened = openedDescription;
        notifyPropertyChanged(8);
    }

    /**
     * Flips the description state and then swaps its arrow. The order matters, because the
     * indicator is looked up using the already-flipped flag.
     */
    public void toggleDescription() {
        setDescriptionOpened(!isDescriptionOpened());
        setIndicatorDescription(mImageDrawable.get(isDescriptionOpened()));
    }

    private void setIndicatorDescription(Drawable indicatorDescription) {
        this.mIndicatorDescription = indicatorDescription;
        notifyPropertyChanged(171);
    }

    @Bindable
    public Drawable getIndicatorDescription() {
        return mIndicatorDescription;
    }

    @Bindable
    public boolean isHasAttributes() {
        return hasAttributes;
    }

    public void setHasAttributes(boolean hasAttributes) {
        this.hasAttributes = hasAttributes;
        notifyPropertyChanged(85);
    }

    /**
     * Works like the description toggle. Attributes start open, so the first call closes them.
     */
    public void toggleAttributes() {
        setAttributesOpened(!isAttributesOpened());
        setIndicatorAttributes(mImageDrawable.get(isAttributesOpened()));
    }

    @Bindable
    public boolean isAttributesOpened() {
        return mAttributesOpened;
    }

    public void setAttributesOpened(boolean openedAttributes) {
        this.mAttributesOpened = openedAttributes;
        notifyPropertyChanged(31);
    }

    private void setIndicatorAttributes(Drawable indicatorAttributes) {
        this.mIndicatorAttributes = indicatorAttributes;
        notifyPropertyChanged(118);
    }

    @Bindable
    public Drawable getIndicatorAttributes() {
        return mIndicatorAttributes;
    }

    @Bindable
    public Attributes getAttributes() {
        return mAttributes;
    }

    public void setAttributes(Attributes attributes) {
        this.mAttributes = attributes;
        notifyPropertyChanged(150);
    }

    /**
     * Flips the URL section and swaps its arrow to match the new state.
     */
    public void toggleUrls() {
        setUrlsOpened(!isUrlsOpened());
        setIndicatorUrls(mImageDrawable.get(isUrlsOpened()));
    }

    public void setUrlsOpened(boolean openedUrls) {
        this.mUrlsOpened = openedUrls;
        notifyPropertyChanged(201);
    }

    private void setIndicatorUrls(Drawable indicatorUrls) {
        this.mIndicatorUrls = indicatorUrls;
        notifyPropertyChanged(197);
    }

    @Bindable
    public boolean isUrlsOpened() {
        return mUrlsOpened;
    }

    @Bindable
    public boolean isHasUrls() {
        return hasUrls;
    }

    @Bindable
    public Drawable getIndicatorUrls() {
        return mIndicatorUrls;
    }

    public void setHasUrls(boolean hasUrls) {
        this.hasUrls = hasUrls;
        notifyPropertyChanged(107);
    }

    public void setArticleUrls(ArticleUrls articleUrls) {
        this.mArticleUrls = articleUrls;
        notifyPropertyChanged(25);
    }

    @Bindable
    public ArticleUrls getArticleUrls() {
        return mArticleUrls;
    }

    @Bindable
    public boolean isHasAttachments() {
        return hasAttachments;
    }

    /**
     * Flips the attachments section and swaps its arrow to match the new state.
     */
    public void toggleAttachments() {
        setAttachmentsOpened(!isAttachmentsOpened());
        setIndicatorAttachments(mImageDrawable.get(isAttachmentsOpened()));
    }

    public void setAttachmentsOpened(boolean attachmentsOpened) {
        this.mAttachmentsOpened = attachmentsOpened;
        notifyPropertyChanged(11);
    }

    @Bindable
    public boolean isAttachmentsOpened() {
        return mAttachmentsOpened;
    }

    private void setIndicatorAttachments(Drawable indicatorAttachments) {
        this.mIndicatorAttachments = indicatorAttachments;
        notifyPropertyChanged(70);
    }

    public void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
        notifyPropertyChanged(142);
    }

    public void setArticleAttachments(ArticleAttachments articleAttachments) {
        this.mArticleAttachments = articleAttachments;
        notifyPropertyChanged(34);
    }

    @Bindable
    public Drawable getIndicatorAttachments() {
        return mIndicatorAttachments;
    }

    @Bindable
    public ArticleAttachments getArticleAttachments() {
        return mArticleAttachments;
    }

    @BindingAdapter({"adapterImages", "context"})
    public static void setAdapterImages(RecyclerView recyclerView, List<String> imageUrls, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ImageSliderAdapter(imageUrls, "", ImageView.ScaleType.FIT_CENTER));
        // PagerSnapHelper.attachToRecyclerView throws when a fling listener is already set.
        // Clearing it first lets this adapter run again on rebind without failing.
        recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // The page indicator is added only for two or more images; any indicator from a previous
        // bind is removed first.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof LinePagerIndicatorUnderLayoutDecoration)
                recyclerView.removeItemDecorationAt(i);
        }
        // A null list or a single image gets no indicator, since there is nothing to page through.
        if (imageUrls != null && imageUrls.size() > 1) {
            recyclerView.addItemDecoration(new LinePagerIndicatorUnderLayoutDecoration());
        }
    }

    @BindingAdapter({"adapterAttributes", "context"})
    public static void setAdapterAttributes(RecyclerView recyclerView, Attributes attributes, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new AttributesAdapter(attributes));
    }

    @BindingAdapter({"adapterArticleUrls", "context"})
    public static void setAdapterArticleUrls(RecyclerView recyclerView, ArticleUrls articleUrls, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ArticleUrlsAdapter(articleUrls));
    }

    @BindingAdapter({"adapterArticleAttachments", "context"})
    public static void setAdapterArticleAttachments(RecyclerView recyclerView, ArticleAttachments articleAttachments, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ArticleAttachmentsAdapter(articleAttachments));
    }

    @BindingAdapter("html")
    public static void setHtml(WebView view, String html) {
        view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @BindingAdapter("animationBar")
    public static void setAnimationBar(ProgressBar progressBar, boolean loading) {
        if (!loading) {
            progressBar.startAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_in));
        } else {
            progressBar.startAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
        }
    }

    @BindingAdapter("animationList")
    public static void setAnimationList(RecyclerView recyclerView, boolean loading) {
        if (loading) {
            recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_in));
        } else {
            recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_out));
        }
    }

    @BindingAdapter("strike")
    public static void setStrike(TextView textView, boolean strike) {
        if (strike) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    @BindingAdapter("android:layout_weight")
    public static void setLayoutWeight(TextView view, float weight) {
        TableRow.LayoutParams p = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        view.setLayoutParams(p);
    }

    /**
     * Articles that ask for a quantity show a decimal input dialog, and confirming it adds that
     * value. All other articles are added with quantity 1.
     */
    public void onAddToCartEvent() {
        if (mArticolo.getQuaxpre()) {
            BaseEcommerceFragment.OnDecimalInputDialogListener onDecimalInputDialogListener = new BaseEcommerceFragment.OnDecimalInputDialogListener(mContext.getString(R.string.add_to_cart), mContext.getString(R.string.cancel)) {
                @Override
                public void onValueConfirmed(double decimalValue) {
                    addToCart(decimalValue);
                }
            };
            // A missing decimal count falls back to 2 places for the input, unlike the 0 used in
            // the constructor.
            int decimalIn = mArticolo.getDecimalIn() != null ? mArticolo.getDecimalIn() : 2;
            showDecimalInputDialog(mContext.getString(R.string.select_quantity), decimalIn, onDecimalInputDialogListener);
        } else {
            addToCart(1d);
        }
    }

    /**
     * Does nothing until the article defaults have arrived and the purchase document has a
     * supplier id. Both checks return silently, with no message to the user.
     */
    public void addToCart(double quantita) {
        if (mArticoloGetDefault == null)
            return;

        Integer idFor = MyApplication.getCGFatturaAcq().getIdFor();
        if (idFor == null) {
            return;
        }

        CGMovimento mov = new CGMovimento();
        mov.setFlagEcommerce(true);
        // The combined code is copied into the movement. The duplicate check below compares it
        // against existing rows.
        mov.setCodeCombinato(mArticolo.getString("code_combinato"));
        mov.setCodArt(mArticolo.getString("codice"));
        mov.setIdArt(mArticolo.getId());
        mov.setIdFor(idFor);
        mov.setFittizio(mArticolo.getFittizio());
        // With an orderable unit the value is stored as the ordered quantity. Otherwise it is
        // stored as the plain quantity.
        if (!TextUtils.isEmpty(mArticolo.getUnitanOrdinabile())) {
            mov.setUnitaOrdinabile(mArticolo.getUnitanOrdinabile());
            mov.setQuantitaOrdinata(quantita);
        } else {
            mov.setQuantita(quantita);
        }

        if (MyApplication.getCGFatturaAcq().getTableMovimenti() != null) {
            // The duplicate check runs only for articles added with a fixed quantity of 1.
            // Articles that ask for a quantity can be added repeatedly. A matching combined code
            // shows an alert and stops before anything is added.
            if (!mArticolo.getQuaxpre()) {
                for (CXRDataBlock movBlock : MyApplication.getCGFatturaAcq().getTableMovimenti().getRows()) {
                    if (TextUtils.equals(movBlock.getString("code_combinato"), mov.getCodeCombinato())) {
                        ImageToast.makeAllertText(mContext, R.string.item_already_in_cart, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        // Added through the shared document returned by MyApplication, so every screen reading
        // that document sees the new movement.
        MyApplication.getCGFatturaAcq().addMovimentoEcommerce(mov.getDati());
        ImageToast.makeSuccessText(mContext, R.string.item_added_to_cart, Toast.LENGTH_SHORT).show();

        // Publishes the updated movement count, so cart observers such as a badge refresh after
        // each successful addition.
        CartPresenter.getInstance().itemCartObservable().onNext(MyApplication.getCGFatturaAcq().getNumMovimenti());
    }

}
