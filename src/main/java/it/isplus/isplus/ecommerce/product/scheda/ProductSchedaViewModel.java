/*
 * Holds the state shown on a product detail screen as Android data-binding observables and
 * supplies the static binding adapters that wire its lists, HTML, animations and strike-through
 * text into views. setProductScheda is the main entry: it copies a ProductScheda into the private
 * fields one setter at a time, and each setter calls notifyPropertyChanged so bound views refresh.
 * Four collapsible sections (attributes, description, URLs, attachments) each keep an open flag
 * and an arrow drawable, and the toggle methods flip both together. The add-to-cart and components
 * click handlers pass the stored ProductScheda back to the owning fragment.
 */
package it.isplus.isplus.ecommerce.product.scheda;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;
import it.isplus.isplus.ecommerce.product.model.ArticleAttachments;
import it.isplus.isplus.ecommerce.product.model.ArticleUrls;
import it.isplus.isplus.ecommerce.product.model.Attributes;
import it.isplus.isplus.ecommerce.product.model.AttributiDistintivi;
import it.isplus.isplus.ecommerce.product.model.ProductScheda;
import it.isplus.isplus.ecommerce.product.scheda.attachments_list.ArticleAttachmentsAdapter;
import it.isplus.isplus.ecommerce.product.scheda.attributes_list.AttributesAdapter;
import it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviAdapter;
import it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel;
import it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderAdapter;
import it.isplus.isplus.ecommerce.product.scheda.urls_list.ArticleUrlsAdapter;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.LinePagerIndicatorUnderLayoutDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every setter writes its field first and then calls notifyPropertyChanged, so bound views read
 * the new value when they refresh; a setter that skipped the notify would leave the view stale
 * until some other property changed.
 */
public class ProductSchedaViewModel extends BaseObservable {

    /**
     * Kept for resource lookups in setProductScheda and passed to each Product built there; the
     * owning fragment receives the click handler calls.
     */
    private Context mContext;
    private ProductSchedaFragment mFragment;

    /**
     * False until setLoading is called; setProductScheda sets it to false once data arrives.
     */
    private boolean loading;

    private String mId;
    private String mBrand;
    private String mCodice;
    private String mName;
    private Integer mFlagTipo;
    private String mPriceListino;
    private String mPrice;

    /**
     * Derived in setProductScheda from the VAT mode and the price checks; the prices are not read
     * here.
     */
    private boolean mShowPrice;
    private boolean mShowPriceListino;

    private String mDescription;
    private String mDettaglio;
    private String mDescrizioneEcommerceRitiro;
    private String mDescrizioneEcommerceConsegna;

    /**
     * Section visibility flags, copied from the ProductScheda in setProductScheda rather than
     * computed from the lists stored alongside them.
     */
    private boolean hasAttributes;
    private boolean hasDescription;
    private boolean hasUrls;
    private boolean hasAttachments;
    private boolean hasAttributesDistintivi;

    private Attributes mAttributes;
    private AttributiDistintivi mAttributesDistintivi;
    private ArticleUrls mArticleUrls;
    private ArticleAttachments mArticleAttachments;

    private List<String> mImages;
    private List<Product> mProducts;

    /**
     * Stays false until setImages or setProducts runs, and nothing here sets it back to false.
     */
    private boolean mImageLoaded = false;

    /**
     * Kept so the add-to-cart and components handlers can pass the whole record back to the
     * fragment; it is null until setProductScheda runs.
     */
    private ProductScheda mProductScheda;

    /**
     * Open state of each collapsible section, paired one to one with the indicator drawables
     * below.
     */
    private boolean mAttributesOpened;
    private boolean mDescriptionOpened;
    private boolean mUrlsOpened;
    private boolean mAttachmentsOpened;

    /**
     * Each indicator is always the drawable that mImageDrawable maps to the matching open flag.
     */
    private Drawable mIndicatorAttributes;
    private Drawable mIndicatorDescription;
    private Drawable mIndicatorUrls;
    private Drawable mIndicatorAttachments;

    /**
     * Both are computed in setProductScheda, and mCanBuy depends on mIsComponent, so the component
     * flag must be set first.
     */
    private boolean mCanBuy;
    private boolean mIsComponent;

