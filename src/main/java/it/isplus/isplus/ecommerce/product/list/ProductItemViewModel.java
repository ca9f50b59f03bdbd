/*
 * Wraps one Product for data binding in a product-list row. The constructor copies the identity
 * and image fields and then requests the ArticoloGetDefault settings. In that callback it picks
 * the "ivato" price pair when usaPrezziIvati() is true and the plain pair otherwise, and decides
 * whether the list price is shown beside the calculated one. If the product reports an image but
 * has no URL, the drawable is fetched and pushed through setImage. Static binding adapters load
 * URLs with Picasso, fade a new drawable in and toggle strike-through. onSelectProduct opens the
 * product sheet or a nested list.
 */
package it.isplus.isplus.ecommerce.product.list;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;

public class ProductItemViewModel extends BaseObservable {

    private Context mContext;
    private Product mProduct;

    private String mId;
    private String mName;
    private String mBrand;
    private String mPrice;
    private String mPriceListino;
    private Drawable mImage;
    private String mImageUrl;
    private boolean mShowPrice;
    private boolean mShowPriceListino;
    private boolean mHasImage;

    public ProductItemViewModel(Context context, Product product) {
        this.mContext = context;
        this.mProduct = product;
        this.mId= product.getId();
        this.mName = product.getName();
        this.mBrand = product.getBrand();
        this.mImageUrl = product.getImageUrl();
        this.mHasImage = product.hasImage();

        // The price fields are assigned only in this callback, and nothing here raises a change
        // notification for them. Bound views therefore read them at their next binding.
        ArticoloGetDefault.getArticoloGetDefault(context, articoloGetDefault -> {
            mShowPrice = articoloGetDefault.usaPrezziIvati() ? product.hasPriceCalcolatoIvato() : product.hasPriceCalcolato();

            // The list price is shown only if it exists and differs from the calculated price. For
            // example, a list price of 10.00 with a calculated price of 8.00 shows both, while two
            // prices of 8.00 hide the list price.
            mShowPriceListino = articoloGetDefault.usaPrezziIvati()
                    ? product.hasPriceListinoIvato()
                    && product.isPriceListinoIvatoDifferentFromCalcolatoIvato()
                    : product.hasPriceListino()
                    && product.isPriceListinoDifferentFromCalcolato();

            mPrice = articoloGetDefault.usaPrezziIvati() ? product.getPriceCalcolatoIvato() : product.getPriceCalcolato();

            mPriceListino = articoloGetDefault.usaPrezziIvati() ? product.getPriceListinoIvato() : product.getPriceListino();

        });

        // Scarico l'immagine solo se manca l'URL ma il prodotto ne ha una
        if (SM.isEmpty(mImageUrl) && mHasImage) {
            // The fetch reports back through setImage, whose notification updates views already
            // bound to the image property.
            mProduct.fetchImage(drawable -> setImage(drawable), this.mId);
        }

    }

    @Bindable
    public String getId() {
        return mId;
    }

    @Bindable
    public String getName() {
        return mName;
    }

    @Bindable
    public String getBrand() {
        return mBrand;
    }

    @Bindable
    public String getPrice() {
        return mPrice;
    }

    @Bindable
    public String getPriceListino() {
        return mPriceListino;
    }

    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    @Bindable
    public Drawable getImage() {
        return mImage;
    }

    public void setImage(Drawable value) {
        mImage = value;
        // This notification lets an image that arrives after binding appear without rebinding the
        // row.
        notifyPropertyChanged(64);
    }

    @Bindable
    public boolean isShowPrice() {
        return mShowPrice;
    }

    @Bindable
    public boolean isShowPriceListino() {
        return mShowPriceListino;
    }

    @BindingAdapter("animation")
    public static void setAnimation(ImageView image, Drawable drawable) {

        // The same ImageView receives the fade-out, then the new drawable, then the fade-in.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(image.getContext(), R.anim.fade_out);
        image.startAnimation(fadeOutAnimation);
        image.setImageDrawable(drawable);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(image.getContext(), R.anim.fade_in);
        image.startAnimation(fadeInAnimation);
    }

    public void onSelectProduct(String id) {

        // Se è un prodotto
        if (mProduct.getFlagTipo() == 0) {
            // Apro scheda prodotto
            mProduct.loadProductScheda(id);
        } else {
            Bundle bundle = new Bundle();
            // ProductsListFragment.onCreate reads this "category" key and lists the contents of
            // this item.
            bundle.putParcelable("category", mProduct);

            Utility.runNewFragment(mContext, R.id.layout_ecommerce, ProductsListFragment.newInstance(), bundle);
        }

    }


    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        // An empty or null URL sets the placeholder directly without a Picasso request. Otherwise
        // Picasso shows the same placeholder until the load completes.
        if (!SM.isEmpty(url)) {
            Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.empty_image)
                    .into(view);
        } else {
            view.setImageDrawable(AppCompatResources.getDrawable(view.getContext(), R.drawable.empty_image));
        }
    }

    /**
     * Binding adapter che applica strike-through al prezzo del prodotto
     */
    @BindingAdapter("strike")
    public static void setStrike(TextView textView, boolean showStrike) {
        if (showStrike) {
            // OR-ing keeps the view's other paint flags.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            // Clearing the flag explicitly matters for recycled TextViews that were struck through
            // by an earlier row.
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

}
