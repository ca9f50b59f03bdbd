/*
 * Builds one Attribute per row of a CXRDataTable, in row order; an empty table gives an empty
 * list.
 */
package it.isplus.isplus.ecommerce.product.model;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.ArrayList;
import java.util.List;

public class Attributes {
    private List<Attribute> mAttributes;

    public Attributes(CXRDataTable table) {
        mAttributes = new ArrayList<>();
        for(CXRDataBlock block: table.getRows()){
            mAttributes.add(new Attribute(block));
        }
    }

    /**
     * Returns the internal list directly, so edits by the caller are visible here.
     */
    public List<Attribute> getAttributes() {
        return mAttributes;
    }
}
