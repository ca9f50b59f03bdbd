package it.isplus.isplus.ecommerce;

import org.junit.Test;

import it.isplus.isplus.ecommerce.home.HomeActivity;

import static org.junit.Assert.assertNotNull;

/** The shop's home, categories, product lists and search. */
public class ShopHomeTest extends EcommerceTestCase {

    @Test
    public void homeShowsHeaderChipsAndFilterRows() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        waitForText(home, "FIORI");
        waitForText(home, "Offerte");
        assertNotNull(findText(home, "Rosa rossa"));
    }
}