    /**
     * Maps a section's open state to its arrow: true gives the drop-up arrow and false the
     * drop-down arrow, so the indicator is a lookup by the flag rather than a branch.
     */
    private HashMap<Boolean, Drawable> mImageDrawable = new HashMap<>();

    /**
     * Package-private, so only code in this package can create it; the product details arrive
     * later through setProductScheda.
     */
    ProductSchedaViewModel(Context context, String id, ProductSchedaFragment fragment) {
        // Both arrow drawables are loaded once here and reused by every toggle, so a toggle never
        // touches resources.
        mImageDrawable.put(true, AppCompatResources.getDrawable(context, R.drawable.android_ic_arrow_drop_up_black));
        mImageDrawable.put(false, AppCompatResources.getDrawable(context, R.drawable.android_ic_arrow_drop_down_black));
        mFragment = fragment;
        mContext = context;
        // Goes through setId, which also notifies, before any view is bound.
        setId(id);
    }

    /* Observables */
    @Bindable
    public boolean isLoading() {
        return loading;
    }

    @Bindable
    public String getId() {
        return mId;
    }

    @Bindable
    public String getCodice() {
        // Clears the stored value to null when SM.isEmpty accepts it, so the field itself is
        // rewritten on read, not only the returned value.
        if (SM.isEmpty(mCodice)) {
            mCodice = null;
        }
        return mCodice;
    }

    @Bindable
    public String getBrand() {
        return mBrand;
    }

    @Bindable
    public String getName() {
        return mName;
    }

    @Bindable
    public String getPriceListino() {
        return mPriceListino;
    }

    @Bindable
    public String getPrice() {
        return mPrice;
    }

    @Bindable
    public Integer getFlagTipo() {
        return mFlagTipo;
    }

    @Bindable
    public String getDescription() {
        return mDescription;
    }

    @Bindable
    public String getDettaglio() {
        // Same pattern as getCodice: the field is reset to null on read when SM.isEmpty accepts
        // it.
        if (SM.isEmpty(mDettaglio)) {
            mDettaglio = null;
        }
        return mDettaglio;
    }

    @Bindable
    public String getDescrizioneEcommerceRitiro() {
        // The two delivery description getters below follow the same reset-to-null-on-read rule.
        if (SM.isEmpty(mDescrizioneEcommerceRitiro)) {
            mDescrizioneEcommerceRitiro = null;
        }
        return mDescrizioneEcommerceRitiro;
    }

    @Bindable
    public String getDescrizioneEcommerceConsegna() {
        if (SM.isEmpty(mDescrizioneEcommerceConsegna)) {
            mDescrizioneEcommerceConsegna = null;
        }
        return mDescrizioneEcommerceConsegna;
    }

    @Bindable
    public boolean isHasUrls() {
        return hasUrls;
    }

    @Bindable
    public boolean isHasAttachments() {
        return hasAttachments;
    }

    @Bindable
    public boolean isHasAttributes() {
        return hasAttributes;
    }

    @Bindable
    public boolean isHasAttributesDistintivi() {
        return hasAttributesDistintivi;
    }

    @Bindable
    public boolean isHasDescription() {
        return hasDescription;
    }

    @Bindable
    public Attributes getAttributes() {
        return mAttributes;
    }

    @Bindable
    public AttributiDistintivi getAttributiDistintivi() {
        return mAttributesDistintivi;
    }

    @Bindable
    public ArticleUrls getArticleUrls() {
        return mArticleUrls;
    }

    @Bindable
    public ArticleAttachments getArticleAttachments() {
        return mArticleAttachments;
    }

    @Bindable
    public List<String> getImages() {
        return mImages;
    }

    @Bindable
    public List<Product> getProducts() {
        return mProducts;
    }

    @Bindable
    public boolean isAttributesOpened() {
        return mAttributesOpened;
    }

    @Bindable
    public boolean isAttributeDistintiviOpened() {
        return mAttributesOpened;
    }

    @Bindable
    public boolean isUrlsOpened() {
        return mUrlsOpened;
    }

    @Bindable
    public boolean isAttachmentsOpened() {
        return mAttachmentsOpened;
    }

