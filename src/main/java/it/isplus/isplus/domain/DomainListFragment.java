/*
 * Shows the server's domain list, filtered by text typed into the options menu search view. Every
 * text change, submit or collapse stores the text in mTextToSearch and calls loadDomaines, which
 * builds a request, adding a "contains" filter only for non-empty text, and runs a DomainList
 * task. Its onResultDomainList callback stores the table in mDataManager and then either installs
 * a new DomainListAdapter or shows the empty-list view.
 */
package it.isplus.isplus.domain;

import android.app.Fragment;
import android.app.ProgressDialog;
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
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.domain.model.AsyncTaskResults;
import it.isplus.isplus.domain.model.DomainList;
import it.isplus.isplus.domain.model.data.DataManager;
import it.isplus.isplus.utility.IsplusRecyclerView;

public class DomainListFragment extends Fragment {
    private DataManager mDataManager;
    private String mTextToSearch;

    /**
     * The DataManager travels as a Parcelable under the "data_manager" key, which onCreate reads
     * back.
     */
    public static DomainListFragment newInstance(DataManager dataPass) {

        DomainListFragment fragment = new DomainListFragment();
        Bundle args = new Bundle();
        args.putParcelable("data_manager",dataPass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the creation arguments.
        if (savedInstanceState != null) {
            mDataManager = savedInstanceState.getParcelable("data_manager");
        }else
            mDataManager = getArguments().getParcelable("data_manager");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever onCreate read is overwritten here, so the adapter works with a new DataManager
        // filled only by the load result.
        mDataManager = new DataManager();
        // Without this call onCreateOptionsMenu is not invoked and the search view never appears.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_search_domain_list,container,false);

        // The first load runs before any search text has been entered.
        loadDomaines();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_product_list_mov_mag, menu);
        final MenuItem menuSearch = menu.findItem(R.id.menu_search_item);
        MenuItemCompat.setOnActionExpandListener(menuSearch, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search view clears the text and reloads.
                mTextToSearch = "";
                loadDomaines();

                return true;
            }
        });
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuSearch);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Puts the current text back into a freshly created search view; false means setting it
        // does not submit it.
        searchView.setQuery(mTextToSearch, false);

        searchView.setIconifiedByDefault(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mTextToSearch = query;

                loadDomaines();
                // Removing focus from the field dismisses the keyboard; returning true tells the
                // SearchView the submit was handled, so it does not start its own search.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke starts another load; returning false leaves the SearchView's
                // default handling of text changes in place.
                mTextToSearch = newText;
                loadDomaines();
                return false;
            }
        });

    }

    private void loadDomaines(){
        ProgressDialog dialog =  new ProgressDialog(getActivity());
        CXRRequest request = new CXRRequest();
        if(!SM.isEmpty(mTextToSearch)){
            CGFiltro filtro = new CGFiltro();
            CXRDataTable table = new CXRDataTable();
            CXRDataBlock block = new CXRDataBlock();
            // Example: typing abc adds one condition row with type MAIN, operator contains and
            // field abc, wrapped in a CGFiltro under the "filter" key.
            block.set("type","MAIN");
            block.set("operator","contains");
            block.set("field", mTextToSearch);
            table.addRow(block);
            filtro.setTableConditions(table);
            request.set("filter", filtro);
        }

        DomainList domainList = new DomainList(getActivity(),request, dialog, mAsyncTaskResults);
        // Runs serially, so overlapping searches finish in the order they were started.
        domainList.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private AsyncTaskResults mAsyncTaskResults =  new AsyncTaskResults() {
        @Override
        public void onResultDomainList(CXRDataTable results) {
            mDataManager.setDomainList(results);
            // A new layout manager and adapter are created for each result, so rows are always
            // read from the latest table.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // The view is null if it was destroyed before the result arrived; the table is still
            // stored, but no views are touched.
            if(getView() != null) {
                // Zero rows swap the list for the empty placeholder instead of installing an
                // adapter.
                if(results.getNumRows()>0) {
                    getView().findViewById(R.id.rv_domain_list).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.empty_list_domain).setVisibility(View.GONE);
                    ((IsplusRecyclerView) getView().findViewById(R.id.rv_domain_list)).setLayoutManager(layoutManager);
                    ((IsplusRecyclerView) getView().findViewById(R.id.rv_domain_list)).setHasFixedSize(true);
                    ((IsplusRecyclerView) getView().findViewById(R.id.rv_domain_list)).setAdapter(new DomainListAdapter(getActivity(), mDataManager));
                }else{
                    getView().findViewById(R.id.rv_domain_list).setVisibility(View.GONE);
                    getView().findViewById(R.id.empty_list_domain).setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onResultDomainAvailability(CXRDataTable results) {

        }

        @Override
        public void onResultDomainUnlock(boolean result) {

        }

        @Override
        public void onResultDomainLock(boolean mResultLock) {

        }

        @Override
        public void onResultDomainConfirm(boolean mResultConfirm) {

        }
    };
}
