/*
 * Builds the e-commerce home page. While the view is created it shows a blocking progress dialog.
 * It waits for ArticoloGetDefault to deliver, then calls GetDefaultFetcher on the io scheduler.
 * The response is split into header filters, optional category chips and body filters, which
 * HomeAdapter renders in that order. The running subscription is kept so onDestroyView can cancel
 * it, and updateCart reloads the whole page the same way.
 */
package it.isplus.isplus.ecommerce.home;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceHomeContainerBinding;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.ecommerce_global_models.GetDefaultFetcher;
import it.isplus.isplus.ecommerce.home.chip.model.Chips;
import it.isplus.isplus.ecommerce.home.filters.model.Filters;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseEcommerceFragment {

    private EcommerceHomeContainerBinding mBinding;
    // The fetch still running for this view; cancelled when the view goes.
    private Subscription mSubscription;

    private String TAG = "HomeFragment";


    /**
     * Starts the fragment with an empty argument bundle; nothing reads it here.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Requires the current menu to contain menu_customers; findItem returns null otherwise.
        // Visibility follows the base fragment's shouldShowContacts.
        menu.findItem(R.id.menu_customers).setVisible(shouldShowContacts());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utility.setTitle(getActivity(), R.string.title_activity_ecommerce);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.ecommerce_home_container, container, false);

        mBinding.ecommerceHomeContainerRv.setLayoutManager(new LinearLayoutManager(getActivity()));



        // Runs on every view creation, so the page is fetched again each time the view is rebuilt,
        // for example after popping back from the cart.
        fetchArticoloGetDefaultTaskRx();

        return mBinding.getRoot();

    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a late result from setting an adapter on the binding of a view that has
        // been destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void fetchArticoloGetDefaultTaskRx() {
        // Alias of this, used by the nested lambdas to reach the binding and the activity.
        HomeFragment fragment = this;

        // The dialog cannot be cancelled by the user. doOnTerminate dismisses it when the fetch
        // completes or fails.
        final ProgressDialog dialogWait = new ProgressDialog(getActivity());
        dialogWait.setTitle(R.string.waiting_title);
        dialogWait.setMessage(getString(R.string.loading));
        dialogWait.setCancelable(false);
        dialogWait.setIndeterminate(true);
        dialogWait.show();


        ArticoloGetDefault.getArticoloGetDefault(getActivity(), articologetdefault -> {
            // The fetch runs on the io scheduler and results are applied on the main thread
            // because they touch views. A failed fetch is logged and leaves the screen as it is.
            Observable<CXRResponse> observable = Observable.fromCallable(() -> (GetDefaultFetcher.newInstance(getActivity()).articoloGetDefault()));
            // Each call replaces the stored subscription, so onDestroyView cancels only the most
            // recent fetch.
            mSubscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    doOnTerminate(dialogWait::dismiss).subscribe(obj -> {
                // A null response returns early: no adapter is set, and any earlier content stays.
                if (obj == null) {
                    return;
                }
                CXRResponse result = (CXRResponse) obj;

                List<Object> list = new ArrayList<>();

                // The first filter feeds the header slider, the others the body list
                CXRDataBlock defaultResultBlock = (CXRDataBlock) result.getCXRDataBlock("filters_body_home");
                CXRDataTable table_filter_header_home = new CXRDataTable();
                CXRDataTable table_filter_body_home = new CXRDataTable();
                // If the block or its table is missing, both tables stay empty and the two Filters
                // items are still added.
                if (defaultResultBlock != null) {
                    CXRDataTable filterTable = new CXRDataTable();
                    filterTable = defaultResultBlock.getCXRDataTable("filters");
                    if (filterTable != null) {
                        // Example: with 4 rows, row 0 goes to the header table and rows 1 to 3 to
                        // the body table; with exactly 1 row the body table stays empty.
                        if (filterTable.getNumRows() > 0) {
                            table_filter_header_home.addRow((CXRDataBlock) filterTable.getRow(0));
                            for (int i = 1; i < filterTable.getNumRows(); i++) {
                                table_filter_body_home.addRow((CXRDataBlock) filterTable.getRow(i));
                            }
                        }
                    }
                }
                Log.w("*******" ,"table_filter_header_home: " + table_filter_header_home);
                // The header Filters always sits at index 0, which is where HomeAdapter places its
                // header holder.
                list.add(new Filters(table_filter_header_home));

                CXRDataBlock filtersCategorieBloc = result.getCXRDataBlock("filters_categorie");

                // Chips are added only when "filters_categorie" exists, at position 1.
                if (filtersCategorieBloc != null) {
                    Log.w("*******" ,"filter categories: " + filtersCategorieBloc.getCXRDataTable("filters"));
                    list.add(new Chips(fragment.getActivity(), filtersCategorieBloc.getCXRDataTable("filters")));
                }
                Log.w("*******" ,"filter body home: " + table_filter_body_home);
                // The body Filters always comes last, so the list has 2 items without chips and 3
                // with them.
                list.add(new Filters(table_filter_body_home));

                // Every completed fetch sets a new adapter, which replaces the previous rows.
                fragment.mBinding.ecommerceHomeContainerRv.setAdapter(new HomeAdapter(getActivity(), list));
            }, Throwable::printStackTrace);
        });
    }



    @Override
    protected void updateCart() {
        Log.d(TAG, "PROVO A FARE updateCart 2");


        fetchArticoloGetDefaultTaskRx();
    }

}
