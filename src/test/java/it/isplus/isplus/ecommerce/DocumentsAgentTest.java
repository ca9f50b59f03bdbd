/*
 * Runs the shop screens for two users through its base class's helpers: the shop user's document
 * lists and an order's detail, then an agent's purchase orders and choice of customer. Each drawer
 * step starts from the screen the previous step returned, so the document lists are visited in a
 * chain. Cart contents are read through the application's static invoice object and the toolbar
 * badge. Results from other screens are passed back by hand through Robolectric shadows.
 */
package it.isplus.isplus.ecommerce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.ContactSimpleUpdateDsoActivity;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.contacts.old_contacts.ContactSchedaActivity;
import it.isplus.isplus.contacts.old_contacts.ListaContattiActivity;
import it.isplus.isplus.ecommerce.documents.DocumentDetailFragment;
import it.isplus.isplus.ecommerce.documents.DocumentListFragment;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.ecommerce.payment.PaymentMethodActivity;
import it.isplus.isplus.utility.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My documents from the drawer, a document's detail and reorder, and the agent's customers. */
public class DocumentsAgentTest extends EcommerceTestCase {

    @Test
    public void myDocumentsListTheirKindAndAnOrderIsReorderedOrPaid() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        HomeActivity carts = fromDrawer(home, R.string.label_ecommerce_drawer, R.string.label_ecommerce_my_carts_drawer);
        waitShown(carts, DocumentListFragment.class);
        // Each list is told apart by the kind label its rows show, read from resources rather than
        // typed.
        waitForText(carts, carts.getString(R.string.ecommerce_my_carts_item_type));
        HomeActivity quotations = fromDrawer(carts, R.string.label_ecommerce_drawer, R.string.label_ecommerce_my_quotations_drawer);
        waitShown(quotations, DocumentListFragment.class);
        waitForText(quotations, quotations.getString(R.string.ecommerce_my_quotation_item_type));
        HomeActivity invoices = fromDrawer(quotations, R.string.label_ecommerce_drawer, R.string.label_ecommerce_my_invoices_drawer);
        waitForText(invoices, invoices.getString(R.string.ecommerce_my_invoice_item_type));
        HomeActivity orders = fromDrawer(invoices, R.string.label_ecommerce_drawer, R.string.label_ecommerce_my_orders_drawer);
        waitForText(orders, "15");

        // Tapping order 12 opens the detail fragment in the same activity, numbered WEB/12.
        tapText(orders, "12");
        waitShown(orders, DocumentDetailFragment.class);
        waitForText(orders, "WEB/12");
        waitForText(orders, "Verdi Sara");
        // The payment button starts the payment method screen with the order's object id 7001 as
        // idObj, not its number 12.
        click(orders.findViewById(R.id.ecommerce_document_detail_fab_payment_container));
        Intent pay = nextStarted();
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(7001, pay.getIntExtra("idObj", -1));

        // Reordering shows a success toast and leads to another home screen; the order's two lines
        // then show both as movements of the invoice object and as the badge count.
        click(orders.findViewById(R.id.ecommerce_document_detail_fab_container));
        waitForToast(orders.getString(R.string.ecommerce_my_order_success));
        HomeActivity cart = follow();
        assertEquals(2, MyApplication.getCGFattura().getNumMovimenti());
        waitForText(cart, "Novità");
        assertEquals("2", badge(cart));
    }

    @Test
    public void agentSeesHisPurchaseOrders() {
        HomeActivity home = shopHome(AGENT, AGENT_PWD);
        // The agent's drawer has its own purchase-order group; a supplier's order opens with
        // number ACQ/4 and the supplier label.
        HomeActivity purchases = fromDrawer(home, R.string.label_purchaseorder_drawer, R.string.label_my_purchaseorder_drawer);
        waitForText(purchases, "Verdi Costruzioni S.p.A.");
        tapText(purchases, "Verdi Costruzioni S.p.A.");
        waitShown(purchases, DocumentDetailFragment.class);
        waitForText(purchases, "ACQ/4");
        waitForText(purchases, purchases.getString(R.string.purchase_order_document_detail_supplier));
    }

    @Test
    public void agentChoosesACustomerAndOpensAndEditsIt() {
        HomeActivity home = shopHome(AGENT, AGENT_PWD);
        // For the agent account the customers item is shown in the toolbar.
        assertTrue(toolbarItem(home, R.id.menu_customers).isVisible());
        menu(home, R.id.menu_customers);
        ListaContattiActivity customers = follow();
        ContactsData data = customers.getIntent().getParcelableExtra("contact_data");
        assertEquals("ecommerce", data.getActivityCalling());
        tapText(customers, "Bianchi Alimentari S.r.l.");
        // Choosing a customer asks for confirmation, and only the positive button sets the
        // picker's result to OK.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        click(choice.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Activity.RESULT_OK, shadowOf(customers).getResultCode());
        // The picker's result is passed to the home by hand through its shadow; only after that
        // does the invoice carry customer id 1.
        shadowOf(home).receiveResult(customers.getIntent(), Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        assertEquals(Integer.valueOf(1), MyApplication.getCGFattura().getIdCli());

        CartCheckoutTest.putInCart(1, "ROS-R", 10);
        CartCheckoutTest.openCart(home);
        // the customer's 5 % discount, without VAT for a company: the line and the total
        waitForText(home, CartCheckoutTest.price(33.30));
        // The unit price shows rounded to 3.33, and the line total matches it exactly: 3.33 × 10 =
        // 33.30.
        waitForText(home, CartCheckoutTest.price(3.33) + "/pz");
        waitForText(home, "Bianchi Alimentari S.r.l.");
        // The contact icon opens the customer's card, flagged as opened from the shop.
        click(home.findViewById(R.id.ecommerce_contatto_icon));
        Intent card = nextStarted();
        assertEquals(ContactSchedaActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getBooleanExtra(ContactSchedaActivity.EXTRA_FROM_ECOMMERCE, false));

        tapText(home, home.getString(R.string.ecommerce_cart_btn_checkout));
        waitForText(home, "Via Torino 10");
        // At checkout the customer block opens the edit screen for the same id 1 chosen earlier.
        click(home.findViewById(R.id.ecommerce_customer_layout));
        Intent edit = nextStarted();
        assertEquals(ContactSimpleUpdateDsoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("idObj", -1));
        assertNotNull(home.findViewById(R.id.ecommerce_customer_name));
    }
}