    @Bindable
    public boolean isDescriptionOpened() {
        return mDescriptionOpened;
    }

    @Bindable
    public Drawable getIndicatorAttributes() {
        return mIndicatorAttributes;
    }

    @Bindable
    public Drawable getIndicatorDescription() {
        return mIndicatorDescription;
    }

    @Bindable
    public Drawable getIndicatorUrls() {
        return mIndicatorUrls;
    }

    @Bindable
    public Drawable getIndicatorAttachments() {
        return mIndicatorAttachments;
    }

    @Bindable
    public boolean isImageLoaded() {
        return mImageLoaded;
    }

    @Bindable
    public Context getContext() {
        return mContext;
    }

    @Bindable
    public ProductSchedaFragment getFragment() {
        return mFragment;
    }

    @Bindable
    public boolean isCanBuy() {
        return mCanBuy;
    }

    @Bindable
    public boolean isComponent() {
        return mIsComponent;
    }

    @Bindable
    public boolean isShowPrice() {
        return mShowPrice;
    }

    @Bindable
    public boolean isShowPriceListino() {
        return mShowPriceListino;
    }

    /* Setters (numbers are the generated binding property ids) */
    public void setLoading(boolean loading) {
        this.loading = loading;
        // Each id must match the id generated for the property this setter changes; a wrong id
        // refreshes a different binding and leaves this one stale.
        notifyPropertyChanged(122);
    }

    public void setId(String id) {
        mId = id;
        notifyPropertyChanged(112);
    }

    public void setCodice(String codice) {
        mCodice = codice;
        notifyPropertyChanged(120);
    }

    public void setBrand(String brand) {
        mBrand = brand;
        notifyPropertyChanged(13);
    }

    public void setName(String name) {
        mName = name;
        notifyPropertyChanged(72);
    }

    public void setFlagTipo(Integer flagTipo) {
        mFlagTipo = flagTipo;
        notifyPropertyChanged(95);
    }

    public void setPriceListino(String pricelistino) {
        mPriceListino = pricelistino;
        notifyPropertyChanged(105);
    }

    public void setPrice(String price) {
        mPrice = price;
        notifyPropertyChanged(109);
    }

    public void setDescription(String description) {
        mDescription = description;
        notifyPropertyChanged(79);
    }

    public void setDettaglio(String dettaglio) {
        mDettaglio = dettaglio;
        notifyPropertyChanged(84);
    }

    public void setDescrizioneEcommerceRitiro(String descrizioneEcommerceRitiro) {
        mDescrizioneEcommerceRitiro = descrizioneEcommerceRitiro;
        notifyPropertyChanged(182);
    }

    public void setDescrizioneEcommerceConsegna(String descrizioneEcommerceConsegna) {
        mDescrizioneEcommerceConsegna = descrizioneEcommerceConsegna;
        notifyPropertyChanged(145);
    }

    public void setHasAttributes(boolean show) {
        hasAttributes = show;
        notifyPropertyChanged(85);
    }

    public void setmHasAttributesDistintivi(boolean show) {
        hasAttributesDistintivi = show;
        notifyPropertyChanged(33);
    }

    public void setHasUrls(boolean show) {
        hasUrls = show;
        notifyPropertyChanged(107);
    }

    public void setHasAttachments(boolean show) {
        hasAttachments = show;
        notifyPropertyChanged(142);
    }

    public void setHasDescription(boolean show) {
        hasDescription = show;
        notifyPropertyChanged(17);
    }

    public void setAttributes(Attributes attributes) {
        mAttributes = attributes;
        notifyPropertyChanged(150);
    }

    public void setAttributiDistintivi(AttributiDistintivi attributesDistintivi) {
        mAttributesDistintivi = attributesDistintivi;
        notifyPropertyChanged(140);
    }

    public void setArticleUrls(ArticleUrls articleUrls) {
        mArticleUrls = articleUrls;
        notifyPropertyChanged(25);
    }

    public void setArticleAttachments(ArticleAttachments articleAttachments) {
        mArticleAttachments = articleAttachments;
        notifyPropertyChanged(34);
    }

    /**
     * Also marks the images as loaded, so two notifications go out; setProducts does the same.
     */
    public void setImages(List<String> images) {
        mImages = images;
        setImageLoaded(true);
        notifyPropertyChanged(116);
    }

