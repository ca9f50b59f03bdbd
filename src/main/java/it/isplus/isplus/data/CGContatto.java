/*
 * Wraps the data block of one contact record and exposes its fields as typed getters and setters
 * keyed by fixed string names, all read and written through the inherited getDati(). Customer
 * fields live in a nested block under "obj_cliente" and supplier fields in a nested array under
 * "obj_fornitore"; getCliente() and getFornitore() create these containers on first read, so the
 * other customer and supplier accessors go through them. Repeating data (contact details in
 * "recapiti", addresses in "indirizzi", categories in "contcat") is read as a table, changed row
 * by row, and usually written back with setTable. Dates are stored as yyyy-MM-dd and converted to
 * or from dd-MM-yyyy with DM.convert. "0000-00-00" is treated as no date.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataArray;
import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRDataTree;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import java.text.ParseException;
import java.util.Date;

/**
 * Link tables such as "contatto_legami" are reached through helpers inherited from
 * CGDataWithLinks.
 */
public class CGContatto extends CGDataWithLinks {

    /**
     * A plain flag. Nothing in this class reads it apart from isUpdateMode.
     */
    boolean updateMode = false;

    /**
     * Sets the block name and the "CONTACT" type before attaching the given data, so the object is
     * labelled as a contact from the start.
     */
    public CGContatto(CXRDataBlock dati) {
        this.data_name = "obj_contatto";
        setType("CONTACT");
        setDati(dati);
    }

    /**
     * Sets the same name and type as the other constructor, but passes no data block to setDati.
     */
    public CGContatto() {
        this.data_name = "obj_contatto";
        setType("CONTACT");

    }

