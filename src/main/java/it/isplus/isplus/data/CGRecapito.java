/*
 * Typed view over a CXRDataBlock for a contact entry: code, type code, the contact value itself,
 * description, display title and a nested code_fun table, each kept under its own key. isValid
 * treats an entry as usable only when the contact value is non-empty.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

public class CGRecapito extends CGData{

    // pointer to instance CXRDataBlock of copy to this class
    public CGRecapito(final CXRDataBlock dataBlock) {
        this.setDataBlock(dataBlock);
    }

    public CGRecapito() {
        super();
    }

    //getter setter

    public String getCode() {
        return getString("code");
    }

    public void setCode(final String code) {
        this.set("code", code);
    }

    public String getCodeTipo() {
        return getString("code_tipo");
    }

    public void setCodeTipo(final String code_tipo) {
        this.set("code_tipo", code_tipo);
    }

    public String getRecapito() {
        return getString("recapito");
    }

    public void setRecapito(final String recapito) {
        this.set("recapito", recapito);
    }

    public String getDescrizione() {
        return getString("descrizione");
    }

    public void setDescrizione(final String descrizione) {
        this.set("descrizione", descrizione);
    }

    public CXRDataTable getTableCodeFun() {
        // A missing code_fun yields a fresh empty table that is not stored, so rows added to it
        // are lost unless passed back through setTableCodeFun.
        if (getCXRDataTable("code_fun") == null) {
            return new CXRDataTable();
        }
        return getCXRDataTable("code_fun");
    }

    public void setTableCodeFun(final CXRDataTable tableCodeFun) {
        this.set("code_fun", tableCodeFun);
    }

    public String getTitleToShow() {
        return getString("title_to_show");
    }

    public void setTitleToShow(final String title_to_show) {
        this.set("title_to_show", title_to_show);
    }



    /**
     * Only the recapito value is checked; code, type and description may all be empty on a valid
     * entry.
     */
    public boolean isValid() {
        boolean isValid = !SM.isEmpty(getRecapito());
        return isValid;
    }
}
