/*
 * Opens product sheets through the shop home's category grid and checks what a shopper can do
 * there. Results are read back from toasts, the cart badge and the application's invoice object.
 * openArticle walks from the grid to one article and returns its sheet once the title shows; pick
 * opens an attribute's value dialog and chooses by position; price builds the expected price text.
 * The base class calls clearCGFattura and resets the shop defaults before each test, so each test
 * begins from its own first cart line.
 */
package it.isplus.isplus.ecommerce;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.ecommerce.product.list.ProductsListFragment;
import it.isplus.isplus.ecommerce.product.scheda.ProductSchedaFragment;
import it.isplus.isplus.ecommerce.product_components.ProductComponentsFragment;
import it.isplus.isplus.utility.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product sheet: details, distinctive attributes, attachments, components and adding to the cart. */
public class ProductSheetTest extends EcommerceTestCase {

    /** Opens an article of a category from the home's category grid. */
    private ProductSchedaFragment openArticle(HomeActivity home, String category, String sub, String article) {
        // Each tap first waits for its text, so the grid, the category and the list have time to
        // load between taps.
        tapText(home, "CATEGORIE");
        tapText(home, category);
        // A null sub is for categories whose articles list straight away, as with the compositions
        // below.
        if (sub != null) {
            tapText(home, sub);
        }
        waitShown(home, ProductsListFragment.class);
        tapText(home, article);
        // The fragment alone is not enough: the article's title must also show before the caller
        // reads details.
        ProductSchedaFragment sheet = waitShown(home, ProductSchedaFragment.class);
        waitForText(home, article);
        return sheet;
    }

    @Test
    public void addToCartAsksTheQuantityAndTheBadgeCountsTheLines() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        openArticle(home, "Fiori", "Rose", "Rosa rossa");
        waitForText(home, "Vivai San Valentino");
        waitForText(home, "ROS-R");
        waitForText(home, price(3.85));

        tapText(home, home.getString(R.string.add_to_cart));
        // The quantity dialog is the latest one; typing 3 and confirming stores 3.0 as the first
        // movement's quantita.
        Dialog quantity = latestDialog();
        ((EditText) quantity.findViewById(R.id.ecommere_quantity_edit)).setText("3");
        click(((AlertDialog) quantity).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast(home.getString(R.string.item_added_to_cart));
        // The badge counts cart lines, not pieces: three of one article still show "1".
        assertEquals("1", badge(home));
        assertEquals(3.0, MyApplication.getCGFattura().getMovimento(0).getDouble("quantita"), 0);

        // an article whose quantity is not asked goes in once
        home.onBackPressed();
        // Three back presses in all step back from the sheet until another category can be tapped.
        home.onBackPressed();
        home.onBackPressed();
        tapText(home, "Composizioni");
        tapText(home, "Biglietto di auguri");
        waitShown(home, ProductSchedaFragment.class);
        tapText(home, home.getString(R.string.add_to_cart));
        waitForToast(home.getString(R.string.item_added_to_cart));
        // A second add of the same article is refused with the already-in-cart toast, so the badge
        // grows only to 2.
        tapText(home, home.getString(R.string.add_to_cart));
        waitForToast(home.getString(R.string.item_already_in_cart));
        assertEquals("2", badge(home));
    }

    @Test
    public void distinctiveAttributesRepriceTheVariant() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        openArticle(home, "Fiori", "Rose", "Bouquet di rose");
        waitForText(home, "Dimensione");
        // 39.90 less 10 %, with 10 % VAT
        waitForText(home, price(39.5));

