/*
 * Robolectric tests of the shop's cart and checkout. Each test logs in through shopHome and puts
 * lines straight into the shared object returned by MyApplication.getCGFattura with putInCart. It
 * then opens the cart or checkout fragment and drives it by taps, dialogs and stubbed server
 * answers on backend. After each step that recalculates the cart, the helpers wait for the loading
 * view to hide, since totals only show once the recalculation is back. Screens started from the
 * checkout are brought up with follow, and their results are handed back to the home activity by
 * hand.
 */
package it.isplus.isplus.ecommerce;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.cart.CartFragment;
import it.isplus.isplus.ecommerce.checkout.CheckoutFragment;
import it.isplus.isplus.ecommerce.datetime_slot.DateTimeSlotActivity;
import it.isplus.isplus.ecommerce.delivery_options.DeliveryOptionsActivity;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.ecommerce.item_detail.ItemDetailActivity;
import it.isplus.isplus.ecommerce.payment.PaymentMethodActivity;
import it.isplus.isplus.ecommerce.signorder.SignOrderActivity;
import it.isplus.isplus.utility.MyApplication;
import stubs.server.EcommerceMethods;
import stubs.server.Wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, a cart line, saving it, and the checkout with its choices, quotations, orders and payment. */
public class CartCheckoutTest extends EcommerceTestCase {

    @Test
    public void cartShowsLinesAndTotalAndFollowsQuantityAndRemoval() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        putInCart(1, "ROS-R", 10);
        putInCart(9, "NAS-ROS", 2.5);
        CartFragment cart = openCart(home);
        // Two lines were added, so the count string is formatted with 2.
        waitForText(home, home.getString(R.string.ecommerce_cart_number_of_articles, 2));
        // 10 roses 35.00 + 3.50 VAT, 2.5 m of ribbon 5.00 + 1.10 VAT
        waitForText(home, price(44.60));
        assertNotNull(findText(home, home.getString(R.string.ecommerce_cart_total_with_tax)));

