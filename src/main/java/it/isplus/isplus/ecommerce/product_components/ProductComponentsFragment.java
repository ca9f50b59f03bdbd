/*
 * Shows the components that a product's bill of materials yields for a typed quantity, and lets
 * the user add them to the cart. onCreateView restores state and calls refreshViews. refreshViews
 * offers a version spinner when there are several versions, then calls changeList, which triggers
 * recalculate. recalculate first fetches the default article data, then requests the movements on
 * an IO thread and rebuilds the list on the main thread. The version index and quantity of the
 * last successful calculation are kept in fields and in saved state, and moveToCart refuses to run
 * unless the screen still matches them.
 */
package it.isplus.isplus.ecommerce.product_components;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.EcommerceRequestManager;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.product.model.DistintaBase;
import it.isplus.isplus.ecommerce.product.model.DistintaBaseList;
import it.isplus.isplus.ecommerce.product.model.ProductScheda;
import it.isplus.isplus.ecommerce.product_components.distinta_list.ComponentItemAdapter;
import it.isplus.isplus.ecommerce.product_components.model.ComponentItem;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductComponentsFragment extends BaseEcommerceFragment {

    private static final String TAG = "ProductComponents";

    private static final String BUNDLE_CODE_COMBINATO = "codeCombinato";
    private static final String BUNDLE_DISTINTA_NAME = "name";
    private static final String BUNDLE_DISTINTA = "distinta";
    private static final String BUNDLE_UNIT = "unit";
    /**
     * Keys for the three fields that survive recreation; the distinta itself is written back into
     * the arguments instead.
     */
    private static final String SAVED_INSTANCE_STATE_CURRENT_INDEX = "currentIntex";
    private static final String SAVED_INSTANCE_STATE_LAST_INDEX_CALCULATED = "lastIndexCalc";
    private static final String SAVED_INSTANCE_STATE_LAST_QUANTITY_CALCULATED = "lastQuantityCalc";

    private Button moveToCart;
    private EditText quantity;
    private ImageButton recalculate;
    private TextView unit;
    private Spinner distintaSpinner;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyler;
    private View spinnerDivider;
    private View spinnerContainer;
    /**
     * Components from the last successful calculation; null until one succeeds, which moveToCart
     * checks.
     */
    private List<ComponentItem> currentItems;
    private DistintaBase distintaBase;
    /**
     * Set inside recalculate's callback. Its price contact id drives the request, and it also
     * picks the cart invoice when the global invoice has no customer.
     */
    private ArticoloGetDefault articoloGetDefault;
    /**
     * Position in distintaBase.getDistinteList() of the chosen version; 0 on a fresh start.
     */
    private int currentListIndex;
    private double lastQuantityCalculated;
    /**
     * Starts at -1, which matches no list position, so the first recalculate always sends a
     * request whatever the quantity.
     */
    private int lastIndexCalculated;

    public static ProductComponentsFragment newInstance(String codcombinato, String distintName, String unit, DistintaBase distinta) {
        ProductComponentsFragment fragment = new ProductComponentsFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_CODE_COMBINATO, codcombinato);
        args.putString(BUNDLE_DISTINTA_NAME, distintName);
        args.putString(BUNDLE_UNIT, unit);
        args.putParcelable(BUNDLE_DISTINTA, distinta);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current distinta back into the arguments, because onCreateView reads it only
        // from there after the fragment is recreated.
        getArguments().putParcelable(BUNDLE_DISTINTA, distintaBase);

        outState.putInt(SAVED_INSTANCE_STATE_CURRENT_INDEX, currentListIndex);
        outState.putInt(SAVED_INSTANCE_STATE_LAST_INDEX_CALCULATED, lastIndexCalculated);
        outState.putDouble(SAVED_INSTANCE_STATE_LAST_QUANTITY_CALCULATED, lastQuantityCalculated);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides every item already in the menu, so this screen shows no options. This callback
        // runs only because onCreate calls setHasOptionsMenu.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        distintaBase = getArguments().getParcelable(BUNDLE_DISTINTA);

        Utility.setTitle(getActivity(), getArguments().getString(BUNDLE_DISTINTA_NAME));

        View view = inflater.inflate(R.layout.ecommerce_product_components_fragment, container, false);
        spinnerContainer = view.findViewById(R.id.ecommerce_product_components_list_spinner_container);
        distintaSpinner = (Spinner) view.findViewById(R.id.ecommerce_product_components_list_spinner);
        spinnerDivider = view.findViewById(R.id.ecommerce_product_components_list_spinner_divider);
        quantity = (EditText) view.findViewById(R.id.ecommerce_product_components_quantity);
        unit = (TextView) view.findViewById(R.id.ecommerce_product_components_unit);
        recalculate = (ImageButton) view.findViewById(R.id.ecommerce_product_components_btn_recalculate);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.ecommerce_product_components_refresh_layout);
        recyler = (RecyclerView) view.findViewById(R.id.ecommerce_product_components_recycler);
        recyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        moveToCart = (Button) view.findViewById(R.id.ecommerce_product_components_btn_move_to_cart);
        boolean recalculateAvailable = IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.doc.recalculate");
        boolean addToCartAvailable = IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.addtocart");
        // The cart button shows only when both remote functions are available, and is hidden
        // otherwise.
        moveToCart.setVisibility(recalculateAvailable && addToCartAvailable ? View.VISIBLE : View.GONE);

        // A fresh start selects the first version with quantity 1. On recreation, only the index
        // and the last calculated values are restored; the quantity text is left to the view's own
        // state.
        if (savedInstanceState == null) {
            currentListIndex = 0;
            lastIndexCalculated = -1;
            lastQuantityCalculated = -1;
            quantity.setText("1");
        } else {
            currentListIndex = savedInstanceState.getInt(SAVED_INSTANCE_STATE_CURRENT_INDEX);
            lastIndexCalculated = savedInstanceState.getInt(SAVED_INSTANCE_STATE_LAST_INDEX_CALCULATED);
            lastQuantityCalculated = savedInstanceState.getDouble(SAVED_INSTANCE_STATE_LAST_QUANTITY_CALCULATED);
        }

        // The button recalculates only when the quantity or the version changed, while
        // pull-to-refresh forces a new request.
        recalculate.setOnClickListener(view1 -> recalculate(false));

        moveToCart.setOnClickListener(view1 -> moveToCart(currentItems));

        refreshLayout.setOnRefreshListener(() -> recalculate(true));

        refreshViews();

        return view;
    }

    private void refreshViews() {
        unit.setText(getArguments().getString(BUNDLE_UNIT));
        // The spinner appears only with two or more versions. With fewer, its controls are hidden
        // and the current index is loaded directly.
        if (distintaBase.getDistinteList().size() > 1) {
            // Both overrides replace the row text with getVersione, so the closed spinner and its
            // drop-down show the version label instead of toString.
            ArrayAdapter<DistintaBaseList> arrayAdapter = new ArrayAdapter<DistintaBaseList>(getActivity(), R.layout.ecommerce_spinner_item, distintaBase.getDistinteList()) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    DistintaBaseList list = getItem(position);
                    ((TextView) view).setText(list.getVersione());
                    return view;
                }

                @Override
                public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    DistintaBaseList list = getItem(position);
                    ((TextView) view).setText(list.getVersione());
                    return view;
                }
            };
            spinnerContainer.setVisibility(View.VISIBLE);
            distintaSpinner.setVisibility(View.VISIBLE);
            spinnerDivider.setVisibility(View.VISIBLE);
            distintaSpinner.setAdapter(arrayAdapter);
            distintaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Selecting a version records it and recalculates; choosing the version
                    // already calculated with an unchanged quantity sends no request.
                    changeList(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Loads the list for the initial or restored index.
            changeList(currentListIndex);

        } else {
            spinnerContainer.setVisibility(View.GONE);
            distintaSpinner.setVisibility(View.GONE);
            spinnerDivider.setVisibility(View.GONE);
            distintaSpinner.setAdapter(null);
            distintaSpinner.setOnItemSelectedListener(null);
            changeList(currentListIndex);
        }
    }

    private void changeList(int position) {
        // Stored before recalculate, which reads currentListIndex both for its guard and for the
        // request.
        currentListIndex = position;
        recalculate(false);
    }

    private void recalculate(boolean force) {
        try {
            // An empty or non-numeric quantity throws NumberFormatException, caught below, so no
            // request is made, the refresh indicator is not started and the list stays as it was.
            final double qty = Double.parseDouble(quantity.getText().toString());
            // Example: with lastQuantityCalculated 2.0 and lastIndexCalculated 0, quantity 2 on
            // version 0 sends nothing unless forced, while quantity 3, or version 1, sends a new
            // request.
            if (force || qty != lastQuantityCalculated || currentListIndex != lastIndexCalculated) {
                // Captures the index now so the request and the later bookkeeping use the same
                // version even if the selection changes meanwhile.
                final int index = currentListIndex;
                refreshLayout.setRefreshing(true);
                // The request waits for the default article data, which supplies the price contact
                // id; that object is also kept for moveToCart.
                ArticoloGetDefault.getArticoloGetDefault(getActivity(), articoloGetDefault -> {
                    this.articoloGetDefault = articoloGetDefault;

                    // The remote call runs on an IO thread and the result is handled on the main
                    // thread, where views may be touched.
                    Observable.fromCallable(() -> {
                        EcommerceRequestManager manager = EcommerceRequestManager.newInstance(getActivity());
                        CXRResponse response = manager.movementByDistinta(articoloGetDefault.getIdContattoPrezzo(), getArguments().getString(BUNDLE_CODE_COMBINATO), distintaBase.getDistinteList().get(index).getVersione(), qty);
                        return response;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(cxrResponse -> {
                                refreshLayout.setRefreshing(false);
                                // A null response only stops the indicator. The last index and
                                // quantity keep their old values, so moveToCart still compares
                                // against the previous list.
                                if (cxrResponse == null) return;
                                // Recorded only after a response arrives, so the guard and
                                // moveToCart compare against the values the displayed list was
                                // built from.
                                lastIndexCalculated=index;
                                lastQuantityCalculated=qty;
                                // Each row of the movimenti table becomes one ComponentItem, and a
                                // new adapter replaces the old list wholesale.
                                currentItems = new ArrayList<>();
                                CXRDataTable dataTable = cxrResponse.getCXRDataTable("movimenti");
                                for (CXRDataBlock block : dataTable.getRows()) {
                                    currentItems.add(new ComponentItem(block));
                                }
                                ComponentItemAdapter adapter = new ComponentItemAdapter(currentItems);
                                recyler.setAdapter(adapter);

                            }, throwable -> {
                                // On error the previous list and last calculated values stay in
                                // place, and the failure is only logged.
                                refreshLayout.setRefreshing(false);
                                Log.e(TAG, "movementByDistinta failed", throwable);
                            });
                });
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void moveToCart(List<ComponentItem> items) {
        try {
            final double qty = Double.parseDouble(quantity.getText().toString());
            // Example: after a calculation with quantity 2, typing 5 without recalculating shows
            // the error toast and adds nothing. The same happens if no calculation or no default
            // article data has succeeded yet.
            if (qty != lastQuantityCalculated || currentListIndex != lastIndexCalculated || currentItems == null || articoloGetDefault == null) {
                ImageToast.makeAllertText(getActivity(), getString(R.string.ecommerce_product_components_error_recalculate), Toast.LENGTH_SHORT).show();
                return;
            }
            Utility.getLoadingDialog(getActivity());
            // The target invoice is resolved again for each item: the global invoice's customer id
            // if it has one, otherwise the price contact id from the default article data.
            for (ComponentItem block : items) {
                CGFattura f = MyApplication.getCGFattura();
                CGFattura fattura;
                if (f.getIdCli() == null)
                    fattura = MyApplication.getCGFattura(Integer.valueOf(articoloGetDefault.getIdContattoPrezzo()));
                else
                    fattura = MyApplication.getCGFattura(f.getIdCli());
                // Adds the item's raw data block, as received in the movimenti row.
                fattura.addMovimentoEcommerce(block.getDataBlock());
            }
            // Runs only after every item is added: it refreshes the cart count, shows a success
            // toast and leaves the screen through back navigation.
            updateCartCount();
            ImageToast.makeSuccessText(getActivity(), getString(R.string.ecommerce_product_components_move_to_cart_complete), Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public void openComponents(ProductScheda exArticoloArray) {
        Toast.makeText(getActivity(), "Open components:", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void updateCart() {
        Log.d(TAG, "PROVO A FARE updateCart 1");
        getView().invalidate();
    }
}
