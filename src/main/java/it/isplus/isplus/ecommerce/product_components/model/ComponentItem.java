package it.isplus.isplus.ecommerce.product_components.model;

import com.britevo.xmlrpc.data.CXRDataBlock;

/**
 * One component of a bill of materials: a cart line ("movimenti" row) ready to go in the cart.
 */
public class ComponentItem {
    /**
     * The row is held as received; the list adapter reads nome_articolo, unita and quantita from
     * it.
     */
    private CXRDataBlock mDataBlock;

    public ComponentItem(CXRDataBlock dataBlock) {
        this.mDataBlock = dataBlock;
    }

    public CXRDataBlock getDataBlock() {
        return mDataBlock;
    }
}
