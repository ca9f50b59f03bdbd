/*
 * Wraps one article record (a CXRDataBlock handed to the constructor) and turns its string keys
 * into typed getters and setters. It also manages the nested tables hung off the record: list
 * prices with their tiers, offers with their prices and tiers, supplier rows with their own prices
 * and codes, attributes, photos, URLs and multi-language texts. A sub-block under obj_combinato
 * holds barcodes, generic codes, the bill of materials, the combi chain and the chosen distinctive
 * values. Many getters lazily store an empty value or table when a key is missing, so a read can
 * change the record. Adding or modifying a price rebuilds its code_combinato from the article id
 * and the combination values through generaCodiceCombinato.
 */
package it.isplus.isplus.data;

import android.text.TextUtils;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

import org.apache.log4j.Logger;

/**
 * Every member works through the get/set/getTable accessors that CGData provides over the backing
 * block, so each key string here is the contract with whatever fills or reads that block. Flags
 * use two storage styles: integer 1/0 (immateriale, master, enabled and others) or a boolean
 * (fl_public, fl_contatore). Readers must use the matching getter, because only the exact integer
 * 1 counts as true in the integer style.
 */
public class CGArticolo extends CGData {

    private static final long serialVersionUID = -1251682039441914149L;

	private static final Logger LOGGER = Logger.getLogger(CGArticolo.class);

    /**
     * Key of the offers table at the top level of the record. Each offer row holds its prices
     * under the next key, and each offer price holds its tiers under the third. That third key is
     * the same prezzo_sca key that list price rows use for their own tiers.
     */
    String lista_offerte = "lista_offerte";
    String lista_prezzi_offerte = "lista_prezzi_offerte";
    String lista_sca_prezzi_offerte = "prezzo_sca";

    /**
     * Only controlloFineVal uses this, to write computed fine_val dates as year-month-day text. It
     * is a per-instance SimpleDateFormat, and that class is not built for concurrent use, so one
     * article should not be updated from several threads at once.
     */
    private SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Adopts the given block as the backing record through setDataBlock. Every later getter and
     * setter reads and writes that block.
     */
    public CGArticolo(CXRDataBlock rec) {
        this.setDataBlock(rec);
    }

    // -------------------------
    //
    // OBJ_combinato
    //
    // -------------------------
    public CXRDataBlock getObjCombinato() {
        // When obj_combinato is missing, an empty sub-block is stored first. Every obj_combinato
        // accessor below therefore finds one, and the first read on a bare record adds the key.
        if (this.get("obj_combinato") == null) {
            set("obj_combinato", new CXRDataBlock());
        }
        return this.getCXRDataBlock("obj_combinato");
    }

    public void setObjCombinato(CXRDataBlock value) {
        set("obj_combinato", value);
    }

    public void removeObjCombinato() {
        remove("obj_combinato");
    }

    // -------------------------
    //
    // ARTICOLO
    //
    // -------------------------

    public int getFlagTipo() {
        // An empty or missing flag_tipo is normalised by writing 0 back into the record before
        // returning 0. Later reads of the raw key then see 0 rather than nothing.
        if (!SM.isEmpty(this.getString("flag_tipo")))
            return this.getInteger("flag_tipo");
        else {
            this.set("flag_tipo", 0);
            return 0;
        }
    }

    public void setFlagTipo(int value) {
        this.set("flag_tipo", value);
    }

    public void setFlPublic(Boolean value) {
        this.set("fl_public", value);
    }

    /**
     * Presence is tested on the text form first, so a missing or empty value reads as false
     * without calling getBoolean. isDeletable and isSysNoUpdate below follow the same pattern on
     * their own keys.
     */
    public boolean isPublic() {
        if (!SM.isEmpty(this.getString("fl_public")))
            return this.getBoolean("fl_public");
        else
            return false;
    }

    public boolean isDeletable() {
        if (!SM.isEmpty(this.getString("articolo_deletable")))
            return this.getBoolean("articolo_deletable");
        else
            return false;

    }

    public boolean isSysNoUpdate() {
        if (!SM.isEmpty(this.getString("sys_no_update")))
            return this.getBoolean("sys_no_update");
        else
            return false;

    }

    public void setsys_no_update(Boolean value) {
        this.set("sys_no_update", value);
    }

    // -------------------------
    //
    // Codici A BARRE
    //
    // -------------------------
    /**
     * Restituisce la tableCodiciABarre dai codici di combinato.
     */
    public CXRDataTable getTableCodiciABarre() {
        // When tab_barcode is missing, a new empty table is returned but not stored. Rows added to
        // that returned table are lost unless it is written back, which is why addCodiceABarre
        // calls setTableCodiciABarre.
        if (this.getObjCombinato().get("tab_barcode") == null)
            return new CXRDataTable();
        else
            return this.getObjCombinato().getTable("tab_barcode");
    }

    public void setTableCodiciABarre(CXRDataTable value) {
        this.getObjCombinato().set("tab_barcode", value);
    }

    /**
     * Builds a new table holding a clone of each barcode row, so edits to the copy do not touch
     * the record's rows. Null rows are skipped, so a copy can have fewer rows than the source and
     * the indexes shift.
     */
    public CXRDataTable duplicateTableCodiciABarre() {

        CXRDataTable table = new CXRDataTable();
        CXRDataTable t = this.getTableCodiciABarre();
        for (int i = 0; i < t.getNumRows(); i++) {
            CXRDataBlock rec = t.getRow(i);

            if (rec != null) {
                CXRDataBlock recNew = rec.clone();

                table.addRow(recNew);
            }

        }
        return table;
    }

    public void addCodiceABarre(CXRDataBlock codice) {

        // The table is written back after the add so that a freshly created empty table, returned
        // when tab_barcode was missing, actually lands in obj_combinato.
        CXRDataTable table = this.getTableCodiciABarre();
        table.addRow(codice);

        this.setTableCodiciABarre(table);
    }

    /**
     * Removes only the first row whose id equals the argument and returns what removeRow reports.
     * When no row matches, the method still returns true. The id of each row is checked with
     * equals, so each scanned row needs an id.
     */
    public boolean removeCodiceABarre(String idCodiceABarre) {

        CXRDataTable table = this.getTableCodiciABarre();

        for (int i = 0; i < table.getNumRows(); i++) {

            String id = table.getRow(i).getString("id");

            if (id.equals(idCodiceABarre))
                return table.removeRow(i);
        }
        return true;
    }

    // -------------------------
    //
    // Codici
    //
    // -------------------------
    /**
     * Restituisce la tableCodici dai codici di combinato.
     */
    public CXRDataTable getTableCodici() {
        // Same pattern as the barcode table, but under tab_code_generic. The detached-empty-table
        // rule applies here too, so rows should be added through addCodice rather than on the
        // returned table.
        if (this.getObjCombinato().get("tab_code_generic") == null)
            return new CXRDataTable();
        else
            return this.getObjCombinato().getTable("tab_code_generic");
    }

    public void setTableCodici(CXRDataTable value) {
        this.getObjCombinato().set("tab_code_generic", value);
    }

    /**
     * Row-by-row clone of the generic codes, as duplicateTableCodiciABarre does for barcodes. Null
     * rows are dropped.
     */
    public CXRDataTable duplicateTableCodici() {

        CXRDataTable table = new CXRDataTable();
        CXRDataTable t = this.getTableCodici();
        for (int i = 0; i < t.getNumRows(); i++) {
            CXRDataBlock rec = t.getRow(i);
            if (rec != null) {
                CXRDataBlock recNew = rec.clone();

                table.addRow(recNew);
            }

        }
        return table;
    }

    /**
     * Get, add, then set back, so the row is kept even when tab_code_generic did not exist before
     * the call.
     */
    public void addCodice(CXRDataBlock codice) {

        CXRDataTable table = this.getTableCodici();
        table.addRow(codice);

        this.setTableCodici(table);
    }

    /**
     * First id match only. The method returns true when nothing matches, and each row before a
     * match needs a non-null id.
     */
    public boolean removeCodice(String idCodice) {

        CXRDataTable table = this.getTableCodici();

        for (int i = 0; i < table.getNumRows(); i++) {

            String id = table.getRow(i).getString("id");

            if (id.equals(idCodice))
                return table.removeRow(i);
        }
        return true;
    }

    // -------------------------
    //
    // OBJ_combinato ->(code_art, code_gtin)
    //
    // -------------------------
    /**
     * restituisce code_art dal contenuto di OBJ_combinato
     */
    public String getCodeArt() {
        // Reads code_art from the obj_combinato sub-block, not from the top level of the record.
        // Because getObjCombinato creates the sub-block when missing, a first call on a bare
        // record adds an empty obj_combinato.
        if (this.getObjCombinato() != null)
            return this.getObjCombinato().getString("code_art");
        else {
            LOGGER.warn("OBJ COMBINATO non presente, restituisco NULL");
            return null;
        }
    }

    public void setCodeArt(String codeArt) {
        // Writes into the obj_combinato sub-block, which getObjCombinato creates on demand.
        if (this.getObjCombinato() != null)
            this.getObjCombinato().set("code_art", codeArt);
    }

    public void removeCodeArt() {
        if (this.getObjCombinato() != null)
            this.getObjCombinato().remove("code_art");
    }

    /**
     * restituisce code_gtin dal contenuto di OBJ_combinato
     */
    public String getCodeGTIN() {
        // Like getCodeArt, but for the code_gtin key inside obj_combinato.
        if (this.getObjCombinato() != null)
            return this.getObjCombinato().getString("code_gtin");
        else {
            LOGGER.warn("OBJ COMBINATO non presente, restituisco NULL");
            return null;
        }
    }

    public void setCodeGTIN(String codeGTIN) {
        if (this.getObjCombinato() != null)
            this.getObjCombinato().set("code_gtin", codeGTIN);
    }

    public void removeCodeGTIN() {
        if (this.getObjCombinato() != null)
            this.getObjCombinato().remove("code_gtin");
    }

    /**
     * The top-level codforn value, distinct from the per-supplier codes kept under
     * obj_table_codici in each supplier row.
     */
    public String getCodiceFornitore() {
        return (this.getString("codforn"));
    }

    public void setCodiceFornitore(String code) {
        this.set("codforn", code);
    }

    public String getNome() {
        return this.getString("nome");
    }

    public void setNome(String value) {
        this.set("nome", value);
    }

    public String getDescrizione() {
        return this.getString("descrizione");
    }

    public void setDescrizione(String value) {
        this.set("descrizione", value);
    }

    public String getDettaglio() {
        return this.getString("dettaglio");
    }

    public void setDettaglio(String value) {
        this.set("dettaglio", value);
    }

    public String getDettaglioWeb() {
        return this.getString("dettaglio_html");
    }

    public void setDettaglioWeb(String value) {
        this.set("dettaglio_html", value);
    }

    /**
     * A missing or empty value comes back as the empty string, never null, unlike the sibling text
     * getters that return getString as is.
     */
    public String getDettaglioBreveWeb() {
        if (SM.isEmpty(getString("dettaglio_breve_html")))
            return ("");
        else
            return this.getString("dettaglio_breve_html");

    }

    public void setDettaglioBreveWeb(String value) {
        this.set("dettaglio_breve_html", value);
    }

    public String getDettaglioEsteso() {
        return this.getString("dettaglio_esteso");
    }

    public void setDettaglioEsteso(String value) {
        this.set("dettaglio_esteso", value);
    }

    public String getUnita() {
        return this.getString("unita");
    }

    public void setUnita(String value) {
        this.set("unita", value);
    }

    public String getUniSca() {
        return this.getString("unita_sca");
    }

    public void setUniSca(String value) {
        this.set("unita_sca", value);
    }

    public String getUrl() {
        return this.getString("url_articolo_produttore");
    }

    /**
     * A value longer than four characters is kept when its first four letters are http in any
     * case, so https values pass unchanged. Anything else that is non-empty gets the http scheme
     * prefix from the code. For example, abcdef is stored with the prefix in front. A value of
     * exactly four characters, even http itself, also gets the prefix. A null or empty argument
     * stores the empty string.
     */
    public void setUrl(String url) {
        if (!SM.isEmpty(url)) {
            if (url.length() > 4) {
                if (url.substring(0, 4).equalsIgnoreCase("http")) {
                    this.set("url_articolo_produttore", url);
                } else
                    this.set("url_articolo_produttore", "http://" + url);
            } else
                this.set("url_articolo_produttore", "http://" + url);
        } else
            this.set("url_articolo_produttore", "");
    }

    public String getCodiceIva() {
        return (this.getString("codiva"));
    }

    public void setCodiceIva(String code) {
        this.set("codiva", code);
    }

    public String getCodiceIvaAcquisto() {
        return (this.getString("codiva_acq"));
    }

    public void setCodiceIvaAcquisto(String code) {
        this.set("codiva_acq", code);
    }

    /**
     * An empty string is normalised to null in the record before null is returned. Callers can
     * test the result against null only.
     */
    public String getModoScarico() {
        if (!SM.isEmpty(getString("metodo_scarico_mag")))
            return (this.getString("metodo_scarico_mag"));
        this.set("metodo_scarico_mag", null);
        return null;
    }

    public void setModoScarico(String value) {
        this.set("metodo_scarico_mag", value);

    }

    /**
     * Presence is tested with get rather than on the text form, so a stored empty string would
     * still be passed to getBoolean.
     */
    public boolean getModoScaricoUpdatable() {
        if (this.get("metodo_scarico_mag_updatable") != null)
            return (this.getBoolean("metodo_scarico_mag_updatable"));
        return false;
    }

    /**
     * Same normalisation as getModoScarico: an empty code_internal_magazzino is rewritten as null
     * and null is returned.
     */
    public String getCodeInternalMagazzino() {
        if (!SM.isEmpty(getString("code_internal_magazzino")))
            return (this.getString("code_internal_magazzino"));
        else
            this.set("code_internal_magazzino", null);

        return null;
    }

    public void setCodeInternalMagazzino(String value) {
        this.set("code_internal_magazzino", value);
    }

    /**
     * An empty or missing tipo_calcolo is first stored as 0 through setTipoCalcolo, so the
     * returned Integer comes from the record and is 0 in that case.
     */
    public Integer getTipoCalcolo() {
        if (SM.isEmpty(getString("tipo_calcolo")))
            setTipoCalcolo(0);

        return this.getInteger("tipo_calcolo");
    }

    public void setTipoCalcolo(int value) {
        this.set("tipo_calcolo", value);
    }

    /**
     * Maps the calculation type to its label: 0 gives FISSO, 1 SCAGLIONI, 2 FASCE, 3 SCAGLIONI%, 4
     * FASCE%. For example, a stored 3 returns SCAGLIONI%, and a stored 7 falls out of the switch
     * to FISSO. An empty value becomes 0 in getTipoCalcolo and so also gives FISSO.
     */
    public String getTipoCalcoloNome()
    {
        switch (getTipoCalcolo()) {
            case 0:
                return ("FISSO");

            case 1:
                return ("SCAGLIONI");

            case 2:
                return ("FASCE");
            case 3:
                return ("SCAGLIONI%");

            case 4:
                return ("FASCE%");

        }

        return ("FISSO");
    }

