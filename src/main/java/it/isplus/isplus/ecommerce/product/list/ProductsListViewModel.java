/*
 * Holds the state behind the products-list screen: the Products collection, the layout type, a
 * products-visible flag and three toggle-button icons. It starts in type 0 with the module icon
 * dark and the other two light. Each onClick handler sets the type, which makes the fragment
 * rebuild its layout manager and adapter, and then swaps the icons so only the chosen one is dark.
 * Products receives this view model when it is constructed. Static binding adapters fade the
 * progress bar and the list in or out.
 */
package it.isplus.isplus.ecommerce.product.list;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Products;

public class ProductsListViewModel extends BaseObservable {

    private Context mContext;
    private Products mProducts;

    private int mType;

    private boolean mProducsVisible;

    private Drawable mButtonModule;
    private Drawable mButtonList;
    private Drawable mButtonStream;

    private ProductsListFragment mFragment;

    ProductsListViewModel(final Context context, CXRDataBlock filters, Product ecomItem, ProductsListFragment mFragment) {
        this.mFragment = mFragment;
        this.mContext = context;
        // The starting type of 0 matches the dark module icon below and the grid chosen by
        // loadAdapterList.
        this.mType = 0;

        this.mButtonModule = AppCompatResources.getDrawable(context, R.drawable.android_ic_view_module_darkgray);
        this.mButtonList = AppCompatResources.getDrawable(context, R.drawable.android_ic_view_list_lightgray);
        this.mButtonStream = AppCompatResources.getDrawable(context, R.drawable.android_ic_view_stream_lightgray);

        // Products is created last, once the icons are set, and is handed this view model.
        this.mProducts = new Products(context, filters, ecomItem, this);
    }

    @Bindable
    public boolean isProductsVisible() {
        return mProducsVisible;
    }

    @Bindable
    public Context getContext() {
        return mContext;
    }

    @Bindable
    public Products getProducts() {
        return mProducts;
    }

    @Bindable
    public int getType() {
        return mType;
    }

    @Bindable
    public Drawable getButtonModule() {
        return mButtonModule;
    }

    @Bindable
    public Drawable getButtonList() {
        return mButtonList;
    }

    @Bindable
    public Drawable getButtonStream() {
        return mButtonStream;
    }

    public void setProductsVisible(boolean productsVisible) {
        this.mProducsVisible = productsVisible;
        // This raises the change for the visibility flag so that bound views update.
        notifyPropertyChanged(47);
    }

    /**
     * setType sends no binding notification. It rebuilds the list directly, and because
     * loadAdapterList reads getType, mType must be assigned first.
     */
    public void setType(int type) {
        this.mType = type;
        mFragment.loadAdapterList();
    }

    private void setButtonModule(Drawable drawable) {
        this.mButtonModule = drawable;
        notifyPropertyChanged(20);
    }

    private void setButtonList(Drawable drawable) {
        this.mButtonList = drawable;
        notifyPropertyChanged(167);
    }

    private void setButtonStream(Drawable drawable) {
        this.mButtonStream = drawable;
        notifyPropertyChanged(178);
    }

    /**
     * The adapter keeps its own Products reference, so this change reaches the list only when
     * loadAdapterList runs again.
     */
    public void setProducts(Products products) {
        this.mProducts = products;
        notifyPropertyChanged(136);
    }

    public void onClickModule(Context context) {
        // The type is set before the icons, so the list is rebuilt as a grid and then only the
        // module icon is drawn dark.
        setType(0);

        setButtonModule(AppCompatResources.getDrawable(context, R.drawable.android_ic_view_module_darkgray));
        setButtonList( AppCompatResources.getDrawable(context, R.drawable.android_ic_view_list_lightgray));
        setButtonStream(AppCompatResources.getDrawable(context, R.drawable.android_ic_view_stream_lightgray));

    }

    public void onClickList(Context context) {
        // Type 1 gives a vertical LinearLayoutManager with the list item layout, and only the list
        // icon is dark.
        setType(1);

        setButtonModule(AppCompatResources.getDrawable(context, R.drawable.android_ic_view_module_lightgray));
        setButtonList( AppCompatResources.getDrawable(context, R.drawable.android_ic_view_list_darkgray));
        setButtonStream(AppCompatResources.getDrawable(context, R.drawable.android_ic_view_stream_lightgray));
    }


    public void onClickStream(Context context) {
        // Type 2 falls through to the default branches: a vertical list in the fragment and the
        // stream layout in the adapter.
        setType(2);

        setButtonModule(AppCompatResources.getDrawable(context, R.drawable.android_ic_view_module_lightgray));
        setButtonList( AppCompatResources.getDrawable(context, R.drawable.android_ic_view_list_lightgray));
        setButtonStream(AppCompatResources.getDrawable(context, R.drawable.android_ic_view_stream_darkgray));
    }

    @BindingAdapter("animationBar")
    public static void setAnimationBar(ProgressBar pbar, boolean gone) {

        Animation animation;
        // When gone is false the bar fades in, and when it is true it fades out. Only the
        // animation runs; the bar's visibility is not changed here.
        if (!gone) {
            animation = AnimationUtils.loadAnimation(pbar.getContext(), R.anim.fade_in);
        } else {
            animation = AnimationUtils.loadAnimation(pbar.getContext(), R.anim.fade_out);
        }
        pbar.startAnimation(animation);

    }

    @BindingAdapter("animationList")
    public static void setAnimationList(RecyclerView recyclerView, boolean products) {

        Animation animation;
        // The sense is the reverse of animationBar: true fades the list in and false fades it out.
        // The visibility is likewise left as it is.
        if (products) {
            animation = AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_in);
        } else {
            animation = AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_out);
        }

        recyclerView.startAnimation(animation);
    }

}