    /**
     * Reads "tipo" and returns true only when it equals 1, so a missing value gives false. A
     * NullPointerException raised while reading is printed and reported as false.
     */
    public boolean isPersonaFisica() {
        try {
            Integer tipo = getDati().getInteger("tipo");
            return (tipo != null && tipo == 1);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns whatever blob is stored under "contatto_image", or what the library gives for a
     * missing key.
     */
    public CXRDataBlob getImage() {
        return getDati().getCXRDataBlob("contatto_image");
    }

    public void setImage(CXRDataBlob image) {
        getDati().set("contatto_image", image);
    }


    /**
     * Delegates to the inherited link helper with the fixed key "contatto_legami". setTableLegame
     * stores under the same key.
     */
    public CXRDataTable getTableLegame() {
        return getSpecificTableFromLinks("contatto_legami");
    }

    public void setTableLegame(CXRDataTable tableLinks) {
        setSpecificTableFromLinks(tableLinks, "contatto_legami");
    }

    /**
     * Passes the row itself to the inherited remover. No table key is given, so the superclass
     * decides which link table the row is taken from.
     */
    public void removeLegame(CXRDataBlock riga) {
        removeBlockFromTableLinks(riga);
    }

    /**
     * Fetches the link table again on each call and reads the row at recNum from it. getNumLegami
     * gives the row count for bounding recNum.
     */
    public CXRDataBlock getLegame(int recNum) {
        return getTableLegame().getRow(recNum);

    }

    public int getNumLegami() {
        return getTableLegame().getNumRows();
    }

    /**
     * Creates and stores an empty "lista_allegati" table when none exists, then reads it back, so
     * later calls and getAllegato/getNumAllegati work on the same stored table.
     */
    public CXRDataTable getTableAllegati() {
        if (getDati().getCXRDataTable("lista_allegati") == null) {
            setTableAllegati(new CXRDataTable());
        }
        return getDati().getCXRDataTable("lista_allegati");

    }

    public void setTableAllegati(CXRDataTable tabelAll) {
        getDati().set("lista_allegati", tabelAll);
    }

    /**
     * Index bounds are whatever CXRDataTable.getRow accepts. Use getNumAllegati for the upper
     * limit.
     */
    public CXRDataBlock getAllegato(int recNum) {
        return getTableAllegati().getRow(recNum);

    }

    public int getNumAllegati() {
        return getTableAllegati().getNumRows();
    }

    /**
     * Returns null when "obj_user" is absent. Otherwise it builds a new CGUtente wrapper around
     * the stored block on every call, so two calls give two wrapper objects over the same data.
     */
    public CGUtente getUser() {
        if (getDati().get("obj_user") == null) {
            return null;
        }
        CXRDataBlock obj_user = getDati().getCXRDataBlock("obj_user");
        CGUtente utente = new CGUtente();
        utente.setDataBlock(obj_user);

        return utente;

    }

    /**
     * A null argument is replaced by a new empty CGUtente, so "obj_user" is set even when
     * clearing. getUser then returns a non-null wrapper.
     */
    public void setUser(CGUtente user) {
        CGUtente us = user;
        if (us == null) {
            us = new CGUtente();
        }
        getDati().set("obj_user", us);
    }

    /**
     * Creates and stores an empty customer block on first access. This is why the customer getters
     * and setters below need no null check of their own.
     */
    public CXRDataBlock getCliente() {
        if (getDati().get("obj_cliente") == null) {
            setCliente(new CXRDataBlock());
        }

        return getDati().getCXRDataBlock("obj_cliente");

    }

    /**
     * A null argument stores a new empty block, so "obj_cliente" stays present and getCliente
     * keeps returning a block.
     */
    public void setCliente(CXRDataBlock cliente) {

        CXRDataBlock cli = cliente;
        if (cli == null) {
            cli = new CXRDataBlock();
        }

        getDati().set("obj_cliente", cli);
    }

    /**
     * The customer codes map to keys as follows: Codice0 is "cod", CodiceContabile/Codice1 is
     * "cod1", and Codice/Codice2 is "cod2".
     */
    public String getClienteCodice0() {
        return getCliente().getString("cod");
    }

    public void setClienteCodice0(String cod0) {
        getCliente().set("cod", cod0);
    }

    /**
     * Reads "cod1", the key that setClienteCodice1 writes.
     */
    public String getClienteCodiceContabile() {
        return getCliente().getString("cod1");
    }

    public void setClienteCodice1(String cod1) {
        getCliente().set("cod1", cod1);
    }

    /**
     * Reads "cod2", the key that setClienteCodice2 writes, despite having no number in its name.
     */
    public String getClienteCodice() {
        return getCliente().getString("cod2");
    }

    public void setClienteCodice2(String cod2) {
        getCliente().set("cod2", cod2);
    }

    /**
     * Turns the stored yyyy-MM-dd start date into dd-MM-yyyy text. A value that cannot be parsed
     * prints the stack trace and returns null.
     */
    public String getClienteDataInizioRapporto() {
        try {
            return DM.convert(getCliente().getString("data_inizio"), "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a missing key or the "0000-00-00" placeholder, compared case-sensitively
     * here. Any other value is handed to getDate.
     */
    public Date getClienteDataInizioRapportoDate() {
        if (getCliente().get("data_inizio") == null) {
            return null;
        }
        if (!getCliente().getString("data_inizio").equals("0000-00-00")) {
            return getCliente().getDate("data_inizio");
        } else {
            return null;
        }
    }

    /**
     * Needs the key to be present, non-empty and not "0000-00-00" (case-insensitive) before
     * formatting with the library's getStringDate. Every other case returns null.
     */
    public String getClienteDataInizioRapportoString() {
        if (getCliente().get("data_inizio") != null && !SM.isEmpty(getCliente().getString("data_inizio")) && !getCliente().getString("data_inizio").equalsIgnoreCase("0000-00-00")) {
            return getCliente().getStringDate("data_inizio");
        } else {
            return null;
        }

    }

    /**
     * Expects dd-MM-yyyy and stores yyyy-MM-dd. On a parse failure it returns before writing, so
     * the previously stored start date stays as it was.
     */
    public void setClienteDataInizioRapporto(String data_inizio) {
        String data = null;
        try {
            data = DM.convert(data_inizio, "dd-MM-yyyy", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        getCliente().set("data_inizio", data);
    }

    /**
     * Same placeholder and missing-key rules as the start-date variant, applied to "data_fine".
     */
    public Date getClienteDataFineRapportoDate() {
        if (getCliente().get("data_fine") == null) {
            return null;
        }
        if (!getCliente().getString("data_fine").equals("0000-00-00")) {
            return getCliente().getDate("data_fine");
        } else {
            return null;
        }
    }

    public String getClienteDataFineRapportoString() {
        if (getCliente().get("data_fine") != null && !SM.isEmpty(getCliente().getString("data_fine")) && !getCliente().getString("data_fine").equalsIgnoreCase("0000-00-00")) {
            return getCliente().getStringDate("data_fine");
        } else {
            return null;
        }

    }

    /**
     * Stores the Date object as is, unlike the String overload, which stores converted text.
     */
    public void setClienteDataInizioRapporto(Date data_inizio) {
        getCliente().set("data_inizio", data_inizio);
    }

    /**
     * Stores the text exactly as given, with no dd-MM-yyyy conversion. The converting getters
     * expect yyyy-MM-dd in this key.
     */
    public void setClienteDataInizioRapportoDry(String data_inizio) {
        getCliente().set("data_inizio", data_inizio);
    }

    public void setClienteDataFineRapportoDry(String data_fine) {
        getCliente().set("data_fine", data_fine);
    }

    /**
     * Returns the raw stored value without conversion or placeholder filtering, so "0000-00-00"
     * comes back unchanged.
     */
    public String getClienteDataInizioRapportoDry() {
        return getCliente().getString("data_inizio");
    }

    public String getClienteDataFineRapportoDry() {
        return getCliente().getString("data_fine");
    }

    /**
     * Same conversion as the start-date getter. Unparseable text yields null after the stack trace
     * is printed.
     */
    public String getClienteDataFineRapporto() {
        try {
            return DM.convert(getCliente().getString("data_fine"), "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setClienteDataFineRapporto(Date data_fine) {
        getCliente().set("data_fine", data_fine);
    }

    /**
     * Expects dd-MM-yyyy. On a parse failure the old end date is left in place rather than
     * cleared.
     */
    public void setClienteDataFineRapporto(String data_fine) {
        String data = null;
        try {
            data = DM.convert(data_fine, "dd-MM-yyyy", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        getCliente().set("data_fine", data);
    }

    /**
     * Reads "classe" as text. getRating and setRating use the same key as an integer.
     */
    public String getClienteClasse() {
        return getCliente().getString("classe");
    }

    public void setClienteClasse(String classe) {
        getCliente().set("classe", classe);
    }

    /**
     * Returns the library's Boolean for "cessato" with no default, so a caller unboxing it must
     * handle a missing value.
     */
    public Boolean isClienteCessato() {
        return getCliente().getBoolean("cessato");
    }

    public void setClienteCessato(boolean cessato) {
        getCliente().set("cessato", cessato);
    }

    /**
     * Defaults to false when "insolv" is absent, unlike isClienteCessato.
     */
    public Boolean isClienteInsolvente() {
        if (getCliente().get("insolv") != null) {
            return getCliente().getBoolean("insolv");
        } else {
            return false;
        }

    }

    public void setClienteInsolvente(boolean insolv) {
        getCliente().set("insolv", insolv);
    }

    public String getClientePagamento() {
        return getCliente().getString("code_pagamento");
    }

    public void setClientePagamento(String code_pagam) {
        getCliente().set("code_pagamento", code_pagam);
    }

    /**
     * Uses -1 as the "no bank" sentinel when "id_banca" is missing or not readable as an integer.
     */
    public Integer getClienteBanca() {
        if (getCliente().getInteger("id_banca") != null) {
            return getCliente().getInteger("id_banca");
        } else {
            return -1;
        }

    }

    public void setClienteBanca(int id_banca) {
        getCliente().set("id_banca", id_banca);
    }

    /**
     * Returns a primitive int. A missing "id_listino" maps to -1, so callers can compare without a
     * null check.
     */
    public int getClienteListino() {
        if (getCliente().getInteger("id_listino") != null) {
            return getCliente().getInteger("id_listino");
        } else {
            return -1;
        }

    }

    public void setClienteListino(int id_listino) {
        getCliente().set("id_listino", id_listino);
    }

    /**
     * Returns the stored Double directly. A missing discount is not defaulted to zero.
     */
    public Double getClienteSconto() {
        return getCliente().getDouble("sconto");
    }

    public void setClienteSconto(Double sconto) {
        getCliente().set("sconto", sconto);
    }

    public Double getClienteSconto2() {
        return getCliente().getDouble("sconto2");
    }

    public void setClienteSconto2(Double sconto) {
        getCliente().set("sconto2", sconto);
    }

    public Double getClienteSconto3() {
        return getCliente().getDouble("sconto3");
    }

    public void setClienteSconto3(Double sconto) {
        getCliente().set("sconto3", sconto);
    }

    /**
     * Credit and charge amounts below follow the same pattern: a raw Double read and a direct set,
     * with no default applied.
     */
    public Double getClienteFido() {
        return getCliente().getDouble("fido");
    }

    public void setClienteFido(Double fido) {
        getCliente().set("fido", fido);
    }

    public Double getClienteSpesaIncasso() {
        return getCliente().getDouble("spincasso");
    }

    public void setClienteSpesaIncasso(Double spincasso) {
        getCliente().set("spincasso", spincasso);
    }

    public Double getClienteSpesaTrasporto() {
        return getCliente().getDouble("sptrasp");
    }

    public void setClienteSpesaTrasporto(Double sptrasp) {
        getCliente().set("sptrasp", sptrasp);
    }

    public Double getClienteSpesaImballo() {
        return getCliente().getDouble("spimballo");
    }

    public void setClienteSpesaImballo(Double spimballo) {
        getCliente().set("spimballo", spimballo);
    }

    /**
     * The transport id is kept as text, while the carrier id ("id_vettore") has both an Integer
     * and a String getter.
     */
    public String getClienteTrasporto() {
        return getCliente().getString("id_trasporto");
    }

    public void setClienteTrasporto(String id_trasporto) {
        getCliente().set("id_trasporto", id_trasporto);
    }

    /**
     * The Boolean is read twice: once to test for null and once to return it. Absent means false.
     */
    public Boolean isClientePrivato() {
        if (getCliente().getBoolean("privato") != null) {
            return getCliente().getBoolean("privato");
        } else {
            return false;
        }

    }

    public void setClientePrivato(boolean privato) {
        getCliente().set("privato", privato);
    }

    /**
     * Reads "ritacc" as Boolean with false when absent. setClienteRitenuta writes it as the
     * integer 1 or 0.
     */
    public Boolean isClienteRitenuta() {
        if (getCliente().getBoolean("ritacc") != null) {
            return getCliente().getBoolean("ritacc");
        } else {
            return false;
        }

    }

    /**
     * Stores 1 or 0 instead of a boolean, so the value in the block is numeric even though
     * isClienteRitenuta reads it as a Boolean.
     */
    public void setClienteRitenuta(boolean ritenuta) {
        int ritInt;
        if (ritenuta) {
            ritInt = 1;
        } else {
            ritInt = 0;
        }

        getCliente().set("ritacc", ritInt);
    }

    /**
     * Same null-to-false rule as the other customer flags.
     */
    public Boolean isClienteCondominio() {
        if (getCliente().getBoolean("condominio") != null) {
            return getCliente().getBoolean("condominio");
        } else {
            return false;
        }

    }

    public void setClienteCondominio(boolean condominio) {
        getCliente().set("condominio", condominio);
    }

    public Boolean isClienteFatEmail() {
        if (getCliente().getBoolean("fatt_email") != null) {
            return getCliente().getBoolean("fatt_email");
        } else {
            return false;
        }

    }

    public void setClienteFatEmail(boolean fatt_email) {
        getCliente().set("fatt_email", fatt_email);
    }

    /**
     * Reads "id_vettore" as Integer. getClienteIdVettoreString reads the same key as text.
     */
    public Integer getClienteIdVettore() {
        return getCliente().getInteger("id_vettore");
    }

    public String getClienteIdVettoreString() {
        return getCliente().getString("id_vettore");
    }

    /**
     * Read-only here: no setter writes "denominazione_vettore", so the value comes only from the
     * loaded data.
     */
    public String getClienteDenominazioneVettore() {
        return getCliente().getString("denominazione_vettore");
    }

    public String getClienteTipoPorto() {
        return getCliente().getString("tipo_porto");
    }

    public void setClienteIdVettore(Integer id_vettore) {
        getCliente().set("id_vettore", id_vettore);
    }

    public void setClienteTipoPorto(String tipo_porto) {
        getCliente().set("tipo_porto", tipo_porto);
    }

    /**
     * Two overloads write "intento_ultima_lettera": this one stores text and the int overload
     * stores a number in the same key.
     */
    public void setClienteIntentoUltimaLettera(String ultima_lettera) {
        getCliente().set("intento_ultima_lettera", ultima_lettera);
    }

    public String getClienteIntentoUltimaLettera() {
        return getCliente().getString("intento_ultima_lettera");
    }

    public void setClienteCodeIvaDefault(String code_iva_default) {
        getCliente().set("code_iva_default", code_iva_default);
    }

    public void setClienteTrattamentoIva(String code_trattamento_iva) {
        getCliente().set("code_trattamento_iva", code_trattamento_iva);
    }

    /**
     * Removes the key entirely instead of setting it to null, so a later get(...) on it reports
     * absence.
     */
    public void removeClienteCodeIvaDefault() {
        getCliente().remove("code_iva_default");
    }

    public void removeClienteTrattamentoIva() {
        getCliente().remove("code_trattamento_iva");
    }

    public void setClienteIntentoCodeIva(String intento_codice_iva) {
        getCliente().set("intento_codice_iva", intento_codice_iva);
    }

    public void removeClienteIntentoCodeIva() {
        getCliente().remove("intento_codice_iva");
    }

    /**
     * The intento type is one of the codes mapped by getClienteIntentoTipoDescrizione. Removing it
     * makes that method return the "no letter" label.
     */
    public void removeClienteIntentoTipo() {
        getCliente().remove("intento_tipo");
    }

    public void setClienteIntentoTipo(String intento_tipo) {
        getCliente().set("intento_tipo", intento_tipo);
    }

    public void setClienteIntentoUltimaLettera(int ultimaLettera) {
        getCliente().set("intento_ultima_lettera", ultimaLettera);
    }

    /**
     * Raw setters for the validity range. They bypass the dd-MM-yyyy conversion done by
     * setClienteIntentoInizioVal and setClienteIntentoFineVal.
     */
    public void setClienteIntentoInizioValDry(String intento_inizio) {
        getCliente().set("intento_inizio_val", intento_inizio);
    }

    public void setClienteIntentoFineValDry(String intento_fine) {
        getCliente().set("intento_fine_val", intento_fine);

    }

    /**
     * Expects dd-MM-yyyy. Unlike the relationship-date setters, a parse failure clears
     * "intento_inizio_val" to null instead of keeping the old value.
     */
    public void setClienteIntentoInizioVal(String intento_inizio) {
        String data = null;
        try {
            data = DM.convert(intento_inizio, "dd-MM-yyyy", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
            getCliente().set("intento_inizio_val", null);
            return;
        }
        getCliente().set("intento_inizio_val", data);
    }

    /**
     * Same rule as the start setter: an unparseable end date is stored as null.
     */
    public void setClienteIntentoFineVal(String intento_fine) {
        String data = null;
        try {
            data = DM.convert(intento_fine, "dd-MM-yyyy", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
            getCliente().set("intento_fine_val", null);
            return;
        }
        getCliente().set("intento_fine_val", data);
    }

    /**
     * Treats a missing key, an empty string or "0000-00-00" (any case) as no date and returns
     * null. Otherwise it parses with getDate.
     */
    public Date getClienteIntentoInizioVal() {

        if (getCliente().get("intento_inizio_val") == null) {
            return null;
        } else if (SM.isEmpty(getCliente().getString("intento_inizio_val")) || getCliente().getString("intento_inizio_val").equalsIgnoreCase("0000-00-00")) {
            return null;
        } else {
            return getCliente().getDate("intento_inizio_val");
        }

    }

    public Date getClienteIntentoFineVal() {
        if (getCliente().get("intento_fine_val") == null) {
            return null;
        } else if (SM.isEmpty(getCliente().getString("intento_fine_val")) || getCliente().getString("intento_fine_val").equalsIgnoreCase("0000-00-00")) {
            return null;
        } else {
            return getCliente().getDate("intento_fine_val");
        }


    }

    /**
     * Stores the limit Double as given. getClienteIntentoLimite supplies 0.00 when it is empty.
     */
    public void setClienteIntentoLimite(Double intento_limite) {
        getCliente().set("intento_limite", intento_limite);
    }

    public String getClienteTrattamentoIva() {
        return getCliente().getString("code_trattamento_iva");
    }

    public String getClienteCodeIvaDefault() {
        return getCliente().getString("code_iva_default");
    }

    public String getClienteIntentoCodeIva() {
        return getCliente().getString("intento_codice_iva");
    }

    public String getClienteIntentoTipo() {
        return getCliente().getString("intento_tipo");
    }

    /**
     * The description fields are only read here. They are filled by whoever supplies the data
     * block, not by the code setters.
     */
    public String getClienteDescrizioneIvaDefault() {
        return getCliente().getString("descrizione_iva_default");

    }

    public String getClienteDescrizioneTrattamentoIva() {
        return getCliente().getString("descrizione_code_trattamento_iva");

    }

    public String getClienteIntentoDescrizioneIva() {
        return getCliente().getString("intento_descrizione_iva");

    }

    /**
     * Maps the stored type code case-insensitively: "OPE", "PER" and "LIM" get their own labels,
     * and null or any other code falls back to "Nessuna Lettera". The getter is called again for
     * each comparison.
     */
    public String getClienteIntentoTipoDescrizione() {
        if (getClienteIntentoTipo() == null) {
            return "Nessuna Lettera";
        } else if (getClienteIntentoTipo().equalsIgnoreCase("OPE")) {
            return "Solo per la prossima operazione";
        } else if (getClienteIntentoTipo().equalsIgnoreCase("PER")) {
            return "Per un periodo temporale";
        } else if (getClienteIntentoTipo().equalsIgnoreCase("LIM")) {
            return "Fino a concorrenza dell'importo";
        } else {
            return "Nessuna Lettera";
        }
    }

    /**
     * Returns the raw stored text, which may be the "0000-00-00" placeholder or null.
     */
    public String getClienteIntentoInizioValDry() {
        return getCliente().getString("intento_inizio_val");

    }

    public String getClienteIntentoFineValDry() {
        return getCliente().getString("intento_fine_val");

    }

    /**
     * Tests the value as text first, so a missing or empty limit returns 0.00 instead of reaching
     * getDouble.
     */
    public Double getClienteIntentoLimite() {
        if (!SM.isEmpty(getCliente().getString("intento_limite"))) {
            return getCliente().getDouble("intento_limite");
        } else {
            return 0.00;
        }
    }

    /**
     * Shares "classe" with getClienteClasse. An empty or missing class returns -1, otherwise the
     * value is read as Integer.
     */
    public Integer getRating() {
        if (!SM.isEmpty(getCliente().getString("classe"))) {
            return getCliente().getInteger("classe");
        } else {
            return -1;
        }
    }

    /**
     * Stores the Integer in "classe", replacing any text written by setClienteClasse.
     */
    public void setRating(Integer rating) {
        getCliente().set("classe", rating);
    }

    /**
     * True only when "fl_risorsa" reads as the integer 1. A NullPointerException raised while
     * reading is printed and treated as false.
     */
    public boolean isRisorsa() {
        try {
            Integer fl_risorsa = getDati().getInteger("fl_risorsa");
            return (fl_risorsa != null && fl_risorsa == 1);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes 1 or 0. A null argument throws NullPointerException when it is unboxed in the test.
     */
    public void setRisorsa(Boolean risorsa) {

        if (risorsa) {
            getDati().set("fl_risorsa", 1);
        } else {
            getDati().set("fl_risorsa", 0);
        }
    }

    /**
     * A company is tipo 0. A missing tipo gives false here because of the null check.
     */
    public boolean isAzienda() {
        return (getTipo() != null && getTipo() == 0);

    }

    /**
     * Absent means not deletable. The customer and supplier variants below apply the same rule to
     * their own flags.
     */
    public boolean isDeletable() {
        if (getDati().get("fl_deletable") != null) {
            return getDati().getBoolean("fl_deletable");
        } else {
            return false;
        }

    }


    public boolean isClienteDeletable() {
        if (getDati().get("fl_deletable_cli") != null) {
            return getDati().getBoolean("fl_deletable_cli");
        } else {
            return false;
        }

    }

    public boolean isFornitoreDeletable() {
        if (getDati().get("fl_deletable_for") != null) {
            return getDati().getBoolean("fl_deletable_for");
        } else {
            return false;
        }

    }

    /**
     * tipo 1. Comparing the Integer with an int unboxes it, so a missing tipo throws
     * NullPointerException here, unlike in isAzienda.
     */
    public boolean isDittaIndividuale() {
        return (getTipo() == 1);
    }

    /**
     * tipo 2, with the same unboxing behaviour on a missing tipo as isDittaIndividuale.
     */
    public boolean isPrivato() {
        return (getTipo() == 2);
    }

    /**
     * May return null when "tipo" is not set. setTipo always stores a primitive int.
     */
    public Integer getTipo() {
        return getDati().getInteger("tipo");

    }


    public void setTipo(int tipo) {
        getDati().set("tipo", tipo);
    }


    /**
     * Any non-empty value other than the text "0" counts as extinct. For example, "1" or "2" gives
     * true, and "" or null gives false.
     */
    public boolean isEstinto() {
        String estinto = getDati().getString("estinto");
        return (!SM.isEmpty(estinto) && !estinto.equals("0"));
    }

    /**
     * Stores 1 or 0, matching the "0" test in isEstinto.
     */
    public void setEstinto(boolean estinto) {
        if (estinto) {
            getDati().set("estinto", 1);
        } else {
            getDati().set("estinto", 0);
        }
    }

    /**
     * Checks presence first, then applies the same non-empty-and-not-"0" rule as isEstinto to the
     * "cli" flag.
     */
    public boolean isCliente() {
        if (getDati().get("cli") == null) {
            return false;
        }

        String cli = getDati().getString("cli");

        return (!SM.isEmpty(cli) && !cli.equals("0"));
    }

    /**
     * This overload sets the "cli" flag. It is distinct from setCliente(CXRDataBlock), which
     * replaces the customer block.
     */
    public void setCliente(boolean cliente) {
        if (cliente) {
            getDati().set("cli", 1);
        } else {
            getDati().set("cli", 0);
        }
    }

    public boolean isUpdateMode() {
        return updateMode;
    }

    public void setUpdateMode(boolean updateMode) {
        this.updateMode = updateMode;
    }

    /**
     * A stored "denominazione" wins. Otherwise companies use getRagioneSociale and others join
     * titolo, cognome and nome with spaces. For example, an empty title with cognome "Rossi" and
     * nome "Mario" gives " Rossi Mario".
     */
    public String getDenominazione() {
        if (!SM.isEmpty(getDati().getString("denominazione"))) {
            return getDati().getString("denominazione");
        } else {

            if (isAzienda()) {
                return getRagioneSociale();
            } else {
                return getTitolo() + " " + getCognome() + " " + getNome();
            }
        }
    }

    /**
     * The company name is kept in the "cognome" field. For a non-company this returns an empty
     * string even if a surname is stored.
     */
    public String getRagioneSociale() {
        if (isAzienda()) {
            return getCognome();
        } else {
            return "";
        }
    }

    /**
     * Writes "cognome" regardless of tipo, so it overwrites a person's surname too.
     */
    public void setRagioneSociale(String ragioneSociale) {
        setCognome(ragioneSociale);
    }

    public String getIdRisorsa() {
        return getDati().getString("id_risorsa");
    }

    /**
     * Turns null into an empty string so getDenominazione does not concatenate "null".
     */
    public String getTitolo() {
        if (getDati().getString("titolo") != null) {
            return getDati().getString("titolo");
        } else {
            return "";
        }
    }

    public void setTitolo(String titolo) {
        getDati().set("titolo", titolo);
    }

    public void removeTitolo() {
        getDati().remove("titolo");
    }


    /**
     * Uses SM.isEmpty, so both null and empty values come back as "". The surname, sign, opening
     * and firm getters follow the same rule.
     */
    public String getNome() {
        if (!SM.isEmpty(getDati().getString("nome"))) {
            return getDati().getString("nome");
        } else {
            return "";
        }
    }

    public void setNome(String nome) {
        getDati().set("nome", nome);
    }

    public void removeNome() {
        getDati().remove("nome");
    }

    public String getCognome() {
        if (!SM.isEmpty(getDati().getString("cognome"))) {
            return getDati().getString("cognome");
        } else {
            return "";
        }
    }

    public void setCognome(String cognome) {
        getDati().set("cognome", cognome);
    }

    public String getInsegna() {
        if (!SM.isEmpty(getDati().getString("insegna"))) {
            return getDati().getString("insegna");
        } else {
            return "";
        }
    }

    public void setInsegna(String insegna) {
        getDati().set("insegna", insegna);
    }

    public String getApertura() {
        if (!SM.isEmpty(getDati().getString("apertura"))) {
            return getDati().getString("apertura");
        } else {
            return "";
        }
    }

    public void setApertura(String apertura) {
        getDati().set("apertura", apertura);
    }

    public String getDitta() {
        if (!SM.isEmpty(getDati().getString("ditta"))) {
            return getDati().getString("ditta");
        } else {
            return "";
        }
    }

    public void setDitta(String ditta) {
        getDati().set("ditta", ditta);
    }

    public void removeDitta() {
        getDati().remove("ditta");
    }

    /**
     * Only null is replaced with "". An empty stored string is returned as is.
     */
    public String getCodiceFiscale() {
        if (getDati().getString("codfis") != null) {
            return getDati().getString("codfis");
        } else {
            return "";
        }
    }

    public void setCodiceFiscale(String codiceFiscale) {
        getDati().set("codfis", codiceFiscale);
    }

    public String getidimg() {
        return getDati().getString("id_img");
    }

    /**
     * Returns null both when the key is missing and when it holds an empty string. Callers
     * therefore see a single "no language" value.
     */
    public String getLinguaComunicazione() {
        if (getDati().get("language_name_comunicazioni") != null && !getDati().getString("language_name_comunicazioni").isEmpty() && !getDati().getString("language_name_comunicazioni").equalsIgnoreCase("")) {
            return getDati().getString("language_name_comunicazioni");
        } else {
            return null;
        }

    }

    public String getLinguaComunicazioneCode() {
        if (getDati().get("language_code_comunicazioni") != null && !getDati().getString("language_code_comunicazioni").isEmpty() && !getDati().getString("language_code_comunicazioni").equalsIgnoreCase("")) {
            return getDati().getString("language_code_comunicazioni");
        } else {
            return null;
        }

    }

    public void setLinguaComunicazione(String lineaComunicazione) {
        getDati().set("language_name_comunicazioni", lineaComunicazione);
    }

    public void setLinguaComunicazioneCode(String languageCode) {
        getDati().set("language_code_comunicazioni", languageCode);
    }

    /**
     * Null becomes "". getPartitaIvaWithNaz relies on this to avoid concatenating "null".
     */
    public String getPartitaIva() {
        if (getDati().getString("piva") != null) {
            return getDati().getString("piva");
        } else {
            return "";
        }
    }

    public void setPartitaIva(String partitaIva) {
        getDati().set("piva", partitaIva);
    }

    /**
     * Prefixes the country code when one is stored. For example, naz "IT" and piva "12345678901"
     * give "IT12345678901", and an empty country returns the number alone.
     */
    public String getPartitaIvaWithNaz() {
        String pIva = getPartitaIva();
        String naz = getCountryPartitaIva();
        if (!SM.isEmpty(naz)) {
            return naz + pIva;
        } else {
            return pIva;
        }

    }

    public void removePartitaIva() {
        getDati().remove("piva");
    }

    /**
     * Null becomes "", which makes the SM.isEmpty test in getPartitaIvaWithNaz skip the prefix.
     */
    public String getCountryPartitaIva() {
        if (getDati().getString("naz_piva") != null) {
            return getDati().getString("naz_piva");
        } else {
            return "";
        }
    }

    public void setCountryPartitaIva(String CountryPartitaIva) {
        getDati().set("naz_piva", CountryPartitaIva);
    }

    public String getAttivita() {
        if (getDati().getString("attivita") != null) {
            return getDati().getString("attivita");
        } else {
            return "";
        }
    }

    public void setAttivita(String attivita) {
        getDati().set("attivita", attivita);
    }

    /**
     * Null becomes "". The activity getter above uses the same rule.
     */
    public String getNota() {
        if (getDati().getString("nota") != null) {
            return getDati().getString("nota");
        } else {
            return "";
        }
    }

    public void setNota(String nota) {
        getDati().set("nota", nota);
    }

    /**
     * Raw stored value, with no placeholder filtering or conversion.
     */
    public String getdata_nascita() {
        return getDati().getString("data_nascita");
    }

    /**
     * Returns null for a missing, empty or "0000-00-00" birth date. Otherwise it formats via the
     * library's getStringDate.
     */
    public String getdata_nascita_string() {
        if (getDati().get("data_nascita") != null && !SM.isEmpty(getDati().getString("data_nascita")) && !getDati().getString("data_nascita").equalsIgnoreCase("0000-00-00")) {
            return getDati().getStringDate("data_nascita");
        } else {
            return null;
        }

    }

    /**
     * Same three null cases as the string variant, then parses with getDate.
     */
    public Date getdata_nascita_date() {
        if (getDati().get("data_nascita") != null && !SM.isEmpty(getDati().getString("data_nascita")) && !getDati().getString("data_nascita").equalsIgnoreCase("0000-00-00")) {
            return getDati().getDate("data_nascita");
        } else {
            return null;
        }


    }


    /**
     * Stores the text as given. The date getters expect the yyyy-MM-dd form and treat "0000-00-00"
     * as empty.
     */
    public void setdata_nascita(String index) {
        getDati().set("data_nascita", index);
    }

    public String getLuogoNascita() {
        if (getDati().getString("luogo_nascita") != null) {
            return getDati().getString("luogo_nascita");
        } else {
            return "";
        }
    }

    public void setLuogoNascita(String luogo_nascita) {
        getDati().set("luogo_nascita", luogo_nascita);
    }

    public String getNazioneNascita() {
        if (getDati().getString("nazione_nascita") != null) {
            return getDati().getString("nazione_nascita");
        } else {
            return "";
        }
    }

    public void setNazioneNascita(String nazioneN) {
        getDati().set("nazione_nascita", nazioneN);
    }

    public String getLingua() {
        return getDati().getString("lingua");
    }

    public void setLingua(String index) {
        getDati().set("lingua", index);
    }

    public String getSesso() {
        return getDati().getString("sesso");
    }

    public void setSesso(String index) {
        getDati().set("sesso", index);
    }

    /**
     * Empty or missing becomes null. Any exception while reading is printed and also yields null.
     */
    public String getAccPrivacyType() {
        try {
            if (!SM.isEmpty(getDati().getString("privacy_type"))) {
                return getDati().getString("privacy_type");
            } else {
                return null;
            }

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    public void setAccPrivacyType(String index) {
        getDati().set("privacy_type", index);
    }

    /**
     * Takes the first ten characters of "privacy_ts" as the date part. A missing value or one
     * shorter than ten characters throws inside the try, is printed, and yields null.
     */
    public Date getDataAccPrivacy() {

        try {
            return DM.convertToDate(getDati().getString("privacy_ts").substring(0, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Skips the first eleven characters (date plus one separator) and returns the rest. A value of
     * exactly eleven characters gives "", and a shorter one is caught and gives null.
     */
    public String getTimeAccPrivacy() {
        if (!SM.isEmpty(getDati().getString("privacy_ts"))) {
            try {
                return getDati().getString("privacy_ts").substring(11);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * Both privacy getters slice this single timestamp string, so it must keep the date in its
     * first ten characters and the time after position eleven.
     */
    public void setAccPrivacyTimestamp(String index) {
        getDati().set("privacy_ts", index);
    }

    public String gettipo_doc() {
        return getDati().getString("tipo_doc");
    }

    public void settipo_doc(String index) {
        getDati().set("tipo_doc", index);
    }

    public String getnr_doc() {
        return getDati().getString("nr_doc");
    }

    public void setnr_doc(String index) {
        getDati().set("nr_doc", index);
    }

    public String getente_doc() {
        return getDati().getString("ente_doc");
    }

    public void setente_doc(String index) {
        getDati().set("ente_doc", index);
    }

    /**
     * The document issue and expiry dates follow the same raw, _string and _date trio as the birth
     * date, with the same null and "0000-00-00" rules.
     */
    public String getdata_rilascio_doc() {
        return getDati().getString("data_rilascio_doc");
    }

    public String getdata_rilascio_doc_string() {
        if (getDati().get("data_rilascio_doc") != null && !SM.isEmpty(getDati().getString("data_rilascio_doc")) && !getDati().getString("data_rilascio_doc").equalsIgnoreCase("0000-00-00")) {
            return getDati().getStringDate("data_rilascio_doc");
        } else {
            return null;
        }

    }

    public Date getdata_rilascio_doc_date() {
        if (getDati().get("data_rilascio_doc") != null && !SM.isEmpty(getDati().getString("data_rilascio_doc")) && !getDati().getString("data_rilascio_doc").equalsIgnoreCase("0000-00-00")) {
            return getDati().getDate("data_rilascio_doc");
        } else {
            return null;
        }


    }

    public void setdata_rilascio_doc(String index) {
        getDati().set("data_rilascio_doc", index);
    }

    public String getdata_scadenza_doc() {
        return getDati().getString("data_scadenza_doc");
    }

    public String getdata_scadenza_doc_string() {
        if (getDati().get("data_scadenza_doc") != null && !SM.isEmpty(getDati().getString("data_scadenza_doc")) && !getDati().getString("data_scadenza_doc").equalsIgnoreCase("0000-00-00")) {
            return getDati().getStringDate("data_scadenza_doc");
        } else {

            return null;
        }

    }

    public Date getdata_scadenza_doc_date() {
        if (getDati().get("data_scadenza_doc") != null && !SM.isEmpty(getDati().getString("data_scadenza_doc")) && !getDati().getString("data_scadenza_doc").equalsIgnoreCase("0000-00-00")) {
            return getDati().getDate("data_scadenza_doc");
        } else {
            return null;
        }


    }

    public void setdata_scadenza_doc(String index) {
        getDati().set("data_scadenza_doc", index);
    }

    /**
     * Reads the first row of the customer's nested "banca" table. A missing table or row surfaces
     * as a NullPointerException, which is turned into "-".
     */
    public String getDescrizioneBanca() {
        try {
            return getCliente().getTable("banca").getRow(0).getString("banca");
        } catch (NullPointerException e) {
            return "-";
        }

    }

    /**
     * Same first-row lookup in "pagamento", with "-" when any step is null.
     */
    public String getDescrizionePagamento() {
        try {
            return getCliente().getTable("pagamento").getRow(0).getString("descrizione");
        } catch (NullPointerException e) {
            return "-";
        }
    }

    public String getDescrizioneListino() {
        try {
            return getCliente().getTable("listino").getRow(0).getString("descrizione");
        } catch (NullPointerException e) {
            return "-";
        }
    }

    /**
     * Returns the category tree as stored, or null. hasContCatTree performs the same read as a
     * presence test.
     */
    public CXRDataTree getCategorieTree() {
        return getDati().getCXRDataTree("contcat_tree");
    }

    public boolean hasContCatTree() {
        return (getDati().getCXRDataTree("contcat_tree") != null);
    }


    /**
     * Returns 0 when there is no "recapiti" table, so callers can loop without a null check.
     */
    public int getNumRecapiti() {
        CXRDataTable contScad = null;
        contScad = getDati().getTable("recapiti");


        if (contScad == null) {
            return 0;
        }

        return contScad.getNumRows();
    }


    /**
     * Removes by position. The result is the table's own removeRow result, or false when the table
     * does not exist.
     */
    public boolean removeRecapito(int index) {
        CXRDataTable contScad = null;
        contScad = getDati().getTable("recapiti");


        if (contScad == null) {
            return false;
        }

        return contScad.removeRow(index);
    }

    /**
     * Removes only the first row whose "id" equals the argument and returns true. A null id throws
     * NullPointerException on the first row.
     */
    public boolean removeRecapitoById(String id) {


        CXRDataTable recapiti = null;
        recapiti = getDati().getTable("recapiti");
        if (recapiti == null) {
            return false;
        }
        for (int i = 0; i < recapiti.getNumRows(); i++) {
            if (id.equals(recapiti.getRow(i).getString("id"))) {
                recapiti.removeRow(i);
                return true;
            }
        }
        return false;
    }


    /**
     * A missing table yields a new empty table that is not stored, so rows added to it are lost
     * unless it is passed to setTableRecapiti.
     */
    public CXRDataTable getTableRecapiti() {
        if (getDati().get("recapiti") != null) {
            return getDati().getTable("recapiti");
        }
        return new CXRDataTable();
    }

    public void setTableRecapiti(CXRDataTable recapiti) {
        getDati().setTable("recapiti", recapiti);
    }

    /**
     * Same rule as getTableRecapiti: a missing table comes back as an unstored empty table.
     */
    public CXRDataTable getTableImportCodes() {
        if (getDati().get("table_import_codes") != null) {
            return getDati().getTable("table_import_codes");
        }
        return new CXRDataTable();
    }

    public void setTableImportCodes(CXRDataTable table_import_codes) {
        getDati().setTable("table_import_codes", table_import_codes);
    }


    /**
     * Does nothing when the table is absent. Otherwise it empties it and stores it back under
     * "recapiti".
     */
    public void removeAllRecapiti() {
        CXRDataTable cts = null;
        cts = getDati().getTable("recapiti");


        if (cts == null) {
            return;
        }

        cts.removeAllRows();
        getDati().setTable("recapiti", cts);
    }

    /**
     * Creates the table on first use and writes it back after appending. The new row gets no "id"
     * field, unlike addIndirizzo.
     */
    public void addRecapito(String descrizione, String recapito, String code, CXRDataTable code_fun, String code_tipo) {


        CXRDataTable cts = null;
        cts = getDati().getTable("recapiti");


        if (cts == null) {
            cts = new CXRDataTable();

        }

        CXRDataBlock ribe = new CXRDataBlock();

        ribe.set("descrizione", descrizione);
        ribe.set("recapito", recapito);
        ribe.set("code", code);
        ribe.set("code_fun", code_fun);
        ribe.set("code_tipo", code_tipo);
        cts.addRow(ribe);

        getDati().setTable("recapiti", cts);


    }


    /**
     * Rows are matched by exact id, first match only. The "code_fun" column is replaced with the
     * codeFun argument. An unknown id changes nothing, and a null id throws
     * NullPointerException.
     */
    public void modifyRecapito(String id, String descrizione, String recapito, String code, CXRDataTable codeFun, String codeTipo) {
        CXRDataTable cts = null;
        cts = getDati().getTable("recapiti");


        // When no table exists, the empty one created here is never stored, so the search below
        // finds no row and nothing changes.
        if (cts == null) {
            cts = new CXRDataTable();

        }
        int indice = -1;

        for (int i = 0; i < cts.getNumRows(); i++) {
            if (id.equals(cts.getRow(i).getString("id"))) {
                indice = i;
                break;
            }
        }

        if (indice >= 0) {

            // Re-sets "id" to the value just matched, leaving it unchanged. The remaining fields
            // are overwritten, including with nulls.
            cts.getRow(indice).set("id", id);
            cts.getRow(indice).set("descrizione", descrizione);
            cts.getRow(indice).set("recapito", recapito);
            cts.getRow(indice).set("code", code);
            cts.getRow(indice).set("code_fun", codeFun);
            cts.getRow(indice).set("code_tipo", codeTipo);

        }


    }


    /**
     * Returns a new empty block when the table is absent or getRow gives null. Callers can read
     * fields without a null check, but changes to that block are not stored.
     */
    public CXRDataBlock getRecapito(int recNum) {
        CXRDataTable an = null;
        an = getDati().getTable("recapiti");

        if (an == null) {
            return new CXRDataBlock();
        }

        CXRDataBlock riga = an.getRow(recNum);

        if (riga == null) {

            return new CXRDataBlock();
        } else {
            return riga;
        }
    }

    /**
     * Returns the "recapito" of the first contact row whose nested "code_fun" table contains a row
     * with code_tipo "EML_LEG" (case-insensitive). It returns null when none matches.
     */
    public String getRecEmailCli() {
        CXRDataTable table = getTableRecapiti();
        if (table != null) {
            for (int i = 0; i < table.getNumRows(); i++) {
                CXRDataBlock row = table.getRow(i);
                if (row.get("code_fun") != null) {
                    CXRDataTable truppaFun = row.getCXRDataTable("code_fun");

                    for (int k = 0; k < truppaFun.getNumRows(); k++) {
                        CXRDataBlock rowFun = truppaFun.getRow(k);
                        if ("EML_LEG".equalsIgnoreCase(rowFun.getString("code_tipo"))) {
                            return row.getString("recapito");
                        }
                    }
                }

            }
        }

        return null;
    }

    /**
     * Looks at each row's own "code_tipo" and returns the first "EML" match, ignoring the nested
     * "code_fun" rows used by getRecEmailCli.
     */
    public String getEmailCli() {
        CXRDataTable table = getTableRecapiti();
        if (table != null) {
            for (int i = 0; i < table.getNumRows(); i++) {
                CXRDataBlock row = table.getRow(i);
                if ("EML".equalsIgnoreCase(row.getString("code_tipo"))) {
                    return row.getString("recapito");
                }


            }
        }

        return null;
    }

    /**
     * Returns 0 when there is no "indirizzi" table.
     */
    public int getNumIndirizzi() {
        CXRDataTable contScad = null;
        contScad = getDati().getTable("indirizzi");


        if (contScad == null) {
            return 0;
        }

        return contScad.getNumRows();
    }


    public boolean removeIndirizzo(int index) {
        CXRDataTable contScad = null;
        contScad = getDati().getTable("indirizzi");


        if (contScad == null) {
            return false;
        }

        return contScad.removeRow(index);
    }

    /**
     * First match by exact id only. A null id throws NullPointerException when the first row is
     * compared.
     */
    public boolean removeIndirizzoById(String id) {


        CXRDataTable indirizzi = null;
        indirizzi = getDati().getTable("indirizzi");
        if (indirizzi == null) {
            return false;
        }
        for (int i = 0; i < indirizzi.getNumRows(); i++) {
            if (id.equals(indirizzi.getRow(i).getString("id"))) {
                indirizzi.removeRow(i);
                return true;
            }
        }
        return false;
    }


    /**
     * No-op on a missing table. Otherwise it empties the table and stores it back.
     */
    public void removeAllIndirizzi() {

        CXRDataTable cts = null;
        cts = getDati().getTable("indirizzi");


        if (cts == null) {
            return;
        }

        cts.removeAllRows();
        getDati().setTable("indirizzi", cts);
    }

    /**
     * Typed overload: cap is an Integer, coordinates are Doubles, and the address kind goes into
     * "tipo". The String overload writes "code" instead.
     */
    public void addIndirizzo(String id, String tipo, String descrizione, String indirizzo, Integer cap, String comune, String prov, String nazione, Double gpsLatitude, Double gpsLongitude, String main) {


        CXRDataTable cts = null;
        cts = getDati().getTable("indirizzi");


        if (cts == null) {
            cts = new CXRDataTable();

        }

        CXRDataBlock ribe = new CXRDataBlock();

        ribe.set("id", id);
        ribe.set("tipo", tipo);
        ribe.set("descrizione", descrizione);
        ribe.set("indirizzo", indirizzo);
        ribe.set("cap", cap);
        ribe.set("comune", comune);
        ribe.set("prov", prov);
        ribe.set("nazione", nazione);
        ribe.set("gps_latitude", gpsLatitude);
        ribe.set("gps_longitude", gpsLongitude);
        ribe.set("main", main);


        cts.addRow(ribe);

        getDati().setTable("indirizzi", cts);


    }

    /**
     * String overload: every value, including cap and coordinates, is stored as text, and the
     * second argument goes into "code", not "tipo".
     */
    public void addIndirizzo(String id, String code, String descrizione, String indirizzo, String cap, String comune, String prov, String nazione, String gpsLatitude, String gpsLongitude, String main) {


        CXRDataTable cts = null;
        cts = getDati().getTable("indirizzi");


        if (cts == null) {
            cts = new CXRDataTable();

        }

        CXRDataBlock ribe = new CXRDataBlock();

        ribe.set("id", id);
        ribe.set("code", code);
        ribe.set("descrizione", descrizione);
        ribe.set("indirizzo", indirizzo);
        ribe.set("cap", cap);
        ribe.set("comune", comune);
        ribe.set("prov", prov);
        ribe.set("nazione", nazione);
        ribe.set("gps_latitude", gpsLatitude);
        ribe.set("gps_longitude", gpsLongitude);
        ribe.set("main", main);


        cts.addRow(ribe);

        getDati().setTable("indirizzi", cts);


    }


    /**
     * Matches the first row with an equal id. A missing table is replaced by an unstored empty
     * one, so nothing is updated.
     */
    public void modifyIndirizzo(String id, String code, String descrizione, String indirizzo, String cap, String comune, String prov, String nazione, String gpsLatitude, String gpsLongitude, String main) {
        CXRDataTable cts = null;
        cts = getDati().getTable("indirizzi");


        if (cts == null) {
            cts = new CXRDataTable();

        }
        int indice = -1;

        for (int i = 0; i < cts.getNumRows(); i++) {
            if (id.equals(cts.getRow(i).getString("id"))) {
                indice = i;
                break;
            }
        }


        // Pad the postal code with leading zeros up to five digits
        switch (cap.length()) {

            // For example, "123" has length 3 and becomes "00123". An empty string or one of five
            // or more characters matches no case and is kept, and a null cap throws
            // NullPointerException at the switch.
            case 4:
                cap = "0" + cap;
                break;

            case 3:
                cap = "00" + cap;
                break;

            case 2:
                cap = "000" + cap;
                break;
            case 1:
                cap = "0000" + cap;
                break;
        }

        // The padded cap is written only when a row matched. Otherwise the call has no effect.
        if (indice >= 0) {

            cts.getRow(indice).set("id", id);
            cts.getRow(indice).set("code", code);
            cts.getRow(indice).set("descrizione", descrizione);
            cts.getRow(indice).set("indirizzo", indirizzo);
            cts.getRow(indice).set("cap", cap);
            cts.getRow(indice).set("comune", comune);
            cts.getRow(indice).set("prov", prov);
            cts.getRow(indice).set("nazione", nazione);
            cts.getRow(indice).set("gps_latitude", gpsLatitude);
            cts.getRow(indice).set("gps_longitude", gpsLongitude);
            cts.getRow(indice).set("main", main);


        }


    }


    /**
     * Returns an empty block when the table or row is missing, like getRecapito.
     */
    public CXRDataBlock getIndirizzo(int recNum) {
        CXRDataTable an = null;
        an = getDati().getTable("indirizzi");

        if (an == null) {
            return new CXRDataBlock();
        }

        CXRDataBlock riga = an.getRow(recNum);

        if (riga == null) {

            return new CXRDataBlock();
        } else {
            return riga;
        }
    }


    /**
     * Unlike getTableRecapiti, a missing address table gives null rather than an empty table.
     */
    public CXRDataTable getTableIndirizzi() {
        if (getDati().get("indirizzi") != null) {
            return getDati().getTable("indirizzi");
        } else {

            return null;
        }

    }


    public void setTableIndirizzi(CXRDataTable indirizzi) {
        getDati().setTable("indirizzi", indirizzi);
    }

    /**
     * Returns 0 when there is no "contcat" table.
     */
    public int getNumCategorie() {
        CXRDataTable contScad = null;
        contScad = getDati().getTable("contcat");


        if (contScad == null) {
            return 0;
        }

        return contScad.getNumRows();
    }

    /**
     * Marks the row as selected with 1 and returns true. It returns false only when the table is
     * absent, and the row index is passed straight to getRow.
     */
    public boolean enableCategoria(int row) {
        CXRDataTable contScad = null;
        contScad = getDati().getTable("contcat");

        if (contScad == null) {
            return false;
        }


        contScad.getRow(row).set("selected", 1);
        return true;

    }

    /**
     * Boolean.TRUE.equals makes a missing or null "selected" read as false.
     */
    public boolean isSelectedCategoria(int row) {
        CXRDataTable contScad = null;
        contScad = getDati().getTable("contcat");

        if (contScad == null) {
            return false;
        }

        if (Boolean.TRUE.equals(contScad.getRow(row).getBoolean("selected"))) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Writes 0, the value that isSelectedCategoria reads as not selected.
     */
    public boolean disableCategoria(int row) {
        CXRDataTable contScad = null;
        contScad = getDati().getTable("contcat");

        if (contScad == null) {
            return false;
        }

        contScad.getRow(row).set("selected", 0);
        return true;

    }

    public void removeAllCategorie() {
        CXRDataTable cts = null;
        cts = getDati().getTable("contcat");


        if (cts == null) {
            return;
        }

        cts.removeAllRows();
        getDati().setTable("contcat", cts);
    }

    /**
     * Appends a row holding only "id_contcat", creating the table when absent, and writes it back.
     */
    public void addCategoria(String id) {


        CXRDataTable cts = null;
        cts = getDati().getTable("contcat");


        if (cts == null) {
            cts = new CXRDataTable();

        }

        CXRDataBlock ribe = new CXRDataBlock();

        ribe.set("id_contcat", id);


        cts.addRow(ribe);

        getDati().setTable("contcat", cts);


    }


    /**
     * Missing table or row gives an empty block.
     */
    public CXRDataBlock getCategoria(int recNum) {
        CXRDataTable an = null;
        an = getDati().getTable("contcat");

        if (an == null) {
            return new CXRDataBlock();
        }

        CXRDataBlock riga = an.getRow(recNum);

        if (riga == null) {

            return new CXRDataBlock();
        } else {
            return riga;
        }
    }

    /**
     * Checks the flag as text first, so a missing or empty "fl_for" gives false without calling
     * getBoolean. setFornitore writes 1 or 0.
     */
    public boolean isFornitore() {
        if (!SM.isEmpty(getDati().getString("fl_for"))) {
            return getDati().getBoolean("fl_for");
        } else {
            return false;
        }

    }

    public void setFornitore(boolean fornitore) {
        if (fornitore) {
            getDati().set("fl_for", 1);
        } else {
            getDati().set("fl_for", 0);
        }
    }

    /**
     * The supplier code keys mirror the customer ones: "cod", "cod1" and "cod2".
     */
    public String getFornitoreCodice0() {
        if (getFornitore() != null) {
            return getFornitore().getString("cod");
        } else {
            return null;
        }
    }

    public void setFornitoreCodice0(String cod0) {
        if (getFornitore() != null) {
            getFornitore().set("cod", cod0);
        }

    }

    public String getFornitoreCodiceContabile() {
        if (getFornitore() != null) {
            return getFornitore().getString("cod1");
        } else {
            return null;
        }
    }

    public void setFornitoreCodice1(String cod1) {
        if (getFornitore() != null) {
            getFornitore().set("cod1", cod1);
        }

    }

    public String getFornitoreCodice() {

        if (getFornitore() != null) {
            return getFornitore().getString("cod2");
        } else {
            return null;
        }
    }

    public void setFornitoreCodice2(String cod2) {
        if (getFornitore() != null) {
            getFornitore().set("cod2", cod2);
        }

    }


    /**
     * Absent flag means false. setFornitorefl_professionista stores it as 1 or 0.
     */
    public Boolean getFornitorefl_professionista() {
        if (getFornitore() != null) {
            if (getFornitore().get("fl_professionista") != null) {
                return getFornitore().getBoolean("fl_professionista");
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    public void setFornitorefl_professionista(boolean fl_prof) {
        if (getFornitore() != null) {
            getFornitore().set("fl_professionista", (fl_prof) ? 1 : 0);
        }
    }


    /**
     * Same storage as the professional flag: 1 or 0 on write, false when absent.
     */
    public Boolean getFornitorefl_cassaprev() {
        if (getFornitore() != null) {
            if (getFornitore().get("fl_cassaprev") != null) {
                return getFornitore().getBoolean("fl_cassaprev");
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    public void setFornitorefl_cassaprev(boolean fl_cassaprev) {
        if (getFornitore() != null) {
            getFornitore().set("fl_cassaprev", (fl_cassaprev) ? 1 : 0);
        }
    }

    /**
     * Converts the stored yyyy-MM-dd start date to dd-MM-yyyy, with null on parse failure.
     */
    public String getFornitoreDataInizioRapporto() {
        if (getFornitore() != null) {
            try {
                return DM.convert(getFornitore().getString("data_inizio"), "yyyy-MM-dd", "dd-MM-yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Null for a missing key or the "0000-00-00" placeholder. Otherwise the value is parsed with
     * getDate.
     */
    public Date getFornitoreDataInizioRapportoDate() {
        if (getFornitore() != null) {
            if (getFornitore().get("data_inizio") == null) {
                return null;
            }
            if (!getFornitore().getString("data_inizio").equals("0000-00-00")) {
                return getFornitore().getDate("data_inizio");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public String getFornitoreDataInizioRapportoString() {
        if (getFornitore() != null) {
            if (getFornitore().get("data_inizio") != null && !SM.isEmpty(getFornitore().getString("data_inizio")) && !getFornitore().getString("data_inizio").equalsIgnoreCase("0000-00-00")) {
                return getFornitore().getStringDate("data_inizio");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Expects dd-MM-yyyy. A parse failure leaves the stored start date unchanged.
     */
    public void setFornitoreDataInizioRapporto(String data_inizio_for) {
        if (getFornitore() != null) {
            String data = null;
            try {
                data = DM.convert(data_inizio_for, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            getFornitore().set("data_inizio", data);
        }
    }

    public Date getFornitoreDataFineRapportoDate() {
        if (getFornitore() != null) {
            if (getFornitore().get("data_fine") == null) {
                return null;
            }
            if (!getFornitore().getString("data_fine").equals("0000-00-00")) {
                return getFornitore().getDate("data_fine");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public String getFornitoreDataFineRapportoString() {
        if (getFornitore() != null) {
            if (getFornitore().get("data_fine") != null && !SM.isEmpty(getFornitore().getString("data_fine")) && !getFornitore().getString("data_fine").equalsIgnoreCase("0000-00-00")) {
                return getFornitore().getStringDate("data_fine");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void setFornitoreDataInizioRapporto(Date date) {
        if (getFornitore() != null) {
            getFornitore().set("data_inizio", date);
        }
    }

    public void setFornitoreDataInizioRapportoDry(String dateInizio) {
        if (getFornitore() != null) {
            getFornitore().set("data_inizio", dateInizio);
        }
    }

    public void setFornitoreDataFineRapportoDry(String dateFine) {
        if (getFornitore() != null) {
            getFornitore().set("data_fine", dateFine);
        }
    }

    /**
     * Returns "" rather than null when getFornitore() is null.
     */
    public String getFornitoreDataInizioRapportoDry() {
        if (getFornitore() != null) {
            return getFornitore().getString("data_inizio");
        } else {
            return "";
        }
    }

    public String getFornitoreDataFineRapportoDry() {
        if (getFornitore() != null) {
            return getFornitore().getString("data_fine");
        } else {
            return "";
        }
    }

    /**
     * Returns null on a parse failure but "" when getFornitore() is null, so callers see two
     * different empty values.
     */
    public String getFornitoreDataFineRapporto() {
        if (getFornitore() != null) {
            try {
                return DM.convert(getFornitore().getString("data_fine"), "yyyy-MM-dd", "dd-MM-yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return "";
        }
    }

    public void setFornitoreDataFineRapporto(Date data_fine_for) {
        if (getFornitore() != null) {
            getFornitore().set("data_fine", data_fine_for);
        }
    }

    /**
     * Expects dd-MM-yyyy. A parse failure keeps the previous end date.
     */
    public void setFornitoreDataFineRapporto(String data_fine_for) {
        if (getFornitore() != null) {
            String data = null;
            try {
                data = DM.convert(data_fine_for, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            getFornitore().set("data_fine", data);
        }
    }

    /**
     * Returns the class as Integer with no -1 default, unlike getRating for customers.
     */
    public Integer getRatingFornitore() {
        if (getFornitore() != null) {
            return getFornitore().getInteger("classe");
        } else {
            return null;
        }

    }

    public void setRatingFornitore(Integer classe) {
        if (getFornitore() != null) {
            getFornitore().set("classe", classe);
        }
    }

    /**
     * Raw Boolean, which may be null when "cessato" is not set.
     */
    public Boolean isFornitoreCessato() {
        if (getFornitore() != null) {
            return getFornitore().getBoolean("cessato");
        } else {
            return null;
        }

    }

    public void setFornitoreCessato(boolean cessato) {
        if (getFornitore() != null) {
            getFornitore().set("cessato", cessato);
        }
    }

    /**
     * Absent flag means false.
     */
    public Boolean isFornitoreFatEmail() {
        if (getFornitore() != null) {
            if (getFornitore().get("fatt_email") != null) {
                return getFornitore().getBoolean("fatt_email");
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setFornitoreFatEmail(boolean fatt_email) {
        if (getFornitore() != null) {
            getFornitore().set("fatt_email", fatt_email);
        }
    }

    /**
     * Any exception while reading is printed and turned into null.
     */
    public String getFornitoreTrattamento() {
        try {
            if (getFornitore() != null) {
                return getFornitore().getString("code_trattamento");
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the key is absent or on any exception, after printing the stack trace.
     */
    public String getFornitorePagamento() {
        try {
            if (getFornitore() != null) {
                if (getFornitore().getString("code_pagamento") != null) {
                    return getFornitore().getString("code_pagamento");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes straight through getFornitore(), which creates the supplier array if it is missing.
     */
    public void setFornitorePagamento(String pagamento) {
        getFornitore().set("code_pagamento", pagamento);
    }

    /**
     * -1 stands for no bank, as in getClienteBanca.
     */
    public Integer getFornitoreBanca() {
        if (getFornitore().getInteger("id_banca") != null) {
            return getFornitore().getInteger("id_banca");
        } else {
            return -1;
        }

    }

    public void setFornitoreBanca(int id_banca) {
        getFornitore().set("id_banca", id_banca);
    }

    public void setFornitoreTrattamento(String Code_trattamento) {
        if (getFornitore() != null) {
            getFornitore().set("code_trattamento", Code_trattamento);
        }
    }

    /**
     * The supplier discount and charge getters return the raw Double, or null when getFornitore()
     * is null.
     */
    public Double getFornitoreSconto() {
        if (getFornitore() != null) {
            return getFornitore().getDouble("sconto");
        } else {
            return null;
        }

    }

    public void setFornitoreSconto(Double sconto) {
        if (getFornitore() != null) {
            getFornitore().set("sconto", sconto);
        }
    }

    public Double getFornitoreSconto2() {
        if (getFornitore() != null) {
            return getFornitore().getDouble("sconto2");
        } else {
            return null;
        }

    }

    public void setFornitoreSconto2(Double sconto2) {
        if (getFornitore() != null) {
            getFornitore().set("sconto2", sconto2);
        }
    }

    public Double getFornitoreSconto3() {

        if (getFornitore() != null) {
            return getFornitore().getDouble("sconto3");
        } else {
            return null;
        }
    }

    public void setFornitoreSconto3(Double sconto3) {
        if (getFornitore() != null) {
            getFornitore().set("sconto3", sconto3);
        }
    }


    public Double getFornitoreFido() {
        if (getFornitore() != null) {
            return getFornitore().getDouble("fido");
        } else {
            return null;
        }

    }

    public void setFornitoreFido(Double fido) {
        if (getFornitore() != null) {
            getFornitore().set("fido", fido);
        }
    }

    public Double getFornitoreSpesaIncasso() {
        if (getFornitore() != null) {
            return getFornitore().getDouble("spincasso");
        } else {
            return null;
        }

    }

    public void setFornitoreSpesaIncasso(Double spincasso) {
        if (getFornitore() != null) {
            getFornitore().set("spincasso", spincasso);
        }
    }

    public Double getFornitoreSpesaTrasporto() {
        if (getFornitore() != null) {
            return getFornitore().getDouble("sptrasp");
        } else {
            return null;
        }

    }

    public void setFornitoreSpesaTrasporto(Double sptrasp) {
        if (getFornitore() != null) {
            getFornitore().set("sptrasp", sptrasp);
        }
    }

    public Double getFornitoreSpesaImballo() {
        if (getFornitore() != null) {
            return getFornitore().getDouble("spimballo");
        } else {
            return null;
        }
    }

    public void setFornitoreSpesaImballo(Double spimballo) {
        if (getFornitore() != null) {
            getFornitore().set("spimballo", spimballo);
        }
    }

    /**
     * Returns "" rather than null when getFornitore() is null.
     */
    public String getFornitoreTrasporto() {
        if (getFornitore() != null) {
            return getFornitore().getString("id_trasporto");
        } else {
            return "";
        }

    }

    public void setFornitoreTrasporto(String id_trasporto) {
        if (getFornitore() != null) {
            getFornitore().set("id_trasporto", id_trasporto);
        }
    }

    /**
     * Returns the raw Boolean when the supplier exists, so a missing "privato" is not turned into
     * false here.
     */
    public Boolean isFornitorePrivato() {
        if (getFornitore() != null) {
            return getFornitore().getBoolean("privato");
        } else {
            return false;
        }

    }

    public void setFornitorePrivato(boolean privato) {
        if (getFornitore() != null) {
            getFornitore().set("privato", privato);
        }
    }

    /**
     * Removes the key rather than nulling it.
     */
    public void removeFornitoreCodeIvaDefault() {
        if (getFornitore() != null) {
            getFornitore().remove("code_iva_default");
        }
    }

    public void setFornitoreCodeIvaDefault(String code_iva_default) {
        if (getFornitore() != null) {
            getFornitore().set("code_iva_default", code_iva_default);
        }

    }

    public String getFornitoreCodeIvaDefault() {
        if (getFornitore() != null) {
            return getFornitore().getString("code_iva_default");
        } else {
            return null;
        }
    }

    /**
     * Read-only description filled by the loaded data.
     */
    public String getFornitoreDescrizioneIvaDefault() {
        return getFornitore().getString("descrizione_iva_default");

    }


    /**
     * Empty or missing becomes "".
     */
    public String getFornitoreDescrizioneCodeTrattamento() {
        if (!SM.isEmpty(getFornitore().getString("descrizione_code_trattamento"))) {
            return getFornitore().getString("descrizione_code_trattamento");
        } else {
            return "";
        }


    }

    /**
     * A missing "banca" table gives "", while a missing first row or another null step is caught
     * and gives "-".
     */
    public String getDescrizioneBancaFornitore() {
        try {
            if (getFornitore().getTable("banca") != null) {
                return getFornitore().getTable("banca").getRow(0).getString("banca");
            } else {
                return "";
            }
        } catch (NullPointerException e) {
            return "-";
        }

    }

    /**
     * Same "" versus "-" distinction as the bank description, for the "pagamento" table.
     */
    public String getDescrizionePagamentoFornitore() {
        try {
            if (getFornitore().getTable("pagamento") != null) {
                return getFornitore().getTable("pagamento").getRow(0).getString("descrizione");
            } else {
                return "";
            }

        } catch (NullPointerException e) {
            return "-";
        }
    }

    /**
     * Same pattern for the "trattamento" table.
     */
    public String getDescrizioneTrattamentoFornitore() {
        try {
            if (getFornitore().getTable("trattamento") != null) {
                return getFornitore().getTable("trattamento").getRow(0).getString("descrizione");
            } else {
                return "";
            }

        } catch (NullPointerException e) {
            return "-";
        }

    }

    /**
     * Creates and stores an empty supplier array on first access via impostaFornitore(true), then
     * reads it back.
     */
    public CXRDataArray getFornitore() {
        if (getDati().get("obj_fornitore") != null)
            return getDati().getArray("obj_fornitore");
        else {
            impostaFornitore(true);
            return getDati().getArray("obj_fornitore");
        }
    }

    /**
     * True replaces "obj_fornitore" with a new empty array, discarding any supplier data already
     * stored. False does nothing, and a null argument throws NullPointerException when unboxed.
     */
    public void impostaFornitore(Boolean create) {
        if (create) {
            CXRDataArray fornitore = new CXRDataArray();
            getDati().set("obj_fornitore", fornitore);
        }
    }

    /**
     * The IBAN and BIC are stored as plain text in the supplier array.
     */
    public String getIbanFornitore() {
        if (getFornitore() != null) {
            return getFornitore().getString("iban");
        } else {
            return null;
        }
    }

    public String getBicFornitore() {
        if (getFornitore() != null) {
            return getFornitore().getString("bic");
        } else {
            return null;
        }
    }

    public void setIbanFornitore(String iban) {
        if (getFornitore() != null) {
            getFornitore().set("iban", iban);
        }
    }

    public void setBicFornitore(String bic) {
        if (getFornitore() != null) {
            getFornitore().set("bic", bic);
        }
    }


    public Integer getFornitoreIdVettore() {
        if (getFornitore() != null) {
            return getFornitore().getInteger("id_vettore");
        } else {
            return null;
        }

    }

    public String getFornitoreIdVettoreString() {
        if (getFornitore() != null) {
            return getFornitore().getString("id_vettore");
        } else {
            return null;
        }

    }

    public String getFornitoreDenominazioneVettore() {
        if (getFornitore() != null) {
            return getFornitore().getString("denominazione_vettore");
        } else {
            return null;
        }

    }

    public String getFornitoreTipoPorto() {
        if (getFornitore() != null) {
            return getFornitore().getString("tipo_porto");
        } else {
            return null;
        }

    }

    public void setFornitoreIdVettore(Integer id_vettore) {
        if (getFornitore() != null) {
            getFornitore().set("id_vettore", id_vettore);
        }

    }

    public void setFornitoreTipoPorto(String tipo_porto) {
        if (getFornitore() != null) {
            getFornitore().set("tipo_porto", tipo_porto);
        }

    }

    /**
     * Null when there is no "filters_tasks" table.
     */
    public CXRDataTable getFiltersTask() {
        if (getDati().get("filters_tasks") != null) {
            return getDati().getCXRDataTable("filters_tasks");
        } else {
            return null;
        }
    }

    /**
     * A missing count reads as 0.
     */
    public Integer getTasksCount() {
        if (getDati().get("filter_tasks_count") != null) {
            return getDati().getInteger("filter_tasks_count");
        } else {
            return 0;
        }

    }

    public String getcodice_ente_destinatario() {
        return getDati().getString("codice_ente_destinatario");
    }

    public void setcodice_ente_destinatario(String codice_ente_destinatario) {
        getDati().set("codice_ente_destinatario", codice_ente_destinatario);
    }

    public String getcodice_eori() {
        return getDati().getString("codice_eori");
    }

    public void setcodice_eori(String codice_eori) {
        getDati().set("codice_eori", codice_eori);
    }

    public String getriferimento_amministrazione() {
        return getDati().getString("riferimento_amministrazione");
    }

    public void setriferimento_amministrazione(String riferimento_amministrazione) {
        getDati().set("riferimento_amministrazione", riferimento_amministrazione);
    }

    public String getcod_stato_civile() {
        return getDati().getString("cod_stato_civile");
    }

    public void setcod_stato_civile(String cod_stato_civile) {
        getDati().set("cod_stato_civile", cod_stato_civile);
    }

    public String getcod_stato_societa() {
        return getDati().getString("cod_stato_societa");
    }

    public void setcod_stato_societa(String cod_stato_societa) {
        getDati().set("cod_stato_societa", cod_stato_societa);
    }

    /**
     * Absent flag means false.
     */
    public Boolean getfl_unipersonale() {
        if (getDati().get("fl_unipersonale") != null) {
            return getDati().getBoolean("fl_unipersonale");
        } else {
            return false;
        }

    }

    public void setfl_unipersonale(boolean fl_unipersonale) {
        getDati().set("fl_unipersonale", fl_unipersonale);
    }

    public String getdescrizione_albo_prof() {
        return getDati().getString("descrizione_albo_prof");
    }

    public void setdescrizione_albo_prof(String descrizione_albo_prof) {
        getDati().set("descrizione_albo_prof", descrizione_albo_prof);
    }


    /**
     * Truncates values longer than two characters to their first two, for example "MIL" becomes
     * "MI". Shorter values and null are returned unchanged.
     */
    public String getprovincia_albo_prof() {
        if (getDati().getString("provincia_albo_prof") != null && getDati().getString("provincia_albo_prof").length() > 2) {
            return getDati().getString("provincia_albo_prof").substring(0, 2);
        } else {
            return getDati().getString("provincia_albo_prof");
        }


    }

    public void setprovincia_albo_prof(String provincia_albo_prof) {
        getDati().set("provincia_albo_prof", provincia_albo_prof);
    }

    public String getnumero_iscrizione_albo_prof() {
        return getDati().getString("numero_iscrizione_albo_prof");
    }

    public void setnumero_iscrizione_albo_prof(String numero_iscrizione_albo_prof) {
        getDati().set("numero_iscrizione_albo_prof", numero_iscrizione_albo_prof);
    }

    public String getdata_iscrizione_albo_prof() {
        return getDati().getString("data_iscrizione_albo_prof");
    }

    /**
     * Same null, empty and "0000-00-00" filtering as the other _string date getters.
     */
    public String getdata_iscrizione_albo_prof_string() {
        if (getDati().get("data_iscrizione_albo_prof") != null && !SM.isEmpty(getDati().getString("data_iscrizione_albo_prof")) && !getDati().getString("data_iscrizione_albo_prof").equalsIgnoreCase("0000-00-00")) {
            return getDati().getStringDate("data_iscrizione_albo_prof");
        } else {
            return null;
        }

    }

    public Date getdata_iscrizione_albo_prof_date() {
        if (getDati().get("data_iscrizione_albo_prof") != null && !SM.isEmpty(getDati().getString("data_iscrizione_albo_prof")) && !getDati().getString("data_iscrizione_albo_prof").equalsIgnoreCase("0000-00-00")) {
            return getDati().getDate("data_iscrizione_albo_prof");
        } else {
            return null;
        }


    }


    public void setdata_iscrizione_albo_prof(String data_iscrizione_albo_prof) {
        getDati().set("data_iscrizione_albo_prof", data_iscrizione_albo_prof);
    }

    /**
     * Truncated to two characters, like the register province above.
     */
    public String getprovincia_rea() {
        if (getDati().getString("provincia_rea") != null && getDati().getString("provincia_rea").length() > 2) {
            return getDati().getString("provincia_rea").substring(0, 2);
        } else {
            return getDati().getString("provincia_rea");
        }


    }

    public void setprovincia_rea(String provincia_rea) {
        getDati().set("provincia_rea", provincia_rea);
    }

    public String getnumero_rea() {
        return getDati().getString("numero_rea");
    }

    public void setnumero_rea(String numero_rea) {
        getDati().set("numero_rea", numero_rea);
    }

    public String getdata_rea() {
        return getDati().getString("data_rea");
    }

    /**
     * Null when the date is missing, empty or the placeholder.
     */
    public String getdata_rea_string() {
        if (getDati().get("data_rea") != null && !SM.isEmpty(getDati().getString("data_rea")) && !getDati().getString("data_rea").equalsIgnoreCase("0000-00-00")) {
            return getDati().getStringDate("data_rea");
        } else {
            return null;
        }

    }

    public Date getdata_rea_date() {
        if (getDati().get("data_rea") != null && !SM.isEmpty(getDati().getString("data_rea")) && !getDati().getString("data_rea").equalsIgnoreCase("0000-00-00")) {
            return getDati().getDate("data_rea");
        } else {
            return null;
        }


    }

    public void setdata_rea(String data_rea) {
        getDati().set("data_rea", data_rea);
    }

    /**
     * Raw Double, or null when not set. The remove methods delete the key entirely.
     */
    public Double getCapitaleSociale() {
        return getDati().getDouble("capitale_sociale");
    }

    public void setCapitaleSociale(Double capitale_sociale) {
        getDati().set("capitale_sociale", capitale_sociale);
    }

    public void removeCapitaleSociale() {
        getDati().remove("capitale_sociale");
    }

    public Double getCapitaleVersato() {
        return getDati().getDouble("capitale_sociale_versato");
    }

    public void setCapitaleSocialeVersato(Double capitale_sociale_versato) {
        getDati().set("capitale_sociale_versato", capitale_sociale_versato);
    }

    public void removeCapitaleSocialeVersato() {
        getDati().remove("capitale_sociale_versato");
    }

    public String getnumero_iscrizione_registro_imprese() {
        return getDati().getString("numero_iscrizione_registro_imprese");
    }

    public void setnumero_iscrizione_registro_imprese(String numero_iscrizione_registro_imprese) {
        getDati().set("numero_iscrizione_registro_imprese", numero_iscrizione_registro_imprese);
    }

    public String getdata_iscrizione_registro_imprese() {
        return getDati().getString("data_iscrizione_registro_imprese");
    }

    /**
     * Same placeholder filtering as the other registration dates.
     */
    public String getdata_iscrizione_registro_imprese_string() {
        if (getDati().get("data_iscrizione_registro_imprese") != null && !SM.isEmpty(getDati().getString("data_iscrizione_registro_imprese")) && !getDati().getString("data_iscrizione_registro_imprese").equalsIgnoreCase("0000-00-00")) {
            return getDati().getStringDate("data_iscrizione_registro_imprese");
        } else {
            return null;
        }

    }

    public Date getdata_iscrizione_registro_imprese_date() {
        if (getDati().get("data_iscrizione_registro_imprese") != null && !SM.isEmpty(getDati().getString("data_iscrizione_registro_imprese")) && !getDati().getString("data_iscrizione_registro_imprese").equalsIgnoreCase("0000-00-00")) {
            return getDati().getDate("data_iscrizione_registro_imprese");
        } else {
            return null;
        }


    }

    public void setdata_iscrizione_registro_imprese(String data_iscrizione_registro_imprese) {
        getDati().set("data_iscrizione_registro_imprese", data_iscrizione_registro_imprese);
    }

    public String getpa_tipo_ritenuta() {
        return getDati().getString("pa_tipo_ritenuta");
    }

    public void setpa_tipo_ritenuta(String pa_tipo_ritenuta) {
        getDati().set("pa_tipo_ritenuta", pa_tipo_ritenuta);
    }

    /**
     * Goes through getCliente(), so reading creates the customer block if it is missing.
     */
    public String getClienteTipoResa() {
        return getCliente().getString("code_tipo_resa");

    }

    public void setClienteTipoResa(String code_tipo_resa) {
        getCliente().set("code_tipo_resa", code_tipo_resa);

    }

    public String getFornitoreTipoResa() {
        if (getFornitore() != null) {
            return getFornitore().getString("code_tipo_resa");
        } else {
            return null;
        }

    }

    public void setFornitoreTipoResa(String code_tipo_resa) {
        if (getFornitore() != null) {
            getFornitore().set("code_tipo_resa", code_tipo_resa);
        }

    }

    /**
     * -1 when "id_conto" is missing.
     */
    public Integer getFornitoreConto() {
        if (getFornitore().getInteger("id_conto") != null) {
            return getFornitore().getInteger("id_conto");
        } else {
            return -1;
        }

    }

    public void setFornitoreConto(int id_conto) {
        getFornitore().set("id_conto", id_conto);
    }

    /**
     * -1 when "id_conto" is missing, as for the supplier account.
     */
    public Integer getClienteConto() {
        if (getCliente().getInteger("id_conto") != null) {
            return getCliente().getInteger("id_conto");
        } else {
            return -1;
        }

    }

    public void setClienteConto(int id_conto) {
        getCliente().set("id_conto", id_conto);
    }


}
