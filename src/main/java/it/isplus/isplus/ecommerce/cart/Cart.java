/*
 * Keeps one shared cart whose lines are stored as movements of a CGFattura. add turns an Item into
 * a movement, sizeTotalItems and clear work on those movements, and getEcomItems rebuilds Items
 * from the movement table rows. The holder class creates the instance on the first getCart call,
 * and that constructor is what creates the static CGFattura.
 */
package it.isplus.isplus.ecommerce.cart;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.data.CGMovimento;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Item;

import java.util.ArrayList;
import java.util.List;

public class Cart {
    private Cart() {
        sFattura = new CGFattura();
    }

    public static Cart getCart() {
        return SingletonHelper._cart;
    }

    private int contains(Item mCartItem) {
        return -1;
    }

    public void add(Item mCartItem) {
        // Only the product id and name are copied into the movement; getEcomItems later reads more
        // fields back from the row.
        CGMovimento lMov = new CGMovimento();
        lMov.setIdArt(mCartItem.getProductId());
        lMov.setNome(mCartItem.getName());
        sFattura.addMovimento(lMov);
    }

    public int sizeTotalItems() {
        return sFattura.getNumMovimenti();
    }

    public void clear() {
        sFattura.removeAllMovimenti();
    }

    public List<Item> getEcomItems() {
        List<Item> lItems = new ArrayList<>();
        List<CXRDataBlock> lRows = sFattura.getTableMovimenti().getRows();
        for (CXRDataBlock lRow : lRows) {
            // Each table row becomes one Item.
            Item lItem = new Item.Builder(lRow)
                    .id().name().numOfImages().price().brand().build();
            lItems.add(lItem);
        }
        return lItems;
    }
    // FIXME: Static modifier needed here?
    // TODO: fattura.getnum element !
    private static CGFattura sFattura;
    private static class SingletonHelper {
        /**
         * Holder idiom: the JVM initialises this field once, when getCart first touches the class,
         * so creation is lazy and happens only once.
         */
        private static final Cart _cart = new Cart();

    }
}
