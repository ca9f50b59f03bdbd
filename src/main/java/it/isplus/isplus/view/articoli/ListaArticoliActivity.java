/*
 * Shows a paged article list that grows as the user scrolls and starts over from page 0 whenever
 * the search text changes. onCreate attaches an endless-scroll listener whose onLoadMore passes
 * its page number to loadArticoli. search stores the word, resets the listener's paging and
 * reloads page 0. loadArticoli builds one request with a 40-row window, an optional "contains"
 * filter and the caller's req_article_list, runs ProductList on the thread pool, and its callback
 * either replaces the adapter for page 0 or appends the rows of later pages.
 */
package it.isplus.isplus.view.articoli;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.ArticoloListAdapter;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.warehouse.model.ProductList;

/**
 * Article picker: a paged, searchable list of articolo lista. The caller's "params" block may hold
 * req_article_list, sent as it is; tapping a row returns it as the "articolo" extra.
 */
public class ListaArticoliActivity extends MyAppCompatActivity {

    /**
     * Rows per request; page n starts at offset n * 40, so page 2 asks for rows 80 to 119.
     */
    private static final int PAGE_LISTA_ARTICOLI_SIZE = 40;

    private CXRDataBlock blockInitialParams;
    private IsplusRecyclerView recyclerView;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Current search text, where empty means no filter; search turns null into "", so it is never
     * null.
     */
    private String mSearchWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_articoli);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getSerializableExtra gives null when the caller sent no "params", which loadArticoli
        // checks before reading it.
        blockInitialParams = (CXRDataBlock) getIntent().getSerializableExtra("params");

        recyclerView = (IsplusRecyclerView) findViewById(R.id.rv_lista_articoli);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(findViewById(R.id.txt_empty_lista_articoli));
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                loadArticoli(current_page);
            }
        };
        recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        // The first page is requested at once, at offset 0, before any scrolling.
        loadArticoli(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_list_mov_mag, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search_item);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke, including clearing the field, restarts the list from page 0, so
                // submit repeats a search already made for the same text.
                search(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void search(String word) {
        mSearchWord = word == null ? "" : word;
        // The listener's page count is reset before page 0 is reloaded, so the next onLoadMore
        // numbers pages for the new query and not the old one.
        mEndlessRecyclerOnScrollListener.resetPageAndTotal();
        loadArticoli(0);
    }

    private void loadArticoli(final int page) {
        CXRRequest request = new CXRRequest();
        request.setTablePaging("lista_articoli", page * PAGE_LISTA_ARTICOLI_SIZE, PAGE_LISTA_ARTICOLI_SIZE);
        // Only a non-empty word adds a filter: one MAIN condition with operator "contains" and the
        // word under "field".
        if (!SM.isEmpty(mSearchWord)) {
            CGFiltro filtro = new CGFiltro();
            CXRDataTable conditions = new CXRDataTable();
            CXRDataBlock condition = new CXRDataBlock();
            condition.set("type", "MAIN");
            condition.set("operator", "contains");
            condition.set("field", mSearchWord);
            conditions.addRow(condition);
            filtro.setTableConditions(conditions);
            request.set("filter", filtro);
        }
        // req_article_list is forwarded only when the caller's params carry it.
        if (blockInitialParams != null && blockInitialParams.getCXRDataBlock("req_article_list") != null) {
            request.set("req_article_list", blockInitialParams.getCXRDataBlock("req_article_list"));
        }

        new ProductList(this, request, null, table -> {
            // A reply that arrives after the screen started closing is dropped without touching
            // the list.
            if (isFinishing()) {
                return;
            }
            // Page 0, or a list that has no adapter yet, gets a new adapter built from this table,
            // replacing the old rows; later pages append only when a table came back.
            if (page == 0 || recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(new ArticoloListAdapter(ListaArticoliActivity.this, table));
            } else if (table != null) {
                ArticoloListAdapter adapter = (ArticoloListAdapter) recyclerView.getAdapter();
                // The old row count is where the new rows begin: with 40 shown and 40 added,
                // positions 40 to 79 are reported as inserted.
                int rowBefore = adapter.getItemCount();
                adapter.addRowsFromTableData(table);
                adapter.notifyItemRangeInserted(rowBefore, table.getNumRows());
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
