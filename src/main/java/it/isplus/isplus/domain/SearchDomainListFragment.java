/*
 * Shows the domains that match a search and routes single results straight to the detail screen.
 * The first time its view is built after a search, it sends one availability request for the
 * stored name and location and clears the first-access flag. The callback shows an error for an
 * empty result, opens the detail screen for exactly one row, and otherwise stores the table and
 * fills the recycler view. When the view is rebuilt later, for example on returning from the
 * detail screen, it puts the selected row back into the stored list, redraws it, and reports
 * success if that row is UNAVAILABLE.
 */
package it.isplus.isplus.domain;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;

import it.isplus.isplus.R;
import it.isplus.isplus.domain.model.AsyncTaskResults;
import it.isplus.isplus.domain.model.DomainAvailability;
import it.isplus.isplus.domain.model.data.DataManager;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyApplication;

public class SearchDomainListFragment extends Fragment {
    /**
     * Carries the search terms, the first-access flag, the current list and the selected row
     * between this screen and the detail screen.
     */
    private DataManager mDataManager;

    public static SearchDomainListFragment newInstance(DataManager dataManager) {
        Bundle args = new Bundle();
        args.putParcelable("data_manager", dataManager);
        SearchDomainListFragment fragment = new SearchDomainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments, matching the other search screens.
        if (savedInstanceState != null) {
            mDataManager = savedInstanceState.getParcelable("data_manager");
        } else {
            mDataManager = getArguments().getParcelable("data_manager");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data_manager", mDataManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_domain_list, container, false);

        /* ********************************************************************
         * Se è la prima volta che entriamo da ricerca tastiera, effettuiamo
         *  richiesta al server per i dati della lista
         * ********************************************************************/
        if (mDataManager.isFirstAccess()) {
            // The dialog is local to this request and is handed only to its task.
            ProgressDialog pd = new ProgressDialog(getActivity());
            CXRRequest req = new CXRRequest();
            req.set("name", mDataManager.getDomain());
            req.set("location", mDataManager.getLocation());
            // The name and location come from the form. The "asynchronous" flag is passed to the
            // server as set here.
            req.set("asynchronous", true);

            DomainAvailability getDomainAvailability = new DomainAvailability(
                    getActivity(),
                    req,
                    pd,
                    mAsyncTaskResults);

            getDomainAvailability.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The flag is cleared as soon as the request starts, so a later rebuild of the view
            // uses the stored list and does not query again.
            mDataManager.setFirstAccess(false);
        } else {
            /* ********************************************************************
             * Se non è accesso per la prima volta, riordiniamo il risultato modificato
             *  i dati potrebbero essere modificati
             * ********************************************************************/
            for (int i = 0; i < mDataManager.getDomainList().getNumRows(); i++) {
                // A row is removed when its domain name equals the selected domain's name.
                if (mDataManager.getDomainList().getRow(i).getString("domain").equals(
                        mDataManager.getDomainSelected().getString("domain"))) {
                    mDataManager.getDomainList().removeRow(i);
                }
            }
            // The selected row is appended, so it returns at the end of the list with the status
            // the detail screen last stored. For example, with [a, b, c] and b selected and now
            // UNAVAILABLE, the list becomes [a, c, b].
            mDataManager.getDomainList().addRow(mDataManager.getDomainSelected());
            loadList(view);
            /* ********************************************************************************
             * Se lo stato è UNAVAILABLE posso comunicare all'utente che il blocca/conferma è
             *  andato a buon fine
             * ********************************************************************************/
            if ("UNAVAILABLE".equals(mDataManager.getDomainSelected().getString("status"))) {
                // The detail screen pops itself when the status turns UNAVAILABLE, so reaching
                // this point with that status is reported as a successful action.
                ImageToast.makeSuccessText(
                        getActivity(),
                       getString(R.string.confirm_success),
                        Toast.LENGTH_LONG)
                        .show();
            }
        }

        return view;
    }

    /**
     * Each call sets a new layout manager and a new adapter over the whole DataManager, so the
     * recycler view reflects the current list.
     */
    private void loadList(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((IsplusRecyclerView) view.findViewById(R.id.rv_domain_list)).setLayoutManager(layoutManager);
        ((IsplusRecyclerView) view.findViewById(R.id.rv_domain_list)).setHasFixedSize(true);
        ((IsplusRecyclerView) view.findViewById(R.id.rv_domain_list))
                .setAdapter(new DomainListAdapter(getActivity(), mDataManager));
    }

    private AsyncTaskResults mAsyncTaskResults = new AsyncTaskResults() {

        @Override
        public void onResultDomainAvailability(CXRDataTable table) {
            // The branch depends only on how many rows the server returned: none, exactly one, or
            // more.
            switch (table.getNumRows()) {
                /********************************************************************************
                 * Il server ha risposto ma il dataset risultante è vuoto.
                 *******************************************************************************/
                case 0: {
                    // The application context is used for this message rather than the fragment's
                    // activity.
                    ImageToast.makeErrorText(
                            MyApplication.getContext(),
                            MyApplication.getContext().getString(R.string.alert_empty_list),
                            Toast.LENGTH_LONG)
                            .show();
                }
                break;
                /********************************************************************************
                 * Il server ha risposto con una lista di un solo elemento.
                 *******************************************************************************/
                case 1: {
                    // A single match skips the list. The row becomes the selected domain that the
                    // detail screen reads.
                    mDataManager.setDomainSelected(table.getRow(0));
                    // Popping the top entry, the one that opened this list from the form, before
                    // adding the detail means the list does not stay beneath it.
                    getActivity().getFragmentManager().popBackStack();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.layout_for_fragment, SearchDomainDetailFragment.newInstance(mDataManager))
                            .addToBackStack(null)
                            .commit();
                }
                break;
                /********************************************************************************
                 * Il server ha restituito una lista di più elementi. Settiamo la lista nel
                 *  datamanager e riempiamo la recyclerview con il metodo specifico.
                 *******************************************************************************/
                default: {
                    // The table replaces the stored list, so a later rebuild of the view merges
                    // the selected row into this table.
                    mDataManager.setDomainList(table);
                    loadList(getView());
                }
                break;
            }
        }

        // This screen only issues availability requests, so the other callbacks have nothing to
        // do.
        @Override
        public void onResultDomainList(CXRDataTable result) {
            // NON UTILIZZATO IN QUESTE FRAGMENTS
        }

        @Override
        public void onResultDomainLock(boolean resultDomainLock) {
            // NON UTILIZZATO IN QUESTE FRAGMENTS
        }

        @Override
        public void onResultDomainUnlock(boolean resultDomainUnlock) {
            // NON UTILIZZATO IN QUESTE FRAGMENTS
        }

        @Override
        public void onResultDomainConfirm(boolean resultDomainConfirm) {
            // NON UTILIZZATO IN QUESTE FRAGMENTS
        }
    };
}
