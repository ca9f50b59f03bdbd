/*
 * Shows the shared invoice from MyApplication as a cart, with its totals, article count, customer
 * box, movement list and buttons for checkout and saving. updateCart first loads the default
 * article settings, picks the customer id, asks the server to recalculate off the main thread, and
 * then calls updateView, which redraws everything from the shared invoice. Quantity edits in the
 * list go through a 700 ms debounce before updateCart runs again. onDestroyView drops running
 * requests and the pending debounce. The last recalculated customer id survives state saves, so an
 * unchanged customer is not recalculated again.
 */
package it.isplus.isplus.ecommerce.cart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.EcommerceRequestManager;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.cart.movement_list.CartMovementAdapter;
import it.isplus.isplus.ecommerce.checkout.CheckoutFragment;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CartFragment extends BaseEcommerceFragment {

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    private static final String BUNDLE_LAST_RECALCULATED_ID = "bundle.RECALCULATED_ID";

    private View emptyCart, loading, cartLayout, customerLayout;
    private ImageView customerIcon;
    private TextView articleNumber, customerName;
    private RecyclerView recyclerView;
    private TextView totalLabel, total;
    private Button checkOutBtn, saveCartBtn;
    private ArticoloGetDefault articoloGetDefault;
    /**
     * Null means no recalculation has succeeded yet, so the next updateCart always asks for one.
     */
    private Integer lastRecalculatedIdCli = null;
    // The requests still running for this view; cancelled when the view goes.
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private Handler updateHandler = new Handler();
    /**
     * Target of the quantity debounce; posted and cancelled through updateHandler.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateCart();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null id is not written, so the containsKey check on restore keeps null instead of
        // reading a default 0 back from the Bundle.
        if (lastRecalculatedIdCli != null) {
            outState.putInt(BUNDLE_LAST_RECALCULATED_ID, lastRecalculatedIdCli);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ecommerce_cart_fragment, container, false);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.ecommerce_cart_title));
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_LAST_RECALCULATED_ID)) {
            lastRecalculatedIdCli = savedInstanceState.getInt(BUNDLE_LAST_RECALCULATED_ID);
        }

        emptyCart = view.findViewById(R.id.ecommerce_cart_empty);
        cartLayout = view.findViewById(R.id.ecommerce_cart_full_cart);
        loading = view.findViewById(R.id.loading);
        articleNumber = (TextView) view.findViewById(R.id.ecommerce_cart_article_number);
        customerLayout = view.findViewById(R.id.ecommerce_contact_layout);
        customerName = (TextView) view.findViewById(R.id.ecommerce_contatto_name);
        customerIcon = (ImageView) view.findViewById(R.id.ecommerce_contatto_icon);
        recyclerView = (RecyclerView) view.findViewById(R.id.ecommerce_cart_recycler);
        totalLabel = (TextView) view.findViewById(R.id.ecommerce_cart_total_label);
        total = (TextView) view.findViewById(R.id.ecommerce_cart_total);
        checkOutBtn = (Button) view.findViewById(R.id.ecommerce_cart_btn_checkout);
        saveCartBtn = (Button) view.findViewById(R.id.ecommerce_cart_btn_save_cart);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        checkOutBtn.setOnClickListener(v -> openCheckout());
        saveCartBtn.setOnClickListener(v -> saveCart());

        // updateView shows the local state at once; updateCart then refreshes it after the server
        // round trip. On this first call articoloGetDefault is still null, so no list adapter is
        // set yet.
        updateView();
        updateCart();

        return view;
    }

    @Override
    public void onDestroyView() {
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable, which matters
        // because the fragment can outlive its view and add requests for a new one.
        subscriptions.clear();
        // Without this, a pending debounced refresh could run updateCart after the views are gone.
        updateHandler.removeCallbacks(updateRunnable);
        super.onDestroyView();
    }

    @Override
    protected void updateCart() {
        loading.setVisibility(View.VISIBLE);
         // All of the recalculation runs inside this callback. Storing the defaults here is what
         // later lets updateView build the list adapter.
         ArticoloGetDefault.getArticoloGetDefault(getActivity(), (artDefault) -> {
            this.articoloGetDefault = artDefault;

            final CGFattura fattura = MyApplication.getCGFattura();

            final Integer idCli;
            if (fattura.getIdCli() != null) {
                // if CGFattura already has an id of a customer, use that one for recalculation
                idCli = fattura.getIdCli();
            } else {
                // otherwise, use the id price type
                idCli = Integer.valueOf(artDefault.getIdContattoPrezzo());
            }

            // Example: last id 5 and chosen id 5 gives false; chosen id 7, or no last id, gives
            // true.
            final boolean recalculate = (lastRecalculatedIdCli == null || !lastRecalculatedIdCli.equals(idCli));

            // Set before the request so recalculateCart and the customer box in updateView both
            // see the chosen customer.
            fattura.setIdCli(idCli);

            // Only a fattura that has no id and an empty series is changed; an existing one keeps
            // its series.
            if (fattura.getId() == null && TextUtils.isEmpty(fattura.getSerieDoc())) {
                // a new fattura without a series doc gets the serie carrello
                fattura.setSerieDoc(artDefault.getSerieCarrello());
            }

            // The result r is only logged and used for its customer id, and the redraw reads the
            // shared fattura again. Errors become null, so the subscriber always runs and the
            // spinner is always hidden.
            subscriptions.add(Observable.fromCallable(() -> EcommerceRequestManager.newInstance(getActivity()).recalculateCart(recalculate, fattura))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn((e) -> {
                        e.printStackTrace();
                        return null;
                    })
                    .subscribe((r) -> {
                        updateView();
                        // On failure the previous id is kept, so the next call still compares
                        // against the last successful customer.
                        lastRecalculatedIdCli = r != null ? r.getIdCli() : lastRecalculatedIdCli;
                        loading.setVisibility(View.GONE);
                        Log.d("CART", String.valueOf(r));
                    }));
        });
    }

    private void updateView() {
        // Checkout button
        boolean isCheckOutFunctionAvailable =
                IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.ordine.insert") ||
                IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.ordine.update") ||
                IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.preventivo.insert") ||
                IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.preventivo.update");

        // Checkout shows if any one of the four order or quote functions is available on the
        // server.
        checkOutBtn.setVisibility(isCheckOutFunctionAvailable ? View.VISIBLE : View.GONE);

        // Save cart button
        boolean isSaveCartFunctionAvailable =
                IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.carrello.insert");
        saveCartBtn.setVisibility(isSaveCartFunctionAvailable ? View.VISIBLE : View.GONE);

        // Customer box
        boolean isCartForCurrentCustomer = shouldShowContacts() &&
                IsApplication.getInstance().getCXR().getUserInfo().getIdContattoIstanza() != null &&
                  !IsApplication.getInstance().getCXR().getUserInfo().getIdContattoIstanza().equals(MyApplication.getCGFattura().getIdCli());

        customerLayout.setVisibility(isCartForCurrentCustomer ? View.VISIBLE : View.GONE);
        customerName.setText(MyApplication.getCGFattura().getCliente());
        customerIcon.setOnClickListener(v -> openCustomerDetail(
                MyApplication.getCGFattura().getobj_contatto()
        ));
        // Exactly one of the empty view and the full cart layout is visible.
        int cartSize = MyApplication.getCGFattura().getNumMovimenti();
        emptyCart.setVisibility(cartSize == 0 ? View.VISIBLE : View.GONE);
        cartLayout.setVisibility(cartSize > 0 ? View.VISIBLE : View.GONE);

        if (MyApplication.getCGFattura().getNumMovimenti() > 0) {
            articleNumber.setText(getString(R.string.ecommerce_cart_number_of_articles, MyApplication.getCGFattura().getNumMovimenti()));
        } else {
            articleNumber.setText(getString(R.string.ecommerce_cart_empty));
        }

        // Only the exact string "tax" selects the VAT-inclusive total; any other price type, null
        // included, uses getTotmov.
        boolean includeVAT = "tax".equals(MyApplication.getCGFattura().getPriceType());

        totalLabel.setText(includeVAT ? R.string.ecommerce_cart_total_with_tax : R.string.ecommerce_cart_total_without_tax);

        String preCurrency = getString(R.string.ecommerce_defaults_pre_currency);
        // A space is added only when a prefix exists. For example, a prefix "EUR" and a total of
        // 12.5 give "EUR 12.50", and no prefix gives "12.50".
        String currencySymbol = TextUtils.isEmpty(preCurrency) ? preCurrency : (preCurrency + " ");

        // The default locale sets the decimal separator, so an Italian locale prints 12,50.
        String totalStr = currencySymbol +
                String.format(Locale.getDefault(), "%.2f", includeVAT ? MyApplication.getCGFattura().getTotmovIvato() : MyApplication.getCGFattura().getTotmov());
        total.setText(totalStr);

        // A new adapter and listener are built on every redraw, and only once the default settings
        // have loaded.
        if (articoloGetDefault != null) {
            CartMovementAdapter adapter = new CartMovementAdapter(getActivity(), this, articoloGetDefault, MyApplication.getCGFattura());
            adapter.setOnListChangedListener(new CartMovementAdapter.OnListChangedListener() {
                @Override
                public void onListChanged(int movID) {
                    // Adding or removing a movement recalculates at once, without the debounce.
                    updateCart();
                }

                @Override
                public void onQuantityChanged(int movID, double newQty) {
                    // Each change cancels the pending refresh and restarts the delay. For example,
                    // edits at 0, 300 and 600 ms cause a single updateCart at about 1300 ms.
                    updateHandler.removeCallbacks(updateRunnable);
                    updateHandler.postDelayed(updateRunnable, 700);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    private void openCheckout() {
        Utility.runNewFragment(getActivity(), R.id.layout_ecommerce, CheckoutFragment.newInstance(), null);
    }

    private void saveCart() {
        loading.setVisibility(View.VISIBLE);
        // insertCart runs on the io scheduler and its result comes back on the main thread, with
        // errors mapped to null.
        subscriptions.add(Observable.fromCallable(() -> EcommerceRequestManager.newInstance(getActivity()).insertCart(MyApplication.getCGFattura()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn((e) -> {
                    e.printStackTrace();
                    return null;
                })
                .subscribe((r) -> {
                    // The view is refreshed even on failure; a failed save (null or false) stops
                    // here and leaves the cart intact.
                    loading.setVisibility(View.GONE);
                    updateView();

                    if (r == null || !r) {
                        return;
                    }

                    ImageToast.makeSuccessText(getActivity(), R.string.ecommerce_cart_saved_success, Toast.LENGTH_LONG).show();
                    // The shared fattura is emptied before HomeActivity starts, and the current
                    // activity is then finished.
                    MyApplication.clearCGFattura();

                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The customers entry follows shouldShowContacts; search and cart entries are hidden
        // because this screen is the cart.
        menu.findItem(R.id.menu_customers).setVisible(shouldShowContacts());
        menu.findItem(R.id.menu_search_item).setVisible(false);
        menu.findItem(R.id.menu_cart_item).setVisible(false);
    }
}
