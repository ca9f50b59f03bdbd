/*
 * Shows the availability status of one selected domain and lets the user lock, unlock or confirm
 * it through asynchronous server requests. onCreate builds a table that maps each status string to
 * a routine that colours the status text and shows or hides the lock date, the lock/unlock button
 * and the confirm button. onCreateView either asks the server for the status or draws the status
 * it already has. Every request reports back to mAsyncTaskResults. After a lock, unlock or
 * confirm, that callback asks for the status again and redraws the view. It pops the screen off
 * the back stack when the status comes back UNAVAILABLE.
 */
package it.isplus.isplus.domain;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.domain.model.AsyncTaskResults;
import it.isplus.isplus.domain.model.DomainAvailability;
import it.isplus.isplus.domain.model.DomainConfirm;
import it.isplus.isplus.domain.model.DomainLock;
import it.isplus.isplus.domain.model.DomainUnlock;
import it.isplus.isplus.domain.model.data.DataManager;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class SearchDomainDetailFragment extends Fragment {

    /**
     * Holds the selected domain row that every handler and request reads.
     * onResultDomainAvailability replaces that row, and onSaveInstanceState stores it.
     */
    private DataManager mDataManager;
    /**
     * Maps a server status string to the handler that sets up the view for it; only AVAILABLE,
     * UNAVAILABLE, UNKNOWN and LOCKED are registered; any other status gets no setup.
     */
    private HashMap<String, DomainStatusHandler> mDomainStatus;
    /**
     * A new dialog is created on each onCreateView and shared by every request task. The click
     * actions read this field when they run, so they use whichever dialog the latest view created.
     */
    private ProgressDialog mPd;

    /**
     * The "data_manager" key must match the one onCreate reads from the arguments.
     */
    public static SearchDomainDetailFragment newInstance(DataManager dataManager) {
        Bundle args = new Bundle();
        args.putParcelable("data_manager", dataManager);
        SearchDomainDetailFragment fragment = new SearchDomainDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state takes precedence over the arguments; onSaveInstanceState writes the
        // current "data_manager" into it.
        if (savedInstanceState != null) {
            mDataManager = savedInstanceState.getParcelable("data_manager");
        } else {
            mDataManager = getArguments().getParcelable("data_manager");
        }
        // The table is rebuilt on each onCreate. Its handlers call getString and getActivity, so
        // they only work while the fragment is attached.
        mDomainStatus = new HashMap<>();
        // AVAILABLE shows the status in green, hides the lock date and the confirm button, and
        // turns the shared button into a lock action.
        mDomainStatus.put("AVAILABLE",
                new DomainStatusHandler() {
                    @Override
                    public void domainStatusSetupView(View view) {

                    /* *************************************************************
                    *   STATO IN VERDE
                    * *************************************************************/
                        /* DESCRIZIONE STATO */
                        ((TextView) view.findViewById(R.id.txt_status_domain))
                                .setText(getString(R.string.available));
                        ((TextView) view.findViewById(R.id.txt_status_domain))
                                .setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));
                        /* DATA SCADENZA */
                        view.findViewById(R.id.txt_lock_data).setVisibility(View.GONE);
                        /* BOTTONE DI SBLOCCO/BLOCCO DOMINIO */
                        view.findViewById(R.id.btn_lock_unlock_domain).setVisibility(View.VISIBLE);
                        // The type_button tag stores the resource id R.string.lock. That same id
                        // is the key under which the lock action is stored next, and the button's
                        // single listener in onCreateView follows the two tags in that order.
                        view.findViewById(R.id.btn_lock_unlock_domain).setTag(R.string.type_button, R.string.lock);
                        view.findViewById(R.id.btn_lock_unlock_domain).setTag(R.string.lock, new ClickButton() {
                            @Override
                            public void onClick(View view) {
                                Log.i("********************", "Click blocca");
                                CXRRequest req = new CXRRequest();
                                // Lock identifies the domain by its name under "name", while
                                // unlock and confirm send "id_domain".
                                req.set("name", mDataManager.getDomainSelected().getString("domain"));
                                DomainLock domainLock = new DomainLock(
                                        getActivity(),
                                        req,
                                        mPd,
                                        mAsyncTaskResults);
                                // Running on the thread pool executor lets this request overlap
                                // other tasks instead of queuing behind them on the default serial
                                // executor. Its outcome arrives in onResultDomainLock.
                                domainLock.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        });
                        ((Button) view.findViewById(R.id.btn_lock_unlock_domain)).setText(R.string.lock);
                        /* BOTTONE DI CONFERMA DOMINIO */
                        view.findViewById(R.id.btn_confirm_domain).setVisibility(View.GONE);
                    }
                });



        // UNAVAILABLE shows red text and hides every action. When this status comes from a fresh
        // server result, the callback also leaves the screen.
        mDomainStatus.put("UNAVAILABLE",
                new DomainStatusHandler() {
                    @Override
                    public void domainStatusSetupView(View view) {

                    /* *************************************************************
                    *   STATO IN ROSSO
                    * *************************************************************/
                        /* DESCRIZIONE STATO */
                        ((TextView) view.findViewById(R.id.txt_status_domain))
                                .setText(getString(R.string.unavailable));
                        ((TextView) view.findViewById(R.id.txt_status_domain))
                                .setTextColor(ContextCompat.getColor(getActivity(), R.color.colorRed));
                        /* DATA SCADENZA */
                        view.findViewById(R.id.txt_lock_data).setVisibility(View.GONE);
                        /* BOTTONE DI SBLOCCO/BLOCCO DOMINIO */
                        view.findViewById(R.id.btn_lock_unlock_domain).setVisibility(View.GONE);
                        /* BOTTONE DI CONFERMA DOMINIO */
                        view.findViewById(R.id.btn_confirm_domain).setVisibility(View.GONE);
                    }
                });

        // UNKNOWN shows grey text and, like UNAVAILABLE, offers no action.
        mDomainStatus.put("UNKNOWN",
                new DomainStatusHandler() {
                    @Override
                    public void domainStatusSetupView(View view) {
                    /* *************************************************************
                    *   STATO IN GRIGIO
                    * *************************************************************/
                        /* DESCRIZIONE STATO */
                        ((TextView) view.findViewById(R.id.txt_status_domain))
                                .setText(getString(R.string.unknown));
                        ((TextView) view.findViewById(R.id.txt_status_domain))
                                .setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_grey));
                        /* DATA SCADENZA */
                        view.findViewById(R.id.txt_lock_data).setVisibility(View.GONE);
                        /* BOTTONE DI SBLOCCO/BLOCCO DOMINIO */
                        view.findViewById(R.id.btn_lock_unlock_domain).setVisibility(View.GONE);
                        /* BOTTONE DI CONFERMA DOMINIO */
                        view.findViewById(R.id.btn_confirm_domain).setVisibility(View.GONE);
                    }
                });

        // LOCKED shows orange text, the lock date, the unlock action and the confirm button.
        mDomainStatus.put("LOCKED",
                new DomainStatusHandler() {
                    @Override
                    public void domainStatusSetupView(View view) {
                    /* *************************************************************
                    *   STATO IN ARANCIONE
                    * *************************************************************/
                        /* DESCRIZIONE STATO */
                        ((TextView) view.findViewById(R.id.txt_status_domain))
                                .setText(getString(R.string.locked));
                        ((TextView) view.findViewById(R.id.txt_status_domain))
                                .setTextColor(ContextCompat.getColor(getActivity(), R.color.colorOrange));
                        /* DATA DI BLOCCO */
                        view.findViewById(R.id.txt_lock_data).setVisibility(View.VISIBLE);
                        // Without "locked_until_ts" the date view is still made visible but keeps
                        // whatever text it already had. With a date, the pattern writes a
                        // two-digit day and month and a four-digit year, joined by dashes.
                        if (mDataManager.getDomainSelected().getDate("locked_until_ts") != null) {
                            ((TextView) view.findViewById(R.id.txt_lock_data))
                                    .setText(
                                            String.format(
                                                    "Bloccato fino al %s",
                                                    new SimpleDateFormat(
                                                            "dd-MM-yyyy",
                                                            Locale.getDefault())
                                                            .format(
                                                                    mDataManager.getDomainSelected()
                                                                            .getDate("locked_until_ts"))
                                            ));
                        }
                        /* BOTTONE DI SBLOCCO DOMINIO */
                        view.findViewById(R.id.btn_lock_unlock_domain).setTag(R.string.type_button, R.string.unlock);
                        // The unlock action is stored under R.string.unlock. A lock action left on
                        // the view from an earlier AVAILABLE setup stays stored but is no longer
                        // reached, because type_button now points to unlock.
                        view.findViewById(R.id.btn_lock_unlock_domain).setTag(R.string.unlock, new ClickButton() {
                            @Override
                            public void onClick(View view) {
                                Log.i("********************", "Click sblocca");
                                CXRRequest req = new CXRRequest();
                                // Unlike lock, unlock sends the domain's "id_domain" rather than
                                // its name.
                                req.set("id_domain",
                                        mDataManager.getDomainSelected().getString("id_domain"));
                                DomainUnlock domainUnlock = new DomainUnlock(
                                        getActivity(),
                                        req,
                                        mPd,
                                        mAsyncTaskResults);
                                domainUnlock.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        });
                        // The button is made visible only after its tags are set, so a click finds
                        // the unlock action.
                        view.findViewById(R.id.btn_lock_unlock_domain).setVisibility(View.VISIBLE);
                        ((Button) view.findViewById(R.id.btn_lock_unlock_domain)).setText(R.string.unlock);
                        /* BOTTONE DI CONFERMA DOMINIO */
                        view.findViewById(R.id.btn_confirm_domain).setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Saving the current DataManager rather than the original argument keeps any selected row that
     * a later server result replaced.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data_manager", mDataManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager adds it
        // itself.
        View view = inflater.inflate(R.layout.fragment_search_domain_detail, container, false);
        // This replaces the shared dialog that all click actions and callbacks pass to their
        // tasks.
        mPd = new ProgressDialog(getActivity());

        /* Se l'oggetto contiene solo il nome del dominio, lo status non è ancora noto
         * e serve effettuare la richiesta al server.
         * Diversamente, avendo già status e data scadenza, li posso utilizzare.
         */
        if (SM.isEmpty(mDataManager.getDomainSelected().getString("status"))) {
            // The request carries only the name. The re-checks after lock, unlock and confirm also
            // send "single". The domain name text is filled in when the result arrives.
            CXRRequest req = new CXRRequest();
            req.set("name", mDataManager.getDomainSelected().getString("domain"));
            DomainAvailability getDomainAvailability = new DomainAvailability(
                    getActivity(),
                    req,
                    mPd,
                    mAsyncTaskResults);
            getDomainAvailability.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            /* NON serve recuperare lo status.
             * Posso cominciare a lavorare con esso.
             * Riempiamo la textview con nome dominio senza fare richieste al server.
             * */
            ((TextView) view.findViewById(R.id.txt_domain_name))
                    .setText(mDataManager.getDomainSelected().getString("domain"));
            // A status with no entry in the table leaves the status text and buttons as the layout
            // defines them.
            if (mDomainStatus.get(mDataManager.getDomainSelected().getString("status")) != null)
                mDomainStatus
                        .get(mDataManager.getDomainSelected().getString("status"))
                        .domainStatusSetupView(view);
        }
        /******************************************************************
         * Alcuni comportamenti della GUI sono simili, per cui uso tag e metodo setOnCLickListener
         * sullo stesso bootone per cosnetire funzionalità uguali.
         ******************************************************************/
        view.findViewById(R.id.btn_lock_unlock_domain).setOnClickListener(new View.OnClickListener() {
            // This one listener serves both lock and unlock. It reads the resource id stored under
            // type_button, fetches the ClickButton stored under that id, and runs it with the
            // fragment's root view. For example, after the LOCKED setup, type_button holds
            // R.string.unlock, so a click starts DomainUnlock.
            @Override
            public void onClick(View v) {
                ((ClickButton) v.getTag((Integer) v.getTag(R.string.type_button))).onClick(view);
            }
        });

        /* CONFERMA DOMINIO */
        view.findViewById(R.id.btn_confirm_domain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("********************", "conferma");
                // Confirming needs an explicit yes. Only the positive button sends the request,
                // and the negative button just closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.warning)
                        .setMessage(R.string.confirm_lock_domain)
                        .setPositiveButton(
                                R.string.confirm_domain,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        CXRRequest req = new CXRRequest();
                                        // Confirm, like unlock, identifies the domain by
                                        // "id_domain".
                                        req.set("id_domain",
                                                mDataManager.getDomainSelected().getString("id_domain"));
                                        DomainConfirm confirmDomain = new DomainConfirm(
                                                getActivity(),
                                                req,
                                                mPd,
                                                mAsyncTaskResults);
                                        confirmDomain.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                        // The dialog is closed right after the task starts,
                                        // without waiting for the server's answer.
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton(
                                R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                        .create()
                        .show();
            }
        });
        return view;
    }

    /* ************************************************************************************************************
     * INTERFACCIA PER I CLICK
     ***************************************************************************************************************/
    // Interfaccia per gestione stato dominio
    private interface DomainStatusHandler {
        /**
         * Each status entry implements this to set up the status text and buttons on the given
         * root view.
         */
        void domainStatusSetupView(View view);
    }

    // Interfaccia per possibili CLICK
    private interface ClickButton {
        /**
         * Stored as a view tag and invoked by the shared lock/unlock listener.
         */
        void onClick(View view);
    }

    /* ************************************************************************************************************
     * Oggetto per la gestione delle chiamate asincrone al server
     ***************************************************************************************************************/
    private AsyncTaskResults mAsyncTaskResults = new AsyncTaskResults() {

        // Only row 0 of the result is used. It becomes the selected domain, so later lock, unlock
        // and confirm requests use its name and id_domain.
        @Override
        public void onResultDomainAvailability(CXRDataTable table) {
            mDataManager.setDomainSelected(table.getRow(0));
            // The domain name is written before the attachment check, but only when the view still
            // exists.
            if (getView() != null) {
                ((TextView) getView().findViewById(R.id.txt_domain_name))
                        .setText(table.getRow(0).getString("domain"));
            }
            // getView() or getActivity() may be null here if the screen is gone; nothing more to
            // update then.
            if (getView() == null || getActivity() == null) {
                // With no view or activity, the status cannot be redrawn or the screen popped, so
                // the callback stops after storing the row.
                return;
            }
            // The view is redrawn through the same status table, so a status change after lock,
            // unlock or confirm swaps the colours and buttons in place.
            if (mDomainStatus.get(table.getRow(0).getString("status")) != null)
                mDomainStatus
                        .get(table.getRow(0).getString("status"))
                        .domainStatusSetupView(getView());
            // An UNAVAILABLE result pops this screen off the back stack. The list screen it
            // returns to checks the selected row's status and shows a success message for
            // UNAVAILABLE.
            if ("UNAVAILABLE".equals(table.getRow(0).getString("status"))) {
                getActivity().getFragmentManager().popBackStack();
            }
        }

        // List results are not expected on this screen.
        @Override
        public void onResultDomainList(CXRDataTable table) {}

        @Override
        public void onResultDomainLock(boolean resultDomainLock) {
            // The boolean outcome is not checked. Whatever it is, the status is fetched again with
            // "single" set, and onResultDomainAvailability redraws the view from the server's
            // answer.
            CXRRequest req = new CXRRequest();
            req.set("name",
                    mDataManager.getDomainSelected().getString("domain"));
            req.set("single", true);
            DomainAvailability getDomainAvailability = new DomainAvailability(
                    getActivity(),
                    req,
                    mPd,
                    mAsyncTaskResults);
            getDomainAvailability.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        public void onResultDomainUnlock(boolean resultDomainUnlock) {
            // After an unlock, the status is fetched again in the same way, so the button flips
            // back to lock if the server reports AVAILABLE.
            CXRRequest req = new CXRRequest();
            req.set("name",
                    mDataManager.getDomainSelected().getString("domain"));
            req.set("single", true);
            DomainAvailability getDomainAvailability = new DomainAvailability(
                    getActivity(),
                    req,
                    mPd,
                    mAsyncTaskResults);

            getDomainAvailability.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        @Override
        public void onResultDomainConfirm(boolean resultDomainConfirm) {
            Log.i("********************", "Dominio confermato");
            // After a confirm, the status is fetched again. If the server now reports UNAVAILABLE,
            // the availability callback pops this screen.
            CXRRequest req = new CXRRequest();
            req.set("name",
                    mDataManager.getDomainSelected().getString("domain"));
            req.set("single", true);
            DomainAvailability getDomainAvailability = new DomainAvailability(
                    getActivity(),
                    req,
                    mPd,
                    mAsyncTaskResults);

            getDomainAvailability.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    };
}
