/*
 * Collects a domain name and a location and opens the result list for them. The DataManager comes
 * from the arguments or from saved state and is written back on save. A search stores both fields
 * in it, marks it as a first access and puts the list screen on the back stack above this form.
 */
package it.isplus.isplus.domain;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.domain.model.data.DataManager;

public class SearchDomainFormFragment extends Fragment {
    /**
     * This default instance is replaced in onCreate by the saved or argument copy.
     */
    DataManager mDataManager = new DataManager();

    public static SearchDomainFormFragment newInstance(DataManager dataManager) {
        Bundle args = new Bundle();
        args.putParcelable("data_manager", dataManager);
        SearchDomainFormFragment fragment = new SearchDomainFormFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence, so a recreated form keeps the last search values it
        // stored.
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
        View view = inflater.inflate(R.layout.fragment_search_domain_form, container, false);

        // CLICK SUL BOTTONE RICERCA
        view.findViewById(R.id.btn_domain_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before leaving, so it does not stay open over the list.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                mDataManager.setDomain(
                        ((EditText) view.findViewById(R.id.et_domain_name)).getText().toString());
                mDataManager.setLocation(
                        ((EditText) view.findViewById(R.id.et_domain_location)).getText().toString());
                // The first-access flag tells the list to query the server once rather than show a
                // stored list.
                mDataManager.setFirstAccess(true);

                // Adding to the back stack lets Back return from the list to this form.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.layout_for_fragment, SearchDomainListFragment.newInstance(mDataManager))
                        .addToBackStack(null)
                        .commit();
            }
        });

        // CLICK "INVIO" SULLA TASTIERA
        ((EditText) view.findViewById(R.id.et_domain_location)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action on the location field, not only Enter, runs the same search.
                // Returning true consumes the action.
                view.findViewById(R.id.btn_domain_search).callOnClick();
                return true;
            }
        });

        return view;
    }
}
