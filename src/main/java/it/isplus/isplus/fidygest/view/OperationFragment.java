/*
 * Shows one editable list of operation values for a card, either assignments or discharges, backed
 * by an OperationAdapter. newInstance stores every input in the arguments bundle and onCreate
 * reads them back, so they survive fragment recreation. The host checks validity, collects
 * modified values and resets the form through the public methods, each delegating to the current
 * adapter.
 */
package it.isplus.isplus.fidygest.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.fidygest.adapters.OperationAdapter;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.fidygest.models.OperationValue;
import it.isplus.isplus.utility.IsplusRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OperationFragment extends Fragment {
    private static final String BUNDLE_CARD_DEFAULT = "it.isplus.fidygest.CARD_DEFAULT";
    private static final String BUNDLE_CARD_DETAIL = "it.isplus.fidygest.CARD_DETAIL";
    private static final String BUNDLE_TITLE = "it.isplus.fidygest.TITLE";
    private static final String BUNDLE_TYPE = "it.isplus.fidygest.TYPE";

    /**
     * Operation kinds passed to OperationAdapter; onCreate falls back to -1 when the argument is
     * missing.
     */
    public static final int TYPE_ASSIGN = 0;
    public static final int TYPE_DISCHARGE = 1;

    private CardDefault cardDefault;
    private CardDetail cardDetail;
    private String title;
    private int type;

    private IsplusRecyclerView recyclerView;
    private OperationAdapter adapter;

    public static OperationFragment newInstance(CardDefault cardDefault, CardDetail cardDetail, String title, int type) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_CARD_DEFAULT, cardDefault);
        args.putParcelable(BUNDLE_CARD_DETAIL, cardDetail);
        args.putString(BUNDLE_TITLE, title);
        args.putInt(BUNDLE_TYPE, type);
        OperationFragment fragment = new OperationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardDefault = getArguments().getParcelable(BUNDLE_CARD_DEFAULT);
        cardDetail = getArguments().getParcelable(BUNDLE_CARD_DETAIL);
        title = getArguments().getString(BUNDLE_TITLE);
        type = getArguments().getInt(BUNDLE_TYPE, -1);
    }

    public int getType() {
        return type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (IsplusRecyclerView) inflater.inflate(R.layout.fragment_fidygest_operation, container, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OperationAdapter(getActivity(), cardDefault, cardDetail, type);
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    /**
     * Before onCreateView has created an adapter, the fragment counts as valid and reports an
     * empty list of changes.
     */
    public boolean isAllDataValid() {
        return (adapter != null) ? adapter.isAllDataValid() : true;
    }

    public List<OperationValue> getModifiedValues() {
        return (adapter != null) ? adapter.getModifiedValues() : new ArrayList<>();
    }

    /**
     * Discards edits by building a fresh adapter from the same card data; it needs onCreateView to
     * have run, since it uses recyclerView.
     */
    public void clearValues() {
        adapter = new OperationAdapter(getActivity(), cardDefault, cardDetail, type);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the title from the arguments rather than the field, so it works even before onCreate
     * has run.
     */
    public CharSequence getTabTitle() {
        return getArguments().getString(BUNDLE_TITLE);
    }

}