    /**
     * Holds the image URLs wrapped as Product objects, which the image slider adapter takes as its
     * input.
     */
    public void setProducts(List<Product> products) {
        mProducts = products;
        setImageLoaded(true);
        notifyPropertyChanged(136);
    }

    public void setAttributesOpened(boolean opened) {
        mAttributesOpened = opened;
        notifyPropertyChanged(31);
    }

    public void setUrlsOpened(boolean opened) {
        mUrlsOpened = opened;
        notifyPropertyChanged(201);
    }

    public void setAttachmentsOpened(boolean opened) {
        mAttachmentsOpened = opened;
        notifyPropertyChanged(11);
    }

    private void setDescriptionOpened(boolean opened) {
        mDescriptionOpened = opened;
        notifyPropertyChanged(8);
    }

    private void setIndicatorAttributes(Drawable indicator) {
        mIndicatorAttributes = indicator;
        notifyPropertyChanged(118);
    }

    private void setIndicatorDescription(Drawable indicator) {
        mIndicatorDescription = indicator;
        notifyPropertyChanged(171);
    }

    private void setIndicatorUrls(Drawable indicator) {
        mIndicatorUrls = indicator;
        notifyPropertyChanged(197);
    }

    private void setIndicatorAttachments(Drawable indicator) {
        mIndicatorAttachments = indicator;
        notifyPropertyChanged(70);
    }

    private void setImageLoaded(boolean loaded) {
        mImageLoaded = loaded;
        notifyPropertyChanged(18);
    }

    /* Full setter */
    void setProductScheda(ArticoloGetDefault agd, ProductScheda productScheda) {
        // Applies the record in a fixed order. Prices follow the VAT mode, the sections open with
        // attributes expanded, the indicators are chosen from the open flags, the component flag
        // is set before the buy flag, and every image URL is wrapped as a Product.
        mProductScheda = productScheda;

        // Loading is cleared first, so the loading state ends before the detail fields are filled
        // in.
        setLoading(false);

        setId(productScheda.getId());
        // When the boolean resource is false an empty code is stored instead of the real one, so
        // the code is hidden whatever the record holds.
        if (mContext.getResources().getBoolean(R.bool.ecommerce_article_detail_code_visible)) {
            setCodice(productScheda.getCodice());
        } else {
            setCodice("");
        }
        setBrand(productScheda.getBrand());
        setName(productScheda.getName());
        setFlagTipo(productScheda.getFlagTipo());
        // usaPrezziIvati picks the VAT-inclusive getters when true and the plain ones when false;
        // for example, when it is true both price and list price come from the Ivato variants.
        setPrice(agd.usaPrezziIvati() ? productScheda.getPriceCalcolatoIvato() : productScheda.getPriceCalcolato());
        setPriceListino(agd.usaPrezziIvati() ? productScheda.getPriceListinoIvato() : productScheda.getPriceListino());
        setShowPrice(agd.usaPrezziIvati() ? productScheda.hasPriceCalcolatoIvato() : productScheda.hasPriceCalcolato());
        // The list price is shown only when a computed price exists and differs from the list
        // price. For example, with a computed price present but equal to the list price, the flag
        // is false and only one price appears.
        setShowPriceListino(agd.usaPrezziIvati() ?
                productScheda.hasPriceCalcolatoIvato() && productScheda.isPriceListinoIvatoDifferentFromCalcolatoIvato() :
                productScheda.hasPriceCalcolato() && productScheda.isPriceListinoDifferentFromCalcolato());
        setAttributes(productScheda.getAttributes());
        setArticleUrls(productScheda.getArticleUrls());
        setArticleAttachments(productScheda.getArticleAttachments());
        setDescription(productScheda.getDescription());
        setDettaglio(productScheda.getDettaglio());
        setDescrizioneEcommerceRitiro(productScheda.getDescrizioneEcommerceRitiro());
        setDescrizioneEcommerceConsegna(productScheda.getDescrizioneEcommerceConsegna());

        // The presence flags come from the record's own checks, not from whether the lists set
        // just above are null.
        setHasAttributes(productScheda.hasAttributes());
        setHasDescription(productScheda.hasDescrition());
        setHasUrls(productScheda.hasUrls());
        setHasAttachments(productScheda.hasAttachments());

        // The open flags must be set before the indicators, because the next four lines read them
        // back through the getters; attributes start expanded and the other sections collapsed.
        setAttributesOpened(true);
        setDescriptionOpened(false);
        setUrlsOpened(false);
        setAttachmentsOpened(false);

        // With attributes open this picks the drop-up arrow, and the other three sections get the
        // drop-down arrow.
        setIndicatorAttributes(mImageDrawable.get(isAttributesOpened()));
        setIndicatorDescription(mImageDrawable.get(isDescriptionOpened()));
        setIndicatorUrls(mImageDrawable.get(isUrlsOpened()));
        setIndicatorAttachments(mImageDrawable.get(isAttachmentsOpened()));

        setmHasAttributesDistintivi(productScheda.hasAttributesDistintivi());
        setAttributiDistintivi(productScheda.getAttributiDistintivi());

        // An article counts as a component only when all three record flags are true; if any one
        // is false, the component flag is false.
        setComponent(productScheda.isEsplodiMov() && productScheda.isMaster() && productScheda.hasDistinta());

        // Both functions are checked by name against the CXR instance held by the application;
        // buying needs both to be available.
        boolean ecommercedocrecalculateAvailable = IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.doc.recalculate");
        boolean ecommerceAddToCartAvailable = IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.addtocart");
        // For example, if both functions are available but the article is a component, canBuy is
        // false; it is true only when both are available and the article is not a component.
        setCanBuy(ecommercedocrecalculateAvailable && ecommerceAddToCartAvailable && !isComponent());

        // The raw URL list is stored as well as the wrapped Product list built below.
        setImages(productScheda.getImageUrls());
        List<Product> products = new ArrayList<>();
        for (String url : productScheda.getImageUrls()) {
            // wrapping in una classe Product per usare la recyclerview con la stessa classe
            CXRDataBlock dbUrl = new CXRDataBlock();
            // Each wrapper repeats the article's id, name and type and differs only in image_url,
            // so three URLs give three Products that share the same id.
            dbUrl.set("id", productScheda.getId());
            dbUrl.set("nome", productScheda.getName());
            dbUrl.set("flag_tipo", productScheda.getFlagTipo());
            dbUrl.set("image_url", url);
            products.add(new Product(mContext, dbUrl));
        }
        // Set last, after the loop has filled the list, so the slider is bound to the complete
        // list.
        setProducts(products);
    }

