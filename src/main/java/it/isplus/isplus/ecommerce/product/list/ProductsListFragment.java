/*
 * Shows a paged product list, either the contents of a category passed as "category" or results
 * for a "filter" block. onCreate reads those arguments. onCreateView builds a
 * ProductsListViewModel, which creates the Products collection, and then wires the RecyclerView.
 * loadAdapterList picks the layout manager and installs a fresh adapter for the current type.
 * loadAdapterListInitial adds an endless-scroll listener that asks Products for the next page.
 * updateCart rebuilds the view model and the list from scratch.
 */
package it.isplus.isplus.ecommerce.product.list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceProductsListContainerBinding;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;

public class ProductsListFragment extends BaseEcommerceFragment {

    private EcommerceProductsListContainerBinding mBinding;
    private CXRDataBlock mFilter;
    private Product mEcomItem;

    private LinearLayoutManager mLayoutManager;
    private RecyclerView.OnScrollListener mOnScrollListener;

    public static ProductsListFragment newInstance() {
        return new ProductsListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments both fields stay null. In that case the list loads pages through
        // loadMoreFromHome with a null filter.
        if (bundle != null){
            mEcomItem = bundle.getParcelable("category");
            mFilter = (CXRDataBlock) bundle.getSerializable("filter");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Utility.setTitle(getActivity(), R.string.products_toolbar_title);

        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.ecommerce_products_list_container,
                container,
                false);

        // The view model must be set before loadAdapterListInitial, because loadAdapterList reads
        // its type and products.
        mBinding.setViewModel(new ProductsListViewModel(getActivity(), mFilter, mEcomItem, this));

        loadAdapterListInitial();

        return mBinding.getRoot();
    }

    private void loadAdapterListInitial(){
        loadAdapterList();

        // voglio che se arrivo in fondo alla lista e quindi l'ultima riga è visibile carichi altre righe.
        RecyclerView.OnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(final int current_page) {

                Log.d(TAG, "onLoadMore CURRENT PAGE = " + current_page);

                // A category takes precedence over the filter. The current adapter is passed so
                // Products can refresh it after adding the page.
                if(mEcomItem != null){
                    mBinding.getViewModel().getProducts().loadMore(getActivity(), mEcomItem, current_page, mBinding.productsListRecyclerView.getAdapter());
                }else{
                    mBinding.getViewModel().getProducts().loadMoreFromHome(getActivity(), mFilter, current_page, mBinding.productsListRecyclerView.getAdapter());
                }
            }
        };
        // updateCart calls this again, so the previous listener is removed before the new one is
        // registered.
        if (mOnScrollListener != null) {
            mBinding.productsListRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        // The reference is kept so that the next call can unregister this listener.
        mOnScrollListener = onScrollListener;
        mBinding.productsListRecyclerView.addOnScrollListener(onScrollListener);
    }

    public void loadAdapterList() {

        // Type 0 uses a two-column grid. Types 1 and 2 both use a single vertical column and
        // differ only in the item layout the adapter inflates.
        if(mBinding.getViewModel().getType() == 0){
            mLayoutManager = new GridLayoutManager(getActivity(), 2);
        }else{
            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }

        mBinding.productsListRecyclerView.setLayoutManager(mLayoutManager);
        mBinding.productsListRecyclerView.setHasFixedSize(true); // migliora performance statiche
        // A new adapter is built on every call, reading the view model's current products and
        // type.
        mBinding.productsListRecyclerView.setAdapter(
                new ProductsListAdapter(mBinding.getViewModel().getProducts(),
                        mBinding.getViewModel().getType()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Permessi
        menu.findItem(R.id.menu_customers).setVisible(this.shouldShowContacts());

    }

    /**
     * Override di {@link BaseEcommerceFragment#updateCart()}
     * */
    @Override
    protected void updateCart(){
        Log.d("ProductsListFragment", "PROVO A FARE updateCart");
        // The new view model creates a new Products, so the list restarts from its first page and
        // the layout type returns to 0.
        mBinding.setViewModel(new ProductsListViewModel(getActivity(), mFilter, mEcomItem, this));
        loadAdapterListInitial();
    }
}
