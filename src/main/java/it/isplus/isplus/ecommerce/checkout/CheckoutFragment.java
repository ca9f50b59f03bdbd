/*
 * Runs the e-commerce checkout screen. It shows the cart held by MyApplication and lets the user
 * choose the delivery type, shipping address, time slot and payment, then saves a quotation, sends
 * an order or hands over to a signing screen. Each choice ends in updateCart, which fetches the
 * default contact and default article, recalculates the cart on an IO thread through
 * EcommerceRequestManager, then replaces currentCart and calls updateView on the main thread. On a
 * new instance updateView returns early until contactGetDefault, articoloGetDefault and
 * currentCart are all set, so the first real render follows the first successful recalculation.
 * Each of the three submit actions runs the same four checks in the same order before anything is
 * sent.
 */
package it.isplus.isplus.ecommerce.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.data.CGMovimento;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.CXRTableSelectDialog;
import it.isplus.isplus.ecommerce.CustomerViewHolder;
import it.isplus.isplus.ecommerce.EcommerceRequestManager;
import it.isplus.isplus.ecommerce.ShippingViewHolder;
import it.isplus.isplus.ecommerce.datetime_slot.DateTimeSlotActivity;
import it.isplus.isplus.ecommerce.delivery_options.DeliveryOptionsActivity;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ContactGetDefault;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.ecommerce.payment.PaymentMethodActivity;
import it.isplus.isplus.ecommerce.signorder.SignOrderActivity;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps its state in fields: the cart reference, the payment choice, the slot flag and the last
 * recalculated customer id, which travel between updateCart, updateView and the submit actions.
 */
public class CheckoutFragment extends BaseEcommerceFragment {
    /**
     * Request codes for startActivityForResult. onActivityResult recalculates on either one, and
     * only the shipping code also forces the slots to be recomputed.
     */
    private static final int REQUEST_DATESLOT_EDIT = 3001;
    private static final int REQUEST_SHIPPING_EDIT = 2001;

    private ArticoloGetDefault articoloGetDefault;
    private Button ecommerceCheckoutDeliveryButton;
    private Button ecommerceCheckoutPickButton;
    private View ecommerceCheckoutDeliveryOptionsLayoutQuickChoice;
    private AppCompatTextView ecommerceCheckoutDeliveryOptionsAction;
    private View deliveryOptionsLayout;
    private View deliveryOptionAlert;
    private View shippingLayout;
    private View paymentLayout;
    private View paymentNextIcon;
    private View paymentDivider;
    private View shippingTotalLayout;
    private TextView shippingTotal;
    private View deliveryDateLayout;
    private AppCompatTextView ecommerceCheckoutDateslotAction;
    private View deliveryDateAlert;
    private View paymentTotalLayout;
    private TextView paymentTotal;
    private View taxLayout;
    private View taxDividerLayout;
    private TextView tax;
    private View totalLayout;
    private TextView total;
    private TextView grandTotal;
    private Button btnSaveQuotation;
    private Button btnSubmitOrder;
    private Button btnSignAndOrder;
    private View loading;

    private View annotationsLayout;
    private TextInputEditText annotations;

    private ContactGetDefault contactGetDefault;

    private CGFattura currentCart;

    /**
     * Customer id of the last successful recalculation. It stays null until one completes, and
     * updateCart compares it with the current id to tell the server whether the customer changed.
     */
    private Integer lastRecalculatedIdCli;

    /**
     * Payment code and description shown on screen. They are set by the payment dialog or a
     * single-row table and overwritten from each recalculated cart. checkPaymentMethodError
     * requires both to be non-empty when the contact has a payment table.
     */
    private String codePagamento;
    private TextView paymentMethod;
    private String descPagamento;

    private AppCompatImageView ecommerceShippingNext;
    private TextView totalPurchases;
    private View totalsLayout;
    private CustomerViewHolder customerViewHolder;
    private ShippingViewHolder shippingViewHolder;

    /**
     * When true, the next recalculation asks for the slots to be recomputed. It starts true, a
     * delivery-type or shipping change sets it again, and it is cleared only once a recalculation
     * returns a cart.
     */
    private boolean shouldRecalculateSlot = true;
    private static final String BUNDLE_RECALCULATE_SLOT = "bundle.RECALCULATE_SLOT";
    private static final String BUNDLE_LAST_RECALCULATED_ID = "bundle.RECALCULATED_ID";
    private static final String BUNDLE_PAY_CODE = "bundle.PAY_CODE";
    private static final String BUNDLE_PAY_DESCRIPTION = "bundle.PAY_DESCRIPTION";
    private static final String BUNDlE_SHIPPING_ADDRESS = "bundle.SHIPPING_ADDRESS";
    private static final String BUNDLE_SHIPPING_DATE = "bundle.SHIPPING_DATE";
    private View totalNotAvaliable;

