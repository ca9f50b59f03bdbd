/*
 * Walks a purchase order as admin: choose a supplier, add its products to the cart from their row
 * icons, check the cart totals, and send the order. The cart lines are counted on the app-wide
 * object that MyApplication.getCGFatturaAcq() returns, and the placed order is read back from the
 * stub store. Toasts carry the outcome of each add and of the send.
 */
package it.isplus.isplus.dso;

import android.app.Activity;
import android.view.MenuItem;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import it.isplus.isplus.R;
import it.isplus.isplus.purchaseorder.views.PurchaseOrderCartActivity;
import it.isplus.isplus.purchaseorder.views.PurchaseOrderHomeActivity;
import it.isplus.isplus.purchaseorder.views.PurchaseOrderProductsActivity;
import it.isplus.isplus.utility.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A purchase order: supplier, its products, the cart with its totals, the order placed. */
public class PurchaseOrderTest extends DsoTestCase {

    @Test
    public void orderFromASupplier() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        clickDrawer(home, R.string.label_purchaseorder_drawer);
        PurchaseOrderHomeActivity suppliers = fromDrawer(home, R.string.label_home_purchaseorder_drawer);
        assertTrue(rows(suppliers).containsAll(List.of("Verdi Costruzioni S.p.A.", "Testa S.r.l.")));

        tap(suppliers, "Verdi Costruzioni S.p.A.");
        PurchaseOrderProductsActivity products = loaded(follow());
        assertEquals("Verdi Costruzioni S.p.A.", products.getSupportActionBar().getTitle());
        List<String> rows = rows(products);
        // The products screen lists only the chosen supplier's articles: an article from elsewhere
        // in the catalog is absent.
        assertTrue(rows.toString(), rows.contains("Vite M6x20 zincata") && !rows.contains("Cerniera inox 80"));

        // The add is retried until the added-to-cart toast appears. An add attempted before the
        // purchase defaults are in does not give that toast.
        waitFor("the purchase defaults", () -> {
            tapIn(products, "Vite M6x20 zincata", R.string.dso_add_to_cart);
            return app().getString(R.string.item_added_to_cart).equals(lastToast());
        });
        tapIn(products, "Dado M8", R.string.dso_add_to_cart);
        // Two different products make two lines. Adding one of them again gives the
        // already-in-cart toast instead.
        assertEquals(2, MyApplication.getCGFatturaAcq().getNumMovimenti());
        tapIn(products, "Dado M8", R.string.dso_add_to_cart);
        assertEquals(app().getString(R.string.item_already_in_cart), lastToast());

        // The cart item is looked up by id 0 in the toolbar menu. Clicking its action view opens
        // the cart screen.
        MenuItem cart = menuItem(products, 0);
        cart.getActionView().performClick();
        PurchaseOrderCartActivity cartScreen = loaded(follow());
        rows = rows(cartScreen);
        // 1 × 0,12 + 1 × 0,07 = 0,19 net, 0,04 VAT
        assertTrue(rows.toString(), rows.containsAll(List.of("Vite M6x20 zincata", "Dado M8", "Imponibile", "Totale")));
        // The total is read from the cart's main object, not from a shown row, and compared within
        // 0.001.
        assertEquals(0.23, ((Number) cartScreen.getMainObject().get("totale_documento")).doubleValue(), 0.001);

        tap(cartScreen, "Invia ordine");
        waitFor("the order placed", () -> !store().purchaseOrders().isEmpty());
        Map<String, Object> order = store().purchaseOrders().get(0);
        // The order is filed under supplier id 2 and has one line per product added.
        assertEquals(2, order.get("id_for"));
        assertEquals(2, ((List<?>) order.get("righe")).size());
        waitFor("the success message", () -> "Ordine OA-9001 inviato al fornitore".equals(lastToast()));
        // After sending, the next activity started is the purchase-order home.
        assertTrue(nextStarted().getComponent().getClassName().endsWith("PurchaseOrderHomeActivity"));
    }
}