    /**
     * Private: the buy flag is only derived inside setProductScheda.
     */
    private void setCanBuy(boolean canBuy) {
        mCanBuy = canBuy;
        notifyPropertyChanged(93);
    }

    private void setComponent(boolean component) {
        mIsComponent = component;
        notifyPropertyChanged(45);
    }

    private void setShowPrice(boolean showPrice) {
        mShowPrice = showPrice;
        notifyPropertyChanged(203);
    }

    private void setShowPriceListino(boolean showPriceListino) {
        mShowPriceListino = showPriceListino;
        notifyPropertyChanged(123);
    }

    /* On click listener */
    public void onClickAddToCart() {
        // Delegates to the fragment with the stored record; before setProductScheda this passes
        // null.
        mFragment.addToCart(mProductScheda);
    }

    public void onOpenComponents() {
        // Like onClickAddToCart, hands the fragment the stored record, which is null if no data
        // has been set.
        mFragment.openComponents(mProductScheda);
    }

    /**
     * Flips the flag and then reads it back to choose the arrow; for example, open true becomes
     * false and the drop-down arrow is shown.
     */
    public void toggleAttributes() {
        setAttributesOpened(!isAttributesOpened());
        setIndicatorAttributes(mImageDrawable.get(isAttributesOpened()));
    }

    /**
     * Same flip-then-lookup order as toggleAttributes; swapping the two lines would show the arrow
     * for the old state.
     */
    public void toggleDescription() {
        setDescriptionOpened(!isDescriptionOpened());
        setIndicatorDescription(mImageDrawable.get(isDescriptionOpened()));
    }

