/*
 * Product turns a CXRDataBlock row into display-ready values. It converts four price entries into
 * euro strings, using the row's "decimal_price" as the number of decimals, and keeps a flag for
 * each price recording whether the row had it. fetchImage loads a Drawable on an IO thread and
 * delivers it on the main thread. loadProductScheda opens the detail fragment through the Context
 * given at construction. Parcelling carries only the fields listed in writeToParcel, so mContext,
 * mDecimalFormat and mScaleTypeImage are null on an instance rebuilt from a Parcel.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.product.scheda.ProductSchedaFragment;

import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Product implements Parcelable{

    // Activity
    protected Context mContext;

    // String
    private String mId;
    private String mName;
    private String mBrand;
    private String mDecimalPrice;
    private String mDecimalFormat;
    private String mPriceCalcolato;
    private String mPriceCalcolatoIvato;
    private String mPriceListino;
    private String mPriceListinoIvato;
    private String mImageUrl;

    // Boolean
    private boolean mHasPriceCalcolato;
    private boolean mHasPriceCalcolatoIvato;
    private boolean mHasPriceListino;
    private boolean mHasPriceListinoIvato;
    private boolean mHasImage;

    // Integer
    private Integer mFlagTipo;

    //Image
    private ImageView.ScaleType mScaleTypeImage;

    public Product(Context context, CXRDataBlock _row) {

        mContext = context;
        // Initializing fields
        mId = _row.getString("id");
        mName = _row.getString("nome");
        mBrand = _row.getString("marca");
        mDecimalPrice = _row.getString("decimal_price");

        // Builds a format pattern from the decimal count. For example, "3" gives "€ %.3f", and a
        // null or empty value falls back to "€ %.2f".
        mDecimalFormat = "\u20ac %." + (TextUtils.isEmpty(mDecimalPrice) ? "2" : mDecimalPrice) + "f";

        // Formats with the device locale. For example, 12.5 under "€ %.2f" becomes "€ 12,50" in an
        // Italian locale and "€ 12.50" in an English one. A missing value is formatted as 0, and
        // its flag on the next line records that the value was absent.
        mPriceCalcolato = String.format(Locale.getDefault(), mDecimalFormat, _row.getDouble("prezzo_calcolato") == null ? 0 : _row.getDouble("prezzo_calcolato"));
        mHasPriceCalcolato = _row.getDouble("prezzo_calcolato") == null ? false : true;

        mPriceCalcolatoIvato = String.format(Locale.getDefault(), mDecimalFormat, _row.getDouble("prezzo_calcolato_ivato") == null ? 0 : _row.getDouble("prezzo_calcolato_ivato"));
        mHasPriceCalcolatoIvato = _row.getDouble("prezzo_calcolato_ivato") == null ? false : true;

        mPriceListino = String.format(Locale.getDefault(), mDecimalFormat, _row.getDouble("prezzo_listino") == null ? 0 : _row.getDouble("prezzo_listino"));
        mHasPriceListino = _row.getDouble("prezzo_listino") == null ? false : true;

        mPriceListinoIvato = String.format(Locale.getDefault(), mDecimalFormat, _row.getDouble("prezzo_listino_ivato") == null ? 0 : _row.getDouble("prezzo_listino_ivato"));
        mHasPriceListinoIvato = _row.getDouble("prezzo_listino_ivato") == null ? false : true;

        mImageUrl = _row.getString("image_url");
        // Checks get("has_image") for null before getBoolean, so a missing key means no image.
        mHasImage = _row.get("has_image") != null ? _row.getBoolean("has_image") : false;

        // Kept as an Integer, so a missing "flag_tipo" stays null instead of becoming 0.
        mFlagTipo = _row.getInteger("flag_tipo");

    }

    /**
     * The callable runs ImageFetcher.getSingleImage on an RxJava IO thread, and the Drawable
     * reaches action on the Android main thread. It uses the URL passed in, not the stored one.
     */
    public void fetchImage(final Action1<Drawable> action, final String mImageUrl) {

        Observable.fromCallable(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {
                return ImageFetcher.getSingleImage(mContext, mImageUrl);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(action);

    }

    // Methods
    public Context getContext() {
        return mContext;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getBrand() {
        return mBrand;
    }

    /**
     * Returns the same formatted string as getPriceCalcolato.
     */
    public String getPrice() {
        return mPriceCalcolato;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean hasPriceCalcolato() {
        return mHasPriceCalcolato;
    }

    public boolean hasPriceCalcolatoIvato() {
        return mHasPriceCalcolatoIvato;
    }

    public boolean hasPriceListino() {
        return mHasPriceListino;
    }

    public boolean hasPriceListinoIvato() {
        return mHasPriceListinoIvato;
    }

    public boolean hasImage() {
        return mHasImage;
    }

    public Integer getFlagTipo() {
        return mFlagTipo;
    }

    public ImageView.ScaleType getScaleTypeImage() {
        return mScaleTypeImage;
    }

    public void setScaleTypeImage(ImageView.ScaleType scaleTypeImage) {
        mScaleTypeImage = scaleTypeImage;
    }

    /**
     * Compares the formatted strings, not the raw numbers, and returns true whenever either price
     * is missing. For example, 10.0 and 10.004 at two decimals both format as "€ 10,00", so the
     * result is false.
     */
    public boolean isPriceListinoDifferentFromCalcolato() {
        return !hasPriceListino() || !hasPriceCalcolato() || !mPriceListino.equals(mPriceCalcolato);
    }

    public boolean isPriceListinoIvatoDifferentFromCalcolatoIvato() {
        return !hasPriceListinoIvato() || !hasPriceCalcolatoIvato() || !mPriceListinoIvato.equals(mPriceCalcolatoIvato);
    }

    public String getPriceCalcolato() {
        return mPriceCalcolato;
    }

    public String getPriceCalcolatoIvato() {
        return mPriceCalcolatoIvato;
    }

    public String getPriceListino() {
        return mPriceListino;
    }

    public String getPriceListinoIvato() {
        return mPriceListinoIvato;
    }


    /**
     * Replaces the contents of R.id.layout_ecommerce with a ProductSchedaFragment for the id
     * passed in. mContext must be set.
     */
    public void loadProductScheda(final String mProductId) {
        Utility.runNewFragment(mContext, R.id.layout_ecommerce, ProductSchedaFragment.newInstance(mProductId), null);
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match Product(Parcel). writeValue is used for mFlagTipo so that a null
        // survives the round trip.
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mBrand);
        dest.writeString(mPriceCalcolato);
        dest.writeString(mImageUrl);
        dest.writeValue(mFlagTipo);
        dest.writeString(mPriceCalcolatoIvato);
        dest.writeString(mPriceListino);
        dest.writeString(mPriceListinoIvato);
        dest.writeByte((byte) (mHasPriceCalcolato ? 1 : 0));
        dest.writeByte((byte) (mHasPriceCalcolatoIvato ? 1 : 0));
        dest.writeByte((byte) (mHasPriceListino ? 1 : 0));
        dest.writeByte((byte) (mHasPriceListinoIvato ? 1 : 0));
        dest.writeByte((byte) (mHasImage ? 1 : 0));
    }

    protected Product(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mBrand = in.readString();
        mPriceCalcolato = in.readString();
        mImageUrl = in.readString();
        // Reads back the value written by writeValue, which is null if mFlagTipo was null.
        mFlagTipo = (Integer) in.readValue(Integer.class.getClassLoader());
        mPriceCalcolatoIvato = in.readString();
        mPriceListino = in.readString();
        mPriceListinoIvato = in.readString();
        mHasPriceCalcolato = in.readByte() != 0;
        mHasPriceCalcolatoIvato = in.readByte() != 0;
        mHasPriceListino = in.readByte() != 0;
        mHasPriceListinoIvato = in.readByte() != 0;
        mHasImage = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds Products from a Parcel.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

}