        // The quantity of the roses line is shown as the text "10", so tapping it opens the
        // quantity dialog.
        click(findText(home, "10"));
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.ecommere_quantity_edit)).setText("20");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Advances the main looper's clock by 800 ms, so tasks posted with a delay up to that long
        // run before the new total is awaited.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // 20 roses give 70.00 + 7.00 VAT = 77.00, and with the ribbon's 6.10 the total is 83.10.
        waitForText(home, price(83.10));

        waitForText(home, "Nastro rosso");
        TextView ribbon = (TextView) findText(home, "Nastro rosso");
        // The remove button sits two levels above the name's text view, in the row that holds it.
        click(((android.view.View) ribbon.getParent().getParent()).findViewById(R.id.ecommerce_cart_item_remove));
        // Only the 20 roses remain, so the total is 77.00, and the cart keeps one line while
        // staying on screen.
        waitForText(home, price(77.00));
        assertEquals(1, MyApplication.getCGFattura().getNumMovimenti());
        assertTrue(cart.isVisible());
    }

    @Test
    public void lineDiscountsOfTheAgentRepriceTheCart() {
        HomeActivity home = shopHome(AGENT, AGENT_PWD);
        putInCart(1, "ROS-R", 10);
        openCart(home);
        // the agent's own prices are without VAT
        waitForText(home, price(35.00));
        assertNotNull(findText(home, home.getString(R.string.ecommerce_cart_total_without_tax)));

        // Opens the detail screen of the cart line, where the agent types two discounts.
        click(home.findViewById(R.id.ecommerce_cart_item_next));
        ItemDetailActivity detail = follow();
        waitForText(detail, "Rosa rossa");
        ((EditText) detail.findViewById(R.id.ecommerce_item_detail_edit_discount)).setText("10");
        ((EditText) detail.findViewById(R.id.ecommerce_item_detail_edit_discount_2)).setText("10");
        // The result is already RESULT_OK after editing, before finish is called.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        detail.finish();
        // The shadow delivers the detail screen's result to home as if it had returned, which
        // makes the cart reprice.
        shadowOf(home).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        // 35.00 less 10 % less 10 %
        waitForText(home, price(28.35));
    }

    @Test
    public void savedCartIsClearedAndListedAmongMyCarts() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        putInCart(5, "ORC-PHA", 1);
        openCart(home);
        tapText(home, home.getString(R.string.ecommerce_cart_btn_save_cart));
        waitForToast(home.getString(R.string.ecommerce_cart_saved_success));
        // A successful save starts a new home screen.
        HomeActivity again = follow();
        // The cart has no lines left.
        assertEquals(0, MyApplication.getCGFattura().getNumMovimenti());
        int carts = 0;
        // Counts every document the stub backend holds whose type is "carrello" and whose username
        // is the shop user.
        for (Map<String, Object> d : EcommerceMethods.of(backend).documents()) {
            carts += "carrello".equals(d.get("tipo")) && SHOP.equals(d.get("username")) ? 1 : 0;
        }
        assertEquals(2, carts);
        waitForText(again, "Novità");
    }

    @Test
    public void aRefusedSaveKeepsTheCart() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        putInCart(5, "ORC-PHA", 1);
        openCart(home);
        // The cart insert call now answers with an error, so the save fails.
        backend.on("com.britevo.clacgest.ecommerce.carrello.insert", c -> Wire.error("KO_CARRELLO", "Carrello non salvato"));
        tapText(home, home.getString(R.string.ecommerce_cart_btn_save_cart));
        waitForToast("Carrello non salvato");
        // Lets any later work on the main thread run, so the next check proves that no other toast
        // replaced the error.
        ShadowLooper.idleMainLooper();
        assertEquals("Carrello non salvato", lastToast());
        // The failed save leaves the cart's single line in place.
        assertEquals(1, MyApplication.getCGFattura().getNumMovimenti());
    }

    @Test
    public void cartLeftWhileSavingStillTellsTheSaveFailed() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        putInCart(5, "ORC-PHA", 1);
        openCart(home);
        // The asked latch tells the test that the save request reached the backend. The answer
        // latch keeps the reply back until the test releases it.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        backend.on("com.britevo.clacgest.ecommerce.carrello.insert", c -> {
            asked.countDown();
            hold(answer);
            return Wire.error("KO_CARRELLO", "Carrello non salvato");
        });
        try {
            tapText(home, home.getString(R.string.ecommerce_cart_btn_save_cart));
            waitFor("the save to be sent", () -> asked.getCount() == 0);
            // Leaves the cart while the save is still waiting for its answer.
            home.onBackPressed();
            waitForText(home, "Novità");
        } finally {
            // Released in finally, so the held server answer ends even when a wait above fails.
            answer.countDown();
        }
        waitForToast("Carrello non salvato");
        // After the failed save the cart icon still counts one line.
        assertEquals("1", badge(home));
    }

    @Test
    public void quantityChangedJustBeforeLeavingTheCartIsKept() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        putInCart(1, "ROS-R", 10);
        openCart(home);
        click(findText(home, "10"));
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.ecommere_quantity_edit)).setText("20");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Leaves the cart right after the dialog closes, before the delayed work gets its 800 ms.
        home.onBackPressed();
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        waitForText(home, "Novità");
        openCart(home);
        // 77.00 is the price of 20 roses, so the changed quantity was kept.
        waitForText(home, price(77.00));
    }

    @Test
    public void orderNeedsDeliveryAddressSlotAndPaymentThenIsPlacedAndPaid() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        putInCart(1, "ROS-R", 10);
        CheckoutFragment checkout = openCheckout(home);
        String submit = home.getString(R.string.ecommerce_checkout_btn_submit_order);

        // Each submit without one of the choices shows its own toast, in this order: delivery,
        // then slot, then payment.
        tapText(home, submit);
        waitForToast(home.getString(R.string.ecommerce_checkout_save_missing_deliveries));
        click(home.findViewById(R.id.ecommerce_checkout_delivery_button));
        recalculated(home);
        waitForText(home, "Via Roma 10");

        tapText(home, submit);
        waitForToast(home.getString(R.string.ecommerce_checkout_save_missing_slot));
        click(home.findViewById(R.id.ecommerce_checkout_delivery_date_layout));
        choose(0);
        recalculated(home);
        waitForText(home, "Domani mattina 9-13");

        tapText(home, submit);
        waitForToast(home.getString(R.string.ecommerce_checkout_save_missing_payment));
        click(home.findViewById(R.id.ecommerce_checkout_payment_layout));
        // Index 2 in the payment dialog is the one shown as the credit card.
        choose(2);
        recalculated(home);
        waitForText(home, "Carta di credito");

        // the other address of the customer
        click(home.findViewById(R.id.ecommerce_shipping_layout));
        choose(1);
        recalculated(home);
        waitForText(home, "Corso Tacito 45");

        // 35.00 of roses, 7.50 of delivery (9.15 with VAT), with VAT 3.50 + 1.65
        waitForText(home, price(9.15));
        waitForText(home, price(47.65));
        assertNotNull(checkout.getView());
        tapText(home, submit);
        // a payment is due online: the payment screen of the new order
        Intent pay = waitStarted(PaymentMethodActivity.class);
        assertEquals(0, MyApplication.getCGFattura().getNumMovimenti());
        // The newest document in the backend is taken as the order just placed.
        Map<String, Object> order = EcommerceMethods.of(backend).documents().get(EcommerceMethods.of(backend).documents().size() - 1);
        // The payment screen receives the order's id as the extra idObj, with -1 when the extra is
        // absent.
        assertEquals(order.get("id"), pay.getIntExtra("idObj", -1));
        assertEquals("Corso Tacito 45", ((Map<?, ?>) order.get("dati_trasporto")).get("ind_dest"));
        assertEquals("C-MAT", ((Map<?, ?>) ((java.util.List<?>) order.get("tab_tipi_slot")).get(0)).get("code_slot_selected"));
    }

    @Test
    public void deliveryOptionsAndTimeSlotsHaveTheirScreens() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        putInCart(3, "TUL-MIX", 1);
        putInCart(4, "FIC-BEN", 1);
        putInCart(1, "ROS-R", 5);
        openCheckout(home);
        waitForText(home, home.getString(R.string.ecommerce_checkout_delivery_option_action));

        click(home.findViewById(R.id.ecommerce_checkout_delivery_options_layout));
        DeliveryOptionsActivity options = follow();
        waitForText(options, "Rosa rossa");
        tapText(options, "Rosa rossa");
        choose(0);
        waitForText(options, options.getString(R.string.ecommerce_delivery_options_type_choice_withdrawal));
        options.finish();
        // The options screen returns RESULT_CANCELED, yet home rereads the delivery choices.
        shadowOf(home).receiveResult(options.getIntent(), Activity.RESULT_CANCELED, null);
        // a line to pick up, one to deliver: both slot types, chosen on their own screen
        waitForText(home, home.getString(R.string.ecommerce_checkout_delivery_show_details));

        click(home.findViewById(R.id.ecommerce_checkout_delivery_date_layout));
        DateTimeSlotActivity slots = follow();
        waitForText(slots, "Fascia di ritiro");
        // Each slot type has its own row, and the second slot of each is chosen.
        for (String type : new String[]{"Fascia di consegna", "Fascia di ritiro"}) {
            android.view.View row = (android.view.View) findText(slots, type).getParent();
            click(row.findViewById(R.id.ecommerce_item_datetime_slot_selection_layout));
            choose(1);
        }
        waitForText(slots, "Ritiro domani 15-19");
        slots.finish();
        shadowOf(home).receiveResult(slots.getIntent(), Activity.RESULT_CANCELED, null);
        // The checkout records in the flag fl_all_slots_selected that every slot type has a
        // choice, and the slot alert hides.
        waitFor("all slots chosen", () -> MyApplication.getCGFattura().getBoolean("fl_all_slots_selected"));
        assertEquals(android.view.View.GONE, home.findViewById(R.id.ecommerce_checkout_dateslot_alert).getVisibility());
    }

    @Test
    public void quotationIsSavedAndTheCartCleared() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        putInCart(5, "ORC-PHA", 2);
        // Payment index 2, as chosen in the order test.
        readyToOrder(home, 2);
        tapText(home, home.getString(R.string.ecommerce_checkout_btn_save_quotation));
        waitForToast(home.getString(R.string.ecommerce_checkout_quotation_save_success));
        HomeActivity again = follow();
        waitForText(again, "Novità");
        // Saving the quotation leaves the cart empty, as saving a cart does.
        assertEquals(0, MyApplication.getCGFattura().getNumMovimenti());
    }

    @Test
    public void agentHasTheCustomerSignAndOrders() {
        HomeActivity home = shopHome(AGENT, AGENT_PWD);
        putInCart(6, "CAC-MIX", 4);
        openCheckout(home);
        click(home.findViewById(R.id.ecommerce_checkout_pick_button));
        recalculated(home);
        click(home.findViewById(R.id.ecommerce_checkout_delivery_date_layout));
        choose(0);
        recalculated(home);
        waitForText(home, "Ritiro domani 9-13");
        tapText(home, home.getString(R.string.ecommerce_checkout_btn_customer_sign_order));
        SignOrderActivity sign = follow();
        click(sign.findViewById(R.id.ecommerce_sign_order_btn_confirm));
        // The success toast carries the number the backend gave the new order.
        waitForToast(sign.getString(R.string.ecommerce_checkout_order_save_success, "WEB/21"));
        Map<String, Object> order = null;
        // Keeps the last document whose type is "ordine".
        for (Map<String, Object> d : EcommerceMethods.of(backend).documents()) {
            order = "ordine".equals(d.get("tipo")) ? d : order;
        }
        // The order is marked as signed, with no signature object stored.
        assertEquals(true, order.get("firmato"));
        assertNull(order.get("signature_obj"));
    }

    // ------------------------------------------------------------------ helpers

    /** Puts a line in the cart as the product sheet does. */
    static void putInCart(int idArt, String code, double quantity) {
        // Builds the line with the same keys the product sheet sets. The article id is stored as a
        // string and the quantity as a double.
        CXRDataBlock line = new CXRDataBlock();
        line.set("fl_ecommerce", true);
        line.set("id_art", String.valueOf(idArt));
        line.set("code_combinato", code);
        line.set("quantita", quantity);
        MyApplication.getCGFattura().addMovimentoEcommerce(line);
    }

    static CartFragment openCart(HomeActivity home) {
        // Clicks the cart item's action view, the view that also holds the badge.
        click(toolbarItem(home, R.id.menu_cart_item).getActionView());
        CartFragment cart = waitShown(home, CartFragment.class);
        // Opening the cart recalculates it, and the loading view stays visible until the answer
        // comes back.
        waitFor("the recalculated cart", () -> home.findViewById(R.id.loading).getVisibility() != android.view.View.VISIBLE);
        return cart;
    }

    static CheckoutFragment openCheckout(HomeActivity home) {
        openCart(home);
        tapText(home, home.getString(R.string.ecommerce_cart_btn_checkout));
        CheckoutFragment checkout = waitShown(home, CheckoutFragment.class);
        // The checkout also needs its submit button to exist before the test can go on.
        waitFor("the recalculated checkout", () -> home.findViewById(R.id.loading).getVisibility() != android.view.View.VISIBLE
                && home.findViewById(R.id.ecommerce_checkout_btn_submit_order) != null);
        return checkout;
    }

    /** Checkout with pick-up, the first slot and the payment at that index. */
    private static void readyToOrder(HomeActivity home, int payment) {
        openCheckout(home);
        // Pick-up is chosen, so the first slot offered is a pick-up slot.
        click(home.findViewById(R.id.ecommerce_checkout_pick_button));
        recalculated(home);
        click(home.findViewById(R.id.ecommerce_checkout_delivery_date_layout));
        choose(0);
        recalculated(home);
        waitForText(home, "Ritiro domani 9-13");
        click(home.findViewById(R.id.ecommerce_checkout_payment_layout));
        choose(payment);
        recalculated(home);
    }

    /** Waits for the cart's recalculation under way to come back. */
    static void recalculated(HomeActivity home) {
        waitFor("the recalculation", () -> home.findViewById(R.id.loading).getVisibility() != android.view.View.VISIBLE);
    }

    /** Picks the row at index of the single-choice dialog shown last. */
    static void choose(int index) {
        android.app.Dialog dialog = latestDialog();
        // Handles both the support-library AlertDialog and the platform AlertDialog, since both
        // expose their list.
        android.widget.ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        // Clicks the row with position and id both set to index, and with no row view. Idling the
        // looper afterwards lets the dialog's listener run.
        list.performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    private Intent waitStarted(Class<?> type) {
        // The one-element array lets the lambda hand the matching intent back out.
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent next = nextStarted();
            // Takes the next started intent and keeps it only when its component is the requested
            // class.
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String price(double value) {
        // Formats in the default locale, so 44.6 becomes "€ 44.60", or "€ 44,60" under an Italian
        // locale, matching what the app shows under the same locale.
        return String.format(java.util.Locale.getDefault(), "€ %.2f", value);
    }
}
