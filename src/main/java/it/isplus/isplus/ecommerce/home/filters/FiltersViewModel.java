/*
 * Observable state for one filter section: its title, the Filter it shows and whether its products
 * are visible. FiltersViewHolder creates it once, sets title and filter on each bind and also
 * hands it to the row's Products. Two static binding adapters fade a progress bar or the product
 * list in or out as bound booleans change, and onClickMore opens the full product list for the
 * current filter.
 */
package it.isplus.isplus.ecommerce.home.filters;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.home.filters.model.Filter;
import it.isplus.isplus.ecommerce.product.list.ProductsListFragment;

public class FiltersViewModel extends BaseObservable {
    private Context mContext;
    private String mTitle;
    private Filter mFilter;
    private boolean mVisibleProducts;

    FiltersViewModel(Context context) {
        this.mContext = context;
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    @Bindable
    public Context getContext() {
        return mContext;
    }

    public Filter getFilter() {
        return mFilter;
    }

    @Bindable
    public boolean isProductsVisible() {
        return mVisibleProducts;
    }

    public void setTitle(String newValue) {
        this.mTitle = newValue;
        notifyPropertyChanged(80);
    }

    public void setFilter(Filter newValue) {
        this.mFilter = newValue;
        // Unlike the other setters, this refreshes every bindable property, not one id.
        notifyChange();
    }

    public void setProductsVisible(boolean newValue) {
        this.mVisibleProducts = newValue;
        notifyPropertyChanged(47);
    }

    /**
     * The flag is inverted: hidden false fades the bar in, true fades it out.
     */
    @BindingAdapter("animationBar")
    public static void setAnimationBar(ProgressBar view, boolean hidden) {
        if (!hidden) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in));
        } else {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out));
        }
    }

    @BindingAdapter("animationList")
    public static void setAnimationList(RecyclerView view, boolean visible) {
        // Here true fades the list in, the opposite sense to animationBar.
        if (visible) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in));
        } else {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out));
        }
    }

    public void onClickMore() {
        Bundle bundle = new Bundle();
        // setFilter must have run first; the filter's data block goes to ProductsListFragment
        // under the "filter" key.
        bundle.putSerializable("filter", mFilter.getFilterDataBlock());
        Utility.runNewFragment(mContext, R.id.layout_ecommerce,
                ProductsListFragment.newInstance(), bundle);
    }

}