    /**
     * Nothing is put into or read from the arguments bundle. The fragment's data comes from
     * MyApplication's cart and from saved instance state.
     */
    public static CheckoutFragment newInstance() {
        Bundle args = new Bundle();

        CheckoutFragment fragment = new CheckoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Bundle.putInt takes a primitive, so the id is stored only after a recalculation has set
        // it. Empty payment values are skipped so their keys stay absent.
        if (lastRecalculatedIdCli != null) {
            outState.putInt(BUNDLE_LAST_RECALCULATED_ID, lastRecalculatedIdCli);
        }

        // onCreateView reads back this flag and the last id. The payment keys written below are
        // not read there.
        outState.putBoolean(BUNDLE_RECALCULATE_SLOT, shouldRecalculateSlot);

        if (!TextUtils.isEmpty(codePagamento)) {
            outState.putString(BUNDLE_PAY_CODE, codePagamento);
        }
        if (!TextUtils.isEmpty(descPagamento)) {
            outState.putString(BUNDLE_PAY_DESCRIPTION, descPagamento);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ecommerce_checkout_fragment, container, false);

        if (savedInstanceState != null) {
            // The default keeps the field's current value, true on a new instance, when the key is
            // missing.
            shouldRecalculateSlot = savedInstanceState.getBoolean(BUNDLE_RECALCULATE_SLOT, shouldRecalculateSlot);
        }

        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.ecommerce_checkout_title));
        }

        // containsKey is checked because getInt returns 0 for a missing key. A stored 0 would then
        // differ from the real customer id and make the next updateCart report a customer change.
        if (savedInstanceState != null &&
                savedInstanceState.containsKey(BUNDLE_LAST_RECALCULATED_ID)) {
            lastRecalculatedIdCli = savedInstanceState.getInt(BUNDLE_LAST_RECALCULATED_ID);
        }

        // This is only the first cart reference. updateCart reads MyApplication again before each
        // recalculation, and the returned cart replaces this one.
        currentCart = MyApplication.getCGFattura();

        // Both holders are bound in updateView from whichever cart is current at that moment.
        customerViewHolder = new CustomerViewHolder(v);
        shippingViewHolder = new ShippingViewHolder(v);

        ecommerceCheckoutDeliveryButton = (Button) v.findViewById(R.id.ecommerce_checkout_delivery_button);
        ecommerceCheckoutPickButton = (Button) v.findViewById(R.id.ecommerce_checkout_pick_button);
        ecommerceCheckoutDeliveryOptionsLayoutQuickChoice = v.findViewById(R.id.ecommerce_checkout_delivery_options_layout_quick_choice);
        ecommerceCheckoutDeliveryOptionsAction = (AppCompatTextView) v.findViewById(R.id.ecommerce_checkout_delivery_options_action);
        deliveryOptionsLayout = v.findViewById(R.id.ecommerce_checkout_delivery_options_layout);
        deliveryOptionAlert = v.findViewById(R.id.ecommerce_checkout_delivery_options_alert);
        ecommerceShippingNext = (AppCompatImageView) v.findViewById(R.id.ecommerce_shipping_next);
        shippingLayout = v.findViewById(R.id.ecommerce_checkout_shipping_layout);

        paymentLayout = v.findViewById(R.id.ecommerce_checkout_payment_layout);
        paymentMethod = (TextView) v.findViewById(R.id.ecommerce_checkout_payment_method);
        paymentDivider = v.findViewById(R.id.ecommerce_checkout_payment_divider);
        paymentNextIcon = v.findViewById(R.id.ecommerce_checkout_payment_next);
        totalNotAvaliable = v.findViewById(R.id.ecommerce_checkout_totals_not_available);
        shippingTotalLayout = v.findViewById(R.id.ecommerce_checkout_shipping_total_layout);
        shippingTotal = (TextView) v.findViewById(R.id.ecommerce_checkout_shipping_total);
        deliveryDateLayout = v.findViewById(R.id.ecommerce_checkout_delivery_date_layout);
        deliveryDateAlert = v.findViewById(R.id.ecommerce_checkout_dateslot_alert);
        ecommerceCheckoutDateslotAction = (AppCompatTextView) v.findViewById(R.id.ecommerce_checkout_dateslot_action);

        paymentTotalLayout = v.findViewById(R.id.ecommerce_checkout_payment_total_layout);
        paymentTotal = (TextView) v.findViewById(R.id.ecommerce_checkout_payment_total);
        totalsLayout = v.findViewById(R.id.ecommerce_checkout_totals_layout);
        totalPurchases = (TextView) v.findViewById(R.id.ecommerce_checkout_total_purchase);
        totalLayout = v.findViewById(R.id.ecommerce_checkout_total_layout);
        total = (TextView) v.findViewById(R.id.ecommerce_checkout_total);
        taxLayout = v.findViewById(R.id.ecommerce_checkout_tax_layout);
        taxDividerLayout = v.findViewById(R.id.ecommerce_checkout_tax_divider_layout);
        tax = (TextView) v.findViewById(R.id.ecommerce_checkout_tax);
        grandTotal = (TextView) v.findViewById(R.id.ecommerce_checkout_grand_total);
        btnSaveQuotation = (Button) v.findViewById(R.id.ecommerce_checkout_btn_save_quotation);
        btnSubmitOrder = (Button) v.findViewById(R.id.ecommerce_checkout_btn_submit_order);
        btnSignAndOrder = (Button) v.findViewById(R.id.ecommerce_checkout_btn_customer_sign_order);
        loading = v.findViewById(R.id.loading);
        annotationsLayout = v.findViewById(R.id.ecommerce_checkout_annotations_layout);
        annotations = (TextInputEditText) v.findViewById(R.id.ecommerce_checkout_annotations_text);

        // Each listener is attached once. updateView later decides whether each button is visible,
        // based on the functions the IsApplication client reports as available.
        btnSaveQuotation.setOnClickListener(v1 -> saveQuotation());
        btnSubmitOrder.setOnClickListener(v1 -> submitOrder());
        btnSignAndOrder.setOnClickListener(v1 -> customerSignAndOrder());
        deliveryDateLayout.setOnClickListener(v12 -> openDateTimeSelection());

        // On a fresh instance updateView returns at once because the two defaults are still null.
        // The recalculation started by updateCart is what renders the screen.
        updateView();
        updateCart();

        return v;
    }

    /**
     * Called after each successful recalculation on an already shown layout, so every branch sets
     * both the visible and the gone state instead of assuming layout defaults. Besides drawing, it
     * writes the payment choice back into the cart when the contact's table has a single row.
     */
    private void updateView() {

        if (contactGetDefault == null || articoloGetDefault == null || currentCart == null) {
            return;
        }

        // Two resource flags control the quick Delivery/Pick buttons: whether they can appear, and
        // whether the disclosure arrow hides when they do.
        final boolean globalButtons = getActivity().getResources().getBoolean(R.bool.ecommerce_delivery_enabled_global_buttons);
        final boolean disableArrowWhenButtons = getActivity().getResources().getBoolean(R.bool.ecommerce_delivery_disable_disclosure_when_buttons_appear);

        // The quick buttons need every line to allow both pick-up and delivery.
        // isAllMovsWithChoice returns true for an empty movement table.
        final boolean withChoice = isAllMovsWithChoice();
        final boolean enableClickForShipping;

        customerViewHolder.bindData(getActivity(), currentCart);
        // The lambda reads currentCart when clicked, so it opens the contact of the latest cart,
        // not the one bound here.
        customerViewHolder.setOnClickListener(v -> openUpdateCustomerDetail(currentCart.getobj_contatto()));

        // Example: globalButtons true, every line with a choice and disableArrowWhenButtons true
        // gives visible buttons, a hidden arrow and no new click listener on the row. Every other
        // combination keeps the arrow and attaches openDeliveryOptions.
        if (globalButtons && withChoice){
            //Mostro il Layout con i bottoni; se la freccia è nascosta il layout non è cliccabile
            ecommerceCheckoutDeliveryOptionsLayoutQuickChoice.setVisibility(View.VISIBLE);
            if (disableArrowWhenButtons){
                enableClickForShipping = false;
                ecommerceShippingNext.setVisibility(View.GONE);
            }else{
                enableClickForShipping = true;
                ecommerceShippingNext.setVisibility(View.VISIBLE);
            }
        }else{
            enableClickForShipping = true;
            ecommerceCheckoutDeliveryOptionsLayoutQuickChoice.setVisibility(View.GONE);
            ecommerceShippingNext.setVisibility(View.VISIBLE);
        }

        if (enableClickForShipping){
            deliveryOptionsLayout.setOnClickListener(v -> openDeliveryOptions());
        }

        // The alert stays until every line has a delivery type. After that the action text sums up
        // the choice: all delivery, all pick-up, or the details label for a mix.
        deliveryOptionAlert.setVisibility(currentCart.isFlAllDeliveriesSelected() ?
                View.GONE : View.VISIBLE);

        if (!currentCart.isFlAllDeliveriesSelected()) {
            ecommerceCheckoutDeliveryOptionsAction.setText(getResources().getString(R.string.ecommerce_checkout_delivery_option_action));
        } else {
            if (isAllMovsDelivery()) {
                ecommerceCheckoutDeliveryOptionsAction.setText(getResources().getString(R.string.ecommerce_delivery_options_type_delivery));
            } else if (isAllMovsPick()) {
                ecommerceCheckoutDeliveryOptionsAction.setText(getResources().getString(R.string.ecommerce_delivery_options_type_withdrawal));
            } else {
                ecommerceCheckoutDeliveryOptionsAction.setText(getResources().getString(R.string.ecommerce_checkout_delivery_show_details));
            }
        }

        // The quick buttons write the type only into lines that allow both options. These strings
        // are the ones isAllMovsDelivery and isAllMovsPick compare case-insensitively.
        ecommerceCheckoutDeliveryButton.setOnClickListener(v -> selectTipoConsegna("CONSEGNA"));
        ecommerceCheckoutPickButton.setOnClickListener(v -> selectTipoConsegna("RITIRO"));

        // The shipping section and its address picker exist only when the cart has a transport
        // block. When there is none, null is passed as the holder's listener.
        boolean showShipping = currentCart.getDatiTrasporto() != null;
        shippingLayout.setVisibility(showShipping ? View.VISIBLE : View.GONE);
        shippingViewHolder.bindData(currentCart);
        shippingViewHolder.setOnClickListener(showShipping ? v -> openShippingAddressList() : null);

        // The payment table comes from the cart's contact block. Without it the section is hidden
        // and checkPaymentMethodError asks for no payment.
        CXRDataTable tabpag = currentCart.getobj_contatto().getCXRDataTable("tabpag");
        paymentLayout.setVisibility(tabpag != null ? View.VISIBLE : View.GONE);

        if (tabpag != null) {
            // With more than one row the user picks from a dialog preselected on the current code.
            // A pick stores code and description in the fields and the cart, then recalculates, so
            // the totals shown come from a cart computed with that payment.
            if (tabpag.getNumRows() > 1) {
                CXRTableSelectDialog paymentDialog = new CXRTableSelectDialog(getActivity(),
                        getString(R.string.ecommerce_payment_select_title),
                        tabpag, "descrizione");
                paymentDialog.setSelection(codePagamento, "code");
                paymentDialog.setListener(cxrData -> {
                    codePagamento = cxrData.getString("code");
                    descPagamento = cxrData.getString("descrizione");

                    currentCart.setCodePagamento(codePagamento);
                    currentCart.setPagam(descPagamento);
                    updateCart();
                });

                paymentLayout.setOnClickListener(v ->
                        paymentDialog.show());
                paymentNextIcon.setVisibility(View.VISIBLE);
                paymentDivider.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the first row is applied without asking, and the chevron and divider
                // are hidden because there is no choice to make. No recalculation starts here.
                CXRDataBlock cxrData = tabpag.getRow(0);
                codePagamento = cxrData.getString("code");
                descPagamento = cxrData.getString("descrizione");
                paymentNextIcon.setVisibility(View.GONE);
                paymentDivider.setVisibility(View.GONE);
                currentCart.setCodePagamento(codePagamento);
                currentCart.setPagam(descPagamento);
            }
        }

        // A null or empty description shows the no-selection text instead of a blank label.
        if (TextUtils.isEmpty(descPagamento)) {
            paymentMethod.setText(R.string.ecommerce_payment_method_no_selection);
        } else {
            paymentMethod.setText(descPagamento);
        }

        // The slot row is shown only when the cart has slot types. Its alert stays visible until
        // every slot type has a selection.
        deliveryDateLayout.setVisibility(currentCart.getTableTipiSlot() != null ? View.VISIBLE : View.GONE);
        deliveryDateAlert.setVisibility(currentCart.isFlAllSlotSelected() ? View.GONE : View.VISIBLE);

        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();


        // Annotations appear only when the annotations function is available together with ordine
        // insert or update. Every submit action copies the text into the cart whether or not the
        // field is shown.
        if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.ordine.withannotations") &&
                (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.ordine.insert") ||
                        cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.ordine.update"))) {
            annotationsLayout.setVisibility(View.VISIBLE);
        } else {
            annotationsLayout.setVisibility(View.GONE);
        }

        // The price type picks the totals layout. Null or "no" hides the totals. "notax" shows net
        // amounts with separate total and tax rows. "tax" shows amounts with tax included and
        // hides those two rows. Any other value shows only the grand total and leaves the other
        // rows as they were.
        String prices = currentCart.getPriceType();

        if (prices == null || TextUtils.equals(prices, "no")) {
            totalsLayout.setVisibility(View.GONE);
            totalNotAvaliable.setVisibility(View.VISIBLE);
        } else {
            totalsLayout.setVisibility(View.VISIBLE);
            totalNotAvaliable.setVisibility(View.GONE);
            // Example: with a prefix string "EUR" and getDecimalPrice() of 2, the template becomes
            // "EUR %.2f" and 12.5 prints as "EUR 12.50". An empty prefix gives "%.2f" with no
            // leading space. String.format uses the default locale, so the decimal separator
            // follows the device.
            String template = getString(R.string.ecommerce_defaults_pre_currency);
            if (!TextUtils.isEmpty(template)) {
                template += " ";
            }
            template += "%." + currentCart.getDecimalPrice() + "f";
            grandTotal.setText(String.format(template, currentCart.getApagare()));

            switch (prices) {
                case "notax":
                    totalLayout.setVisibility(View.VISIBLE);
                    taxLayout.setVisibility(View.VISIBLE);
                    taxDividerLayout.setVisibility(View.VISIBLE);

                    // The shipping and payment rows appear only for non-zero amounts. The test is
                    // exact equality with 0.0.
                    if (currentCart.getTottrasp() != 0.0) {
                        shippingTotal.setText(String.format(template, currentCart.getTottrasp()));
                        shippingTotalLayout.setVisibility(View.VISIBLE);
                    } else {
                        shippingTotalLayout.setVisibility(View.GONE);
                    }

                    if (currentCart.getTotinc() != 0.0) {
                        paymentTotal.setText(String.format(template, currentCart.getTotinc()));
                        paymentTotalLayout.setVisibility(View.VISIBLE);
                    } else {
                        paymentTotalLayout.setVisibility(View.GONE);
                    }

                    totalPurchases.setText(String.format(template, currentCart.getTotmov()));
                    total.setText(String.format(template, currentCart.getTotimp()));
                    tax.setText(String.format(template, currentCart.getTotiva()));
                    break;
                // The total and tax texts are not set in this case because their rows are hidden
                // above.
                case "tax":
                    totalLayout.setVisibility(View.GONE);
                    taxLayout.setVisibility(View.GONE);
                    taxDividerLayout.setVisibility(View.GONE);

                    if (currentCart.getTottraspIvato() != 0.0) {
                        shippingTotal.setText(String.format(template, currentCart.getTottraspIvato()));
                        shippingTotalLayout.setVisibility(View.VISIBLE);
                    } else {
                        shippingTotalLayout.setVisibility(View.GONE);
                    }

                    if (currentCart.getTotincIvato() != 0.0) {
                        paymentTotal.setText(String.format(template, currentCart.getTotincIvato()));
                        paymentTotalLayout.setVisibility(View.VISIBLE);
                    } else {
                        paymentTotalLayout.setVisibility(View.GONE);
                    }

                    totalPurchases.setText(String.format(template, currentCart.getTotmovIvato()));
                    break;
            }
        }

        // Quotations need either the preventivo insert or the update function. Either one shows
        // the button.
        boolean quotationAvailable = false;
        if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.preventivo.insert") ||
                cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.preventivo.update")) {
            quotationAvailable = true;
        }
        btnSaveQuotation.setVisibility(quotationAvailable ? View.VISIBLE : View.GONE);

        // Direct ordering needs both the withoutsignature function and ordine.insert.
        boolean submitOrderAvailbale = false;
        if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.ordine.withoutsignature") &&
                cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.ordine.insert")) {
            submitOrderAvailbale = true;
        }
        btnSubmitOrder.setVisibility(submitOrderAvailbale ? View.VISIBLE : View.GONE);

        boolean signOrderAvailable = false;
        // Signed ordering needs both the withsignature function and ordine.insert.
        if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.ordine.withsignature") &&
                cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.ordine.insert")) {
            signOrderAvailable = true;
        }
        btnSignAndOrder.setVisibility(signOrderAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from either screen recalculates whatever the resultCode is, so a cancelled
        // screen still refreshes the cart. Only the shipping screen also forces the slots to be
        // recomputed, as selectTipoConsegna does.
        if (requestCode == REQUEST_SHIPPING_EDIT) {
            shouldRecalculateSlot = true;
            updateCart();
        } else if (requestCode == REQUEST_DATESLOT_EDIT) {
            updateCart();
        } else if (requestCode == 4001 && resultCode == 2000) {
            lastRecalculatedIdCli = -1;
            updateCart();
        }
    }

    /**
     * Each line is read through a fresh CGMovimento over the cart's row block, and the wrappers
     * are not kept. Lines that do not allow both pick-up and delivery keep their current type.
     */
    private void selectTipoConsegna(String value) {
        for (int i = 0; i < currentCart.getNumMovimenti(); ++i) {
            CXRDataBlock block = currentCart.getMovimento(i);
            CGMovimento movimento = new CGMovimento();
            movimento.setDati(block);

            if (movimento.isFlagRitiro() && movimento.isFlagConsegna()) {
                movimento.setEcommerceTipoConsegna(value);
            }
        }

        // Forces the slots to be recomputed, and resets the slot label in updateCart, because the
        // delivery type changed.
        shouldRecalculateSlot = true;

        updateCart();
    }

    /**
     * With exactly one slot type, its slots are chosen in a dialog on this screen. With zero or
     * several rows, DateTimeSlotActivity opens instead, and its return triggers updateCart through
     * REQUEST_DATESLOT_EDIT.
     */
    private void openDateTimeSelection() {

        CXRDataTable cxrDataBlock = currentCart.getCXRDataTable("tab_tipi_slot");
        if (cxrDataBlock == null) {
            return;
        }

        if (cxrDataBlock.getNumRows() == 1) {
            final CXRDataBlock cxrRowSlot = cxrDataBlock.getRow(0);
            List<String> slotValuationList = new ArrayList<>();
            String title = getActivity().getString(R.string.ecommerce_datetime_slot_title);
            CXRTableSelectDialog dialog = new CXRTableSelectDialog(getActivity(),
                    title,
                    cxrRowSlot.getCXRDataTable("lista_slot"),
                    "text") {
                @Override
                public String getRowText(CXRDataBlock tableRow, String... keys) {
                    // Example: "variazione_prezzo" of "5" turns "text" into "text <b>5%</b>". A
                    // value that is empty, equal to 0 or unparseable adds nothing. The suffix
                    // shows the raw string, not the parsed double.
                    String text = super.getRowText(tableRow, keys);

                    String valPrice = tableRow.getString("variazione_prezzo");
                    if (!TextUtils.isEmpty(valPrice)) {
                        double value;
                        // A parse failure is logged and treated as 0, so the row is shown without
                        // a suffix and the dialog is not interrupted.
                        try {
                            value = tableRow.getDouble("variazione_prezzo");
                        } catch (Exception e) {
                            e.printStackTrace();
                            value = 0;
                        }
                        if (value != 0)
                            text += " <b>" + valPrice + "%</b>";
                    }

                    return text;
                }
            };
            // Preselects the row whose "code" matches the code already stored on the slot type.
            dialog.setSelection(cxrRowSlot.getString("code_slot_selected"), "code");

            dialog.setListener(cxrData -> {
                // The chosen code is written into the cart's slot-type row and the label updates
                // at once. updateCart then resets that label only if shouldRecalculateSlot is
                // still set from an earlier failed recalculation.
                cxrRowSlot.set("code_slot_selected", cxrData.getString("code"));
                ecommerceCheckoutDateslotAction.setText(cxrData.getString("text"));
                updateCart();
            });
            dialog.show();
        } else {
            Intent intent = new Intent(getActivity(), DateTimeSlotActivity.class);
            startActivityForResult(intent, REQUEST_DATESLOT_EDIT);
        }
    }

    private void openDeliveryOptions() {
        Intent intent = new Intent(getActivity(), DeliveryOptionsActivity.class);
        startActivityForResult(intent, REQUEST_SHIPPING_EDIT);
    }

    /**
     * Lists the contact's "indirizzi" rows by their indirizzo, cap, comune and nazione columns.
     */
    private void openShippingAddressList() {
        CXRDataBlock contactData = currentCart.getobj_contatto();

        CXRDataTable indirizzi = contactData.getCXRDataTable("indirizzi");

        CXRTableSelectDialog dialog = new CXRTableSelectDialog(getActivity(),
                getString(R.string.ecommerce_checkout_shipping_select_title),
                indirizzi,
                "indirizzo", "cap", "comune", "nazione");
        // Copies five columns of the chosen row, including "prov", which the list does not show,
        // into the transport block under the *_dest keys that checkIndirizzoSpedizioneError
        // checks.
        dialog.setListener(cxrData -> {
            CXRDataBlock datiTrasporto = currentCart.getDatiTrasporto();
            datiTrasporto.set("ind_dest", cxrData.getString("indirizzo"));
            datiTrasporto.set("cap_dest", cxrData.getString("cap"));
            datiTrasporto.set("com_dest", cxrData.getString("comune"));
            datiTrasporto.set("naz_dest", cxrData.getString("nazione"));
            datiTrasporto.set("prov_dest", cxrData.getString("prov"));

            updateCart();
        });
        dialog.show();
    }


    /**
     * Shows the spinner and puts the slot flag on the cart, then chains the two default lookups
     * before recalculating. The spinner hides when the recalculation finishes, whether or not it
     * succeeded.
     */
    @Override
    protected void updateCart() {
        loading.setVisibility(View.VISIBLE);

        // While the slots are due to be recomputed, the action label returns to its prompt so it
        // does not show a slot chosen before the change.
        if (shouldRecalculateSlot) {
            ecommerceCheckoutDateslotAction.setText(getActivity().getResources().getString(R.string.ecommerce_checkout_delivery_date_action));
        }
        currentCart.setFLRicalcolaSlot(shouldRecalculateSlot);

        /*Scarico il contact default e l'articolo default,
        * poi ricalcolo il carrello segnalando se il cliente
        * è cambiato rispetto all'ultimo ricalcolo
        * */

        ContactGetDefault.getContactDefault(getActivity(), new ContactGetDefault.OnContactsDefaultListener() {
            @Override
            public void onContactDefaultReady(ContactGetDefault contactGetDefault) {
                CheckoutFragment.this.contactGetDefault = contactGetDefault;

                ArticoloGetDefault.getArticoloGetDefault(getActivity(), new ArticoloGetDefault.OnArticoloDefaultReady() {
                    @Override
                    public void onArticoloDefaultReady(ArticoloGetDefault articoloGetDefaultG) {
                        articoloGetDefault = articoloGetDefaultG;

                        // The cart is read again from MyApplication right before recalculating, so
                        // the request uses the cart held there now, not the fragment's older
                        // reference.
                        currentCart = MyApplication.getCGFattura();

                        // The cart's own customer id wins. Otherwise the default article's price
                        // contact is used. Example: last recalculated 12 and current 15 gives
                        // isChangedId true. A first run, with the last id still null, always gives
                        // false.
                        Integer idCli;
                        if (currentCart.getIdCli() != null) {
                            idCli = currentCart.getIdCli();
                        } else {
                            idCli = Integer.valueOf(articoloGetDefaultG.getIdContattoPrezzo());
                        }
                        boolean isChangedId = false;
                        if (lastRecalculatedIdCli != null && !lastRecalculatedIdCli.equals(idCli))
                            isChangedId = true;


                        // The copy is needed because the lambda can capture only effectively final
                        // locals, and isChangedId is assigned twice.
                        boolean finalIsChangedId = isChangedId;
                        // Recalculates on the IO scheduler and delivers on the main thread.
                        // onErrorReturn turns any failure into null, and the subscriber then hides
                        // the spinner and keeps the old cart, flag and view.
                        Observable.fromCallable(
                                () -> EcommerceRequestManager.newInstance(getActivity())
                                        .recalculateCart(finalIsChangedId, currentCart))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(throwable -> {
                                    throwable.printStackTrace();
                                    return null;
                                })
                                .subscribe(cart -> {
                                    try {
                                        loading.setVisibility(View.GONE);
                                        if (cart == null) {
                                            return;
                                        }

                                        // The slot flag is cleared only after a cart has come
                                        // back. The returned cart then becomes current, and the
                                        // payment fields and last id are taken from it so later
                                        // checks and comparisons use recalculated values.
                                        shouldRecalculateSlot = false;
                                        currentCart.setFLRicalcolaSlot(shouldRecalculateSlot);

                                        currentCart = cart;
                                        codePagamento = currentCart.getCodePagamento();
                                        descPagamento = currentCart.getPagam();
                                        lastRecalculatedIdCli = cart.getIdCli();

                                        // A successful recalculation is the only path to this
                                        // redraw. The catch logs any failure during rendering
                                        // instead of passing it into the Rx chain.
                                        updateView();


                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });

                    }
                });
            }
        });
    }


    /*Come updateCart, ma senza aggiornare la vista
    * */
    protected void updateCartSimple() {
        // Unlike updateCart, it leaves the slot action label alone. After a recalculation it
        // changes the fields without calling updateView, so the screen keeps its previous render.
        loading.setVisibility(View.VISIBLE);
        currentCart.setFLRicalcolaSlot(shouldRecalculateSlot);

        ContactGetDefault.getContactDefault(getActivity(), new ContactGetDefault.OnContactsDefaultListener() {
            @Override
            public void onContactDefaultReady(ContactGetDefault contactGetDefault) {
                CheckoutFragment.this.contactGetDefault = contactGetDefault;

                ArticoloGetDefault.getArticoloGetDefault(getActivity(), new ArticoloGetDefault.OnArticoloDefaultReady() {
                    @Override
                    public void onArticoloDefaultReady(ArticoloGetDefault articoloGetDefaultG) {
                        articoloGetDefault = articoloGetDefaultG;

                        // Follows the same rules as updateCart: the cart is read again from
                        // MyApplication, and the customer id falls back to the default article's
                        // price contact.
                        currentCart = MyApplication.getCGFattura();

                        Integer idCli;
                        if (currentCart.getIdCli() != null) {
                            idCli = currentCart.getIdCli();
                        } else {
                            idCli = Integer.valueOf(articoloGetDefaultG.getIdContattoPrezzo());
                        }
                        boolean isChangedId = false;
                        if (lastRecalculatedIdCli != null && !lastRecalculatedIdCli.equals(idCli))
                            isChangedId = true;


                        boolean finalIsChangedId = isChangedId;
                        Observable.fromCallable(
                                () -> EcommerceRequestManager.newInstance(getActivity())
                                        .recalculateCart(finalIsChangedId, currentCart))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(throwable -> {
                                    throwable.printStackTrace();
                                    return null;
                                })
                                .subscribe(cart -> {
                                    try {
                                        loading.setVisibility(View.GONE);

                                        // The flag, payment fields and last id are updated exactly
                                        // as in updateCart, just without the redraw.
                                        shouldRecalculateSlot = false;
                                        currentCart.setFLRicalcolaSlot(shouldRecalculateSlot);

                                        currentCart = cart;

                                        codePagamento = currentCart.getCodePagamento();
                                        descPagamento = currentCart.getPagam();
                                        lastRecalculatedIdCli = cart.getIdCli();


                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                });
            }
        });
    }


    /**
     * The checks run in a fixed order. Each one shows its own toast and returns true, so the user
     * sees only the first missing item. Annotations are copied into the cart before sending.
     */
    private void saveQuotation() {

        if (checkTipoConsegnaError()) return;

        if (checkIndirizzoSpedizioneError()) return;

        if (checkTipiSlotError()) return;

        if (checkPaymentMethodError()) return;

        currentCart.setAnnotaz(annotations.getText().toString());

        loading.setVisibility(View.VISIBLE);
        // A false result only hides the spinner. A true result clears the shared cart, shows
        // success and opens HomeActivity, and finishAffinity closes this activity and the ones
        // below it with the same affinity, so Back cannot return to the checkout.
        Observable.fromCallable(
                () -> EcommerceRequestManager.newInstance(getActivity())
                        .updateOrInsertQuotation(currentCart))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    loading.setVisibility(View.GONE);
                    if (!aBoolean) {
                        return;
                    }
                    MyApplication.clearCGFattura();
                    ImageToast.makeSuccessText(getActivity(),
                            R.string.ecommerce_checkout_quotation_save_success,
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    getActivity().startActivity(intent);
                    ActivityCompat.finishAffinity(getActivity());
                }, throwable -> {
                    throwable.printStackTrace();
                    loading.setVisibility(View.GONE);
                });
    }

    /**
     * Uses the same four checks as saveQuotation. A null response only hides the spinner without a
     * message, while an exception from insertOrder shows the save-error toast.
     */
    private void submitOrder() {
        if (checkTipoConsegnaError()) return;

        if (checkIndirizzoSpedizioneError()) return;

        if (checkTipiSlotError()) return;

        if (checkPaymentMethodError()) return;

        currentCart.setAnnotaz(annotations.getText().toString());

        loading.setVisibility(View.VISIBLE);
        Observable.fromCallable(
                () -> EcommerceRequestManager.newInstance(getActivity())
                        .insertOrder(currentCart))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading.setVisibility(View.GONE);
                    if (response != null) {

                        // The document id and its text number are both read before any decision.
                        // Only the text number decides whether the order counts as saved.
                        String idOrder = response.getString("last_insert_id_doc");
                        String textCode = response.getString("nr_doc_txt");
                        // The cart is cleared only after the order number is checked, so a
                        // response with no number keeps the cart while showing an error.
                        if (TextUtils.isEmpty(textCode)) {
                            ImageToast.makeErrorText(getActivity(),
                                    getString(R.string.ecommerce_checkout_order_save_error),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }

                        MyApplication.clearCGFattura();

                        // The payment screen opens only when the response reports at least one
                        // payment and the dynamic detail function is available. It receives the
                        // new document id, parsed from "last_insert_id_doc" with Integer.parseInt.
                        Integer paymentAviable = response.getInteger("payments_count");

                        if (paymentAviable != null && paymentAviable > 0 &&
                                IsApplication.getInstance().getCXR().isFunctionAvailable("cg.pay.doc.dynamic.detail") ) {
                            Intent intent = new Intent(getActivity(), PaymentMethodActivity.class);
                            intent.putExtra("idObj", Integer.parseInt(idOrder));
                            getActivity().startActivity(intent);
                            ActivityCompat.finishAffinity(getActivity());
                            return;
                        }

                        else {
                            // In this branch the user sees the order number textCode in the
                            // success message and returns to HomeActivity with the task's lower
                            // activities finished.
                            MyApplication.clearCGFattura();
                            ImageToast.makeSuccessText(getActivity(),
                                    getString(R.string.ecommerce_checkout_order_save_success,
                                            textCode),
                                    Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            getActivity().startActivity(intent);
                            ActivityCompat.finishAffinity(getActivity());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loading.setVisibility(View.GONE);
                    ImageToast.makeErrorText(getActivity(),
                            getString(R.string.ecommerce_checkout_order_save_error),
                            Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Unlike the other two actions it sends nothing itself. After the same checks and the
     * annotation copy it starts SignOrderActivity without a request code, so onActivityResult gets
     * no result from it.
     */
    private void customerSignAndOrder() {

        if (checkTipoConsegnaError()) return;

        if (checkIndirizzoSpedizioneError()) return;

        if (checkTipiSlotError()) return;

        if (checkPaymentMethodError()) return;

        currentCart.setAnnotaz(annotations.getText().toString());

        Intent intent = new Intent(getActivity(), SignOrderActivity.class);
        startActivity(intent);
    }

    /**
     * Returns true only when every line allows both pick-up and delivery, and also when the
     * movement table is empty.
     */
    private boolean isAllMovsWithChoice() {
        CXRDataTable movimenti = currentCart.getTableMovimenti();
        for (int i = 0; i < movimenti.getNumRows(); ++i) {
            CGMovimento movimento = new CGMovimento();
            movimento.setDati(movimenti.getRow(i));

            if (!movimento.isFlagRitiro() || !movimento.isFlagConsegna())
                return false;
        }
        return true;
    }

    //Ritorna true se tutti gli articoli hanno selezioTipoConsegna = Consegna
    private boolean isAllMovsDelivery() {
        // The type is compared case-insensitively, and a null type fails because
        // equalsIgnoreCase(null) returns false. An empty movement table gives true. The log calls
        // only trace the values.
        CXRDataTable movimenti = currentCart.getTableMovimenti();
        for (int i = 0; i < movimenti.getNumRows(); ++i) {
            CGMovimento movimento = new CGMovimento();
            movimento.setDati(movimenti.getRow(i));

            Log.d("CHECKOUT", "CON;TIPO:" + movimento.getEcommerceTipoConsegna());

            if (!"CONSEGNA".equalsIgnoreCase(movimento.getEcommerceTipoConsegna()))
                return false;
        }

        Log.d("CHECKOUT", "CON;isAllMovsDelivery: TRUE");
        return true;
    }

    //Ritorna true se tutti gli articoli hanno selezioTipoConsegna = Ritiro
    private boolean isAllMovsPick() {
        // Same rule as isAllMovsDelivery but for "RITIRO". The rows here come through
        // currentCart.getMovimento(i), the accessor selectTipoConsegna also uses.
        CXRDataTable movimenti = currentCart.getTableMovimenti();
        for (int i = 0; i < movimenti.getNumRows(); ++i) {
            CGMovimento movimento = new CGMovimento();
            movimento.setDati(currentCart.getMovimento(i));

            Log.d("CHECKOUT", "RIT;TIPO:" + movimento.getEcommerceTipoConsegna());

            if (!"RITIRO".equalsIgnoreCase(movimento.getEcommerceTipoConsegna()))
                return false;
        }

        Log.d("CHECKOUT", "CON;isAllMovsPick: TRUE");
        return true;
    }

    /**
     * Returns true after showing its toast, which the callers take as the signal to stop.
     */
    private boolean checkTipoConsegnaError() {
        if (!currentCart.isFlAllDeliveriesSelected()) {
            ImageToast.makeErrorText(getActivity(),
                    R.string.ecommerce_checkout_save_missing_deliveries, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * A cart with no transport block passes. With one, all five destination fields must be
     * non-empty as judged by SM.isEmpty, so a missing "prov_dest" alone blocks submission.
     */
    private boolean checkIndirizzoSpedizioneError() {
        CXRDataBlock datiConsegna = currentCart.getDatiTrasporto();
        if (datiConsegna != null &&
                (SM.isEmpty(datiConsegna.getString("ind_dest")) ||
                        SM.isEmpty(datiConsegna.getString("cap_dest")) ||
                        SM.isEmpty(datiConsegna.getString("com_dest")) ||
                        SM.isEmpty(datiConsegna.getString("prov_dest")) ||
                        SM.isEmpty(datiConsegna.getString("naz_dest")))) {
            ImageToast.makeErrorText(getActivity(),
                    R.string.ecommerce_checkout_save_missing_address, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Slots are required only when the cart has slot types at all.
     */
    private boolean checkTipiSlotError() {
        CXRDataTable slots = currentCart.getTableTipiSlot();
        if (slots != null &&
                !currentCart.isFlAllSlotSelected()) {
            ImageToast.makeErrorText(getActivity(),
                    R.string.ecommerce_checkout_save_missing_slot, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Passing also writes the two fields into the cart so the submitted cart carries the choice
     * shown on screen. With no payment table the check passes, and whatever the fields hold, even
     * empty values, is still written.
     */
    private boolean checkPaymentMethodError() {
        CXRDataTable tabpag = currentCart.getobj_contatto().getCXRDataTable("tabpag");
        if (tabpag != null &&
                (TextUtils.isEmpty(codePagamento) ||
                        TextUtils.isEmpty(descPagamento))) {
            ImageToast.makeErrorText(getActivity(),
                    R.string.ecommerce_checkout_save_missing_payment, Toast.LENGTH_SHORT).show();
            return true;
        }
        currentCart.setCodePagamento(codePagamento);
        currentCart.setPagam(descPagamento);
        return false;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The customer, search and cart menu items are hidden while on the checkout screen.
        menu.findItem(R.id.menu_customers).setVisible(false);
        menu.findItem(R.id.menu_search_item).setVisible(false);
        menu.findItem(R.id.menu_cart_item).setVisible(false);
    }

    @Override
    protected boolean showBack() {
        return true;
    }


}
