/*
 * Shows a supplier's purchase-order products and adds a cart menu entry with a live item-count
 * badge. onCreate configures the parent, reads id_supplier from the backend static parameters,
 * prepares the shared supplier invoice and publishes its line count. The cart badge subscribes to
 * CartPresenter and is unsubscribed on rebind and in onDestroy. Picking a distinctive attribute
 * updates the product. Once every attribute has a value, the product detail is requested again for
 * that supplier and the screen is redrawn with the returned object.
 */
package it.isplus.isplus.purchaseorder.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGArticolo;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.data.CGSectionDataAction;
import it.isplus.isplus.data.CGSectionDataActionDestination;
import it.isplus.isplus.displayobjs.activities.DisplayObjsDestinationsOnMenuActivity;
import it.isplus.isplus.displayobjs.adapters.SectionDataAdapter;
import it.isplus.isplus.displayobjs.model.OtherDestination;
import it.isplus.isplus.ecommerce.product.model.AttributoDistintivo;
import it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel;
import it.isplus.isplus.presenter.CartPresenter;
import it.isplus.isplus.utility.CallableRequestManager;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PurchaseOrderProductsActivity
    extends DisplayObjsDestinationsOnMenuActivity implements
    AttributiDistintiviViewModel.OnAttributeSelectedListener {

    private static final String TAG =
        PurchaseOrderProductsActivity.class.getName();

    /**
     * Menu id given to the cart destination built in createOtherDestination.
     */
    private final int ID_CART_DESTINATION = 0;

    /**
     * Null when the static parameters carry no id_supplier entry; it is sent as-is in the detail
     * request.
     */
    private Integer idSupplier;

    /**
     * Current badge subscription on the app-wide count subject; it has to be released, or the
     * singleton subject keeps the bound menu item reachable.
     */
    private Subscription cartBadgeSubscription;

    @Override
    protected void onCreate(final Bundle savedInstanceState){
        setBeMethodDefault(
            "com.britevo.clacgest.purchaseorder.product.dynamic.detail");
        setAcceptedCXRClassType(new ArrayList<>(
            Arrays.asList("PORProduct")));

        defaultTitle = getString(R.string.purchase_order_products_title);

        super.onCreate(savedInstanceState);

        // Read after super.onCreate and stored before getCGFatturaAcq below receives it.
        setIdSupplier(getIdSupplierFromBeStaticParams());

        // creo l'oggetto fatture presente in MyApplication
        MyApplication.getCGFatturaAcq(getIdSupplier());

        // notifico il numero di articoli nel carrello corrente
        CartPresenter
            .getInstance()
            .itemCartObservable()
            .onNext(MyApplication.getCGFatturaAcq().getNumMovimenti()
            );
    }

    private Integer getIdSupplier() {
        return idSupplier;
    }

    private void setIdSupplier(final Integer idSupplier) {
        this.idSupplier = idSupplier;
    }

    @Override
    protected void onDestroy() {
        // Null when no cart action view was ever bound.
        if (cartBadgeSubscription != null) {
            cartBadgeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    protected Class<?> getMyselfClass() {
        return PurchaseOrderProductsActivity.class;
    }

    @Override
    protected void createOtherDestination(
        @NonNull final CGSectionDataActionDestination destination) {
        String beMethod = destination.getBeMethod();
        OtherDestination cartDestination = new OtherDestination();

        // compareTo returning 0 is an exact string match. Only the recalculate method gets the
        // cart id, icon, title, badge layout and listeners, while any other method still appends a
        // plain OtherDestination below.
        if (beMethod.compareTo("com.britevo.clacgest.purchaseorder.doc.recalculate") == 0) {
            cartDestination.setId(ID_CART_DESTINATION);
            cartDestination.setIcon(R.drawable.android_ic_ecommerce_white);
            cartDestination.setTitle(R.string.add_to_cart);

            cartDestination.setActionView(R.layout.layout_cart_with_badge);
            cartDestination.setType(OtherDestination.OtherDestinationType.Cart);

            // On tap, wraps the original destination in a one-row table inside a Cart-type action,
            // so goToDestination handles it like any section action.
            cartDestination.setDestinationSelectedListener(() -> {
                CGSectionData data = new CGSectionData();
                CGSectionDataAction fieldAction = new CGSectionDataAction();
                fieldAction.setDestinationCode(CGSectionDataAction.SectionDataDestinationCode.Cart);

                CXRDataTable destinations = new CXRDataTable();
                destinations.addRow(destination);

                fieldAction.setDestinations(destinations);
                data.setFieldAction(fieldAction);

                goToDestination(data);
            });

            // The previous subscription is cancelled when a new action view is bound, and the
            // current one when the activity is destroyed.
            cartDestination.setActionViewListener(item -> {
                if (cartBadgeSubscription != null) {
                    cartBadgeSubscription.unsubscribe();
                }
                cartBadgeSubscription = CartPresenter.getInstance()
                                                                       .itemCartObservable()
                                                                       .subscribe(
                                                                           numCartItems -> {
                                                                               // The BehaviorSubject emits the current count at
                                                                               // once on subscribe, so the badge is right as soon
                                                                               // as the view is bound; for example, a count of 3
                                                                               // shows 3 and a count of 0 hides the badge.
                                                                               TextView
                                                                                   tvItemCart =
                                                                                   (TextView) item.getActionView()
                                                                                       .findViewById(
                                                                                           R.id.txt_badge);

                                                                               if (0 == numCartItems) {
                                                                                   tvItemCart.setVisibility(
                                                                                       View.GONE);
                                                                               } else {
                                                                                   tvItemCart.setVisibility(
                                                                                       View.VISIBLE);
                                                                                   tvItemCart.setText(
                                                                                       "" + numCartItems);
                                                                               }
                                                                           });
            });
        }

        otherDestinations.add(cartDestination);
    }

    /**
     * Linear scan of the static parameter rows; the first row whose key equals id_supplier wins,
     * and its val is returned as an Integer.
     */
    private Integer getIdSupplierFromBeStaticParams() {
        for(int i = 0; i < getBeStaticParams().getNumRows(); i++) {
            CXRDataBlock beParam = getBeStaticParams().getRow(i);

            String key = beParam.getString("key");
            if (!SM.isEmpty(key) && key.equals("id_supplier")) {
                return beParam.getInteger("val");
            }
        }

        // No matching row, or no rows at all, yields null.
        return null;
    }

    @Override
    public void onAttributeSelected(
        final AttributoDistintivo attributoDistintivo) {

        // Works on a CGArticolo built from the main object; combination rows and the chosen value
        // are written into it before the request is made.
        CGArticolo articolo = new CGArticolo(getMainObject());
        // First selection on a product without combination rows: one row per distinctive attribute
        // is seeded with only its code, so later selections can fill in the value.
        if (articolo.getTabCombiVal() == null || articolo.getTabCombiVal()
                                                         .getNumRows() == 0) {

            CXRDataTable tabDistintivi =
                articolo.getListaAttributiDistintivi();
            if (tabDistintivi.getNumRows() > 0) {
                CXRDataTable tabCombiVal = new CXRDataTable();

                for (int i = 0; i < tabDistintivi.getNumRows(); i++) {
                    CXRDataBlock attributo = tabDistintivi.getRow(i);
                    CXRDataBlock rigaCombi = new CXRDataBlock();
                    rigaCombi.set("code_attributo",
                        attributo.getString("code"));

                    tabCombiVal.addRow(rigaCombi);
                }

                articolo.setTabCombiVal(tabCombiVal);
            }
        }

        // Example: picking value M for attribute code SIZE builds code_attributo=SIZE and
        // valore=M, then writes it into both the combination table and the attribute list.
        CXRDataBlock infoAttributo = new CXRDataBlock();
        infoAttributo.set("code_attributo", attributoDistintivo.getCode());
        infoAttributo.set("valore",
            attributoDistintivo.getCurrentValue().getKey());

        articolo.setCombiValValoreAttributoDistintivo(infoAttributo);

        articolo.setValueAttributoDistintivo(infoAttributo);

        // With two attributes, the first pick returns here, and only the second pick, which
        // completes the combination, goes on to the backend.
        if (!articolo.allDistintiviAreSelected()) {
            return;
        }

        // When the function is unavailable, the selection stays recorded on the article but
        // nothing is requested or redrawn.
        if (cxr.isFunctionAvailable(
            "com.britevo.clacgest.purchaseorder.product.dynamic.detail")) {
            CXRRequest req = new CXRRequest();
            req.set("id_supplier", this.getIdSupplier());
            req.set("mainobj", articolo);

            // The request runs on an io thread and the reply is handled on the main thread, since
            // the handler redraws views.
            Observable
                .fromCallable(
                    () -> CallableRequestManager
                        .newInstance()
                        .launchMethod(
                            "com.britevo.clacgest.purchaseorder.product" +
                                ".dynamic.detail", req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A null response is ignored, leaving the current layout unchanged.
                    if (resp == null) {
                        return;
                    }

                    // Replaces the main object's data with the recalculated mainobj before
                    // redrawing.
                    getMainObject().setDataBlock(resp.getCXRDataBlock(
                        "mainobj"));
                    this.loadLayout();
                }, err -> {
                    // Errors surface as a long toast carrying the exception message.
                    ImageToast
                        .makeErrorText(this, err.getMessage(),
                            Toast.LENGTH_LONG)
                        .show();
                });
        }
    }

    @Override
    protected SectionDataAdapter getAdapter(
        final ArrayList<CGSectionData> data) {
        return new SectionDataAdapter(this, this, data);
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }
}
