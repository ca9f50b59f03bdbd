/*
 * Shows a paged, pull-to-refresh list of the user's documents of one docType. onCreateView binds
 * the recycler and hooks an endless-scroll listener that requests the next page. It then loads
 * page 0. loadDocuments resolves the server method and table through DocumentUtils, gets the cart
 * series from ArticoloGetDefault, runs the request on the io scheduler and hands the response to
 * onResponse. Page 0 replaces the adapter and resets the pager, while later pages append to the
 * existing adapter.
 */
package it.isplus.isplus.ecommerce.documents;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.EcommerceRequestManager;
import it.isplus.isplus.ecommerce.documents.list.DocumentsAdapter;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DocumentListFragment extends BaseEcommerceFragment {

    /**
     * Argument key written by newInstance and read in onCreateView.
     */
    private static final String BUNDLE_TYPE = "bundle.extra.TYPE";

    // 0 cart, 1 quotation, 2 order, 3 invoice, 4 purchase order
    private int docType;
    /**
     * Application object holding the waiter-refresh timer that limits how often a forced reload
     * may run.
     */
    private MyApplication app;

    private View emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IsplusRecyclerView recyclerView;
    /**
     * Kept as a field so onResponse can reset its page count whenever page 0 replaces the list.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    public static DocumentListFragment newInstance(int docType) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, docType);
        DocumentListFragment fragment = new DocumentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        docType = getArguments().getInt(BUNDLE_TYPE);
        // The title, icon and empty text are all fixed once here from docType.
        app = (MyApplication) getActivity().getApplication();

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitle());
        }

        View rootView = inflater.inflate(R.layout.ecommerce_document_list_fragment, container, false);
        emptyView = rootView.findViewById(R.id.ecommerce_document_list_empty);
        emptyIcon = (ImageView) rootView.findViewById(R.id.ecommerce_document_list_empty_icon);
        emptyText = (TextView) rootView.findViewById(R.id.ecommerce_document_list_empty_text);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.ecommerce_document_list_swiperefresh);
        recyclerView = (IsplusRecyclerView) rootView.findViewById(R.id.ecommerce_document_list_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Each time the scroll reaches the end the listener passes its next page number, and that
        // page is loaded without force and appended.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                loadDocuments(current_page, false);
            }
        };
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);

        emptyIcon.setImageResource(getIcon());
        emptyText.setText(getEmptyText());

        // A pull forces a reload of page 0 only after the app's refresh wait has expired.
        // Otherwise the spinner is stopped at once and the list is left unchanged.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (app.isWaiterRefreshWaitingExpired()) {
                loadDocuments(0, true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        loadDocuments(0, true);

        return rootView;
    }

    /**
     * page selects both the request page and, through page == 0, whether onResponse replaces or
     * appends. force is passed to getMyDocuments and decides whether a non-null response restarts
     * the waiter timer.
     */
    private void loadDocuments(int page, boolean force) {
        swipeRefreshLayout.setRefreshing(true);

        String method = DocumentUtils.getListMethod(docType);
        String tableName = DocumentUtils.getTableName(docType);

        // With no table name or no list method for this type, no request is made. onResponse
        // receives no response, so the list is built from a null table.
        if (TextUtils.isEmpty(tableName)) {
            onResponse(null, page == 0);
            return;
        }

        if (TextUtils.isEmpty(method)) {
            onResponse(null, page == 0);
            return;
        }
        // The request needs the cart series from the defaults, so it starts only inside the
        // ArticoloGetDefault callback.
        ArticoloGetDefault.getArticoloGetDefault(getActivity(), agd ->{
            Observable.fromCallable(() -> {
                CXRResponse response = EcommerceRequestManager.newInstance(getActivity()).getMyDocuments(app, force, method, agd.getSerieCarrello(), page, tableName);
                return response;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
                // Only a forced load that returned a response restarts the wait, so a failed pull
                // does not block the next one.
                if (app != null && force && response != null) {
                    app.restartWaiterRefresh();
                }
                onResponse(response, page == 0);
            });
        });
    }

    /**
     * The table is looked up by the same docType table name that the request used.
     * clearCurrentList is true for page 0 and creates a fresh adapter. Later pages cast the
     * current adapter to DocumentsAdapter and add the rows, so that adapter must already be set.
     */
    private void onResponse(CXRResponse response, boolean clearCurrentList) {
        String tableName = DocumentUtils.getTableName(docType);
        CXRDataTable table = response != null ? response.getCXRDataTable(tableName) : null;
        swipeRefreshLayout.setRefreshing(false);
        // The empty view is attached on every response, so it can appear even for the first
        // result.
        recyclerView.setEmptyView(emptyView);
        if (clearCurrentList) {
            endlessRecyclerOnScrollListener.resetPageAndTotal();
            recyclerView.setAdapter(new DocumentsAdapter(getActivity(), table, docType));
        } else {
            ((DocumentsAdapter) recyclerView.getAdapter()).addItems(table);
        }
    }

    /**
     * Plural list title for each docType. Unknown types give an empty string.
     */
    private String getTitle() {
        switch (docType) {
            case 0:
                return getString(R.string.ecommerce_my_carts_title);
            case 1:
                return getString(R.string.ecommerce_my_quotations_title);
            case 2:
                return getString(R.string.ecommerce_my_orders_title);
            case 3:
                return getString(R.string.ecommerce_my_invoices_title);
            case 4:
                return getString(R.string.purchase_order_my_orders_title);
        }
        return "";
    }

    /**
     * All five types map to the same cart drawable. Unknown types return 0.
     */
    private int getIcon() {
        switch (docType) {
            case 0:
                return R.drawable.android_ic_ecommerce_shopping_cart_black;
            case 1:
                return R.drawable.android_ic_ecommerce_shopping_cart_black;
            case 2:
                return R.drawable.android_ic_ecommerce_shopping_cart_black;
            case 3:
                return R.drawable.android_ic_ecommerce_shopping_cart_black;
            case 4:
                return R.drawable.android_ic_ecommerce_shopping_cart_black;
        }
        return 0;
    }

    /**
     * Text shown in the empty view for each type. Unknown types give an empty string.
     */
    private String getEmptyText() {
        switch (docType) {
            case 0:
                return getString(R.string.ecommerce_carts_empty);
            case 1:
                return getString(R.string.ecommerce_quotations_empty);
            case 2:
                return getString(R.string.ecommerce_orders_empty);
            case 3:
                return getString(R.string.ecommerce_invoices_empty);
            case 4:
                return getString(R.string.purchase_order_orders_empty);
        }
        return "";
    }

    /**
     * Search and cart are hidden on this screen. The other inflated items keep their visibility.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem menuSearch = menu.findItem(R.id.menu_search_item);
        menuSearch.setVisible(false);

        MenuItem menuCart = menu.findItem(R.id.menu_cart_item);
        menuCart.setVisible(false);
    }
}
