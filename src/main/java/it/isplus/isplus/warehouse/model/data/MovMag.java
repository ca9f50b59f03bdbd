/*
 * Wraps a warehouse-movement data block behind typed accessors. It creates the nested
 * "obj_combinato" and "obj_articolo" blocks on first access, so the getters return a block instead
 * of null and the article name can be read straight through them.
 */
package it.isplus.isplus.warehouse.model.data;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class MovMag {
    private CXRDataBlock mObjMovMag;

    public MovMag() {
        mObjMovMag = new CXRDataBlock();
    }

    public MovMag(CXRDataBlock obj_movMag) {
        // Accepts either a block that wraps the movement under "obj_movmag" or the movement block
        // itself, and keeps the inner block when one is present.
        if (obj_movMag.getCXRDataBlock("obj_movmag") != null) {
            mObjMovMag = obj_movMag.getCXRDataBlock("obj_movmag");
        } else {
            mObjMovMag = obj_movMag;
        }
    }

    /**
     * Reading has a side effect: if "obj_combinato" is missing, an empty block is stored in the
     * movement before it is returned.
     */
    private CXRDataBlock getCombinato() {
        if (mObjMovMag.get("obj_combinato") == null){
            setCombinato(new CXRDataBlock());
        }
        return mObjMovMag.getCXRDataBlock("obj_combinato");
    }

    private void setCombinato(CXRDataBlock combinato) {
        mObjMovMag.set("obj_combinato", combinato);
    }

    public String getIdArticolo(){
        return getCombinato().getString("id_articolo");
    }

    public void setIdArticolo(String idArticolo){
        mObjMovMag.set("id_articolo",idArticolo);
    }

    public CXRDataBlock getArticolo() {
        // Like getCombinato, this stores an empty "obj_articolo" block on first access, so
        // getNomeArticolo reads from an empty block rather than failing.
        if (getCombinato().getCXRDataBlock("obj_articolo") == null){
            setArticolo(new CXRDataBlock());
        }
        return getCombinato().getCXRDataBlock("obj_articolo");
    }

    public void setArticolo(CXRDataBlock objArticolo) {
        getCombinato().set("obj_articolo", objArticolo);
    }

    public String getNomeArticolo() {
        return getArticolo().getString("nome");
    }

    public CXRDataBlock getObjMovMag() {
        return mObjMovMag;
    }

    public void setObjMovMag(CXRDataBlock objMovMag) {
        this.mObjMovMag = objMovMag;
    }
}
