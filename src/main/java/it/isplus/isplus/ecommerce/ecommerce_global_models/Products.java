/*
 * Holds a Parcelable list of Product objects filled asynchronously from the server. The
 * constructor hides the products on the view model and starts the first page: the category list
 * when a product is given, the home list otherwise. Each load gets the article defaults through a
 * callback, runs ProductFetcher on an io thread, then on the main thread appends the rows, makes
 * products visible on page 0 and notifies the adapter if one was given. Only the product list is
 * parcelled.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.ecommerce.home.filters.FiltersViewModel;
import it.isplus.isplus.ecommerce.product.list.ProductsListViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Products implements Parcelable {
    private List<Product> mProducts = new ArrayList<>();
    /**
     * Only FiltersViewModel and ProductsListViewModel are acted on. load() casts this to
     * ProductsListViewModel on page 0, so category loading expects that type.
     */
    private Object mViewModel;

    /**
     * The list is empty when the constructor returns, and the rows arrive later. The first load
     * passes a null adapter, so it notifies nothing and relies on the view model visibility flag
     * instead.
     */
    public Products(Context context, @Nullable CXRDataBlock filterBlock, @Nullable Product product, Object viewModel) {

        mViewModel = viewModel;
        if (viewModel instanceof FiltersViewModel) {
            ((FiltersViewModel) viewModel).setProductsVisible(false);
        }
        if (viewModel instanceof ProductsListViewModel) {
            ((ProductsListViewModel) viewModel).setProductsVisible(false);
        }

        if (product != null) {
            load(context, product, 0, null);
        } else {
            loadHome(context, filterBlock, 0, null);
        }
    }

    /**
     * Restores only the product list, so mViewModel stays null on an instance rebuilt from a
     * Parcel.
     */
    private Products(Parcel in) {
        mProducts = in.createTypedArrayList(Product.CREATOR);
    }

    /**
     * Returns the live list that later loads append to, so an adapter backed by it sees new rows
     * after notifyDataSetChanged.
     */
    public List<Product> getProducts() {
        return mProducts;
    }

    private void loadHome(Context context,@Nullable CXRDataBlock filterBlock, int page, @Nullable RecyclerView.Adapter adapter) {
        ArticoloGetDefault.getArticoloGetDefault(context, agd ->
                Observable.fromCallable(() -> (ProductFetcher.newInstance(context)).getListFromHome(agd, filterBlock, page))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(table -> {
                            // Rows are appended and never cleared, so pages accumulate in order,
                            // and loading the same page twice duplicates its rows.
                            for (CXRDataBlock block : table.getRows()) {
                                mProducts.add(new Product(context, block));
                            }

                            // Only the first page switches products to visible; later pages just
                            // extend the list.
                            if (page == 0) {
                                if (mViewModel instanceof FiltersViewModel) {
                                    ((FiltersViewModel) mViewModel).setProductsVisible(true);
                                }
                                if (mViewModel instanceof ProductsListViewModel) {
                                    ((ProductsListViewModel) mViewModel).setProductsVisible(true);
                                }
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }));
    }

    /**
     * Public paging entry for the home list. The caller passes the next page number, so page 1
     * fetches rows 15 to 29 and notifies the given adapter.
     */
    public void loadMoreFromHome(Context context, CXRDataBlock filterBlock, int page, RecyclerView.Adapter adapter) {
        loadHome(context, filterBlock, page, adapter);
    }

    /**
     * Uses the product's id as the category id for the list request.
     */
    private void load(Context context, Product product, int page, RecyclerView.Adapter adapter) {
        ArticoloGetDefault.getArticoloGetDefault(context, agd ->
                Observable.fromCallable(() -> (ProductFetcher.newInstance(context)).getListFromCategory(agd, product.getId(), page))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(table -> {
                    for (CXRDataBlock block : table.getRows())
                        mProducts.add(new Product(context, block));

                    // Unchecked cast: category loads require a ProductsListViewModel here.
                    if (page == 0) {
                        ((ProductsListViewModel) mViewModel).setProductsVisible(true);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Public paging entry for the category list of the given product.
     */
    public void loadMore(Context context, Product product, int page, RecyclerView.Adapter adapter) {
        load(context, product, page, adapter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the products, matching the Parcel constructor, which reads them back with
     * Product.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mProducts);
    }

    public static final Creator<Products> CREATOR = new Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel in) {
            return new Products(in);
        }

        @Override
        public Products[] newArray(int size) {
            return new Products[size];
        }
    };
}