        // Positions count from 0 in the dialog's list, so 2 picks the third value and 1 the
        // second.
        pick(home, "Dimensione", 2);
        pick(home, "Colore", 1);
        // (39.90 + 20 + 5) less 10 % = 58.41, with VAT 64.25; list price 64.90 with VAT 71.39
        waitForText(home, price(64.25));
        waitForText(home, price(71.39));
        tapText(home, home.getString(R.string.add_to_cart));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast(home.getString(R.string.item_added_to_cart));
        // The cart line stores the chosen variant's combined code rather than the base article's.
        assertEquals("BOU-ROS-L-BIANCO", MyApplication.getCGFattura().getMovimento(0).getString("code_combinato"));
    }

    @Test
    public void attachmentIsDownloaded() throws Exception {
        // Storage permissions are granted before the app starts, so the download can be written to
        // the public downloads folder.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        openArticle(home, "Fiori", "Rose", "Rosa rossa");
        // For this article the share item stays hidden; for the composition below it appears once
        // the sheet loads.
        assertFalse(toolbarItem(home, R.id.menu_share_item).isVisible());
        tapText(home, home.getString(R.string.ecommerce_product_attachments));
        waitForText(home, "Scheda cura rose");
        android.view.ViewGroup row = (android.view.ViewGroup) findText(home, "Scheda cura rose").getParent();
        // The download control is the second child of the row that holds the attachment's title.
        click(row.getChildAt(1));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cura_rose.txt");
        waitFor("the download", file::exists);
        // The file appears in the public downloads folder, and its content is read back as UTF-8.
        assertEquals("Acqua fresca ogni due giorni.", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void componentsOfABillOfMaterialsGoToTheCart() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        openArticle(home, "Composizioni", null, "Composizione San Valentino");
        // An article made of components has no add-to-cart button; its parts go to the cart from
        // the components view.
        assertNull(findText(home, home.getString(R.string.add_to_cart)));
        tapText(home, home.getString(R.string.ecommerce_product_components));
        waitShown(home, ProductComponentsFragment.class);
        waitForText(home, "Vaso in vetro");
        waitForText(home, "12.0 pz");

        // the deluxe version, for two compositions
        ((EditText) home.findViewById(R.id.ecommerce_product_components_quantity)).setText("2");
        Spinner versions = home.findViewById(R.id.ecommerce_product_components_list_spinner);
        // Index 1 picks the spinner's second version; after the quantity and the version change,
        // rows show 48.0 pz and a different vase.
        versions.setSelection(1);
        waitForText(home, "48.0 pz");
        waitForText(home, "Vaso in ceramica");
        tapText(home, home.getString(R.string.ecommerce_product_components_move_to_cart));
        waitForToast(home.getString(R.string.ecommerce_product_components_move_to_cart_complete));
        // Moving the components adds three cart lines, and the third, at index 2, has quantity
        // 4.0.
        assertEquals("3", badge(home));
        assertEquals(4.0, MyApplication.getCGFattura().getMovimento(2).getDouble("quantita"), 0);
    }

    @Test
    public void articleSheetIsDownloadedToShare() throws Exception {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        openArticle(home, "Composizioni", null, "Composizione San Valentino");
        // The share item is only checked once it turns visible, hence the wait.
        waitFor("the share item", () -> toolbarItem(home, R.id.menu_share_item).isVisible());
        menu(home, R.id.menu_share_item);
        File sheet = new File(home.getExternalCacheDir(), "composizione_san_valentino.pdf");
        // The toast saying no app can open the file is expected; the PDF has still been written to
        // the external cache folder.
        waitForToast(home.getString(R.string.no_app_available_for_file));
        // ISO-8859-1 maps each byte to one char, so the binary file decodes without error and its
        // header can be compared.
        assertTrue(new String(Files.readAllBytes(sheet.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    /** Chooses the value at index for the attribute with that label. */
    private static void pick(HomeActivity home, String label, int index) {
        // tapText waits for the label, then the value view is looked up inside the label's parent
        // row.
        tapText(home, label);
        android.view.View row = (android.view.View) findText(home, label).getParent();
        click(row.findViewById(R.id.item_value));
        AlertDialog dialog = (AlertDialog) latestDialog();
        // The list item is clicked by position and id, with a null view.
        dialog.getListView().performItemClick(null, index, index);
    }

    private static String price(double value) {
        // Follows the default locale: 39.5 gives "€ 39.50" where it uses a decimal dot and "€
        // 39,50" where it uses a comma.
        return String.format(Locale.getDefault(), "€ %.2f", value);
    }
}
