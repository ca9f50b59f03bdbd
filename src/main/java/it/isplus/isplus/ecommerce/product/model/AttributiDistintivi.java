/*
 * Builds one AttributoDistintivo per row of a CXRDataTable, in row order, into a list created at
 * field initialisation.
 */
package it.isplus.isplus.ecommerce.product.model;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.ArrayList;
import java.util.List;

public class AttributiDistintivi {

    private List<AttributoDistintivo> mAttributes =new ArrayList<>();

    public AttributiDistintivi(CXRDataTable table) {
        for(CXRDataBlock block : table.getRows()){
            mAttributes.add(new AttributoDistintivo(block));
        }
    }

    /**
     * Returns the same list instance the constructor filled.
     */
    public List<AttributoDistintivo> getAttributiDistintivi() {
        return mAttributes;
    }
}