    /**
     * Integer-flag convention: an empty value is false, and otherwise only the exact integer 1 is
     * true. For example, a stored 2 reads as false. getEsplodiMov, getVisuaFatt, getMaster,
     * getNoleggio, getFittizio and getScaricaSottoArticoli below use the same rule on their own
     * keys.
     */
    public boolean getImmateriale() {
        if (!SM.isEmpty(getString("immateriale"))) {
            if (this.getInteger("immateriale").intValue() == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Stores the raw int, so values other than 0 and 1 are possible and read back as false through
     * getImmateriale.
     */
    public void setImmateriale(int value) {
        this.set("immateriale", value);
    }

    /**
     * Boolean convenience that stores 1 or 0, the two values getImmateriale distinguishes.
     */
    public void setImmateriale(boolean value) {
        if (value == true)
            this.set("immateriale", 1);
        else
            this.set("immateriale", 0);

    }

    public boolean getEsplodiMov() {
        if (!SM.isEmpty(getString("esplodi_mov"))) {
            if (this.getInteger("esplodi_mov").intValue() == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Stores the text as given. getEsplodiMov later parses it with getInteger, so only text that
     * reads as the integer 1 makes the flag true. The String setters of visua_fatt, master,
     * noleggio, fittizio and scarica_sottoarticoli behave the same way.
     */
    public void setEsplodiMov(String value) {
        this.set("esplodi_mov", value);
    }

    public void setEsplodiMov(boolean value) {
        if (value == true)
            this.set("esplodi_mov", 1);
        else
            this.set("esplodi_mov", 0);

    }

    public boolean getVisuaFatt() {
        if (!SM.isEmpty(getString("visua_fatt"))) {
            if (this.getInteger("visua_fatt").intValue() == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    public void setVisuaFatt(String value) {
        this.set("visua_fatt", value);
    }

    public void setVisuaFatt(boolean value) {
        if (value == true)
            this.set("visua_fatt", 1);
        else
            this.set("visua_fatt", 0);

    }

    public boolean getMaster() {
        if (!SM.isEmpty(getString("master"))) {
            if (this.getInteger("master").intValue() == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    public void setMaster(String value) {
        this.set("master", value);
    }

    public void setMaster(boolean value) {
        if (value == true)
            this.set("master", 1);
        else
            this.set("master", 0);

    }

    public boolean getNoleggio() {
        if (!SM.isEmpty(getString("noleggio"))) {
            if (this.getInteger("noleggio").intValue() == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    public void setNoleggio(String value) {
        this.set("noleggio", value);
    }

    public void setNoleggio(boolean value) {
        if (value == true)
            this.set("noleggio", 1);
        else
            this.set("noleggio", 0);

    }

    public boolean getFittizio() {
        if (!SM.isEmpty(getString("fittizio"))) {
            if (this.getInteger("fittizio").intValue() == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    public void setFittizio(String value) {
        this.set("fittizio", value);
    }

    public void setFittizio(boolean value) {
        if (value == true)
            this.set("fittizio", 1);
        else
            this.set("fittizio", 0);

    }

    public boolean getScaricaSottoArticoli() {
        if (!SM.isEmpty(getString("scarica_sottoarticoli"))) {
            if (this.getInteger("scarica_sottoarticoli").intValue() == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    public void setScaricaSottoArticoli(String value) {
        this.set("scarica_sottoarticoli", value);
    }

    public void setScaricaSottoArticoli(boolean value) {
        if (value == true)
            this.set("scarica_sottoarticoli", 1);
        else
            this.set("scarica_sottoarticoli", 0);

    }

    /**
     * The Integer returned by getInteger is unboxed for the comparison. The empty-text guard
     * before it keeps an absent value from reaching that unboxing.
     */
    public boolean getQuaxpre() {
        if (!SM.isEmpty(getString("quaxpre"))) {

            if (this.getInteger("quaxpre") == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Stores 1 or 0 so that getQuaxpre, which accepts only 1, reads it back correctly. setMovmag
     * follows the same scheme for movmag.
     */
    public void setQuaxpre(boolean value) {
        if (value == true) {
            this.set("quaxpre", 1);
        } else
            this.set("quaxpre", 0);
    }

    public boolean getMovmag() {
        if (!SM.isEmpty(getString("movmag"))) {

            if (this.getInteger("movmag") == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    public void setMovmag(boolean value) {
        if (value == true) {
            this.set("movmag", 1);
        } else
            this.set("movmag", 0);
    }

    /**
     * An empty id_categoria yields 0 without writing anything back, unlike getFlagTipo, which
     * stores its default.
     */
    public int getIdCategoria() {
        if (!SM.isEmpty(getString("id_categoria")))
            return this.getInteger("id_categoria");
        else
            return 0;
    }

    /**
     * The category id is stored as text here. getIdCategoria converts it back with getInteger.
     */
    public void setIdCategoria(String value) {
        this.set("id_categoria", value);
    }

    public int getTipoCategoria() {
        return this.getInteger("tipo");
    }

    public void setTipoCategoria(int value) {
        this.set("tipo", value);
    }

    public int getCodiceTipo() {
        return this.getInteger("codice_tipo");
    }

    public void setCodiceTipo(String value) {
        this.set("codice_tipo", value);
    }

    public String getContatoreDescrizione() {
        return this.getString("contatore_descrizione");
    }

    public void setContatoreDescrizione(String value) {
        this.set("contatore_descrizione", value);
    }

    /**
     * Default 0 for a missing counter type, not stored.
     */
    public int getIdTipoContatore() {
        if (!SM.isEmpty(getString("id_tipo_contatore")))
            return this.getInteger("id_tipo_contatore");
        else
            return 0;
    }

    public void setIdTipoContatore(int value) {
        this.set("id_tipo_contatore", value);
    }

    /**
     * Default 0.0 for a missing starting counter value, not stored.
     */
    public double getContatorePartenza() {
        if (!SM.isEmpty(getString("contatore_partenza")))
            return this.getDouble("contatore_partenza");
        else
            return 0;
    }

    public void setContatorePartenza(double value) {
        this.set("contatore_partenza", value);
    }

    /**
     * Integer-flag rule: only a stored 1 means enabled, and an empty value means disabled.
     */
    public boolean getEnabled() {
        if (!SM.isEmpty(getString("enabled"))) {

            if (this.getInteger("enabled").intValue() == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Writes the raw int into the same enabled key that getEnabled reads, so passing 1 makes
     * getEnabled return true.
     */
    public void setDisable(int value) {
        this.set("enabled", value);
    }

    public void setEnabled(boolean value) {
        if (value == true) {
            this.set("enabled", 1);
        } else
            this.set("enabled", 0);
    }

    /**
     * Availability is the negation of not_available, so an article with no not_available value at
     * all counts as available.
     */
    public boolean isAvailable() {

        return !getNotAvailable();

    }

    public boolean getNotAvailable() {
        if (!SM.isEmpty(getString("not_available"))) {

            if (this.getInteger("not_available").intValue() == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    public void setNotAvailable(int value) {
        this.set("not_available", value);
    }

    public void setNotAvailable(boolean value) {
        if (value == true) {
            this.set("not_available", 1);
        } else
            this.set("not_available", 0);
    }

    /**
     * Delegates to setNotAvailable with the value inverted. true stores 0, and false stores 1.
     */
    public void setAvailable(boolean value) {

        setNotAvailable(!value);

    }

    /**
     * Returns the boxed Integer from the record, or 0 when the text form is empty.
     */
    public Integer getCodsort() {
        if (!SM.isEmpty(getString("codsort")))
            return this.getInteger("codsort");
        else
            return 0;
    }

    public void setCodsort(int value) {
        this.set("codsort", value);
    }

    public String getCodiceABarre() {
        return this.getString("codiceabarre");
    }

    public void setCodiceABarre(String value) {
        this.set("codiceabarre", value);
    }

    public String getDenominazioneFornitore() {
        return this.getString("denominazione_fornitore");
    }

    public void setDenominazioneFornitore(String value) {
        this.set("denominazione_fornitore", value);
    }

    public String getIdFornitore() {
        return this.getString("id_fornitore");
    }

    public void setIdFornitore(String value) {
        this.set("id_fornitore", value);
    }

    public double getPrezzoConsigliato() {
        if (!SM.isEmpty(getString("prezzoconsigliato")))
            return this.getDouble("prezzoconsigliato");
        else
            return 0;
    }

    public void setPrezzoConsigliato(double value) {
        this.set("prezzoconsigliato", value);
    }

    public double getCostoStandard() {
        if (!SM.isEmpty(getString("costo_standard")))
            return this.getDouble("costo_standard");
        else
            return 0;
    }

    public void setCostoStandard(double value) {
        this.set("costo_standard", value);
    }

    /**
     * The presence test is on getDouble itself rather than on the text, and getDouble is called
     * twice. Min and max quantities, including the orderable ones below, default to 0 when
     * missing.
     */
    public double getQuantMin() {
        if (this.getDouble("mini_quant") != null)
            return this.getDouble("mini_quant");
        else
            return 0;
    }

    public void setQuantMin(double value) {
        this.set("mini_quant", value);
    }

    public double getQuantMax() {
        if (this.getDouble("max_quant") != null)
            return this.getDouble("max_quant");
        else
            return 0;
    }

    public void setQuantMax(double value) {
        this.set("max_quant", value);
    }

    public String getDecimalPrice() {
        return this.getString("decimal_price");
    }

    public void setDecimalPrice(String value) {
        this.set("decimal_price", value);
    }

    /**
     * Unlike most numeric getters here, an empty value gives null rather than 0, so callers must
     * handle a missing decimal setting. getDecimalOut works the same way.
     */
    public Integer getDecimalIn() {
        if (!TextUtils.isEmpty(getString("decimal_in")))
            return getInteger("decimal_in");

        return null;
    }

    public Integer getDecimalOut() {

        if (!TextUtils.isEmpty(getString("decimal_out")))
            return getInteger("decimal_out");

        return null;
    }

    public String getUnitanOrdinabile() {
        return this.getString("unita_ordinabile");
    }

    public void setUnitaOrdinabile(String value) {
        this.set("unita_ordinabile", value);
    }

    public double getQuantMinOrdinabile() {
        if (this.getDouble("mini_quant_ordinabile") != null)
            return this.getDouble("mini_quant_ordinabile");
        else
            return 0;
    }

    public void setQuantMinOrdinabile(double value) {
        this.set("mini_quant_ordinabile", value);
    }

    public double getQuantMaxOrdinabile() {
        if (this.getDouble("max_quant_ordinabile") != null)
            return this.getDouble("max_quant_ordinabile");
        else
            return 0;
    }

    public void setQuantMaxOrdinabile(double value) {
        this.set("max_quant_ordinabile", value);
    }

    /**
     * The minimum stock alarm level defaults to 0 when empty, and nothing is written back.
     */
    public double getQuantMinAllarmeMagazzino() {
        if (!SM.isEmpty(getString("mini_scorta")))
            return this.getDouble("mini_scorta");
        else
            return 0;
    }

    public void setQuantMinAllarmeMagazzino(double value) {
        this.set("mini_scorta", value);
    }

    /**
     * Presence is checked on the text form of code_bar. When it is empty, null is returned instead
     * of calling getCXRDataBlob.
     */
    public CXRDataBlob getCodeBar() {
        if (!SM.isEmpty(getString("code_bar")))
            return this.getCXRDataBlob("code_bar");
        else
            return null;
    }

    public void setCodeBar(CXRDataBlob value) {
        this.set("code_bar", value);
    }

    // SEO
    public String getTitleWeb() {

        return getString("web_title");
    }

    public String getAliasWeb() {
        return getString("web_alias");
    }

    public String getDescriptionWeb() {
        return getString("web_description");
    }

    public String getKeywordsWeb() {
        return getString("web_keywords");
    }

    public void setTitleWeb(String value) {
        this.set("web_title", value);
    }

    public void setAliasWeb(String value) {
        this.set("web_alias", value);
    }

    public void setDescriptionWeb(String value) {
        this.set("web_description", value);
    }

    public void setKeywordsWeb(String value) {
        this.set("web_keywords", value);
    }

    public void setNomeTipoCodeBar(String value) {
        this.set("nome_tipo_codebar", value);
    }

    public String getNomeTipoCodeBar() {
        return this.getString("nome_tipo_codebar");
    }

    public void setIdTipoCodeBar(String value) {
        this.set("id_tipo_codebar", value);
    }

    public String getIdTipoCodeBar() {
        return this.getString("id_tipo_codebar");
    }

    // Ecommerce
    public boolean getFlEcommerceRichiediDataOra() {
        // Missing or empty e-commerce flags read as false. The three setters store the Boolean as
        // given, which may be null.
        if (!SM.isEmpty(getString("fl_ecommerce_richiedi_dataora")))
            return this.getBoolean("fl_ecommerce_richiedi_dataora");
        else
            return false;
    }

    public void setFlEcommerceRichiediDataOra(Boolean value) {
        this.set("fl_ecommerce_richiedi_dataora", value);
    }

    public boolean getFlEcommerceRitiroNegozio() {
        if (!SM.isEmpty(getString("fl_ecommerce_ritiro_negozio")))
            return this.getBoolean("fl_ecommerce_ritiro_negozio");
        else
            return false;
    }

    public void setFlEcommerceRitiroNegozio(Boolean value) {
        this.set("fl_ecommerce_ritiro_negozio", value);
    }
    
    public void setFlEcommerceConsegna(Boolean value) {
        this.set("fl_ecommerce_consegna", value);
    }
    
    public boolean getFlEcommerceConsegna() {
        if (!SM.isEmpty(getString("fl_ecommerce_consegna")))
            return this.getBoolean("fl_ecommerce_consegna");
        else
            return false;
    }

    /**
     * Normalises an empty value to null. Callers then see either a non-empty string or null.
     */
    public String getEcommerceVisuaPrezzi() {
        String value = getString("visua_prezzi_ecommerce");
        if(SM.isEmpty(value))
            return null;
        else return value;
    }
    
    public void setEcommerceVisuaPrezzi(String value) {
        this.set("visua_prezzi_ecommerce", value);
    }

    /**
     * The null test uses get, so a key that is present but empty is still handed to getInteger.
     */
    public Integer getCountAttributiDistintivi()
    {
    	if(this.get("count_attributi_distintivi")==null)
    		return 0;
    	else
    		return this.getInteger("count_attributi_distintivi");
    	
    }
    //**************  TREE ************* //
    public boolean hasTree() {
        // True only when the albero_cat tree exists and reports sons. A missing tree gives false.
        return (this.getCXRDataTree("albero_cat") != null && this.getCXRDataTree("albero_cat").hasSons());
    }

    // ****************   CATEGORIA ****************** //

    public int getTabCategoriaId() {
        // The category accessors here work on row 0 of the categoria table and assume the table
        // exists with at least one row. Only the description getter catches the resulting
        // NullPointerException.
        return this.getTable("categoria").getRow(0).getInteger("id");
    }

    public void setTabCategoriaId(int id) {
        this.getTable("categoria").getRow(0).set("id", id);
    }

    /**
     * A missing categoria table or row 0 raises a NullPointerException that is caught here, so
     * callers get "-" instead of an exception.
     */
    public String getTabCategoriaDescrizione() {
        try {
            return this.getTable("categoria").getRow(0).getString("descrizione");
        } catch (NullPointerException e) {
            e.printStackTrace();
            return ("-");
        }
    }

    public void setTabCategoriaDescrizione(String descrizione) {
        this.getTable("categoria").getRow(0).set("descrizione", descrizione);
    }

    public int getTabCategoriaStat() {
        return this.getTable("categoria").getRow(0).getInteger("escludi_stat");
    }

    public void setTabCategoriaStat(int escludi_stat) {
        this.getTable("categoria").getRow(0).set("escludi_stat", escludi_stat);
    }

    /**
     * Empties the table in place and stores it again, so categoria remains as an empty table
     * rather than being removed. A missing table is left as is.
     */
    public void removeTabCategoria() {

        CXRDataTable table = this.getTable("categoria");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("categoria", table);
        LOGGER.debug("categoria eliminato");

    }

    public void addTableCategoria(CXRDataTable table) {
        this.setTable("categoria", table);
    }


    // ****************   IVA ****************** //

    public int getTabIvaIdVendita() {
        // Scans tabiva for the first row whose tipo_uso is v in any case and returns its id. If no
        // row matches it returns 0, and a missing table or a row without tipo_uso raises a
        // NullPointerException that is also turned into 0.
        try {
            CXRDataTable table = this.getTable("tabiva");
            for (int i = 0; i < table.getNumRows(); i++) {
                if (table.getRow(i).getString("tipo_uso").equalsIgnoreCase("v"))
                    return this.getTable("tabiva").getRow(i).getInteger("id");
            }
            return 0;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same scan as getTabIvaIdVendita, but returns the description. "-" is the fallback both when
     * no sale row exists and when a NullPointerException is caught.
     */
    public String getTabIvaDescrizioneVendita() {
        try {
            CXRDataTable table = this.getTable("tabiva");
            for (int i = 0; i < table.getNumRows(); i++) {
                if (table.getRow(i).getString("tipo_uso").equalsIgnoreCase("v"))
                    return table.getRow(i).getString("descrizione");
            }
            return "-";
        } catch (NullPointerException e) {
            LOGGER.error("Gestito NUllPointer getTabIvaDescrizione");

            return ("-");
        }
    }
    
    /**
     * Reads the flat descrizione_iva key rather than scanning tabiva, defaulting to "-" when it is
     * empty.
     */
    public String getTabIvaDescrizioneVendita2() {

    	String valore="-";
    	
    	if(!SM.isEmpty( getString("descrizione_iva"))) 
    		valore= getString("descrizione_iva");    
    	return valore;
    }

    /**
     * The text form of the tabiva entry serves as the presence test. The scan then returns the id
     * of the first row whose tipo_uso is a, or 0. Each row scanned before a match must have
     * tipo_uso.
     */
    public int getTabIvaIdAcquisto() {

        if(SM.isEmpty(this.getString("tabiva"))){
            return 0;
        }

        CXRDataTable table = this.getTable("tabiva");
        for (int i = 0; i < table.getNumRows(); i++) {
            if (table.getRow(i).getString("tipo_uso").equalsIgnoreCase("a"))
                return this.getTable("tabiva").getRow(i).getInteger("id");
        }
        return 0;

    }

    /**
     * Purchase counterpart of the sale description: "-" when tabiva is absent or has no row marked
     * a.
     */
    public String getTabIvaDescrizioneAcquisto() {

        if(SM.isEmpty(this.getString("tabiva"))){
            LOGGER.error("Gestito NUllPointer getTabIvaDescrizione");
            return "-";

        }

        CXRDataTable table = this.getTable("tabiva");
        for (int i = 0; i < table.getNumRows(); i++) {
            if (table.getRow(i).getString("tipo_uso").equalsIgnoreCase("a"))
                return table.getRow(i).getString("descrizione");
        }
        return ("-");

    }
    
    /**
     * Flat-key counterpart for purchases, reading descrizione_iva_acq and defaulting to "-".
     */
    public String getTabIvaDescrizioneAcquisto2() {

    	String valore="-";
    	
    	if(!SM.isEmpty( getString("descrizione_iva_acq"))) 
    		valore= getString("descrizione_iva_acq");    
    	return valore;
    }

    /**
     * Uses row 0 of tabiva whatever its tipo_uso, and needs the table and that row to exist. An
     * empty aliquota gives 0.
     */
    public double getTabIvaAliquota() {
        if (!SM.isEmpty(this.getTable("tabiva").getRow(0).getString("aliquota"))) {
            return this.getTable("tabiva").getRow(0).getDouble("aliquota");
        } else
            return 0;
    }

    public void setTabIvaAliquota(double aliquota) {
        this.getTable("tabiva").getRow(0).set("aliquota", aliquota);
    }

    public int getTabIvaCodsort() {
        return this.getTable("tabiva").getRow(0).getInteger("codsort");
    }

    public void setTabIvaCodsort(int code_sort) {
        this.getTable("tabiva").getRow(0).set("codsort", code_sort);
    }

    public int getTabIvaEnabled() {
        return this.getTable("tabiva").getRow(0).getInteger("enabled");
    }

    public void setTabIvaEnabled(int disable) {
        this.getTable("tabiva").getRow(0).set("enabled", disable);
    }

    /**
     * Empties tabiva in place and keeps the empty table under its key. Nothing happens when the
     * table is missing.
     */
    public void removeTabIva() {

        CXRDataTable table = this.getTable("tabiva");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("tabiva", table);
        LOGGER.debug("tabiva eliminato");

    }

    public void addTableIva(CXRDataTable table) {
        this.setTable("tabiva", table);
    }


    // ****************   TIPO ARTICOLO ****************** //

    public int getTabTipoArticoloId() {
        // Returns 0 for a missing table, an empty table, or a caught NullPointerException.
        // Otherwise it returns the id in row 0.
        try {

            CXRDataTable table = this.getTable("tipo_articolo");
            if (table == null)
                return 0;
            else if (table.getNumRows() > 0)
                return this.getTable("tipo_articolo").getRow(0).getInteger("id");
            else
                return 0;

        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setTabTipoArticoloId(int id) {
        this.getTable("tipo_articolo").getRow(0).set("id", id);
    }

    /**
     * Row 0's description, or "-" with an error log when the table or row is missing.
     */
    public String getTabTipoArticoloDescrizione() {
        try {

            return this.getTable("tipo_articolo").getRow(0).getString("descrizione");
        } catch (NullPointerException e) {
            LOGGER.error("Gestito Nullpointer getTabTipoArticoloDescrizione");
            return ("-");
        }
    }

    public void setTabTipoArticoloDescrizione(String descrizione) {
        this.getTable("tipo_articolo").getRow(0).set("descrizione", descrizione);
    }

    /**
     * Only a merce value of exactly 1 is true. If getInteger yields null, assigning it to the int
     * throws the NullPointerException that is caught, so a missing value also reads as false.
     * getTabTipoArticoloPrest, Spesa, Iva, Caspre, Ritacco, Inps and Ecommerce below repeat this
     * on their own keys.
     */
    public boolean getTabTipoArticoloMerce() {

        int res;
        try {

            res = this.getTable("tipo_articolo").getRow(0).getInteger("merce");

        } catch (NullPointerException e) {
            return false;
        }
        if (res == 1) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * The bill of materials lives inside obj_combinato, not at the top level. A missing table is
     * created and stored there, so the result is the stored table and rows added to it stay in the
     * record.
     */
    public CXRDataTable getTableDistintaBase() {

        if (this.getObjCombinato().get("obj_tab_distintabase") == null)
            this.getObjCombinato().set("obj_tab_distintabase", new CXRDataTable());

        return this.getObjCombinato().getCXRDataTable("obj_tab_distintabase");
    }

    /**
     * The combi chain is nested two levels deep. The outer obj_tab_combi_chain table inside
     * obj_combinato holds one row, and that row keeps the real list under tab_combi_chain. Both
     * levels are created when missing, so the caller always gets the inner table held in row 0.
     */
    public CXRDataTable getTableCombiChain() {

        if (this.getObjCombinato().get("obj_tab_combi_chain") == null)
            this.getObjCombinato().set("obj_tab_combi_chain", new CXRDataTable());

        // An empty outer table has no row 0, so a holder row carrying a new empty tab_combi_chain
        // table is added first. Without it, the final lookup would dereference null.
        if (this.getObjCombinato().getTable("obj_tab_combi_chain").getRow(0) == null) {

            CXRDataBlock rec = new CXRDataBlock();
            rec.set("tab_combi_chain", new CXRDataTable("tab_combi_chain"));

            this.getObjCombinato().getTable("obj_tab_combi_chain").addRow(rec);

        }

        return this.getObjCombinato().getTable("obj_tab_combi_chain").getRow(0).getTable("tab_combi_chain");
    }

    /**
     * Reads fl_visua_cor from row 0 of tipo_articolo. A missing key gives false, and a missing
     * table or row is caught and also gives false. getTipoArticoloVendite and
     * getTipoArticoloAcquisti do the same for fl_visua_ven and fl_visua_acq.
     */
    public boolean getTipoArticoloCorrispettivi() {

        try {
            if (this.getTable("tipo_articolo").getRow(0).get("fl_visua_cor") != null)
                return this.getTable("tipo_articolo").getRow(0).getBoolean("fl_visua_cor");
            else
                return false;

        } catch (NullPointerException e) {
            return false;
        }
    }

    public boolean getTipoArticoloVendite() {

        try {
            if (this.getTable("tipo_articolo").getRow(0).get("fl_visua_ven") != null)
                return this.getTable("tipo_articolo").getRow(0).getBoolean("fl_visua_ven");
            else
                return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public boolean getTipoArticoloAcquisti() {

        try {
            if (this.getTable("tipo_articolo").getRow(0).get("fl_visua_acq") != null)
                return this.getTable("tipo_articolo").getRow(0).getBoolean("fl_visua_acq");
            else
                return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public void setTabTipoArticoloMerce(int value) {
        this.getTable("tipo_articolo").getRow(0).set("merce", value);
    }

    public boolean getTabTipoArticoloPrest() {

        int res;
        try {

            res = this.getTable("tipo_articolo").getRow(0).getInteger("prest");

        } catch (NullPointerException e) {
            return false;
        }
        if (res == 1) {

            return true;
        } else {

            return false;
        }
    }

    public void setTabTipoArticoloPrest(int value) {
        this.getTable("tipo_articolo").getRow(0).set("prest", value);
    }

    public boolean getTabTipoArticoloSpesa() {

        int res;
        try {

            res = this.getTable("tipo_articolo").getRow(0).getInteger("spesa");

        } catch (NullPointerException e) {
            return false;
        }
        if (res == 1) {

            return true;
        } else {

            return false;
        }
    }

    public void setTabTipoArticoloSpesa(int value) {
        this.getTable("tipo_articolo").getRow(0).set("spesa", value);
    }

    public boolean getTabTipoArticoloIva() {

        int res;
        try {

            res = this.getTable("tipo_articolo").getRow(0).getInteger("iva");

        } catch (NullPointerException e) {
            return false;
        }
        if (res == 1) {

            return true;
        } else {

            return false;
        }
    }

    public void setTabTipoArticoloIva(int value) {
        this.getTable("tipo_articolo").getRow(0).set("iva", value);
    }

    public boolean getTabTipoArticoloCaspre() {

        int res;
        try {

            res = this.getTable("tipo_articolo").getRow(0).getInteger("caspre");

        } catch (NullPointerException e) {
            return false;
        }
        if (res == 1) {

            return true;
        } else {

            return false;
        }
    }

    public void setTabTipoArticoloCaspre(int value) {
        this.getTable("tipo_articolo").getRow(0).set("caspre", value);
    }

    public boolean getTabTipoArticoloRitacco() {

        int res;
        try {

            res = this.getTable("tipo_articolo").getRow(0).getInteger("ritacco");

        } catch (NullPointerException e) {
            return false;
        }
        if (res == 1) {

            return true;
        } else {

            return false;
        }
    }

    public void setTabTipoArticoloRitacco(int value) {
        this.getTable("tipo_articolo").getRow(0).set("ritacco", value);
    }

    public boolean getTabTipoArticoloInps() {

        int res;
        try {

            res = this.getTable("tipo_articolo").getRow(0).getInteger("inps");

        } catch (NullPointerException e) {
            return false;
        }
        if (res == 1) {

            return true;
        } else {

            return false;
        }
    }

    public boolean getTabTipoArticoloEcommerce() {

        int res;
        try {

            res = this.getTable("tipo_articolo").getRow(0).getInteger("fl_ecommerce");

        } catch (NullPointerException e) {
            return false;
        }
        if (res == 1) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * The value is stored under "inps", the field getTabTipoArticoloInps reads.
     */
    public void setTabTipoArticoloInps(int value) {
        this.getTable("tipo_articolo").getRow(0).set("inps", value);
    }

    public void setTabTipoArticoloEcommerce(int value) {
        this.getTable("tipo_articolo").getRow(0).set("fl_ecommerce", value);
    }

    /**
     * Copies every price row of the offer at indexOfferta into a new table, with no filtering.
     * getPrezziOffertaByIndex never returns null, so an out-of-range index simply yields an empty
     * result.
     */
    public CXRDataTable getPrezziOffertaWithListino(int indexOfferta) {

        CXRDataTable table = new CXRDataTable();

        LOGGER.debug("getPrezziOffertaWithListino ");
        LOGGER.debug("indexOfferta = " + indexOfferta);
        if (getPrezziOffertaByIndex(indexOfferta) != null) {
            for (int i = 0; i < getPrezziOffertaByIndex(indexOfferta).getNumRows(); i++) {
                table.addRowUntouched(getPrezziOffertaByIndex(indexOfferta).getRow(i));
            }
        }
        return table;
    }

    /**
     * Keeps only the offer prices whose code_combinato string equals codeCombinato exactly, case
     * included. Rows without code_combinato are skipped rather than failing.
     */
    public CXRDataTable getPrezziOffertaWithCombinato(String codeCombinato, int indexOfferta) {

        CXRDataTable table = new CXRDataTable();

        if (getPrezziOffertaByIndex(indexOfferta) != null) {
            for (int i = 0; i < getPrezziOffertaByIndex(indexOfferta).getNumRows(); i++) {
                if (getPrezziOffertaByIndex(indexOfferta).getRow(i) != null)
                    if (getPrezziOffertaByIndex(indexOfferta).getRow(i).get("code_combinato") != null)

                        if (getPrezziOffertaByIndex(indexOfferta).getRow(i).getString("code_combinato").compareTo(codeCombinato) == 0)
                            table.addRowUntouched(getPrezziOffertaByIndex(indexOfferta).getRow(i));
            }
        }

        return table;
    }

    /**
     * Filters lista_prezzi by exact code_listino. Every price row must carry code_listino, because
     * compareTo is called on its value.
     */
    public CXRDataTable getPrezziWithListino(String codeListino) {

        CXRDataTable table = new CXRDataTable();

        for (int i = 0; i < getNumPrezzi(); i++) {
            if (getPrezzo(i).getString("code_listino").compareTo(codeListino) == 0)
                table.addRowUntouched(getPrezzo(i));
        }
        return table;
    }

    /**
     * Same filter applied to a caller-supplied list. A null list yields an empty table, and each
     * row must have code_listino.
     */
    public CXRDataTable getPrezziWithListino(String codeListino, CXRDataTable listaPrezzi) {
        CXRDataTable table = new CXRDataTable();


        if (listaPrezzi != null) {

            for (int i = 0; i < listaPrezzi.getNumRows(); i++) {

                CXRDataBlock rec;
                rec = listaPrezzi.getRow(i);

                if (rec.getString("code_listino").compareTo(codeListino) == 0)
                    table.addRowUntouched(rec);
            }
        }
        return table;
    }

    /**
     * Compares the toString form of each row's code_combinato with the argument, so non-string
     * values are matched by their text. Rows lacking the key are skipped.
     */
    public CXRDataTable getPrezziWithCombinato(String codeCombinato) {

        CXRDataTable table = new CXRDataTable();

        for (int i = 0; i < getNumPrezzi(); i++) {
            if (getPrezzo(i).get("code_combinato") != null)
                if (getPrezzo(i).get("code_combinato").toString().compareTo(codeCombinato) == 0)
                    table.addRowUntouched(getPrezzo(i));
        }

        LOGGER.debug("estratto per codice :" + codeCombinato + " la tabella  =  " + table);
        return table;
    }


    // ****************   TIPO ARTICOLO ****************** //

    public void removeTabTipoArticolo() {

        CXRDataTable table = this.getTable("tipo_articolo");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("tipo_articolo", table);

        LOGGER.debug("tipo_articolo eliminato");

    }

    public void addTableTipoArticolo(CXRDataTable table) {
        this.setTable("tipo_articolo", table);
    }

    // *********   LISTINI ARTICOLO ***************//

    public void sortAttributi(String colType, Boolean ascending) {

        if (this.getTable("lista_attributi") == null)
            new CXRDataTable();

    }

    // *********   LISTINI ARTICOLO FINE***************//
    // *********   ATTRIBUTI ARTICOLO ***************//

    public void removeTabAttributiOther(String id_Attr_other) {

        CXRDataTable table = this.getTable("lista_attributi");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("lista_attributi", table);
        LOGGER.debug("lista_attributi eliminato");

    }

    /**
     * Clears all proprietary attributes, leaving an empty table stored under
     * lista_attributi_proprietari.
     */
    public void removeTabAttributiProp() {

        CXRDataTable table = this.getTable("lista_attributi_proprietari");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("lista_attributi_proprietari", table);

        LOGGER.debug("lista_attributi_proprietari eliminato");

    }

    // *********   ATTRIBUTI ARTICOLO FINE***************//

    /**
     * @return the num_offerte
     */
    public int getNumOfferte() {

        CXRDataTable table = this.getTable(lista_offerte);
        if (table == null)
            return 0;
        else
            return table.getNumRows();
    }

    /**
     * When the offers table is missing, an empty one is stored first, so the returned table is the
     * record's own and rows added to it persist.
     */
    public CXRDataTable getListaOfferte() {
        CXRDataTable table = new CXRDataTable();

        if (this.getTable(lista_offerte) == null)
            this.setListaOfferte(new CXRDataTable());

        return this.getCXRDataTable(lista_offerte);
    }

    public void setListaOfferte(CXRDataTable value) {
        this.set(lista_offerte, value);
    }

    public int getNumPrezziOffertaByRow(int index) {

        CXRDataTable table = this.getTable(lista_prezzi_offerte);
        if (table == null)
            return 0;
        else
            return table.getNumRows();
    }

    /**
     * Finds the first offer whose id equals the argument and counts its prices through
     * getPrezziOffertaByIndex, which yields an empty table rather than null. It returns 0 when no
     * offer matches, and each offer needs an id.
     */
    public int getNumPrezziOffertaById(int id) {

        if (this.getTable(lista_offerte) == null)
            return 0;
        for (int i = 0; i < this.getNumOfferte(); i++) {
            if (this.getOfferta(i).getInteger("id").intValue() == id)
                return this.getPrezziOffertaByIndex(i).getNumRows();
        }
        return 0;
    }

    /**
     * @return the num_fornitori
     */
    public int getNumRowArticoloFornitori() {

        CXRDataTable rec = this.getFornitori();

        if (rec == null)
            return 0;
        else
            return rec.getNumRows();

    }

    /**
     * Counts the prices of the first supplier row with the given id, or returns 0 when none
     * matches or the row has no obj_table_prezzi.
     */
    public int getNumPrezziFornitoreById(String id) {

        if (this.getPrezziFornitoreById(id) != null) {
            return this.getPrezziFornitoreById(id).getNumRows();
        } else
            return 0;
    }

    /**
     * getRowArticoloFornitore hands back an empty block for an index out of range, so such an
     * index gives 0, as does a row with no price table.
     */
    public int getNumPrezziFornitoreByRow(int indexRow) {

        if (this.getFornitori() == null)
            return 0;

        CXRDataBlock prezziFornitoreByRow = this.getRowArticoloFornitore(indexRow);

        if (prezziFornitoreByRow != null) {

            CXRDataTable rec = prezziFornitoreByRow.getCXRDataTable("obj_table_prezzi");
            if (rec == null)
                rec = new CXRDataTable();

            return rec.getNumRows();

        } else
            return 0;

    }

    /**
     * @return the num_prezzi
     */
    public int getNumPrezzi() {

        CXRDataTable table = this.getTable("lista_prezzi");
        if (table == null)
            return 0;
        else
            return table.getNumRows();
    }

    /**
     * @return the num_attributi
     */
    public int getNumAttributi() {

        CXRDataTable table = this.getTable("lista_attributi");
        if (table == null)
            return 0;
        else
            return table.getNumRows();

    }

    public int getNumAttributiProp() {

        CXRDataTable table = this.getTable("lista_attributi_proprietari");
        if (table == null)
            return 0;
        else
            return table.getNumRows();
    }

    public int getNumAttributiDistintivi() {

        CXRDataTable table = this.getTable("lista_attributi_distintivi");

        LOGGER.debug("=========> rec 1 : " + table);

        if (table == null)
            return 0;
        else
            return table.getNumRows();

    }

    /**
     * Goes through getTableDistintaBase, so counting also creates an empty bill-of-materials table
     * inside obj_combinato when none exists.
     */
    public int getNumDistintabase() {
        return this.getTableDistintaBase().getNumRows();
    }

    /**
     * Counts the inner tab_combi_chain rows. Like its getter, this creates both nesting levels
     * when they are missing.
     */
    public int getNumCombiChain() {
        return this.getTableCombiChain().getNumRows();
    }

    public int getNumCollaboratori() {
        CXRDataTable table = this.getTable("collaboratori");
        if (table == null)
            return 0;
        else
            return table.getNumRows();

    }

    /**
     * getPrezzo returns an empty block for a missing index, so such an index gives 0. Any
     * exception while reading the tiers is logged and also yields 0.
     */
    public int getNumScaglioni(int index) {
        try {
            CXRDataTable table = this.getPrezzo(index).getTable("prezzo_sca");
            if (table == null)
                return 0;
            else
                return table.getNumRows();

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getNumFoto() {
        CXRDataTable table = this.getTable("image_list");
        if (table == null)
            return 0;
        else
            return table.getNumRows();
    }

    /**
     * Removes the offer at index together with the prices and tiers nested in it. It returns false
     * only when the offers table is missing, and otherwise reports what removeRow reports.
     */
    public boolean removeOffertaByIndex(int index) {

        CXRDataTable table = this.getTable(lista_offerte);
        if (table == null)
            return false;
        else
            return table.removeRow(index);
    }

    public boolean removePrezzo(int index) {

        CXRDataTable table = this.getTable("lista_prezzi");
        if (table == null)
            return false;
        else
            return table.removeRow(index);
    }

    /**
     * Looks for the supplier row whose id equals id_forn, then, inside its obj_table_prezzi, for
     * the first price whose id equals id. It removes that price and reports the removeRow result.
     * When no price matches, it returns false.
     */
    public boolean removePrezzoFornitore(String id, String id_forn) {


        if (this.getFornitori() == null)
            return false;

        for (int i = 0; i < this.getNumRowArticoloFornitori(); i++) {
            if (this.getRowArticoloFornitore(i).getString("id").equals(id_forn)) {

                for (int j = 0; j < this.getRowArticoloFornitore(i).getTable("obj_table_prezzi").getNumRows(); j++) {
                    if (this.getRowArticoloFornitore(i).getTable("obj_table_prezzi").getRow(j).getString("id").equals(id)) {

                        return this.getRowArticoloFornitore(i).getCXRDataTable("obj_table_prezzi").removeRow(j);
                    }
                }
            }
        }

        return false;
    }

    public boolean removePrezzoOffertaByIndex(int indexOfferta, int indexPrezzo) {

        CXRDataTable table = this.getPrezziOffertaByIndex(indexOfferta);
        if (table == null)
            return false;
        else
            return table.removeRow(indexPrezzo);
    }

    /**
     * rimuove l'attributo DISTINTIVO (lista_attributi_distintivi) con l'id indicato
     */
    public boolean removeAttributoDistintivoById(String id) {

        CXRDataTable table = this.getTable("lista_attributi_distintivi");

        if (table == null)
            return false;

        for (int i = 0; i < table.getNumRows(); i++) {
            String id_to_remove = table.getRow(i).getString("id");

            if (id_to_remove.equals(id)) {

                return table.removeRow(i);
            }
        }
        return true;
    }

    public boolean removeAttributoDistintivo(int index) {

        CXRDataTable table = this.getTable("lista_attributi_distintivi");
        if (table == null)
            return false;
        else
            return table.removeRow(index);
    }

    /**
     * Same contract as removeAttributoDistintivoById, on lista_attributi: first id match removed,
     * and true also when nothing matches.
     */
    public boolean removeAttributoById(String id) {

        CXRDataTable table = this.getTable("lista_attributi");

        if (table == null)
            return false;

        for (int i = 0; i < table.getNumRows(); i++) {
            String id_to_remove = table.getRow(i).getString("id");

            if (id_to_remove.equals(id)) {

                return table.removeRow(i);
            }
        }
        return true;
    }

    public boolean removeAttributo(int index) {

        CXRDataTable table = this.getTable("lista_attributi");
        if (table == null)
            return false;
        else
            return table.removeRow(index);
    }

    public boolean removeAttributoProp(int index) {

        CXRDataTable table = this.getTable("lista_attributi_proprietari");
        if (table == null)
            return false;
        else
            return table.removeRow(index);
    }

    /**
     * getTableDistintaBase creates the table when missing, and the method returns true whatever
     * removeRow reports.
     */
    public boolean removeDistintabase(int index) {

        CXRDataTable table = this.getTableDistintaBase();
        if (table == null)
            return false;
        else {
            table.removeRow(index);
            return true;
        }
    }

    /**
     * Removes a row of the inner combi chain table. The result is true regardless of what
     * removeRow reports.
     */
    public boolean removeCombiChain(int index) {
        CXRDataTable table = this.getTableCombiChain();
        if (table == null)
            return false;
        else {
            table.removeRow(index);
            return true;
        }
    }

    public boolean removeCollaboratori(int index) {

        CXRDataTable table = this.getTable("collaboratori");
        if (table == null)
            return false;
        else
            return table.removeRow(index);
    }

    public boolean removeFoto(int index) {

        CXRDataTable table = this.getTable("image_list");
        if (table == null)
            return false;
        else
            return table.removeRow(index);
    }

    /**
     * The blob key is dropped from the matching row before the row is removed. The method returns
     * false only when image_list is missing, and true both on removal and when no row has that id.
     */
    public boolean removeFotoById(String id) {
        CXRDataTable table = this.getTable("image_list");
        if (table == null)
            return false;

        for (int i = 0; i < this.getTable("image_list").getNumRows(); i++) {
            if (this.getTable("image_list").getRow(i).getString("id").equals(id)) {
                LOGGER.debug("Ho eliminato la riga : " + i);
                // rimuoviamo il blob
                this.getTable("image_list").getRow(i).remove("blob");
                return table.removeRow(i);
            }
        }
        return true;
    }

    public boolean removeRowScaglioneOfferta(int indexOfferta, int indexPrezzoOfferta, int index) {

        CXRDataTable table = this.getTable(lista_offerte).getRow(indexOfferta).getTable(lista_prezzi_offerte)
                .getRow(indexPrezzoOfferta).getTable(lista_sca_prezzi_offerte);
        if (table == null)
            return false;
        else {
            table.removeRow(index);

            int id = this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).getInteger("id");
            this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).set("id", id);
            return true;
        }

    }

    /**
     * Removes one tier of the list price at indexPrezzo and returns true without checking
     * removeRow's result.
     */
    public boolean removeRowScaglioni(int indexPrezzo, int index) {

        CXRDataTable table = this.getPrezzo(indexPrezzo).getTable("prezzo_sca");

        if (table == null)
            return false;
        else {
            table.removeRow(index);
            return true;
        }

    }

    /**
     * Empties the tier table of one list price and stores it back on that price row. An index out
     * of range acts on a detached empty block from getPrezzo, so the record is not changed.
     */
    public void removeRowScaglioni(int indexPrezzo) {

        CXRDataTable table = this.getPrezzo(indexPrezzo).getTable("prezzo_sca");
        if (table == null)
            return;

        table.removeAllRows();
        this.getPrezzo(indexPrezzo).setTable("prezzo_sca", table);

        LOGGER.debug("scaglioni eliminati");

    }

    public void removeRowPrezziOfferta_SBAGLIATO(int indexPrezzo) {

        CXRDataTable table = this.getPrezzo(indexPrezzo).getTable("prezzi_offerta");
        if (table == null)
            return;

        table.removeAllRows();
        this.getPrezzo(indexPrezzo).setTable("prezzi_offerta", table);

        LOGGER.debug("prezzi eliminati");

    }

    /**
     * getOfferta supplies an empty detached block for an index out of range, so clearing then
     * touches nothing in the record.
     */
    public void removeRowPrezziOfferta(int index) {

        CXRDataTable table = this.getOfferta(index).getTable(lista_prezzi_offerte);
        if (table == null)
            return;

        table.removeAllRows();
        this.getOfferta(index).setTable(lista_prezzi_offerte, table);

        LOGGER.debug("prezzi eliminati");

    }

    /**
     * Consente di eliminare tutte le righe dei prezzi
     */
    public void removeAllPrezzi() {

        CXRDataTable table = this.getTable("lista_prezzi");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("lista_prezzi", table);
        LOGGER.debug("prezzi eliminati");

    }

    /**
     * Elimina gli attributi ereditati, normali e distintivi
     */
    public void removeAllAttributiEreditati() {

        LOGGER.debug("lista_attributi 1 : " + this.getTable("lista_attributi"));

        if (this.getTable("lista_attributi") != null) {


            // The loop runs from the last row down to row 0, so removing row i never shifts a row
            // that has not been visited yet. An upward loop would skip the row that slides into
            // position i.
            for (int i = this.getTable("lista_attributi").getNumRows() - 1; i >= 0; i--) {
                CXRDataBlock rec = this.getTable("lista_attributi").getRow(i);

                LOGGER.debug("i - " + i + "eraditato - " + rec.getBoolean("flag_ereditato"));

                // Only rows with a non-empty flag_ereditato that reads as true are removed. Rows
                // without the flag are kept.
                if (!SM.isEmpty(rec.getString("flag_ereditato"))) {
                    if (rec.getBoolean("flag_ereditato") == true)
                        this.getTable("lista_attributi").removeRowUntouched(i);
                }
            }

        }
        LOGGER.debug("lista_attributi 2 : " + this.getTable("lista_attributi"));

        // The same backward removal is applied to the distinctive attributes, which sit in their
        // own table.
        if (this.getTable("lista_attributi_distintivi") != null) {


            for (int i = this.getTable("lista_attributi_distintivi").getNumRows() - 1; i >= 0; i--) {
                CXRDataBlock rec = this.getTable("lista_attributi_distintivi").getRow(i);

                if (!SM.isEmpty(rec.getString("flag_ereditato"))) {
                    if (rec.getBoolean("flag_ereditato") == true)
                        this.getTable("lista_attributi_distintivi").removeRowUntouched(i);
                }
            }
        }
    }

    /**
     * Consente di eliminare tutta la tabella degli attributi DISTINTIVI e NORMALI
     */
    public void removeAllAttributi() {

        // A missing lista_attributi is skipped, and the distintivi table is still emptied.
        CXRDataTable table = this.getTable("lista_attributi");
        if (table != null) {
            table.removeAllRows();
            this.setTable("lista_attributi", table);
            LOGGER.debug("attributi eliminati");
        }

        table = this.getTable("lista_attributi_distintivi");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("lista_attributi_distintivi", table);
        LOGGER.debug("attributi eliminati distintivi");

    }

    /**
     * Consente di eliminare tutta la tabella degli attributi
     */
    public void removeAllAttributiNormali() {

        CXRDataTable table = this.getTable("lista_attributi");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("lista_attributi", table);
        LOGGER.debug("attributi eliminati");

    }

    /**
     * Consente di eliminare tutta la tabella degli attributi DISTINTIVI
     */
    public void removeAllAttributiDistintivi() {

        CXRDataTable table = this.getTable("lista_attributi_distintivi");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("lista_attributi_distintivi", table);
        LOGGER.debug("attributi eliminati distintivi");
    }

    /**
     * Consente di eliminare tutta la tabella degli attributi PROPRIETARI
     */
    public void removeAllAttributiProp() {

        CXRDataTable table = this.getTable("lista_attributi_proprietari");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("lista_attributi_proprietari", table);
        LOGGER.debug("lista_attributi_proprietari eliminati");

    }

    /**
     * Consente di eliminare tutta la tabella della distinta base
     */
    public void removeAllDistintabase() {

        // getTableDistintaBase returns the table stored inside obj_combinato, so removeAllRows
        // clears those rows in place before the table is passed to setTableDistintabase.
        CXRDataTable table = this.getTableDistintaBase();
        if (table == null)
            return;

        table.removeAllRows();
        this.setTableDistintabase(table);
        LOGGER.debug("distintabase eliminati");

    }

    /**
     * Consente di eliminare tutta la tabella della combi chain
     */
    public void removeAllCombiChain() {

        // Clears the inner combi chain table in place. setTableCombiChain then puts it back into
        // row 0 of the outer holder, which getTableCombiChain has just ensured exists.
        CXRDataTable table = this.getTableCombiChain();
        if (table == null)
            return;

        table.removeAllRows();
        this.setTableCombiChain(table);
        LOGGER.debug("distintabase eliminati");

    }

    /**
     * Consente di eliminare tutta la tabella dei collaboratori
     */
    public void removeAllCollaboratori() {

        CXRDataTable table = this.getTable("collaboratori");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("collaboratori", table);
        LOGGER.debug("collaboratori eliminati");

    }

    /**
     * Consente di eliminare tutta la tabella delle foto
     */
    public void removeAllFoto() {

        CXRDataTable table = this.getTable("image_list");
        if (table == null)
            return;

        table.removeAllRows();
        this.setTable("image_list", table);

    }

    /**
     * Appends a new list price built from selected fields of the argument, without passing through
     * controlloFineVal. Other keys of the input block are not copied.
     */
    public void addPrezzo(CXRDataBlock prezzoDaAggiungere) {

        LOGGER.debug("addPrezzo  prezzoData=" + prezzoDaAggiungere);

        CXRDataTable table = this.getTable("lista_prezzi");

        if (table == null) {
            table = new CXRDataTable();
            // A newly created price table starts with table_totalrows set to 0.
            table.set("table_totalrows", 0);
        }

        CXRDataBlock rowPrezzoDaAggiungere = new CXRDataBlock();

        // The id is read as an Integer. The other values are copied as text, so the new row keeps
        // prices and dates as strings.
        rowPrezzoDaAggiungere.set("id", prezzoDaAggiungere.getInteger("id"));
        rowPrezzoDaAggiungere.set("code_listino", prezzoDaAggiungere.getString("code_listino"));
        rowPrezzoDaAggiungere.set("descrizione", prezzoDaAggiungere.getString("descrizione"));
        rowPrezzoDaAggiungere.set("inizio_val", prezzoDaAggiungere.getString("inizio_val"));
        rowPrezzoDaAggiungere.set("fine_val", prezzoDaAggiungere.getString("fine_val"));
        rowPrezzoDaAggiungere.set("prezzo", prezzoDaAggiungere.getString("prezzo"));
        rowPrezzoDaAggiungere.set("minimo", prezzoDaAggiungere.getString("minimo"));
        rowPrezzoDaAggiungere.set("massimo", prezzoDaAggiungere.getString("massimo"));

        rowPrezzoDaAggiungere.set("obj_combinato", prezzoDaAggiungere.get("obj_combinato"));
        // The combination code is derived from the article id and the price's obj_combinato
        // values. If the article has no id yet, it is the empty string.
        rowPrezzoDaAggiungere.set("code_combinato", generaCodiceCombinato(prezzoDaAggiungere.getCXRDataBlock("obj_combinato")));

        table.addRow(rowPrezzoDaAggiungere);

        setTable("lista_prezzi", table);

        LOGGER.debug("INSERITO IL SEGUENTE PREZZO: ");
        getTable("lista_prezzi").getNumRows();

    }


    /**
     * Genera il codice combinato: id dell'articolo su 7 cifre seguito dalle
     * coppie code_attributo=valore di obj_tab_combi_val, separati da ':'
     */
    private String generaCodiceCombinato(CXRDataBlock objCombinato) {
        String codCombinato = "";

        // Without an article id there is no prefix to build, so an empty code is returned and no
        // pairs are appended.
        if(getId()==null)
            return ("");

        try {
            // The id is left-padded with zeros to seven digits and followed by a colon. For
            // example, id 42 gives the text 000000042, from which the first two characters are
            // cut, leaving 0000042 and then 0000042: as the start of the code.
            codCombinato = ("0000000" + getId()).substring(String.valueOf(getId()).length()) + ":";

        } catch (Exception e) {
            // Any failure while formatting the prefix is logged and yields the empty code.
            e.printStackTrace();
            return ("");
        }

        // Pairs are added only when obj_tab_combi_val exists and has rows. Otherwise the code is
        // just the padded id and a colon.
        if (objCombinato != null)
            if (objCombinato.getCXRDataTable("obj_tab_combi_val") != null)
                if (objCombinato.getCXRDataTable("obj_tab_combi_val").getNumRows() > 0) {
                    CXRDataTable table = objCombinato.getCXRDataTable("obj_tab_combi_val");

                    String tmp = "";

                    for (int i = 0; i < table.getNumRows(); i++) {
                        CXRDataBlock rec = table.getRow(i);
                        // Each value row adds code_attributo, an equals sign, valore and a colon,
                        // in table order. For example, id 42 with one row of code COL and value R
                        // gives 0000042:COL=R:.
                        tmp = tmp + rec.getString("code_attributo") + "=" + rec.getString("valore") + ":";
                    }

                    codCombinato = codCombinato + tmp;


                }


        LOGGER.debug("GENERATO code combinato= " + codCombinato);
        return codCombinato;
    }

    /**
     * Aggiunge il prezzo alla tabella chiudendo la validita' dei prezzi precedenti
     * (stesso listino se isListaPrezzi) al giorno prima del suo inizio.
     */
    private void controlloFineVal(CXRDataTable table, CXRDataBlock rowPrezzoDaAggiungere, Boolean isListaPrezzi,
                                  CXRDataBlock recFornitore) {
        LOGGER.debug("muflone controlloFineVal\\n tableListaPrezzi " + table);
        LOGGER.debug("rowPrezzoDaAggiungere " + rowPrezzoDaAggiungere);

        // The new row must carry inizio_val, because Calendar.setTime is given this date and a
        // null date throws there. giornoPrima is that start date minus one day.
        Date inizioVal = rowPrezzoDaAggiungere.getDate("inizio_val");

        Calendar cal = Calendar.getInstance();
        cal.setTime(inizioVal);
        cal.add(Calendar.DATE, -1);
        Date giornoPrima = cal.getTime();

        // senza fine validita': termina il giorno prima del prezzo successivo
        if (rowPrezzoDaAggiungere.getDate("fine_val") == null) {
            Date inizioSuccessivo = null;

            for (int i = 0; i < table.getNumRows(); i++) {
                CXRDataBlock rec = table.getRow(i);

                // The && binds tighter than the ||. For supplier prices, where isListaPrezzi is
                // false, every row is compared. For the price list, only rows with a non-empty
                // code_listino equal to the new row's take part. Each row that takes part must
                // have inizio_val.
                if (!isListaPrezzi || !SM.isEmpty(rec.getString("code_listino"))
                        && rec.getString("code_listino").equals(rowPrezzoDaAggiungere.getString("code_listino"))) {
                    Date inizioRec = rec.getDate("inizio_val");

                    // This keeps the earliest start strictly after the new row's start. For
                    // example, with the new price starting on day 10 and rows starting on days 5,
                    // 15 and 20, inizioSuccessivo becomes day 15.
                    if (inizioRec.compareTo(inizioVal) > 0
                            && (inizioSuccessivo == null || inizioRec.compareTo(inizioSuccessivo) < 0))
                        inizioSuccessivo = inizioRec;
                }
            }

            // An open-ended new price is closed the day before the next later start. In the
            // example above, it ends on day 14. If no later row exists, fine_val stays empty.
            if (inizioSuccessivo != null) {
                Calendar calFine = Calendar.getInstance();
                calFine.setTime(inizioSuccessivo);
                calFine.add(Calendar.DATE, -1);
                rowPrezzoDaAggiungere.set("fine_val", formato.format(calFine.getTime()));
            }
        }

        // Second pass: every participating row that started strictly before the new price is cut
        // to end on giornoPrima when it is open-ended or ends on or after the new start. For
        // example, with a new start on day 10, rows running day 1 with no end and day 1 to day 30
        // both end on day 9. A row from day 1 to day 5, or one starting on day 12, is left
        // unchanged.
        for (int i = 0; i < table.getNumRows(); i++) {
            CXRDataBlock rec = table.getRow(i);

            if (!isListaPrezzi || !SM.isEmpty(rec.getString("code_listino"))
                    && rec.getString("code_listino").equals(rowPrezzoDaAggiungere.getString("code_listino"))) {
                LOGGER.debug(rec.getString("code_listino") + " -- prezzo tabella fine val = " + rec);

                Date inizioRec = rec.getDate("inizio_val");
                Date fineRec;

                // The all-zero date string stored by the backend is treated as no end date, the
                // same as a missing one.
                if (!"0000-00-00".equals(rec.getString("fine_val")))
                    fineRec = rec.getDate("fine_val");
                else
                    fineRec = null;

                if (inizioVal.compareTo(inizioRec) > 0) {
                    if (fineRec == null) {
                        Calendar calFine = Calendar.getInstance();
                        calFine.setTime(giornoPrima);
                        rec.set("fine_val", formato.format(calFine.getTime()));
                        LOGGER.debug("Ho settato al prezzo tabella fine val = " + rec);
                    } else if (inizioVal.compareTo(fineRec) <= 0) {
                        Calendar calFine = Calendar.getInstance();
                        calFine.setTime(giornoPrima);
                        rec.set("fine_val", formato.format(calFine.getTime()));
                        LOGGER.debug("Ho settato al prezzo tabella fine val = " + rec);
                    }
                }
            }
        }

        // The new row is appended only after the older rows have been adjusted. The table is then
        // stored back, either as lista_prezzi or as the supplier row's obj_table_prezzi. For
        // supplier prices, recFornitore must therefore be non-null.
        table.addRow(rowPrezzoDaAggiungere);

        if (isListaPrezzi)
            setTable("lista_prezzi", table);
        else
            recFornitore.setTable("obj_table_prezzi", table);
    }

    /**
     * Removes the first supplier row whose id matches id_forn, together with its prices and codes.
     * It returns false when none matches.
     */
    public boolean removeFornitore(String id_forn) {

        if (this.getFornitori() == null)
            return false;

        for (int i = 0; i < this.getNumRowArticoloFornitori(); i++) {
            if (this.getFornitori().getRow(i).getString("id").equals(id_forn)) {
                LOGGER.debug("Ho eliminato la riga : " + i);

                boolean t = this.getFornitori().removeRow(i);

                return t;
            }

        }

        return false;
    }

    /**
     * Empties the whole tab_art_for table, so the supplier rows themselves go, not only their
     * prices.
     */
    public void removeAllPrezziFornitore() {

        CXRDataTable table = this.getFornitori();
        if (table == null)
            return;

        table.removeAllRows();

        this.setFornitori(table);
        LOGGER.debug("prezzi fornitore eliminati");

    }

    /**
     * Builds a new supplier row from selected fields. A missing supplier table is created and
     * stored by setFornitori at the end.
     */
    public void addArticoloFornitore(CXRDataBlock fornitoriData) {

        CXRDataTable table = this.getFornitori();
        if (table == null)
            table = new CXRDataTable();

        CXRDataBlock rowFornitore = new CXRDataBlock();

        rowFornitore.set("id", fornitoriData.getInteger("id"));
        rowFornitore.set("fornitore", fornitoriData.getString("fornitore"));
        rowFornitore.set("id_articolo", fornitoriData.getInteger("id_articolo"));
        rowFornitore.set("id_contatto", fornitoriData.getInteger("id_contatto"));

        CXRDataTable table_tmp = new CXRDataTable();

        // Two code entries are stored per supplier, typed CODE_FORN_ART and BARCODE_ART_FORN.
        // getCodiceFornitoreByType later finds them by these type strings.
        CXRDataBlock recTmp = new CXRDataBlock();
        recTmp.set("type", "CODE_FORN_ART");
        recTmp.set("code", fornitoriData.getString("codforn"));
        table_tmp.addRow(recTmp);

        recTmp = new CXRDataBlock();
        recTmp.set("type", "BARCODE_ART_FORN");
        recTmp.set("code", fornitoriData.getString("barcode"));
        recTmp.set("tipo_code", fornitoriData.getString("id_tipo_barcode"));
        table_tmp.addRow(recTmp);

        rowFornitore.set("obj_table_codici", table_tmp);

        rowFornitore.set("max_quant_ord", fornitoriData.getString("max_quant_ord"));

        LOGGER.debug("INSERITO IL SEGUENTE FORNITORE: " + rowFornitore);

        table.addRow(rowFornitore);

        this.setFornitori(table);


    }

    /**
     * Adds a price to the supplier whose row id equals fornitoreId. The date trimming and storing
     * are delegated to controlloFineVal.
     */
    public void addPrezzoFornitore(CXRDataBlock prezzoFornitoreData, String fornitoreId) {

        CXRDataTable table = this.getFornitori();

        LOGGER.debug("Ci sono " + this.getNumRowArticoloFornitori() + " fornitori");

        // i prezzi di un fornitore sono interni alla sua riga
        CXRDataBlock recFornitore = null;

        // The loop has no break, so when several supplier rows share the id, the last one receives
        // the price. Each row's id is read with equals, so every row needs an id.
        for (int i = 0; i < this.getNumRowArticoloFornitori(); i++) {
            LOGGER.debug("Confronto tra: ");
            LOGGER.debug("this.getFornitore(i).getString(id): " + this.getRowArticoloFornitore(i).getString("id"));
            LOGGER.debug("id: " + fornitoreId);
            if (this.getRowArticoloFornitore(i).getString("id").equals(fornitoreId)) {
                LOGGER.debug("Entro nell'if, perchè " + fornitoreId + " è uguale a this.getFornitore(i).getString('id')" + this.getRowArticoloFornitore(i).getString("id"));
                recFornitore = this.getRowArticoloFornitore(i);
                table = recFornitore.getCXRDataTable("obj_table_prezzi");
                if (table == null)
                    table = new CXRDataTable();
            }
        }

        LOGGER.debug("forn: " + recFornitore);
        LOGGER.debug("rec: " + table);

        // With no matching supplier, nothing is added and an error is logged. The method does not
        // throw.
        if (recFornitore != null) {
            CXRDataBlock rowPrezzoFornitore = new CXRDataBlock();

            rowPrezzoFornitore.set("id", prezzoFornitoreData.getInteger("id"));
            rowPrezzoFornitore.set("inizio_val", prezzoFornitoreData.getString("inizio_val"));
            rowPrezzoFornitore.set("fine_val", prezzoFornitoreData.getString("fine_val"));
            rowPrezzoFornitore.set("prezzo", prezzoFornitoreData.getString("prezzo"));

            controlloFineVal(table, rowPrezzoFornitore, false, recFornitore);

            LOGGER.debug("INSERITO IL SEGUENTE PREZZO: ");
            // After controlloFineVal, obj_table_prezzi is the table the new row was appended to,
            // so its last row is the price just added. The debug lines compare it field by field
            // with rowPrezzoFornitore.
            int t = recFornitore.getTable("obj_table_prezzi").getNumRows() - 1;

            LOGGER.debug("id: " + recFornitore.getTable("obj_table_prezzi").getRow(t).get("id") + " - " + rowPrezzoFornitore.get("id"));
            LOGGER.debug("inizio_val: " + recFornitore.getTable("obj_table_prezzi").getRow(t).get("inizio_val") + " -  " + rowPrezzoFornitore.get("inizio_val"));
            LOGGER.debug("fine_val: " + recFornitore.getTable("obj_table_prezzi").getRow(t).get("fine_val") + "  - " + rowPrezzoFornitore.get("fine_val"));
            LOGGER.debug("prezzo: " + recFornitore.getTable("obj_table_prezzi").getRow(t).get("prezzo") + " -  " + rowPrezzoFornitore.get("prezzo"));

            LOGGER.debug("Prezzi per il fornitore: " + recFornitore.getTable("obj_table_prezzi").getNumRows());
        } else
            LOGGER.error("Fornitore NULL");


    }

    /**
     * Despite its name, indexOfferta is used as an offer id. getPrezziOffertaById returns null
     * both when no offer has that id and when the offer has no prices table yet. In both cases a
     * fresh table is started.
     */
    public void addPrezzoOffertaById(int indexOfferta, CXRDataBlock prezzoData) {

        CXRDataTable table = new CXRDataTable();
        table = this.getPrezziOffertaById(indexOfferta);

        if (table == null) {
            table = new CXRDataTable();
            table.set("table_totalrows", 0);
        }

        CXRDataBlock rowPrezzo = new CXRDataBlock();

        rowPrezzo.set("id", prezzoData.getInteger("id"));
        rowPrezzo.set("code_listino", prezzoData.getString("code_listino"));
        rowPrezzo.set("descrizione", prezzoData.getString("descrizione"));
        rowPrezzo.set("inizio_val", prezzoData.getString("inizio_val"));
        rowPrezzo.set("fine_val", prezzoData.getString("fine_val"));
        rowPrezzo.set("prezzo", prezzoData.getString("prezzo"));

        table.addRow(rowPrezzo);

        // getOffertaById yields an empty detached block when no offer has the id, so in that case
        // the new price is not stored in the record.
        this.getOffertaById(indexOfferta).setTable(lista_prezzi_offerte, table);

        LOGGER.debug("INSERITO IL SEGUENTE PREZZO: ");
        int t = table.getNumRows() - 1;

        LOGGER.debug("id: " + table.getRow(t).get("id") + " - " + rowPrezzo.get("id"));
        LOGGER.debug("code_listino: " + table.getRow(t).get("code_listino") + " -  " + rowPrezzo.get("code_listino"));
        LOGGER.debug("descrizione: " + table.getRow(t).get("descrizione") + "  - " + rowPrezzo.get("descrizione"));
        LOGGER.debug("inizio_val: " + table.getRow(t).get("inizio_val") + " -  " + rowPrezzo.get("inizio_val"));
        LOGGER.debug("fine_val: " + table.getRow(t).get("fine_val") + "  - " + rowPrezzo.get("fine_val"));
        LOGGER.debug("prezzo: " + table.getRow(t).get("prezzo") + " -  " + rowPrezzo.get("prezzo"));
    }

    /**
     * Appends a new offer row built from selected fields. A missing offers table is created with
     * table_totalrows 0 and stored by setTable.
     */
    public void addOfferta(CXRDataBlock offertaData) {

        CXRDataTable table = new CXRDataTable();

        table = this.getTable(lista_offerte);

        if (table == null) {
            table = new CXRDataTable();
            table.set("table_totalrows", 0);
        }

        CXRDataBlock row = new CXRDataBlock();
        row.set("id", offertaData.getInteger("id"));
        row.set("tipo_calcolo_nome", offertaData.getString("tipo_calcolo_nome"));

        // unita_misura_off and limite are copied inside their own try blocks, so a conversion
        // failure on either is logged and skipped instead of aborting the whole offer.
        try {
            row.set("unita_misura_off", offertaData.getString("unita_misura_off"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            row.set("limite", offertaData.getDouble("limite"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        row.set("nome", offertaData.getString("nome"));
        row.set("descrizione", offertaData.getString("descrizione"));
        row.set("off_from", offertaData.getString("off_from"));
        row.set("off_to", offertaData.getString("off_to"));
        row.set("calcolo_sconto", offertaData.getString("calcolo_sconto"));
        row.set("code_tiposconto", offertaData.getString("code_tiposconto"));

        table.addRow(row);

        setTable(lista_offerte, table);
    }

    public CXRDataTable getTablePrezzi() {
        CXRDataTable table = new CXRDataTable();

        if (this.getTable("lista_prezzi") == null)
            this.setTablePrezzi(new CXRDataTable());

        return this.getCXRDataTable("lista_prezzi");
    }

    public void setTablePrezzi(CXRDataTable value) {
        this.set("lista_prezzi", value);
    }

    /**
     * Tells whether any offer uses a tiered or banded discount type.
     */
    public boolean checkOfferteSca() {
        try {
            CXRDataTable table = new CXRDataTable();


            table = this.getTable(lista_offerte);

            if (table == null) {
                table = new CXRDataTable();
                table.set("table_totalrows", 0);
            }

            // Returns true on the first offer whose code_tiposconto is scagl, fasce, scagl% or
            // fasce%, compared case-insensitively. Any exception, such as a row without
            // code_tiposconto, ends the scan, and the method returns false.
            for (int i = 0; i < table.getNumRows(); i++) {
                CXRDataBlock row = new CXRDataBlock();
                row.setDataBlock(table.getRow(i));

                String codTipoSconto = row.getString("code_tiposconto");

                if (codTipoSconto.equalsIgnoreCase("scagl")) {
                    return true;
                } else if (codTipoSconto.equalsIgnoreCase("fasce")) {
                    return true;

                } else if (codTipoSconto.equalsIgnoreCase("scagl%")) {
                    return true;

                } else if (codTipoSconto.equalsIgnoreCase("fasce%")) {
                    return true;
                }

            }

        } catch (Exception e) {

        }

        return false;

    }

    /**
     * getPrezziOffertaByIndex never returns null, so the null branch here is not reached. For an
     * offer without prices, an empty table is returned, filled, and then stored on the offer.
     */
    public void addPrezzoOffertaByIndex(int indexOfferta, CXRDataBlock prezzoData) {

        CXRDataTable table = new CXRDataTable();

        table = this.getPrezziOffertaByIndex(indexOfferta);

        if (table == null) {
            table = new CXRDataTable();
            table.set("table_totalrows", 0);
        }

        CXRDataBlock rowPrezzo = new CXRDataBlock();

        rowPrezzo.set("id", prezzoData.getInteger("id"));
        // code_listino is read with getInteger here, while addPrezzoOffertaById reads it as text.
        rowPrezzo.set("code_listino", prezzoData.getInteger("code_listino"));
        rowPrezzo.set("descrizione", prezzoData.getString("descrizione"));
        rowPrezzo.set("inizio_val", prezzoData.getString("inizio_val"));
        rowPrezzo.set("fine_val", prezzoData.getString("fine_val"));
        rowPrezzo.set("prezzo", prezzoData.getString("prezzo"));
        rowPrezzo.set("sconto", prezzoData.getString("sconto"));

        rowPrezzo.set("obj_combinato", prezzoData.get("obj_combinato"));
        rowPrezzo.set("code_combinato", generaCodiceCombinato(prezzoData.getCXRDataBlock("obj_combinato")));


        table.addRow(rowPrezzo);

        // getOfferta returns a detached empty block for an index out of range, in which case the
        // new price is not stored in the record.
        this.getOfferta(indexOfferta).setTable(lista_prezzi_offerte, table);

    }

    /**
     * Stores an empty lista_attributi_distintivi when missing, so the returned table is the
     * record's own.
     */
    public CXRDataTable getTableAttributiDistintivi() {
        CXRDataTable table = new CXRDataTable();

        if (this.getTable("lista_attributi_distintivi") == null)
            this.setTableAttributiDistintivi(new CXRDataTable());

        return this.getCXRDataTable("lista_attributi_distintivi");

    }

    public void setTableAttributiDistintivi(CXRDataTable value) {
        this.set("lista_attributi_distintivi", value);
    }

    /**
     * Appends the given block to the distinctive attributes and writes the table back, which also
     * stores a newly created table.
     */
    public void addAttributoDistintivo(CXRDataBlock rec) {

        CXRDataTable table = this.getTable("lista_attributi_distintivi");

        LOGGER.debug("=========> rec : " + table);

        if (table == null)
            table = new CXRDataTable();

        table.addRow(rec);

        this.setTable("lista_attributi_distintivi", table);
        LOGGER.debug("Aggiunto attributo alla tabella. Ne sono : " + this.getNumAttributiDistintivi());
    }

    /**
     * Sets valore on the first distinctive attribute whose code equals the argument's
     * code_attributo, ignoring case. Rows with an empty code are skipped. When nothing matches, no
     * row is added, though an empty table may be stored.
     */
    public void setValueAttributoDistintivo(CXRDataBlock rec) {

        CXRDataTable table = this.getTable("lista_attributi_distintivi");

        if (table == null)
            table = new CXRDataTable();


        for (int i = 0; i < table.getNumRows(); i++) {
            CXRDataBlock rec2 = table.getRow(i);

            if (rec2 != null)
                if (!SM.isEmpty(rec2.getString("code")))
                    if (rec2.getString("code").equalsIgnoreCase(rec.getString("code_attributo"))) {

                        table.getRow(i).set("valore", rec.getString("valore"));
                        break;

                    }
        }

        this.setTable("lista_attributi_distintivi", table);

    }

    /**
     * Appends to lista_attributi and stores the table again, so the first attribute also creates
     * the table.
     */
    public void addAttributo(CXRDataBlock rec) {

        CXRDataTable table = this.getTable("lista_attributi");

        if (table == null)
            table = new CXRDataTable();

        table.addRow(rec);

        this.setTable("lista_attributi", table);
        LOGGER.debug("Aggiunto attributo alla tabella. Ne sono : " + this.getNumAttributi());
    }

    /**
     * Copies only id_attributo, descrizione, unita and valore into a new row. valore is read as a
     * double.
     */
    public void addAttributoProp(CXRDataBlock rec) {
        CXRDataTable table = this.getTable("lista_attributi_proprietari");

        if (table == null)
            table = new CXRDataTable();

        CXRDataBlock rowRec = new CXRDataBlock();
        rowRec.set("id_attributo", rec.getInteger("id_attributo"));
        rowRec.set("descrizione", rec.getString("descrizione"));
        rowRec.set("unita", rec.getString("unita"));
        rowRec.set("valore", rec.getDouble("valore"));

        table.addRow(rowRec);

        this.setTable("lista_attributi_proprietari", table);
    }

    /**
     * getTableDistintaBase never returns null, so rows are appended to the table inside
     * obj_combinato.
     */
    public void addElementoDistintabase(CXRDataBlock rec) {
        CXRDataTable table = this.getTableDistintaBase();

        if (table == null) {
            table = new CXRDataTable();
            table.set("table_totalrows", 0);
        }

        table.addRow(rec);

        this.setTableDistintabase(table);
    }

    /**
     * Appends to the inner combi chain table and puts it back into row 0 of the holder.
     */
    public void addElementoCombiChain(CXRDataBlock rec) {
        CXRDataTable table = this.getTableCombiChain();

        if (table == null) {
            table = new CXRDataTable();
            table.set("table_totalrows", 0);
        }

        table.addRow(rec);

        this.setTableCombiChain(table);
    }

    /**
     * Copies id_collab, collaboratore and perc, the last read as a double, into a new row of
     * collaboratori.
     */
    public void addCollaboratore(CXRDataBlock rec) {
        CXRDataTable table = this.getTable("collaboratori");

        if (table == null) {
            table = new CXRDataTable();
            table.set("table_totalrows", 0);
        }

        CXRDataBlock rowRec = new CXRDataBlock();
        rowRec.set("id_collab", rec.getInteger("id_collab"));
        rowRec.set("collaboratore", rec.getString("collaboratore"));
        rowRec.set("perc", rec.getDouble("perc"));

        table.addRow(rowRec);

        this.setTable("collaboratori", table);
    }

    /**
     * Appends the photo block as given and stores image_list again, creating it on first use.
     */
    public void addFoto(CXRDataBlock rec) {

        CXRDataTable table = this.getTable("image_list");

        if (table == null)
            table = new CXRDataTable();

        table.addRow(rec);
        LOGGER.debug("aggiunta foto");

        this.setTable("image_list", table);

    }

    /**
     * Adds a tier row to the list price at indexPrezzo. For an index out of range, getPrezzo
     * returns a detached block, so the tier is not kept.
     */
    public void addScaglione(int indexPrezzo, CXRDataBlock scaglioneData) {
        CXRDataTable table = this.getPrezzo(indexPrezzo).getTable("prezzo_sca");

        if (table == null) {
            table = new CXRDataTable();
            table.set("table_totalrows", 0);
        }

        CXRDataBlock rowScaglione = new CXRDataBlock();

        rowScaglione.set("id", scaglioneData.getInteger("id"));
        rowScaglione.set("limite", scaglioneData.getDouble("limite"));
        rowScaglione.set("prezzo", scaglioneData.getDouble("prezzo"));
        rowScaglione.set("percentuale", scaglioneData.getDouble("percentuale"));
        rowScaglione.set("minimo", scaglioneData.getDouble("minimo"));
        rowScaglione.set("massimo", scaglioneData.getDouble("massimo"));

        table.addRow(rowScaglione);

        this.getPrezzo(indexPrezzo).setTable("prezzo_sca", table);


        LOGGER.debug("AGGIUNTO UN NUOVO SCAGLIONE");

        LOGGER.debug("limite: " + rowScaglione.getString("limite"));
        LOGGER.debug("prezzo: " + rowScaglione.get("prezzo"));
        LOGGER.debug("percentuale: " + rowScaglione.get("percentuale"));
        LOGGER.debug("minimo: " + rowScaglione.get("minimo"));
        LOGGER.debug("massimo: " + rowScaglione.get("massimo"));
    }

    /**
     * Requires the offer at indexOfferta and its price at indexPrezzoOfferta to exist, because
     * getPrezzoOffertabyIndex returns null otherwise and the chained call would fail.
     */
    public void addScaglioneOfferta(int indexOfferta, int indexPrezzoOfferta, CXRDataBlock scaglioneData) {
        CXRDataTable table = this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta)
                .getTable(lista_sca_prezzi_offerte);

        if (table == null) {
            table = new CXRDataTable();
        }

        CXRDataBlock rowScaglione = new CXRDataBlock();

        rowScaglione.set("id", scaglioneData.getInteger("id"));
        rowScaglione.set("limite", scaglioneData.getDouble("limite"));
        rowScaglione.set("prezzo", scaglioneData.getDouble("prezzo"));
        rowScaglione.set("percentuale", scaglioneData.getDouble("percentuale"));

        table.addRow(rowScaglione);

        this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).setTable(lista_sca_prezzi_offerte, table);

        LOGGER.debug("AGGIUNTO UN NUOVO SCAGLIONE OFFERTA");

        LOGGER.debug("indexOfferta: " + indexOfferta);
        LOGGER.debug("indexPrezzoOfferta: " + indexPrezzoOfferta);

        LOGGER.debug("limite: " + rowScaglione.getString("limite"));
        LOGGER.debug("prezzo: " + rowScaglione.get("prezzo"));
        LOGGER.debug("percentuale: " + rowScaglione.get("percentuale"));

    }

    /**
     * Matching is positional. Row i of the input updates stored price i only when both carry the
     * same id, which Objects.equals compares null-tolerantly. A reordered input therefore updates
     * nothing.
     */
    public void modifyPrezzi(CXRDataTable prezzi) {

        for (int i = 0; i < prezzi.getNumRows(); i++) {
            if (Objects.equals(prezzi.getRow(i).getInteger("id"), this.getPrezzo(i).getInteger("id"))) {

                modifyPrezzo(i, prezzi.getRow(i));
            }
        }
    }

    /**
     * Same positional match against the prices of the supplier whose id is fornitore. The supplier
     * must exist, and it needs at least as many prices as the input has rows.
     */
    public void modifyPrezziFornitore(CXRDataTable prezzi, String fornitore) {

        for (int i = 0; i < prezzi.getNumRows(); i++) {
            if (Objects.equals(prezzi.getRow(i).getInteger("id"), this.getPrezziFornitoreById(fornitore).getRow(i).getInteger("id")))
                modifyPrezzoFornitore(i, fornitore, prezzi.getRow(i));
        }
    }

    /**
     * Positional match between the input rows and the prices of the offer at indexOfferta,
     * updating only where the ids agree.
     */
    public void modifyPrezziOffertaByIndex(int indexOfferta, CXRDataTable prezzi) {

        for (int i = 0; i < prezzi.getNumRows(); i++) {
            if (Objects.equals(prezzi.getRow(i).getInteger("id"), this.getPrezziOffertaByIndex(indexOfferta).getRow(i).getInteger("id")))
                this.modifyPrezzoOffertaByIndex(indexOfferta, i, prezzi.getRow(i));
        }
    }

    /**
     * Overwrites the descriptive fields of the offer at indexOfferta. id and limite are left
     * untouched.
     */
    public boolean modifyOffertaByIndex(int indexOfferta, CXRDataBlock offertaData) {

        CXRDataBlock rec = getOfferta(indexOfferta);

        if (rec == null)
            return false;

        rec.set("code_tiposconto", offertaData.getString("code_tiposconto"));
        rec.set("tipo_calcolo_nome", offertaData.getString("tipo_calcolo_nome"));
        rec.set("nome", offertaData.getString("nome"));
        rec.set("descrizione", offertaData.getString("descrizione"));
        rec.set("off_from", offertaData.getString("off_from"));
        rec.set("off_to", offertaData.getString("off_to"));
        rec.set("calcolo_sconto", offertaData.getString("calcolo_sconto"));
        rec.set("unita_misura_off", offertaData.getString("unita_misura_off"));

        return true;
    }

    /**
     * Overwrites the editable fields of the list price at index, regenerates code_combinato from
     * the new obj_combinato, and removes id_offerta and flag_offerta from the row.
     */
    public void modifyPrezzo(int index, CXRDataBlock prezzoData) {
        LOGGER.debug("modifyPrezzo  index=" + index + "  prezzoData=" + prezzoData);

        this.getPrezzo(index).set("code_listino", prezzoData.get("code_listino"));
        this.getPrezzo(index).set("descrizione", prezzoData.get("descrizione"));
        this.getPrezzo(index).set("inizio_val", prezzoData.get("inizio_val"));
        this.getPrezzo(index).set("fine_val", prezzoData.get("fine_val"));
        this.getPrezzo(index).set("prezzo", prezzoData.get("prezzo"));

        this.getPrezzo(index).set("minimo", prezzoData.get("minimo"));
        this.getPrezzo(index).set("massimo", prezzoData.get("massimo"));
        this.getPrezzo(index).set("obj_combinato", prezzoData.get("obj_combinato"));
        this.getPrezzo(index).set("code_combinato", generaCodiceCombinato(prezzoData.getCXRDataBlock("obj_combinato")));

        this.getPrezzo(index).remove("id_offerta");
        this.getPrezzo(index).remove("flag_offerta");
    }

    /**
     * Updates only the first price whose id equals the argument, then returns. Every row scanned
     * must have an id, because compareTo is called on it.
     */
    public void modifyPrezzoById(int id, CXRDataBlock prezzoData) {

        for (int t = 0; t < this.getNumPrezzi(); t++) {
            CXRDataBlock p = this.getPrezzo(t);

            if (p.getInteger("id").compareTo(id) == 0) {

                p.set("code_listino", prezzoData.get("code_listino"));
                p.set("descrizione", prezzoData.get("descrizione"));
                p.set("inizio_val", prezzoData.get("inizio_val"));
                p.set("fine_val", prezzoData.get("fine_val"));
                p.set("prezzo", prezzoData.get("prezzo"));
                p.set("minimo", prezzoData.get("minimo"));
                p.set("massimo", prezzoData.get("massimo"));
                p.set("obj_combinato", prezzoData.get("obj_combinato"));
                p.set("code_combinato", generaCodiceCombinato(prezzoData.getCXRDataBlock("obj_combinato")));

                p.remove("id_offerta");
                p.remove("flag_offerta");

                return;

            }
        }

    }

    /**
     * Returns the list prices ordered by inizio_val, oldest first, as a new list. It returns null
     * when lista_prezzi is missing.
     */
    public ArrayList<CXRDataBlock> sortPrezzi() {

        LOGGER.debug("HERE: getAliquote");


        ArrayList<CXRDataBlock> oldList = new ArrayList<CXRDataBlock>();


        if (this.getTable("lista_prezzi") == null)
            return null;

        CXRDataTable table = new CXRDataTable();
        table = this.getTablePrezzi();

        // Each row is wrapped in a new CXRDataBlock through setDataBlock and only the ArrayList of
        // wrappers is sorted, so the row order of lista_prezzi itself is unchanged.
        for (int i = 0; i < table.getNumRows(); i++) {
            CXRDataBlock rec = new CXRDataBlock();
            rec.setDataBlock(table.getRow(i));
            oldList.add(rec);
        }

        try {
            Collections.sort(oldList, new Comparator<Object>() {

                public boolean compare(CXRDataBlock a, CXRDataBlock b) {
                    if (a.getDate("inizio_val") == null)
                        a.set("inizio_val", "2100-01-01");

                    if (b.getDate("inizio_val") == null)
                        b.set("inizio_val", "2100-01-01");

                    return a.getDate("inizio_val").before(b.getDate("inizio_val"));

                }

                @Override
                public int compare(Object a2, Object b2) {
                    CXRDataBlock a = new CXRDataBlock();
                    CXRDataBlock b = new CXRDataBlock();
                    a.setDataBlock((CXRDataBlock) a2);
                    b.setDataBlock((CXRDataBlock) b2);

                    // A missing start date is replaced by a far-future date on the comparator's
                    // blocks, so undated prices sort after all dated ones.
                    if (a.getDate("inizio_val") == null) {
                        a.set("inizio_val", "2100-01-01");
                    }

                    if (b.getDate("inizio_val") == null) {
                        b.set("inizio_val", "2100-01-01");
                    }

                    return a.getDate("inizio_val").compareTo(b.getDate("inizio_val"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error("Ordinamento fallito");
        }

        return oldList;
    }


    /**
     * id selects the supplier and index the position among its prices. The supplier and that price
     * row must both exist, and id_prezzo_fornitore is copied along with the dates and price.
     */
    public void modifyPrezzoFornitore(int index, String id, CXRDataBlock prezzoFornitoreData) {

        this.getPrezziFornitoreById(id).getRow(index).set("id_prezzo_fornitore", prezzoFornitoreData.get("id_prezzo_fornitore"));
        this.getPrezziFornitoreById(id).getRow(index).set("inizio_val", prezzoFornitoreData.get("inizio_val"));
        this.getPrezziFornitoreById(id).getRow(index).set("fine_val", prezzoFornitoreData.get("fine_val"));
        this.getPrezziFornitoreById(id).getRow(index).set("prezzo", prezzoFornitoreData.get("prezzo"));
    }


    /**
     * Both ints are passed to getPrezzoOffertabyId, which treats them as an offer id and a price
     * id, not as positions. A missing pair makes it return null, and the first set call then
     * fails.
     */
    public void modifyPrezzoOffertaById(int indexOfferta, int index, CXRDataBlock prezzoOffertaData) {
        this.getPrezzoOffertabyId(indexOfferta, index).set("code_listino", prezzoOffertaData.get("code_listino"));
        this.getPrezzoOffertabyId(indexOfferta, index).set("descrizione", prezzoOffertaData.get("descrizione"));
        this.getPrezzoOffertabyId(indexOfferta, index).set("inizio_val", prezzoOffertaData.get("inizio_val"));
        this.getPrezzoOffertabyId(indexOfferta, index).set("fine_val", prezzoOffertaData.get("fine_val"));
        this.getPrezzoOffertabyId(indexOfferta, index).set("prezzo", prezzoOffertaData.get("prezzo"));

        this.getPrezzoOffertabyId(indexOfferta, index).set("sconto", prezzoOffertaData.get("sconto"));

        this.getPrezzoOffertabyId(indexOfferta, index).set("obj_combinato", prezzoOffertaData.get("obj_combinato"));
        this.getPrezzoOffertabyId(indexOfferta, index).set("code_combinato", generaCodiceCombinato(prezzoOffertaData.getCXRDataBlock("obj_combinato")));
    }

    /**
     * Position-based counterpart: the offer and the price are selected by index, and the pair must
     * exist.
     */
    public void modifyPrezzoOffertaByIndex(int indexOfferta, int indexPrezzoOfferta, CXRDataBlock prezzoOffertaData) {
        this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).set("code_listino", prezzoOffertaData.get("code_listino"));
        this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).set("descrizione", prezzoOffertaData.get("descrizione"));
        this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).set("inizio_val", prezzoOffertaData.get("inizio_val"));
        this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).set("fine_val", prezzoOffertaData.get("fine_val"));
        this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).set("prezzo", prezzoOffertaData.get("prezzo"));
        this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).set("sconto", prezzoOffertaData.get("sconto"));

        this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).set("obj_combinato", prezzoOffertaData.get("obj_combinato"));
        this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).set("code_combinato", generaCodiceCombinato(prezzoOffertaData.getCXRDataBlock("obj_combinato")));
    }

    /**
     * getAttributo returns a detached empty block for an index out of range, so such updates leave
     * the record unchanged.
     */
    public void modifyAttributo(int index, CXRDataBlock attrData) {
        CXRDataBlock rec = new CXRDataBlock();
        rec = this.getAttributo(index);

        if (rec != null) {
            rec.set("descrizione", attrData.get("descrizione"));
            rec.set("type", attrData.get("type"));
            rec.set("valore_string", attrData.get("valore_string"));
            rec.set("valore_int", attrData.get("valore_int"));
            rec.set("valore_data", attrData.get("valore_data"));
            rec.set("valore_boolean", attrData.get("valore_boolean"));
            rec.set("unita", attrData.get("unita"));
            rec.set("id_articolo", attrData.get("id_articolo"));
            rec.set("flag_ere", attrData.get("flag_ere"));
            rec.set("flag_imp", attrData.get("flag_imp"));
            rec.set("flag_stop", attrData.get("flag_stop"));
        }
    }

    /**
     * The list price at indexPrezzo must already have a prezzo_sca table, which is dereferenced
     * before the row null check.
     */
    public void modifyScaglione(int indexPrezzo, int index, CXRDataBlock scaglioneData) {
        CXRDataBlock rec = new CXRDataBlock();
        rec = this.getPrezzo(indexPrezzo).getTable("prezzo_sca").getRow(index);

        if (rec != null) {
            rec.set("limite", scaglioneData.get("limite"));
            rec.set("prezzo", scaglioneData.get("prezzo"));
            rec.set("percentuale", scaglioneData.get("percentuale"));
            rec.set("minimo", scaglioneData.get("minimo"));
            rec.set("massimo", scaglioneData.get("massimo"));
        }
    }

    /**
     * The offer, its price and its tier table must all exist. Only limite, prezzo and percentuale
     * are updated.
     */
    public void modifyScaglioneOfferta(int indexOfferta, int indexPrezzoOfferta, int indexScaglione, CXRDataBlock sca) {
        CXRDataBlock rec = new CXRDataBlock();
        rec = this.getPrezzoOffertabyIndex(indexOfferta, indexPrezzoOfferta).getTable(lista_sca_prezzi_offerte)
                .getRow(indexScaglione);


        if (rec != null) {
            rec.set("limite", sca.get("limite"));
            rec.set("prezzo", sca.get("prezzo"));
            rec.set("percentuale", sca.get("percentuale"));
        }

    }

    /**
     * Every row whose id equals the argument is updated, not only the first, and its blob is
     * removed. The method returns false only when image_list is missing.
     */
    public boolean modifyFoto(String id, CXRDataBlock foto) {
        LOGGER.debug("id_ foto : " + id);

        LOGGER.debug("num row : " + this.getTable("image_list").getNumRows());

        CXRDataTable table = this.getTable("image_list");

        if (table == null)
            return false;

        for (int i = 0; i < table.getNumRows(); i++) {
            LOGGER.debug("CONTROLLO la riga : " + i);

            CXRDataBlock rec = table.getRow(i);
            String value = rec.getString("id");

            if (!SM.isEmpty(value) && value.equals(id)) {
                LOGGER.debug("Aggiorno la riga : " + i);
                rec.remove("blob");
                rec.set("title", foto.getString("title"));
                rec.set("alt", foto.getString("alt"));
                rec.set("descrizione", foto.getString("descrizione"));
                rec.set("sort", foto.getString("sort"));
                rec.set("enabled", foto.getString("enabled"));
            }
        }
        return true;
    }

    /**
     * Swaps the contents of two photo rows, using a temporary block to hold one side. Both indexes
     * must exist in image_list.
     */
    public void swapRowFoto(int idx, int currentDragPosition) {
        CXRDataBlock tmp = new CXRDataBlock();

        tmp.setDataBlock(this.getTable("image_list").getRow(currentDragPosition));


        this.getTable("image_list").getRow(currentDragPosition).setDataBlock(this.getTable("image_list").getRow(idx));


        this.getTable("image_list").getRow(idx).setDataBlock(tmp);
    }

    /**
     * Finds the offer by id, then its price by id, and returns that price's tier table. It returns
     * null when either lookup fails or when the offer has no prices.
     */
    public CXRDataTable getScaPrezzoOffertabyId(int idOfferta, int idPrezzoOfferta) {

        CXRDataTable offerta = new CXRDataTable();


        offerta = getPrezziOffertaById(idOfferta);

        if (offerta == null)
            return null;
        else {
            for (int i = 0; i < offerta.getNumRows(); i++) {
                if (offerta.getRow(i).getInteger("id").intValue() == idPrezzoOfferta)
                    return offerta.getRow(i).getCXRDataTable(lista_sca_prezzi_offerte);
            }

            return null;
        }

    }


    /**
     * Lookup by ids, not positions: null when the offer has no prices table or no price with
     * idPrezzoOfferta.
     */
    public CXRDataBlock getPrezzoOffertabyId(int idOfferta, int idPrezzoOfferta) {

        CXRDataTable offerta = new CXRDataTable();

        offerta = getPrezziOffertaById(idOfferta);
        if (offerta == null)
            return null;
        else {
            for (int i = 0; i < offerta.getNumRows(); i++) {
                if (offerta.getRow(i).getInteger("id").intValue() == idPrezzoOfferta)
                    return offerta.getRow(i);
            }

            return null;
        }


    }


    /**
     * Despite the parameter name, the first argument is an offer position. It returns null when
     * index is past the end of that offer's prices.
     */
    public CXRDataBlock getPrezzoOffertabyIndex(int idOfferta, int index) {
        CXRDataTable offerta = new CXRDataTable();

        offerta = getPrezziOffertaByIndex(idOfferta);

        if (offerta == null)
            return null;
        else if (offerta.getNumRows() > index)
            return offerta.getRow(index);
        else
            return null;


    }

    /**
     * Position-based lookup of an offer's discount type. For an index out of range, getOfferta's
     * empty block yields whatever getString gives for a missing key.
     */
    public String getcodeTiposcontoByRow(int index) {

        if (this.getTable(lista_offerte) == null)
            return null;

        if (this.getOfferta(index) != null)
            return this.getOfferta(index).getString("code_tiposconto");
        else
            return null;
    }

    /**
     * Id-based counterpart: returns the discount type of the first offer with that id, or null.
     */
    public String getcode_tiposconto(int id) {

        if (this.getTable(lista_offerte) == null)
            return null;

        for (int i = 0; i < this.getNumOfferte(); i++) {
            if (this.getOfferta(i).getInteger("id").intValue() == id)
                return this.getOfferta(i).getString("code_tiposconto");
        }
        return null;
    }

    /**
     * Unlike getPrezziOffertaByIndex, this returns null both when no offer matches and when the
     * matching offer has no prices table.
     */
    public CXRDataTable getPrezziOffertaById(int id) {

        if (this.getTable(lista_offerte) == null)
            return null;

        for (int i = 0; i < this.getNumOfferte(); i++) {
            if (this.getOfferta(i).getInteger("id").intValue() == id)
                return this.getOfferta(i).getCXRDataTable(lista_prezzi_offerte);
        }
        return null;
    }

    /**
     * Prices of the first supplier row whose id equals the argument, or null.
     */
    public CXRDataTable getPrezziFornitoreById(String id) {

        if (this.getFornitori() == null)
            return null;

        for (int i = 0; i < this.getNumRowArticoloFornitori(); i++)
            if (this.getRowArticoloFornitore(i).getString("id").equals(id))
                return this.getRowArticoloFornitore(i).getCXRDataTable("obj_table_prezzi");

        return null;
    }

    /**
     * Returns null for an index out of range instead of relying on getRowArticoloFornitore's empty
     * block.
     */
    public CXRDataTable getPrezziFornitoreByIndex(int index) {

        if (this.getFornitori() == null)
            return null;

        if (this.getNumRowArticoloFornitori() <= index)
            return null;


        if (this.getRowArticoloFornitore(index) != null)
            return this.getRowArticoloFornitore(index).getCXRDataTable("obj_table_prezzi");
        else
            return null;
    }

    /**
     * Never returns null. Any missing level gives a new, unattached empty table, so rows added to
     * it are not kept.
     */
    public CXRDataTable getPrezziOffertaByIndex(int index) {
        CXRDataTable table = this.getTable(lista_offerte);

        if (table == null)
            return new CXRDataTable();

        if (index >= table.getNumRows())
            return new CXRDataTable();
        else if (table.getRow(index).getCXRDataTable(lista_prezzi_offerte) != null)
            return table.getRow(index).getCXRDataTable(lista_prezzi_offerte);
        else
            return new CXRDataTable();
    }

    /**
     * Returns a new detached block when no offer matches, so writes to the result are kept only
     * when an offer was found.
     */
    public CXRDataBlock getOffertaById(int id) {

        if (this.getTable(lista_offerte) == null)
            return new CXRDataBlock();

        for (int i = 0; i < this.getNumOfferte(); i++) {
            if (this.getOfferta(i).getInteger("id").intValue() == id)
                return this.getOfferta(i);
        }

        return new CXRDataBlock();
    }

    /**
     * An index out of range returns a detached empty block instead of null. Many modify and add
     * methods rely on this and then write into a block the record does not hold.
     */
    public CXRDataBlock getOfferta(int index) {

        CXRDataTable table = this.getTable(lista_offerte);

        if (table == null)
            return new CXRDataBlock();

        CXRDataBlock rec = table.getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    /**
     * Same detached-block fallback as getOfferta, for lista_prezzi.
     */
    public CXRDataBlock getPrezzo(int index) {

        CXRDataTable table = this.getTable("lista_prezzi");

        if (table == null)
            return new CXRDataBlock();

        CXRDataBlock rec = table.getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    /**
     * Unlike getPrezzo, a failed id lookup returns null.
     */
    public CXRDataBlock getPrezzoById(int id) {

        CXRDataTable table = this.getTable("lista_prezzi");

        if (table == null)
            return null;

        for (int i = 0; i < table.getNumRows(); i++) {
            if (table.getRow(i).getInteger("id").intValue() == id)
                return table.getRow(i);
        }

        return null;

    }

    /**
     * Position of the first price with that id, or null. Each row needs an id.
     */
    public Integer getPrezzoIndexById(int id) {

        CXRDataTable table = this.getTable("lista_prezzi");

        if (table == null)
            return null;

        for (int i = 0; i < table.getNumRows(); i++) {
            if (table.getRow(i).getInteger("id").intValue() == id)
                return i;
        }

        return null;

    }

    /**
     * Position of a price inside the offer with id offertaId, or null when the offer or the price
     * is missing.
     */
    public Integer getPrezzoIndexOffertaById(int offertaId, int id) {

        CXRDataTable table = this.getPrezziOffertaById(offertaId);

        if (table == null)
            return null;

        for (int i = 0; i < table.getNumRows(); i++) {
            if (table.getRow(i).getInteger("id").intValue() == id)
                return i;
        }

        return null;

    }

    /**
     * Position of a price inside a supplier's price table, or null.
     */
    public Integer getPrezzoFornitoreIndexById(String fornitoreId, int id) {

        CXRDataTable table = this.getPrezziFornitoreById(fornitoreId);

        if (table == null)
            return null;

        for (int i = 0; i < table.getNumRows(); i++) {
            if (table.getRow(i).getInteger("id").intValue() == id)
                return i;
        }

        return null;

    }

    /**
     * Detached empty block when lista_attributi is missing or the index is out of range.
     * getAttributoProp and getAttributoDistintivo follow the same rule for their tables.
     */
    public CXRDataBlock getAttributo(int index) {

        CXRDataTable table = this.getTable("lista_attributi");


        if (table == null)
            return new CXRDataBlock();

        CXRDataBlock rec = table.getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    public CXRDataBlock getAttributoProp(int index) {

        CXRDataTable table = this.getTable("lista_attributi_proprietari");

        if (table == null)
            return new CXRDataBlock();

        CXRDataBlock rec = table.getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    public CXRDataBlock getAttributoDistintivo(int index) {

        CXRDataTable table = this.getTable("lista_attributi_distintivi");

        if (table == null)
            return new CXRDataBlock();

        CXRDataBlock rec = table.getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }


    /**
     * Reads the bill of materials through its lazy getter, so a missing table is created in
     * obj_combinato before the row lookup.
     */
    public CXRDataBlock getElementoDistintabase(int index) {

        CXRDataBlock rec = this.getTableDistintaBase().getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    /**
     * Reads through getTableCombiChain, which creates the nested holder when missing.
     */
    public CXRDataBlock getElementoCombiChain(int index) {

        CXRDataBlock rec = this.getTableCombiChain().getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    public CXRDataBlock getCollaboratore(int index) {
        CXRDataTable table = this.getTable("collaboratori");


        if (table == null)
            return new CXRDataBlock();

        CXRDataBlock rec = table.getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    /**
     * A missing tab_art_for gives a new empty table that is not stored. Additions must go through
     * setFornitori, as addArticoloFornitore does.
     */
    public CXRDataTable getFornitori() {
        CXRDataTable recordset = getCXRDataTable("tab_art_for");

        if (recordset == null)
            recordset = new CXRDataTable();

        return recordset;
    }

    public void setFornitori(CXRDataTable value) {
        this.setTable("tab_art_for", value);
    }

    /**
     * For an index out of range, an empty detached block is returned instead of null.
     */
    public CXRDataBlock getRowArticoloFornitore(int index) {

        CXRDataTable fornitori = this.getFornitori();

        if (fornitori == null)
            return new CXRDataBlock();

        CXRDataBlock ffornitore = fornitori.getRow(index);

        if (ffornitore == null)
            return new CXRDataBlock();
        else
            return ffornitore;
    }

    /**
     * Detached empty block when no supplier row has the id. Each row needs an id.
     */
    public CXRDataBlock get_row_articolo_fornitoreById(String id) {

        if (this.getFornitori() == null)
            return new CXRDataBlock();

        for (int i = 0; i < this.getNumRowArticoloFornitori(); i++) {
            if (this.getRowArticoloFornitore(i).getString("id").equals(id))
                return this.getRowArticoloFornitore(i);
        }

        return new CXRDataBlock();

    }

    /**
     * Detached empty block when the price or its tier table is missing or the index is out of
     * range.
     */
    public CXRDataBlock getScaglione(int indexPrezzo, int index) {
        CXRDataTable table = this.getPrezzo(indexPrezzo).getTable("prezzo_sca");


        if (table == null)
            return new CXRDataBlock();

        CXRDataBlock rec = table.getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    public CXRDataBlock getCategoria(int index) {

        CXRDataTable table = this.getTable("collaboratori");

        if (table == null)
            return new CXRDataBlock();

        CXRDataBlock rec = table.getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    public CXRDataBlock getFoto(int index) {

        CXRDataTable table = this.getTable("image_list");

        if (table == null)
            return new CXRDataBlock();

        CXRDataBlock rec = table.getRow(index);

        if (rec == null)
            return new CXRDataBlock();
        else
            return rec;
    }

    /**
     * Replaces the whole lista_prezzi table with the given one.
     */
    public void addTablePrezzi(CXRDataTable p) {

        this.setTable("lista_prezzi", p);
    }

    /**
     * Appends each row through addAttributoDistintivo, which stores the table after every row.
     * Existing rows are kept, and a null table adds nothing.
     */
    public void addTableAttributiDistintivi(CXRDataTable table) {
        if (table != null) {
            for (int i = 0; i < table.getNumRows(); i++) {
                addAttributoDistintivo(table.getRow(i));
            }
        }
    }

    /**
     * Appends each row to lista_attributi through addAttributo. Existing attributes stay.
     */
    public void addTableAttributi(CXRDataTable table) {
        if (table != null) {
            for (int i = 0; i < table.getNumRows(); i++) {
                addAttributo(table.getRow(i));
            }
        }
    }

    /**
     * Unlike the two methods above, this replaces lista_attributi_proprietari with the given
     * table, unless that table is null.
     */
    public void addTableAttributiProp(CXRDataTable table) {
        if (table != null) {

            this.setTable("lista_attributi_proprietari", table);
        }
    }

    public void setTableDistintabase(CXRDataTable value) {
        this.setTable("obj_tab_distintabase", value);
    }

    /**
     * Writes only when both the outer holder and its row 0 already exist, and otherwise does
     * nothing. getTableCombiChain creates both.
     */
    public void setTableCombiChain(CXRDataTable value) {
        if (this.getObjCombinato().getTable("obj_tab_combi_chain") != null) {
            if (this.getObjCombinato().getTable("obj_tab_combi_chain").getRow(0) != null) {
                this.getObjCombinato().getTable("obj_tab_combi_chain").getRow(0).setTable("tab_combi_chain", value);
            }
        }
    }

    public void addTableCollaboratori(CXRDataTable p) {

        this.setTable("collaboratori", p);
    }

    public void addTableFoto(CXRDataTable p) {

        this.setTable("image_list", p);
    }

    /**
     * Replaces the tier table of one price. For an index out of range, getPrezzo's detached block
     * absorbs the write.
     */
    public void addTableScaglioni(int indexPrezzo, CXRDataTable p) {

        this.getPrezzo(indexPrezzo).setTable("prezzo_sca", p);
    }

    /**
     * Replaces the prices of the offer at index, with the same detached-block fallback.
     */
    public void addTablePrezziOfferta(int index, CXRDataTable p) {

        this.getOfferta(index).setTable(lista_prezzi_offerte, p);
    }


    /**
     * Returns the stored tier table or whatever getTable gives when it is missing. Nothing is
     * created here.
     */
    public CXRDataTable getTableScaglioni(int index) {

        return this.getPrezzo(index).getTable("prezzo_sca");
    }

    public CXRDataTable getTableCollaboratori() {

        CXRDataTable table = this.getTable("collaboratori");

        return table;
    }

    public CXRDataTable getTableCategorie() {

        CXRDataTable table = this.getTable("categoria");

        return table;
    }

    public CXRDataTable getTableFoto() {

        CXRDataTable table = this.getTable("image_list");

        return table;
    }


    // *********   LISTINI OFFERTE***************//

    public boolean isLoadScaglioni(Integer indexPrezzo) {

        if (this.getPrezzo(indexPrezzo).get("prezzo_sca") == null)
            return false;
        else if (this.getPrezzo(indexPrezzo).getCXRDataTable("prezzo_sca").getNumRows() >= 0)
            return true;
        else
            return false;


    }

    /**
     * True as soon as the offer row has any prices entry, even an empty table.
     */
    public boolean isLoadPrezziOfferta(Integer indexOfferta) {

        if (this.getOfferta(indexOfferta).get(lista_prezzi_offerte) == null)
            return false;
        else
            return true;
    }

    /**
     * Compares each offer's id as text, ignoring case. Each offer needs an id.
     */
    public boolean isOffertaLoad(String idOffertaSelected) {

        if (this.getCXRDataTable(lista_offerte) == null)
            return false;

        for (int i = 0; i < this.getCXRDataTable(lista_offerte).getNumRows(); i++) {
            if (this.getOfferta(i).getString("id").equalsIgnoreCase(idOffertaSelected))
                return true;
        }
        return false;
    }

    /**
     * Stored as a boolean. The getter tests only that the text form is non-null, not that it is
     * non-empty.
     */
    public void setModoValutazione(boolean value) {
        this.set("fl_costo_scarico_media", value);
    }

    public boolean getModoValutazione() {
        if (this.getString("fl_costo_scarico_media") != null)
            return this.getBoolean("fl_costo_scarico_media");
        else
            return false;
    }

    /**
     * Integer-flag rule again: only 1 is true, and the setter stores 1 or 0.
     */
    public boolean getFl_BaseQuant() {

        if (!SM.isEmpty(getString("fl_basequant"))) {

            if (this.getInteger("fl_basequant") == 1)
                return true;
            else
                return false;
        } else
            return false;
    }

    public void setFl_BaseQuant(boolean value) {
        if (value == true) {
            this.set("fl_basequant", 1);
        } else
            this.set("fl_basequant", 0);
    }

    /**
     * Stored as a boolean and read back with getBoolean. An empty value reads as false.
     */
    public void setQuantitaDaContatori(boolean value) {
        this.set("fl_contatore", value);
    }

    public boolean getQuantitaDaContatori() {
        if (!SM.isEmpty(this.getString("fl_contatore")))
            return this.getBoolean("fl_contatore");

        return false;
    }

    public String getTipologiaArticolo() {
        return this.getString("tipologia");
    }

    public void setTipologiaArticolo(String value) {
        this.set("tipologia", value);
    }

    public String getMarca() {
        return this.getString("marca");
    }

    public void setMarca(String value) {
        this.set("marca", value);
    }


    /**
     * The multi-language getters store an empty table when their key is missing, then return the
     * stored table. aggiornaTableMl merges rows into these tables.
     */
    public CXRDataTable getNomeMl() {
        if (this.getTable("nome_ml") == null)
            this.set("nome_ml", new CXRDataTable());

        return this.getTable("nome_ml");
    }

    public CXRDataTable getDescrizioneFatturaMl() {
        if (this.getTable("descrizione_ml") == null)
            this.set("descrizione_ml", new CXRDataTable());

        return this.getTable("descrizione_ml");
    }

    public CXRDataTable getDettaglioMl() {
        if (this.getTable("dettaglio_ml") == null)
            this.set("dettaglio_ml", new CXRDataTable());

        return this.getTable("dettaglio_ml");
    }

    public CXRDataTable getWebDettaglioMl() {
        if (this.getTable("dettaglio_html_ml") == null)
            this.set("dettaglio_html_ml", new CXRDataTable());

        return this.getTable("dettaglio_html_ml");
    }

    public CXRDataTable getWebDettaglioBreveMl() {
        if (this.getTable("dettaglio_breve_html_ml") == null)
            this.set("dettaglio_breve_html_ml", new CXRDataTable());

        return this.getTable("dettaglio_breve_html_ml");
    }

    public CXRDataTable getDettaglioEstesoMl() {
        if (this.getTable("dettaglio_esteso_ml") == null)
            this.set("dettaglio_esteso_ml", new CXRDataTable());

        return this.getTable("dettaglio_esteso_ml");
    }

    public CXRDataTable getWebTitleMl() {
        if (this.getTable("web_title_ml") == null)
            this.set("web_title_ml", new CXRDataTable());

        return this.getTable("web_title_ml");
    }

    public CXRDataTable getWebAliasMl() {
        if (this.getTable("web_alias_ml") == null)
            this.set("web_alias_ml", new CXRDataTable());

        return this.getTable("web_alias_ml");
    }

    public CXRDataTable getWebDescriptionMl() {
        if (this.getTable("web_description_ml") == null)
            this.set("web_description_ml", new CXRDataTable());

        return this.getTable("web_description_ml");
    }

    public CXRDataTable getWebKeywordsMl() {
        if (this.getTable("web_keywords_ml") == null)
            this.set("web_keywords_ml", new CXRDataTable());

        return this.getTable("web_keywords_ml");
    }

    /**
     * Merges per-language values into the named table. For each incoming row, the value of the
     * first existing row with the same code_language, compared case-insensitively, is replaced. If
     * none exists, the incoming row is appended. For example, existing it and en plus incoming en
     * and fr overwrite en and add fr.
     */
    public void aggiornaTableMl(String table, CXRDataTable newTable) {

        LOGGER.debug("newTable = " + newTable);

        if (newTable == null)
            return;

        // A missing target table is stored empty first, so every incoming row ends up appended.
        CXRDataTable myTable = this.getCXRDataTable(table);
        boolean trovato;

        if (myTable == null) {
            this.set(table, new CXRDataTable());
            myTable = this.getCXRDataTable(table);

        }

        for (int i = 0; i < newTable.getNumRows(); i++) {
            trovato = false;

            CXRDataBlock newCxrDataBlock = newTable.getRow(i);

            if (newCxrDataBlock != null) {
                for (int i2 = 0; i2 < myTable.getNumRows(); i2++) {
                    CXRDataBlock myCxrDataBlock = myTable.getRow(i2);

                    if (myCxrDataBlock != null) {
                        // Each existing row needs code_language, because equalsIgnoreCase is
                        // called on it.
                        if (myCxrDataBlock.getString("code_language").equalsIgnoreCase(newCxrDataBlock.getString("code_language"))) {
                            trovato = true;
                            this.getCXRDataTable(table).getRow(i2).set("value", newCxrDataBlock.getString("value"));
                            break;
                        }
                    }
                }

                if (trovato == false) {
                    this.getCXRDataTable(table).addRow(newCxrDataBlock);
                }
            }
        }
    }

    /**
     * Integer-flag rule: true only for a stored 1, false when empty.
     */
    public boolean getfl_emetti_sottomovimenti() {
        if (!SM.isEmpty(getString("fl_emetti_sottomovimenti")))
            return this.getInteger("fl_emetti_sottomovimenti") == 1 ? true : false;
        else
            return false;
    }

    public void setfl_emetti_sottomovimenti(boolean value) {
        if (value)
            this.set("fl_emetti_sottomovimenti", 1);
        else
            this.set("fl_emetti_sottomovimenti", 0);
    }

    /**
     * Removes codforn from every supplier row, then stores a new table built from the same rows in
     * the same order.
     */
    public void removeCodForn() {

        LOGGER.debug("removeCodForn");
        CXRDataTable listaFornitori = this.getFornitori();

        CXRDataTable newListaFornitori = new CXRDataTable();

        for (int i = 0; i < listaFornitori.getNumRows(); i++) {
            CXRDataBlock fornitore = listaFornitori.getRow(i);

            fornitore.remove("codforn");

            newListaFornitori.addRow(fornitore);

        }

        this.setFornitori(newListaFornitori);

    }

    /**
     * An empty or missing value writes 0 back into the record and returns 0.
     * getgiorni_alert_da_scadenza, getpezzi_per_confezione, getpezzi_per_pallet and
     * getpezzi_per_strato do the same.
     */
    public int getgiorni_calcolo_scadenza() {
        if (!SM.isEmpty(getString("giorni_calcolo_scadenza")))
            return this.getInteger("giorni_calcolo_scadenza");
        else {
            this.set("giorni_calcolo_scadenza", 0);
            return 0;
        }
    }

    public void setgiorni_calcolo_scadenza(int value) {
        this.set("giorni_calcolo_scadenza", value);
    }


    public int getgiorni_alert_da_scadenza() {
        if (!SM.isEmpty(getString("giorni_alert_da_scadenza")))
            return this.getInteger("giorni_alert_da_scadenza");
        else {
            this.set("giorni_alert_da_scadenza", 0);
            return 0;
        }
    }

    public void setgiorni_alert_da_scadenza(int value) {
        this.set("giorni_alert_da_scadenza", value);
    }

    /**
     * Weight defaults to 0 when empty, without writing back. getVolume behaves the same.
     */
    public double getPeso() {
        if (!SM.isEmpty(getString("peso")))
            return this.getDouble("peso");
        else {

            return 0;
        }
    }

    public void setPeso(Double value) {
        this.set("peso", value);
    }

    public String getUnitaPeso() {

        return this.getString("unita_peso");
    }

    public void setUnitaPeso(String value) {
        this.set("unita_peso", value);
    }

    public double getVolume() {
        if (!SM.isEmpty(getString("volume")))
            return this.getDouble("volume");
        else {

            return 0;
        }
    }

    public void setVolume(Double value) {
        this.set("volume", value);
    }

    public String getUnitaVolume() {

        return this.getString("unita_volume");
    }

    public void setUnitaVolume(String value) {
        this.set("unita_volume", value);
    }


    public void setpezzi_per_confezione(int value) {
        this.set("pezzi_per_confezione", value);
    }

    public int getpezzi_per_confezione() {
        if (!SM.isEmpty(getString("pezzi_per_confezione")))
            return this.getInteger("pezzi_per_confezione");
        else {
            this.set("pezzi_per_confezione", 0);
            return 0;
        }
    }

    public void setpezzi_per_pallet(double value) {
        this.set("pezzi_per_pallet", value);
    }

    public double getpezzi_per_pallet() {
        if (!SM.isEmpty(getString("pezzi_per_pallet")))
            return this.getDouble("pezzi_per_pallet");
        else {
            this.set("pezzi_per_pallet", 0);
            return 0;
        }
    }

    public void setpezzi_per_strato(int value) {
        this.set("pezzi_per_strato", value);
    }

    public int getpezzi_per_strato() {
        if (!SM.isEmpty(getString("pezzi_per_strato")))
            return this.getInteger("pezzi_per_strato");
        else {
            this.set("pezzi_per_strato", 0);
            return 0;
        }
    }

    public String getsovrapponibilita() {

        return this.getString("sovrapponibilita");
    }

    public void setsovrapponibilita(String value) {
        this.set("sovrapponibilita", value);
    }


    /**
     * Integer-flag rule for fl_costoinmovmag. The setter stores the raw int, so only 1 reads back
     * as true.
     */
    public boolean getCostoInMovmag() {
        if (!SM.isEmpty(getString("fl_costoinmovmag"))) {
            return this.getInteger("fl_costoinmovmag") == 1 ? true : false;
        } else
            return false;
    }

    public void setCostoInMovmag(int value) {
        this.set("fl_costoinmovmag", value);
    }

    /**
     * A missing lista_padri is stored as a new table, and that same table is returned, so
     * additions to it persist.
     */
    public CXRDataTable getTablePadri() {
        if (this.get("lista_padri") != null) {

            return this.getTable("lista_padri");
        } else {
            CXRDataTable tab = new CXRDataTable();
            this.setTablePadri(tab);
            return tab;
        }
    }

    public void setTablePadri(CXRDataTable tab) {
        this.setTable("lista_padri", tab);
    }

    /**
     * Returns the code entry of the given type from the supplier row's obj_table_codici. A missing
     * table is created and attached to the row.
     */
    public CXRDataBlock getCodiceFornitoreByType(CXRDataBlock row, String typeCode) {

        CXRDataTable table = new CXRDataTable();
        if (row.getTable("obj_table_codici") != null)
            table = row.getTable("obj_table_codici");
        else
            row.set("obj_table_codici", table);

        boolean found = false;
        CXRDataBlock codeBlock = null;
        // The first row whose type equals typeCode is returned. typeCode itself must be non-null,
        // because equals is called on it.
        for (CXRDataBlock rec : table.getRows()) {

            if (typeCode.equals(rec.getString("type"))) {
                found = true;
                return rec;
            }
        }

        // When no entry of that type exists, a new block with only the type is appended and
        // returned. The caller can fill its code, and the change stays in the row.
        if (!found) {
            codeBlock = new CXRDataBlock();
            codeBlock.set("type", typeCode);
            table.addRow(codeBlock);
        }

        return codeBlock;
    }

    public String getCodeInternal() {

        return this.getString("code_internal");
    }

    public String getDenominazioneProduttore() {

        return this.getString("denominazione_produttore");
    }

    public void setIdProduttore(Integer id_produttore) {

        this.set("id_produttore", id_produttore);
    }

    public String getIdProduttore_string() {

        return this.getString("id_produttore");
    }

    public Integer getIdProduttore_int() {

        return this.getInteger("id_produttore");
    }

    /**
     * Stores an empty url_list when missing, so the returned table is the record's own.
     */
    public CXRDataTable getUrlList() {
        CXRDataTable table = new CXRDataTable();

        if (this.getTable("url_list") == null)
            this.setUrlList(new CXRDataTable());

        return this.getCXRDataTable("url_list");
    }

    public void setUrlList(CXRDataTable value) {
        this.set("url_list", value);
    }

    /**
     * First id match removed. The method returns true when none matches, and each row needs an id.
     */
    public boolean removeUrlById(String id) {

        CXRDataTable table = this.getUrlList();
        if (table == null)
            return false;

        for (int i = 0; i < table.getNumRows(); i++) {

            String id_to_remove = table.getRow(i).getString("id");


            if (id_to_remove.equals(id)) {

                return table.removeRow(i);
            }
        }
        return true;
    }

    /**
     * Appends the URL block and stores url_list again.
     */
    public void addUrl(CXRDataBlock rec) {

        CXRDataTable table = this.getUrlList();

        if (table == null)
            table = new CXRDataTable();

        table.addRow(rec);

        this.setUrlList(table);
    }


    public String getFirstUrlImage() {
        return this.getString("image_url");
    }

    public String getDescrizioneEcommerceRitiro() {
        return this.getString("descrizione_ecommerce_ritiro");
    }

    public void setDescrizioneEcommerceRitiro(String value) {
        this.set("descrizione_ecommerce_ritiro", value);
    }

    public String getDescrizioneEcommerceConsegna() {
        return this.getString("descrizione_ecommerce_consegna");
    }

    public void setDescrizioneEcommerceConsegna(String value) {
        this.set("descrizione_ecommerce_consegna", value);
    }
    
    /**
     * A missing lista_allegati gives an empty, unstored table, so hasAttachments reports false.
     */
    public CXRDataTable getListaAllegati()
    {
    	CXRDataTable rec = this.getCXRDataTable("lista_allegati");
    	if(rec==null)
    		rec=new CXRDataTable();
    	return rec;
    }
    
    /**
     * True only when at least one attachment row exists.
     */
    public boolean hasAttachments()
    {
    	return (this.getListaAllegati().getNumRows()>0);
    }
    
    public CXRDataTable getListaAttributiDistintivi()
    {
    	CXRDataTable rec = this.getCXRDataTable("lista_attributi_distintivi");
    	if(rec==null)
    		rec=new CXRDataTable();
    	return rec;
    }
    
    public boolean hasAttributiDistintivi()
    {
    	return (this.getListaAttributiDistintivi().getNumRows()>0);
    }
    
    public CXRDataTable getListaAttributi()
    {
    	CXRDataTable rec = this.getCXRDataTable("lista_attributi");
    	if(rec==null)
    		rec=new CXRDataTable();
    	return rec;
    }
    
    public boolean hasAttributi()
    {
    	return (this.getListaAttributi().getNumRows()>0);
    }
    
    
    public boolean hasUrls()
    {
    	return (getUrlList().getNumRows()>0);
    }
    
    /**
     * Reads obj_combinato directly instead of through getObjCombinato, so this check never creates
     * the sub-block or the table. It is true only when the bill of materials has rows.
     */
    public boolean hasDistintaBase()
    {
    	
    	CXRDataBlock combinato =this.getCXRDataBlock("obj_combinato");
    	if(combinato==null || combinato.getCXRDataTable("obj_tab_distintabase")==null)
    	{
    		return false;
    	}
    	else
    	{
    		return (combinato.getCXRDataTable("obj_tab_distintabase").getNumRows()>0);
    	}
    }

	/**
	 * Boolean-style flag: an empty value is false, and otherwise getBoolean decides.
	 */
	public boolean getVisuaQuant() {
		if (!SM.isEmpty(getString("visua_quant"))) {
			
			return this.getBoolean("visua_quant");
		} else
			return false;
	}

	/**
	 * Reads code from obj_combinato, creating the sub-block if missing.
	 */
	public String getCombinatoCode() {

		return getObjCombinato().getString("code");
	}
	
	/**
	 * A missing obj_tab_combi_val gives an empty table that is not stored, so changes to it need
	 * setTabCombiVal.
	 */
	public CXRDataTable getTabCombiVal() {

		CXRDataTable t = this.getObjCombinato().getCXRDataTable("obj_tab_combi_val");

		if (t == null)
			t = new CXRDataTable();

		return t;
	}

	/**
	 * Writes the table into obj_combinato and stores obj_combinato again on the record. The null
	 * branch is a fallback when no sub-block is returned.
	 */
	public void setTabCombiVal(CXRDataTable value) {
		
		CXRDataBlock combinato =this.getObjCombinato();
		
		if(combinato ==null)
			combinato = new CXRDataBlock();
		
		combinato.set("obj_tab_combi_val", value);
		this.set("obj_combinato", combinato);

	}

    /**
     * The four price getters return null, not 0, when their value is empty, so callers can tell
     * missing from zero.
     */
    public Double getPrezzoCalcolato() {

        if (!SM.isEmpty(this.getString("prezzo_calcolato"))) {
            return this.getDouble("prezzo_calcolato");
        } else
            return null;
    }

	public Double getPrezzoCalcolatoIvato() {

		if (!SM.isEmpty(this.getString("prezzo_calcolato_ivato"))) {
			return this.getDouble("prezzo_calcolato_ivato");
		} else
			return null;
	}

	public Double getPrezzoListino() {

		if (!SM.isEmpty(this.getString("prezzo_listino"))) {
			return this.getDouble("prezzo_listino");
		} else
			return null;
	}

	public Double getPrezzoListinoIvato() {

		if (!SM.isEmpty(this.getString("prezzo_listino_ivato"))) {
			return this.getDouble("prezzo_listino_ivato");
		} else
			return null;
	}

    /**
     * Returns true when either price is missing. Otherwise Double.equals compares exact values, so
     * 10.0 against 10.0 gives false, while 10.1 against 10.100000001 gives true.
     */
    public boolean isPrezzoListinoDifferentFromCalcolato() {

        if (getPrezzoListino() == null || getPrezzoCalcolato() == null)
            return true;

        return !getPrezzoListino().equals(getPrezzoCalcolato());
    }


        /**
         * Same rule for the VAT-inclusive prices: a missing side counts as different, and exact
         * Double equality decides otherwise.
         */
        public boolean isPrezzoListinoIvatoDifferentFromCalcolatoIvato() {

            if (getPrezzoListinoIvato() == null || getPrezzoCalcolatoIvato() == null)
                return true;

            return !getPrezzoListinoIvato().equals(getPrezzoCalcolatoIvato());
    }



	/**
	 * Purchase-side calculated prices also return null when empty.
	 */
	public Double getPrezzoAcqCalcolato() {

		if (!SM.isEmpty(this.getString("prezzo_acq_calcolato"))) {
			return this.getDouble("prezzo_acq_calcolato");
		} else
			return null;
	}

	public void setPrezzoAcqCalcolato(Double prezzo_acq_calcolato) {

		this.set("prezzo_acq_calcolato", prezzo_acq_calcolato);
	}

	public Double getPrezzoAcqCalcolatoIvato() {

		if (!SM.isEmpty(this.getString("prezzo_acq_calcolato_ivato"))) {
			return this.getDouble("prezzo_acq_calcolato_ivato");
		} else
			return null;
	}

	public void setPrezzoAcqCalcolatoIvato(Double prezzo_acq_calcolato_ivato) {
		
		this.set("prezzo_acq_calcolato_ivato", prezzo_acq_calcolato_ivato);
	}



	/**
	 * Boolean-style flag with an empty value read as false.
	 */
	public boolean getFlUsaPrezziIvatiPurchaseorder() {
		
		if (!SM.isEmpty(this.getString("fl_usa_prezzi_ivati_purchaseorder"))) {
			
			return this.getBoolean("fl_usa_prezzi_ivati_purchaseorder");
		} else
			return false;
	}

	/**
	 * Returns false on the first null row or row with an empty valore. An empty or missing
	 * combination table yields true, because the loop does not run. Each row is written to the
	 * Android debug log.
	 */
	public boolean allDistintiviAreSelected() {

		CXRDataTable tabCombiVal = this.getTabCombiVal();

		for (int i = 0; i < tabCombiVal.getNumRows(); i++) {

			CXRDataBlock attr = tabCombiVal.getRow(i);

			Log.d("ARTARTICOLO", "attr = "+attr);

			if (attr == null)
				return false;

			else if (SM.isEmpty(attr.getString("valore")))
				return false;

		}

		return true;
	}

	/**
	 * Sets or adds the value of one distinctive attribute in obj_tab_combi_val. A null argument,
	 * an empty code_attributo or an empty valore leaves the table untouched.
	 */
	public void setCombiValValoreAttributoDistintivo(CXRDataBlock attributoDistintivoDaAggiungere) {

		if(attributoDistintivoDaAggiungere ==null)
			return;

		if(SM.isEmpty(attributoDistintivoDaAggiungere.getString("code_attributo")))
			return;

		if(SM.isEmpty(attributoDistintivoDaAggiungere.getString("valore")))
			return;

		CXRDataTable tabCombiVal = this.getTabCombiVal();
		boolean trovato =false;
		// Updates the first row whose code_attributo matches, ignoring case. Each non-null row
		// needs code_attributo.
		for(int i =0; i<tabCombiVal.getNumRows();i++)
		{
			CXRDataBlock attr = tabCombiVal.getRow(i);

			if(attr!=null)
			if(attr.getString("code_attributo").equalsIgnoreCase(attributoDistintivoDaAggiungere.getString("code_attributo")))
			{
				tabCombiVal.getRow(i).set("valore", attributoDistintivoDaAggiungere.getString("valore"));
				trovato = true;
				break;
			}
		}

		// When no row matches, the argument block is appended as a new combination value.
		if(trovato==false)
		{
			Log.d("ARTATRTICOLo","no trovato code =  "+attributoDistintivoDaAggiungere.getString("code_attributo"));
			attributoDistintivoDaAggiungere.set("valore", attributoDistintivoDaAggiungere.getString("valore"));
			tabCombiVal.addRow(attributoDistintivoDaAggiungere);
		}
		
		// The table is written back because getTabCombiVal returns a detached empty table when
		// obj_tab_combi_val is missing. Without this step, a first value would be lost.
		this.setTabCombiVal(tabCombiVal);

	}

}
