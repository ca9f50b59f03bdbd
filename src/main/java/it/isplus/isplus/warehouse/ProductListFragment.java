/*
 * Shows a product list that loads 40 more rows when the user scrolls to the end and starts again
 * from the first page on every search change. The initial table and the MovMagData come from the
 * arguments, or from the saved state after recreation, and go to ProductListMovMagAdapter.
 * Scrolling and the search menu both set mCurrentPage and call loadProduct. loadProduct starts an
 * asynchronous ProductList request filtered by the search word held in MovMagData, and its
 * callback either appends the page or replaces the adapter. mSearchGeneration ties each response
 * to the search that asked for it.
 */
package it.isplus.isplus.warehouse;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.warehouse.model.ProductList;
import it.isplus.isplus.warehouse.model.data.MovMagData;

public class ProductListFragment extends Fragment {

    /**
     * Page index of the next request, set by the scroll listener and reset to 0 by each search
     * change.
     */
    private int mCurrentPage;
    private CXRDataTable mProductList;
    private MovMagData mMovMagData;
    /**
     * Counts page-0 requests. It is not saved with the instance state, so it starts at 0 again
     * after recreation.
     */
    private int mSearchGeneration;

    /**
     * Uses the same keys that onCreate and onSaveInstanceState read and write.
     */
    public static ProductListFragment newInstance(MovMagData movMagData, CXRDataTable productList) {

        ProductListFragment productListFragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putSerializable("product_list", productList);
        args.putParcelable("data_manager", movMagData);
        productListFragment.setArguments(args);
        return productListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments; with neither, both fields stay null.
        if (savedInstanceState != null) {
            mProductList = (CXRDataTable) savedInstanceState.getSerializable("product_list");
            mMovMagData = (MovMagData) savedInstanceState.getParcelable("data_manager");
        } else if (getArguments() != null) {
            mProductList = (CXRDataTable) getArguments().getSerializable("product_list");
            mMovMagData = (MovMagData) getArguments().getParcelable("data_manager");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The product list and the data manager are saved under the keys onCreate reads back.
        outState.putSerializable("product_list", mProductList);
        outState.putParcelable("data_manager", mMovMagData);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_list_mov_mag, container, false);
        setHasOptionsMenu(true);
        // The adapter starts with the table from the arguments, and later pages arrive through
        // loadProduct.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((IsplusRecyclerView) rootView.findViewById(R.id.rv_product_list_mov_mag)).setLayoutManager(layoutManager);

        ((IsplusRecyclerView) rootView.findViewById(R.id.rv_product_list_mov_mag)).setHasFixedSize(true);

        ((IsplusRecyclerView) rootView.findViewById(R.id.rv_product_list_mov_mag)).setAdapter(new ProductListMovMagAdapter(getActivity(), mProductList, mMovMagData));

        ((IsplusRecyclerView) rootView.findViewById(R.id.rv_product_list_mov_mag)).addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // A non-zero page from the listener keeps the current generation, so its rows are
                // appended to the list on screen.
                mCurrentPage = current_page;
                loadProduct();
            }
        });
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_product_list_mov_mag, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search_item);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            // Called when collapsing the actionView
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search clears the word and reloads page 0, bringing back the
                // unfiltered list.
                mMovMagData.setSearchWord("");
                mCurrentPage = 0;
                loadProduct();
                return true;
            }

            // Called when expanding the action view
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // The field opens with the word kept in MovMagData, so a recreated menu shows the active
        // search.
        searchView.setQuery(mMovMagData.getSearchWord(), false);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit repeats the reload that typing already started and bumps the generation
                // again, so only this latest answer is applied.
                mMovMagData.setSearchWord(query);
                mCurrentPage = 0;
                loadProduct();
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke starts a new request from page 0. Responses of older searches
                // are dropped when they arrive.
                mMovMagData.setSearchWord(newText);
                mCurrentPage = 0;
                loadProduct();
                // Returning false lets the SearchView run its default handling for the change as
                // well.
                return false;
            }
        });
    }

    private void loadProduct() {

        // Only page 0 opens a new generation, so scroll pages are kept unless a newer search has
        // begun.
        if (mCurrentPage == 0) {
            mSearchGeneration++;
        }
        final int requestPage = mCurrentPage;
        final int requestGeneration = mSearchGeneration;
        CXRRequest request = new CXRRequest();
        // The offset is 40 times the page with a limit of 40, so page 2 asks for rows 80 to 119.
        request.setTablePaging("lista_articoli", 40 * mCurrentPage, 40);
        CGFiltro filtro = new CGFiltro();
        CXRDataTable dtValues = new CXRDataTable();

        // A single condition of type MAIN with operator contains; the search word goes in the
        // field entry.
        CXRDataBlock valuesRow = new CXRDataBlock();
        valuesRow.set("type", "MAIN");
        valuesRow.set("operator", "contains");
        valuesRow.set("field", mMovMagData.getSearchWord());

        dtValues.addRow(valuesRow);

        filtro.setTableConditions(dtValues);

        request.set("filter", filtro);
        request.set("enabled", 1);
        request.set("fl_visua_ven", 1);
        request.set("fl_visua_cor", 1);
        request.set("fl_visua_acq", 1);

        final ProductListFragment productListNormalFragment = this;

        // ProductList runs on the thread pool, so several requests can be in flight and finish in
        // any order; the generation check sorts them out.
        ProductList productList = new ProductList(getActivity(), request, null, table -> {
            // The callback may run after the view is gone or after a newer search started, so
            // the result is dropped in those cases.
            if (productListNormalFragment.getView() != null && requestGeneration == productListNormalFragment.mSearchGeneration) {
                // A later page is appended and announced from the old count: 40 rows present plus
                // 40 new notifies positions 40 to 79. A first page, or a list with no adapter,
                // replaces the adapter so only the new search shows.
                if (((IsplusRecyclerView) productListNormalFragment.getView().findViewById(R.id.rv_product_list_mov_mag)).getAdapter() != null && requestPage != 0) {
                    ProductListMovMagAdapter adapter = (ProductListMovMagAdapter) ((IsplusRecyclerView) productListNormalFragment.getView().findViewById(R.id.rv_product_list_mov_mag)).getAdapter();
                    int rowBefore = adapter.getItemCount();
                    adapter.addRowsFromTableData(table);
                    adapter.notifyItemRangeInserted(rowBefore, table.getNumRows());
                } else {
                    ((IsplusRecyclerView) productListNormalFragment.getView().findViewById(R.id.rv_product_list_mov_mag)).setAdapter(new ProductListMovMagAdapter(productListNormalFragment.getActivity(), table, mMovMagData));
                }
            }
        });
        productList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
