/*
 * Reads and writes the optional base filter of an action destination, which is kept under
 * be_method_base_filter as a raw data block and handed out wrapped in a CGFiltro.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class CGSectionDataActionDestination extends CGSectionDataActionBase  {

    //GETTER
    public CGFiltro getDestinationBaseFilter()  {
        CXRDataBlock filtro_dati = getCXRDataBlock("be_method_base_filter");
        if (filtro_dati != null) {
            // Each call builds a new wrapper around the stored block.
            CGFiltro cg_filtro = new CGFiltro(filtro_dati);
            return cg_filtro;
        } else {
            return null;
        }

    }

    //SETTER
    public void setDestinationBaseFilter(CGFiltro cg_filtro) {
        // Passing null removes the key, so the getter then returns null.
        if (cg_filtro == null) {
            remove("be_method_base_filter");
        } else {
            set("be_method_base_filter", cg_filtro.getCXRDataBlock());
        }
    }

} //End CGSectionDataActionDestination