    public void toggleUrls() {
        // Uses the same flip-then-lookup order for the URL section.
        setUrlsOpened(!isUrlsOpened());
        setIndicatorUrls(mImageDrawable.get(isUrlsOpened()));
    }

    public void toggleAttachments() {
        // Uses the same flip-then-lookup order for the attachments section.
        setAttachmentsOpened(!isAttachmentsOpened());
        setIndicatorAttachments(mImageDrawable.get(isAttachmentsOpened()));
    }

    /* RecyclerView adapters */
    @BindingAdapter({"adapterImages", "context"})
    public static void setAdapterImages(RecyclerView rv, List<Product> products, Context context) {
        // Lays the images out horizontally and snaps one page at a time, giving a swipeable
        // gallery with an indicator line under it.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv.setHasFixedSize(true);
        // The empty string and FIT_CENTER are passed straight to ImageSliderAdapter; FIT_CENTER
        // scales each image to fit inside the item without cropping.
        rv.setAdapter(new ImageSliderAdapter(products, "", ImageView.ScaleType.FIT_CENTER));
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so it is cleared first to let the adapter run again on the same view.
        rv.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(rv);
        rv.addItemDecoration(new LinePagerIndicatorUnderLayoutDecoration());
    }

    @BindingAdapter({"adapterAttributes", "context"})
    public static void setAdapterAttributes(RecyclerView rv, Attributes attributes, Context context) {
        // Vertical list; each binding replaces the layout manager and adapter with new instances
        // built from the given attributes.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setHasFixedSize(true);
        rv.setAdapter(new AttributesAdapter(attributes));
    }

    @BindingAdapter({"adapterAttributiDistintivi", "context", "listener"})
    public static void setAdapterAttributiDistintivi(RecyclerView rv, AttributiDistintivi attributesDistintivi, Context context, AttributiDistintiviViewModel.OnAttributeSelectedListener listener) {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setHasFixedSize(true);
        rv.setAdapter(new AttributiDistintiviAdapter(listener, context, attributesDistintivi));
    }

    @BindingAdapter({"adapterArticleUrls", "context"})
    public static void setAdapterArticleUrls(RecyclerView rv, ArticleUrls articleUrls, Context context) {
        // Same vertical setup as the attributes list, fed with the article URLs.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setHasFixedSize(true);
        rv.setAdapter(new ArticleUrlsAdapter(articleUrls));
    }

    @BindingAdapter({"adapterArticleAttachments", "context"})
    public static void setAdapterArticleAttachments(RecyclerView rv, ArticleAttachments articleAttachments, Context context) {
        // Same vertical setup again, fed with the attachments.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setHasFixedSize(true);
        rv.setAdapter(new ArticleAttachmentsAdapter(articleAttachments));
    }

    /**
     * Loads the bound string as inline HTML with no base URL, decoded as UTF-8.
     */
    @BindingAdapter({"html"})
    public static void setHtml(WebView wv, String html) {
        wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Plays fade_in when the flag is false and fade_out when it is true.
     */
    @BindingAdapter("animationBar")
    public static void setAnimationBar(ProgressBar pb, boolean invisible) {
        if (!invisible)
            pb.startAnimation(AnimationUtils.loadAnimation(pb.getContext(), R.anim.fade_in));
        else
            pb.startAnimation(AnimationUtils.loadAnimation(pb.getContext(), R.anim.fade_out));
    }

    @BindingAdapter("animationList")
    public static void setAnimationList(RecyclerView rv, boolean gone) {
        if (gone) {
            rv.startAnimation(AnimationUtils.loadAnimation(rv.getContext(), R.anim.fade_in));
        } else {
            rv.startAnimation(AnimationUtils.loadAnimation(rv.getContext(), R.anim.fade_out));
        }
    }

    /**
     * Sets or clears only the strike-through bit, using OR to set it and AND with its complement
     * to clear it, so the other paint flags are kept.
     */
    @BindingAdapter("strike")
    public static void setStrike(TextView tv, boolean strike) {
        if (strike)
            tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else
            tv.setPaintFlags(tv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    }

    @BindingAdapter("android:layout_weight")
    public static void setLayoutWeight(TextView textView, float weight) {
        textView.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    }
}
