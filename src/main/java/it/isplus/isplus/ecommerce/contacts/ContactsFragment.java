/*
 * Shows the e-commerce contacts in a list, with a search box in the options menu. Each search
 * first obtains the default contact through ContactGetDefault. It then fetches the contacts for
 * the query on the io scheduler and, on the main thread, builds a new CGContattiAdapter from the
 * default contact, the results and the currently checked contact. Typing and submitting in the
 * search view are debounced through a Handler, so only the last query within 300 ms runs. The
 * adapter reports checks back through onContattoChecked, and the stored selection is handed to
 * every later adapter.
 */
package it.isplus.isplus.ecommerce.contacts;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.ecommerce.EcommerceRequestManager;
import it.isplus.isplus.ecommerce.contacts.contacts_list.CGContattiAdapter;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ContactGetDefault;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsFragment extends Fragment implements CGContattiAdapter.OnContattoChangedListener {

    /**
     * queryHandler and queryRunnable together hold at most one pending search. Any new text or
     * submit cancels the previous runnable before posting a new one.
     */
    Handler queryHandler = new Handler();
    Runnable queryRunnable = null;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    SearchView searchView;
    private View emptyText;
    private View loading;

    private ContactGetDefault contactDefault;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    /**
     * Survives adapter rebuilds, because searchData passes it to each new CGContattiAdapter.
     */
    private CGContatto selectedContatto = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search item is never set up.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ecommerce_contacts_fragment, container, false);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.ecommerce_contacts_title));
        }

        emptyText = view.findViewById(R.id.ecommerce_contacts_empty);
        loading = view.findViewById(R.id.loading);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.ecommerce_contacts_swiperefresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.ecommerce_contacts_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with the list visible and the empty text hidden, until the first result decides
        // which one shows.
        emptyText.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        // The first load runs with a null query.
        searchData(null);

        return view;
    }

    final void searchData(final String query) {

        // The refresh spinner is turned off again in both the success and the error callbacks.
        swipeRefreshLayout.setRefreshing(true);

        ContactGetDefault.getContactDefault(getActivity(), contactGetDefault -> {
            // The default contact is stored before the fetch, so the adapter built on the main
            // thread uses the value from this search.
            contactDefault = contactGetDefault;

            Observable.fromCallable(() -> {
                return EcommerceRequestManager.newInstance(getActivity()).getEcommerceContatti(query);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contacts -> {
                        this.swipeRefreshLayout.setRefreshing(false);

                        CGContattiAdapter adapter = new CGContattiAdapter(contactDefault, contacts, selectedContatto);
                        adapter.setOnContattoChangedListener(this);
                        recyclerView.setAdapter(adapter);

                        // Example: zero contacts hide the list and show the empty text, while one
                        // or more contacts do the reverse.
                        emptyText.setVisibility(contacts.size() > 0 ? View.GONE : View.VISIBLE);
                        swipeRefreshLayout.setVisibility(contacts.size() > 0 ? View.VISIBLE : View.GONE);
                    }, throwable -> this.swipeRefreshLayout.setRefreshing(false));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        final MenuItem searchItem = menu.findItem(R.id.menu_search_item);
        // Made visible here because it is part of a shared menu, and the cart item in the same
        // menu is hidden at the end of this method.
        searchItem.setVisible(true);
        // Both callbacks return true so the action view can expand and collapse normally.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(final MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(final MenuItem item) {
                return true;
            }
        });

        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.ecommerce_contacts_search_hint));

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit replaces any pending search with one that runs after 300 ms and then
                // takes focus away from the search view.
                if (queryRunnable != null) {
                    queryHandler.removeCallbacks(queryRunnable);
                    queryRunnable = null;
                }

                queryRunnable = () -> {
                    searchData(query);
                    searchView.clearFocus();
                };

                queryHandler.postDelayed(queryRunnable, 300);
                // Returning true marks the submit as handled, so the SearchView does not carry out
                // its default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Example: typing "ab" quickly posts a search for "a", cancels it when "b"
                // arrives, and runs only "ab", 300 ms after the last keystroke.
                if (queryRunnable != null) {
                    queryHandler.removeCallbacks(queryRunnable);
                    queryRunnable = null;
                }

                queryRunnable = () -> {
                    searchData(query);
                };

                queryHandler.postDelayed(queryRunnable, 300);

                // Returning false lets the SearchView keep its default behaviour of showing
                // suggestions.
                return false;
            }
        });
        menu.findItem(R.id.menu_cart_item).setVisible(false);
    }

    @Override
    public void onContattoChecked(CGContatto selectedContatto) {
        // Only records the choice, which takes effect the next time searchData builds an adapter.
        this.selectedContatto = selectedContatto;
    }

    @Override
    public void onContattoClicked(CGContatto selectedContatto) {

    }
}
