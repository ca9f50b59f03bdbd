/*
 * Models one warehouse movement as a key-value record. It reads and writes fields in the block
 * returned by the inherited getDati(). Item data sits two levels deep, in obj_combinato and then
 * obj_articolo. The item, contact and warehouse sub-blocks are created empty the first time they
 * are read, so a read can add keys to the record. Dates are stored as "yyyy-MM-dd HH:mm:ss" and
 * returned for display as "dd-MM-yyyy HH:mm:ss". Setting the main or departure warehouse with a
 * non-null Context also saves its code and description as the last one chosen, in the "movmag"
 * preferences.
 */
package it.isplus.isplus.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds no data of its own beyond the two formatters; every value lives under a string key in
 * getDati(), so a getter and its setter must use the same key to see each other's value.
 */
public class CGMovimentoMagazzino extends CGDataWithLinks {

    private static final long serialVersionUID = 8755565610017551546L;

    /**
     * Storage format used by every two-argument date setter; values written this way are later
     * parsed back by DM.convertToTimestamp in the matching getDate... method.
     */
    private SimpleDateFormat dfYMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Display format used by the string date getters, so the day comes first when the value is
     * shown, while the stored form keeps the year first.
     */
    private SimpleDateFormat dfDMYHMS = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    public CGMovimentoMagazzino() {
        super();
        // Assigned after super() returns, so these two values replace any that the parent
        // constructor may have set for data_name or the type.
        this.data_name = "obj_movmag";
        this.setType("MOVMAG");
    }

    //GETTER

    public String getTsMovimento() {
        // Parses the stored timestamp and reformats it for display; any exception from the parse
        // or the format is printed and turns into a null result instead of reaching the caller.
        String ret = null;
        try {
            Date d = getDateTsMovimento();
            if (d != null) {
                ret = dfDMYHMS.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Falls back to the current moment when ts_movimento is absent, so a new movement shows the
     * time it is being filled in; the other date getters below return null in that case.
     */
    public Date getDateTsMovimento() {
        if (getTimestampTsMovimento() != null) {
            return DM.convertToTimestamp(getTimestampTsMovimento());
        } else {
            return new Date();
        }
    }

    /**
     * Raw stored text, in whatever form it was set; no parsing or reformatting happens here.
     */
    public String getTimestampTsMovimento() {
        return getDati().getString("ts_movimento");
    }

    public void setTimestampMovimento(String ts_movimento) {
        getDati().set("ts_movimento", ts_movimento);
    }

    /**
     * Builds one timestamp from two pickers: the year, month and day come from date, and the hour,
     * minute and second from time. Example: a date at 00:00:00 plus a time at 14:30:15 stores that
     * day at "14:30:15". Both arguments must be non-null, because Calendar.setTime dereferences
     * them.
     */
    public void setTimestampMovimento(Date date, Date time) {
        Calendar d = Calendar.getInstance(); // locale-specific
        d.setTime(date);
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        // Milliseconds carried over from date are dropped by the seconds-precision pattern.
        getDati().set("ts_movimento", dfYMDHMS.format(d.getTime()));
    }

    /**
     * Creates and stores an empty barcode table on the first read, so callers can add rows without
     * a null check; the table returned is the one held in the record, so rows added to it are
     * saved with the movement.
     */
    public CXRDataTable getArrBarcode() {
        if (getDati().getTable("arr_barcode") == null) {
            getDati().set("arr_barcode", new CXRDataTable());
        }
        return getDati().getTable("arr_barcode");
    }

    //SETTER

    public void setArrBarcode(CXRDataTable ad) {
        getDati().set("arr_barcode", ad);
    }

    //GETTER

    public String getCausale() {
        return getDati().getString("causale");
    }

    //SETTER

    public void setCausale(String causale) {
        getDati().set("causale", causale);
    }

    //GETTER

    public CXRDataBlob getImage() {
        return getDati().getCXRDataBlob("image_datablob");
    }

    //SETTER

    public void setImage(CXRDataBlob image_datablob) {
        getDati().set("image_datablob", image_datablob);
    }

    //GETTER

    public CXRDataBlob getImageThumb() {
        return getDati().getCXRDataBlob("image_thumb_datablob");
    }

    //SETTER

    public void setImageThumb(CXRDataBlob image_datablob) {
        getDati().set("image_thumb_datablob", image_datablob);
    }

    //GETTER

    public String getCodeMetodoScarico() {
        return getDati().getString("code_metodo_scarico");
    }

    //SETTER

    public void setCodeMetodoScarico(String code_metodo_scarico) {
        getDati().set("code_metodo_scarico", code_metodo_scarico);
    }

    //GETTER

    public String getIdMovmagTrace() {
        return getDati().getString("id_movmag_trace");
    }

    //SETTER

    public void setIdMovmagTrace(String id_movmag_trace) {
        getDati().set("id_movmag_trace", id_movmag_trace);
    }

    public String getCodeInternalMagazzino() {
        return getDati().getString("code_internal_magazzino");
    }

    public void setCodeODL(String code_odl) {
        getDati().set("code_odl", code_odl);
    }

    public String getCodeODL() {
        return getDati().getString("code_odl");
    }

    public void setUnita(String unita) {
        getDati().set("unita", unita);
    }

    public String getUnita() {
        return getDati().getString("unita");
    }

    /**
     * Stored as a Boolean; a missing key reads as false in hasAnomaliaCostoZero.
     */
    public void setAnomaliaCostoZero(boolean anomalia_costo_zero) {
        getDati().set("anomalia_costo_zero", anomalia_costo_zero);
    }

    public String getAnomaliaCostoZero() {
        // The label only when the anomaly is set, so the anomaly dialog lists the causes that apply.
        return hasAnomaliaCostoZero() ? "ANOMALIA_COSTO_ZERO" : "";
    }

    public boolean hasAnomaliaCostoZero() {
        // A key that is absent or not set as a Boolean reads as false, so a record that never had
        // the flag set behaves as if there were no anomaly.
        return getDati().getBoolean("anomalia_costo_zero") != null ? getDati().getBoolean("anomalia_costo_zero") : false;
    }

    public void setAnomaliaDisponibilita(boolean anomalia_disponibilita) {
        getDati().set("anomalia_disponibilita", anomalia_disponibilita);
    }

    public boolean hasAnomaliaDisponibilita() {
        return getDati().getBoolean("anomalia_disponibilita") != null ? getDati().getBoolean("anomalia_disponibilita") : false;
    }

    public String getAnomaliaDisponibilita() {
        // Same rule as getAnomaliaCostoZero.
        return hasAnomaliaDisponibilita() ? "ANOMALIA_DISPONIBILIT\u00c0" : "";
    }

    public void setAnomaliaMagazzino(boolean anomalia_magazzino) {
        getDati().set("anomalia_magazzino", anomalia_magazzino);
    }

    /**
     * Unlike the two other anomaly flags, this getter returns the boolean itself and has no label
     * form; a missing key gives false.
     */
    public boolean getAnomaliaMagazzino() {
        return getDati().getBoolean("anomalia_magazzino") != null ? getDati().getBoolean("anomalia_magazzino") : false;
    }

    public void setCodeInternalMagazzino(String code_internal_magazzino) {
        getDati().set("code_internal_magazzino", code_internal_magazzino);
    }

    /**
     * Writes the same key, code_internal_magazzino_carico, as setCodeInternalMagazzinoCarico, so a
     * value set by either is read back the same way.
     */
    public void setCodeInternalMagazzinoCcarico(String code_internal_magazzino) {
        getDati().set("code_internal_magazzino_carico", code_internal_magazzino);
    }

    public String getBarcodeMagazzino() {
        return getDati().getString("barcode_magazzino");
    }

    public void setBarcodeMagazzino(String barcode_magazzino) {
        getDati().set("barcode_magazzino", barcode_magazzino);
    }

    //GETTER

    public String getCodeInternalMagazzinoPartenza() {
        return getDati().getString("code_internal_magazzino_partenza");
    }

    public void setCodeInternalMagazzinoPartenza(String code_internal_magazzino_partenza) {
        getDati().set("code_internal_magazzino_partenza", code_internal_magazzino_partenza);
    }

    public void setCodeInternalMagazzinoScarico(String code_internal_magazzino_scarico) {
        getDati().set("code_internal_magazzino_scarico", code_internal_magazzino_scarico);
    }

    public void setCodeInternalMagazzinoCarico(String code_internal_magazzino_carico) {
        getDati().set("code_internal_magazzino_carico", code_internal_magazzino_carico);
    }

    //GETTER

    public String getCodeInternalMagazzinoDestinazione() {
        return getDati().getString("code_internal_magazzino_destinazione");
    }

    //SETTER

    public void setCodeInternalMagazzinoDestinazione(String code_internal_magazzino_destinazione) {
        getDati().set("code_internal_magazzino_destinazione", code_internal_magazzino_destinazione);
    }

    //GETTER

    public String getBarcodeMagazzinoPartenza() {
        return getDati().getString("barcode_magazzino_partenza");
    }

    //SETTER

    public void setBarcodeMagazzinoPartenza(String barcode_magazzino_partenza) {
        getDati().set("barcode_magazzino_partenza", barcode_magazzino_partenza);
    }

    public String getBarcodeMagazzinoDestinazione() {
        return getDati().getString("barcode_magazzino_destinazione");
    }

    //SETTER

    public void setBarcodeMagazzinoDestinazione(String barcode_magazzino_destinazione) {
        getDati().set("barcode_magazzino_destinazione", barcode_magazzino_destinazione);
    }

    public String getDescrizione() {
        return getDati().getString("descrizione");
    }

    //SETTER

    public void setDescrizione(String descrizione) {
        getDati().set("descrizione", descrizione);
    }

    public String getNota() {
        return getDati().getString("nota");
    }

    public void setNota(String nota) {
        getDati().set("nota", nota);
    }

    //GETTER

    public boolean getInibito() {
        // A missing flag means the movement is not inhibited.
        if (getDati().getBoolean("inibito") != null) {
            return getDati().getBoolean("inibito");
        } else {
            return false;
        }
    }

    //SETTER

    public void setInibito(boolean inibito) {
        getDati().set("inibito", inibito);
    }

    //GETTER

    public String getMotivoInibizione() {
        return getDati().getString("motivo_inibizione");
    }

    //SETTER

    public void setMotivoInibizione(String motivo_inibizione) {
        getDati().set("motivo_inibizione", motivo_inibizione);
    }

    //GETTER

    public String getDescrizioneMotivoInibizione() {
        return getDati().getString("descrizione_motivo_inibizione");
    }

    public boolean getFlNoAggiornaDescrizione() {
        // Same null-to-false rule as getInibito, written with a local variable so the key is read
        // only once.
        Boolean flag = getDati().getBoolean("fl_no_aggiorna_descrizione");
        return flag != null && flag;
    }

    public void setFlNoAggiornaDescrizione(boolean fl_no_aggiorna_descrizione) {
        getDati().set("fl_no_aggiorna_descrizione", fl_no_aggiorna_descrizione);
    }

    /**
     * Returns the stored quantity as text with leading zeros removed. The lookahead keeps the last
     * character when the string is all zeros: "0012" becomes "12", and "000" becomes "0". Null and
     * empty values come back unchanged, so the regex never runs on them.
     */
    public String getQuantita() {
        String s = getDati().getString("quantita");
        if (SM.isEmpty(s)){
            return s;
        }
        return s.replaceFirst("^0+(?!$)", "");
    }

    //GETTER

    public Double getQuantitaDouble() {
        // A missing quantity reads as 0, so arithmetic on the result needs no null check.
        if (getDati().getDouble("quantita") != null) {
            return getDati().getDouble("quantita");
        } else {
            return 0d;
        }
    }

    /**
     * Both setQuantity overloads write the same "quantita" key, one as a Double and one as text;
     * the string and Double getters then read whichever form was stored last.
     */
    public void setQuantity(Double quandita) {
        getDati().set("quantita", quandita);
    }

    public void setSecondaryQuantity(Double secondaryQuantity) {
        getDati().set("quantita_secondaria", secondaryQuantity);
    }

    /**
     * Same leading-zero stripping as getQuantita, applied to the secondary quantity.
     */
    public String getSecondaryQuantity() {
        String s = getDati().getString("quantita_secondaria");
        if (SM.isEmpty(s)){
            return s;
        }
        return s.replaceFirst("^0+(?!$)", "");
    }

    /**
     * A missing secondary quantity reads as 0.
     */
    public Double getSecondaryQuantityDouble() {
        if (getDati().getDouble("quantita_secondaria") != null) {
            return getDati().getDouble("quantita_secondaria");
        } else {
            return 0d;
        }
    }

    public void setQuantity(String quandita) {
        getDati().set("quantita", quandita);
    }

    /**
     * Raw text with no zero-stripping, unlike getQuantita.
     */
    public String getPrezzo() {
        return getDati().getString("prezzo");
    }

    public void setPrezzo(Double prezzo) {
        getDati().set("prezzo", prezzo);
    }

    public String getTotale() {
        return getDati().getString("totale");
    }

    //SETTER

    public void setTotale(Double totale) {
        getDati().set("totale", totale);
    }

    /**
     * Text overload of setTotale; it writes the same "totale" key as the Double version.
     */
    public void setTotale(String totale) {
        getDati().set("totale", totale);
    }

    public String getPrezzoVendita() {
        return getDati().getString("prezzo_vendita");
    }

    /**
     * A missing sale price reads as 0.
     */
    public Double getPrezzoVenditaDouble() {
        if (getDati().getDouble("prezzo_vendita") != null) {
            return getDati().getDouble("prezzo_vendita");
        } else {
            return 0d;
        }
    }

    public void setPrezzoVendita(Double prezzo) {
        getDati().set("prezzo_vendita", prezzo);
    }

    public void setPrezzoVendita(String prezzo) {
        getDati().set("prezzo_vendita", prezzo);
    }

    public String getTotaleVendita() {
        return getDati().getString("totale_vendita");
    }

    //SETTER

    public void setTotaleVendita(Double totale) {
        getDati().set("totale_vendita", totale);
    }

    public String getQuantResiduaImpegno() {
        return getDati().getString("quant_residua_impegno");
    }

    public void setQuantResiduaImpegno(Double quant) {
        getDati().set("quant_residua_impegno", quant);
    }

    /**
     * Text overload; it shares the key with the Double version, so the last call of either decides
     * the stored value.
     */
    public void setQuantResiduaImpegno(String quant) {
        getDati().set("quant_residua_impegno", quant);
    }

    /**
     * Null when no deadline is stored, or when parsing or formatting throws; the exception is
     * printed, not thrown.
     */
    public String getDataTermineImpegno() {
        String ret = null;
        try {
            Date d = getDateDataTermineImpegno();
            if (d != null) {
                ret = dfDMYHMS.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public Date getDateDataTermineImpegno() {
        // Only a null check guards the parse here; an empty string is still passed to
        // DM.convertToTimestamp, unlike the DDT and document dates, which also skip empty and
        // "0000-00-00" values.
        return getDati().getString("data_termine_impegno") != null ? DM.convertToTimestamp(getDati().getString("data_termine_impegno")) : null;
    }

    public void setDataTermineImpegno(String data_termine_impegno) {
        getDati().set("data_termine_impegno", data_termine_impegno);
    }

    /**
     * Same date-plus-time merge as setTimestampMovimento, stored under data_termine_impegno.
     */
    public void setDataTermineImpegno(Date date, Date time) {
        Calendar d = Calendar.getInstance(); // locale-specific
        d.setTime(date);
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        getDati().set("data_termine_impegno", dfYMDHMS.format(d.getTime()));
    }

    public String getSerialNumber() {
        return getDati().getString("serial_number");
    }

    //SETTER

    public void setSerialNumber(String serial_number) {
        getDati().set("serial_number", serial_number);
    }

    //GETTER

    public String getCodiceLotto() {
        return getDati().getString("codice_lotto");
    }

    //SETTER

    public void setCodiceLotto(String codice_lotto) {
        getDati().set("codice_lotto", codice_lotto);
    }

    public String getCodiceSSCC() {
        return getDati().getString("codice_sscc");
    }

    public void setCodiceSSCC(String codice_sscc) {
        getDati().set("codice_sscc", codice_sscc);
    }

    /**
     * Expiry date for display; null when absent or when conversion throws.
     */
    public String getScadenza() {
        String ret = null;
        try {
            Date d = getDateScadenza();
            if (d != null) {
                ret = dfDMYHMS.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Null when the key is absent; any other stored text, empty included, is handed to the parser.
     */
    public Date getDateScadenza() {
        return getDati().getString("scadenza") != null ? DM.convertToTimestamp(getDati().getString("scadenza")) : null;
    }

    public void setScadenza(String scadenza) {
        getDati().set("scadenza", scadenza);
    }

    /**
     * Same merge as setTimestampMovimento, so the expiry time of day comes from the second
     * argument.
     */
    public void setScadenza(Date date, Date time) {
        Calendar d = Calendar.getInstance(); // locale-specific
        d.setTime(date);
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        getDati().set("scadenza", dfYMDHMS.format(d.getTime()));
    }

    //GETTER

    public String getTsProduzione() {
        String ret = null;
        try {
            Date d = getDateTsProduzione();
            if (d != null) {
                ret = dfDMYHMS.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public Date getDateTsProduzione() {
        return getDati().getString("ts_produzione") != null ? DM.convertToTimestamp(getDati().getString("ts_produzione")) : null;
    }

    public void setTsProduzione(String ts_produzione) {
        getDati().set("ts_produzione", ts_produzione);
    }

    /**
     * Same date-plus-time merge, stored under ts_production's key "ts_produzione".
     */
    public void setTsProduzione(Date date, Date time) {
        Calendar d = Calendar.getInstance(); // locale-specific
        d.setTime(date);
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        getDati().set("ts_produzione", dfYMDHMS.format(d.getTime()));
    }

    /**
     * Raw original quantity; unlike getQuantita, leading zeros are kept.
     */
    public String getQuantitaOriginaria() {
        return getDati().getString("quantita_originaria");
    }

    public void setQuantitaOriginaria(Double quant) {
        getDati().set("quantita_originaria", quant);
    }

    public void setQuantitaOriginaria(String quant) {
        getDati().set("quantita_originaria", quant);
    }

    /**
     * A missing original quantity reads as 0.
     */
    public Double getQuantitaOriginariaDouble() {
        if (getDati().getDouble("quantita_originaria") != null) {
            return getDati().getDouble("quantita_originaria");
        } else {
            return 0d;
        }
    }

    public String getNrDDT() {
        return getDati().getString("nrddt");
    }

    public void setNrDDT(String nrddt) {
        getDati().set("nrddt", nrddt);
    }

    /**
     * DDT date for display; null when getDateDtDDT finds no usable date or when formatting throws.
     */
    public String getDtDDT() {
        String ret = null;
        try {
            Date d = getDateDtDDT();
            if (d != null) {
                ret = dfDMYHMS.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Writes the raw stored string to the debug log on every call, and that includes each call
     * made through getDtDDT.
     */
    public Date getDateDtDDT() {
        Log.d("*******************", "stringa CG: " + getDati().getString("dtddt"));
        // Null, an empty string and the all-zero date "0000-00-00" are each treated as no date and
        // give null, so they never reach the parser.
        return (!SM.isEmpty(getDati().getString("dtddt")) && (!"0000-00-00".equals(getDati().getString("dtddt")))) ? DM.convertToTimestamp(getDati().getString("dtddt")) : null;
    }

    public void setDtDDT(String dtddt) {
        getDati().set("dtddt", dtddt);
    }

    /**
     * Same date-plus-time merge, stored under dtddt.
     */
    public void setDtDDT(Date date, Date time) {
        Calendar d = Calendar.getInstance(); // locale-specific
        d.setTime(date);
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        getDati().set("dtddt", dfYMDHMS.format(d.getTime()));
    }

    //GETTER

    public String getNrDDTReg() {
        // A failing read is printed and reported as null instead of being thrown.
        try {
            return getDati().getString("nrddt_reg");
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    public void setNrDDTReg(String nrddt_reg) {
        getDati().set("nrddt_reg", nrddt_reg);
    }

    /**
     * Formats the registered DDT date; null when it is missing or when formatting throws.
     */
    public String getDtDDTReg() {
        String ret = null;
        try {
            Date d = getDateDtDDTReg();
            if (d != null) {
                ret = dfDMYHMS.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public Date getDateDtDDTReg() {
        // Same empty and all-zero-date rule as getDateDtDDT, without the log line.
        return (!SM.isEmpty(getDati().getString("dtddt_reg")) && (!"0000-00-00".equals(getDati().getString("dtddt_reg")))) ? DM.convertToTimestamp(getDati().getString("dtddt_reg")) : null;
    }

    public void setDtDDTReg(String dtddt_reg) {
        getDati().set("dtddt_reg", dtddt_reg);
    }

    /**
     * Same date-plus-time merge, stored under dtddt_reg.
     */
    public void setDtDDTReg(Date date, Date time) {
        Calendar d = Calendar.getInstance(); // locale-specific
        d.setTime(date);
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        getDati().set("dtddt_reg", dfYMDHMS.format(d.getTime()));
    }

    public String getIdFat() {
        return getDati().getString("id_fat");
    }

    //SETTER

    public void setIdFat(String id_fat) {
        getDati().set("id_fat", id_fat);
    }

    public String getTpDoc() {
        return getDati().getString("tpdoc");
    }

    //SETTER

    public void setTpDoc(String tpdoc) {
        getDati().set("tpdoc", tpdoc);
    }

    public String getNrDoc() {
        return getDati().getString("nrdoc");
    }

    //SETTER

    public void setNrDoc(String nrdoc) {
        getDati().set("nrdoc", nrdoc);
    }

    /**
     * Document date for display; null when absent, zero, or when formatting fails.
     */
    public String getDtDoc() {
        String ret = null;
        try {
            Date d = getDateDtDoc();
            if (d != null) {
                ret = dfDMYHMS.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public Date getDateDtDoc() {
        // Same empty and all-zero-date rule as getDateDtDDT.
        return (!SM.isEmpty(getDati().getString("dtdoc")) && (!"0000-00-00".equals(getDati().getString("dtdoc")))) ? DM.convertToTimestamp(getDati().getString("dtdoc")) : null;
    }

    public void setDtDoc(String dtdoc) {
        getDati().set("dtdoc", dtdoc);
    }

    /**
     * Same date-plus-time merge, stored under dtdoc.
     */
    public void setDtDoc(Date date, Date time) {
        Calendar d = Calendar.getInstance(); // locale-specific
        d.setTime(date);
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        getDati().set("dtdoc", dfYMDHMS.format(d.getTime()));
    }

    //GETTER

    public String getNrDocReg() {
        return getDati().getString("nrdoc_reg");
    }

    public void setNrDocReg(String nrdoc_reg) {
        getDati().set("nrdoc_reg", nrdoc_reg);
    }

    //GETTER
    public String getDtDocReg() {
        String ret = null;
        try {
            Date d = getDateDtDocReg();
            if (d != null) {
                ret = dfDMYHMS.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public Date getDateDtDocReg() {
        // Same empty and all-zero-date rule as getDateDtDDT.
        return (!SM.isEmpty(getDati().getString("dtdoc_reg")) && (!"0000-00-00".equals(getDati().getString("dtdoc_reg")))) ? DM.convertToTimestamp(getDati().getString("dtdoc_reg")) : null;
    }

    public void setDtDocReg(String dtdoc_reg) {
        getDati().set("dtdoc_reg", dtdoc_reg);
    }

    /**
     * Same date-plus-time merge, stored under dtdoc_reg.
     */
    public void setDtDocReg(Date date, Date time) {
        Calendar d = Calendar.getInstance(); // locale-specific
        d.setTime(date);
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        getDati().set("dtdoc_reg", dfYMDHMS.format(d.getTime()));
    }

    /**
     * Creates an empty combination block on first access, so the item accessors below always have
     * a parent block to read from and write into.
     */
    public CXRDataBlock getCombinato() {
        if (getDati().get("obj_combinato") == null) {
            setCombinato(new CXRDataBlock());
        }
        return getDati().getCXRDataBlock("obj_combinato");
    }

    //SETTER

    public void setCombinato(CXRDataBlock combi) {
        getDati().set("obj_combinato", combi);
    }

    //GETTER

    public CXRDataTable getTabCombiVal() {
        // No empty table is created here, unlike getArrBarcode, so the result can be null.
        // addCombiVal and removeAllCombiVal therefore need setTabCombiVal to have stored a table
        // first.
        return getCombinato().getTable("obj_tab_combi_val");
    }

    public void setTabCombiVal(CXRDataTable tab_combi_val) {
        getCombinato().set("obj_tab_combi_val", tab_combi_val);
    }

    public void addCombiVal(CXRDataBlock obj_combi_val) {
        getTabCombiVal().addRow(obj_combi_val);
    }

    public void removeAllCombiVal() {
        getTabCombiVal().removeAllRows();
    }

    /**
     * The item id is kept inside the combination block, not at the top level of the record.
     */
    public String getIdArticolo() {
        return getCombinato().getString("id_articolo");
    }

    public void setIdArticolo(String id_articolo) {
        getCombinato().set("id_articolo", id_articolo);
    }

    /**
     * Creates the item block inside the combination block if it is missing. On a new movement, a
     * single getNomeArticolo call therefore adds both obj_combinato and obj_articolo to the
     * record.
     */
    public CXRDataBlock getArticolo() {
        if (getCombinato().getCXRDataBlock("obj_articolo") == null) {
            setArticolo(new CXRDataBlock());
        }
        return getCombinato().getCXRDataBlock("obj_articolo");
    }

    //SETTER

    public void setArticolo(CXRDataBlock object_articolo) {
        getCombinato().set("obj_articolo", object_articolo);
    }

    //GETTER

    public String getNomeArticolo() {
        return getArticolo().getString("nome");
    }

    public void setNomeArticolo(String nome_articolo) {
        getArticolo().set("nome", nome_articolo);
    }

    public String getCodiceArticolo() {
        return getArticolo().getString("codice");
    }

    public void setCodiceArticolo(String codice_articolo) {
        getArticolo().set("codice", codice_articolo);
    }

    public String getCodFornArticolo() {
        return getArticolo().getString("codforn");
    }

    public void setCodFornArticolo(String codice_articolo) {
        getArticolo().set("codforn", codice_articolo);
    }

    /**
     * No empty table is created here, so this returns null until setAttributiDistintivi has stored
     * one.
     */
    public CXRDataTable getAttributiDistintivi() {
        return getArticolo().getTable("lista_attributi_distintivi");
    }

    //SETTER

    public void setAttributiDistintivi(CXRDataTable tabAttributiDistintivi) {
        getArticolo().set("lista_attributi_distintivi", tabAttributiDistintivi);
    }

    /**
     * Creates an empty contact block on first read, so getDenominazioneContatto can query it
     * without a null check.
     */
    public CXRDataBlock getContatto() {
        if (getDati().get("obj_contatto") == null) {
            setContatto(new CXRDataBlock());
        }
        return getDati().getCXRDataBlock("obj_contatto");
    }

    //SETTER

    public void setContatto(CXRDataBlock contatto) {
        getDati().set("obj_contatto", contatto);
    }

    /**
     * The contact id is a top-level key, separate from the obj_contatto block read by getContatto.
     */
    public String getIdContatto() {
        return getDati().getString("id_contatto");
    }

    public void setIdContatto(String id_contatto) {
        getDati().set("id_contatto", id_contatto);
    }

    //GETTER

    public String getDenominazioneContatto() {
        // An explicit denominazione wins. Otherwise nome and cognome are joined with one space,
        // and a missing part becomes empty. Only nome set gives that name followed by a space,
        // which is returned untrimmed. Neither set gives a single space, which trims to empty and
        // yields null.
        if (this.getContatto().getString("denominazione") != null) {
            return this.getContatto().getString("denominazione");
        } else {
            String ret = (this.getContatto().getString("nome") != null ? this.getContatto().getString("nome") : "") + " " +
                            (this.getContatto().getString("cognome") != null ? this.getContatto().getString("cognome") : "");
            if (!SM.isEmpty(ret.trim())) {
                return ret;
            } else {
                return null;
            }
        }
    }

    //SETTER

    public void setDenominazioneContatto(String denominazione) {
        this.getContatto().set("denominazione", denominazione);
    }

    /**
     * Creates an empty block with a null Context, so this lazy creation never writes to the
     * preferences.
     */
    public CXRDataBlock getMagazzino() {
        if (getDati().get("obj_magazzino") == null) {
            setMagazzino(new CXRDataBlock() ,null);
        }
        return getDati().getCXRDataBlock("obj_magazzino");
    }

    //SETTER

    public void setMagazzino(CXRDataBlock magazzino, Context ctxt) {
        // Only when both the warehouse and the Context are non-null are its code_internal and
        // descrizione saved, as a two-element JSON array under "last_mag" in the private "movmag"
        // preferences. commit() writes synchronously before the block is stored. A null warehouse
        // is still stored in the record.
        if(magazzino!=null && ctxt != null){
            ArrayList<String> lastMag = new ArrayList<String>();
            lastMag.add(magazzino.getString("code_internal"));
            lastMag.add(magazzino.getString("descrizione"));
            SharedPreferences pref = ctxt.getSharedPreferences("movmag", ctxt.MODE_PRIVATE);
            Gson gson = new Gson();
            pref.edit().putString("last_mag", gson.toJson(lastMag)).commit();
        }

        getDati().set("obj_magazzino", magazzino);
    }

    /**
     * Reading the description creates an empty warehouse block if none exists, and then returns
     * null.
     */
    public String getDescrizioneMagazzino() {
        return getMagazzino().getString("descrizione");
    }

    public void setDescrizioneMagazzino(String descrizione) {
        getMagazzino().set("descrizione", descrizione);
    }

    /**
     * Passes a null Context, so creating the empty block does not overwrite the saved departure
     * warehouse.
     */
    public CXRDataBlock getMagazzinoPartenza() {
        if (getDati().get("obj_magazzino_partenza") == null) {
            setMagazzinoPartenza(new CXRDataBlock(), null);
        }
        return getDati().getCXRDataBlock("obj_magazzino_partenza");
    }

    //SETTER

    public void setMagazzinoPartenza(CXRDataBlock magazzino_partenza, Context ctxt) {
        // Same save rule as setMagazzino, under the separate key "last_mag_partenza", so the main
        // and departure choices are remembered independently.
        if(magazzino_partenza!=null && ctxt != null){
            ArrayList<String> lastMag = new ArrayList<String>();
            lastMag.add(magazzino_partenza.getString("code_internal"));
            lastMag.add(magazzino_partenza.getString("descrizione"));
            Gson gson = new Gson();
            SharedPreferences pref = ctxt.getSharedPreferences("movmag", ctxt.MODE_PRIVATE);
            pref.edit().putString("last_mag_partenza", gson.toJson(lastMag)).commit();
        }
        getDati().set("obj_magazzino_partenza", magazzino_partenza);
    }

    //GETTER

    public String getDescrizioneMagazzinoPartenza() {
        return getMagazzinoPartenza().getString("descrizione");
    }

    //SETTER

    public void setDescrizioneMagazzinoPartenza(String descrizione) {
        getMagazzinoPartenza().set("descrizione", descrizione);
    }

    /**
     * Created without a Context, like the other lazy blocks; unlike main and departure, the
     * destination setter has no Context parameter and saves nothing to the preferences.
     */
    public CXRDataBlock getMagazzinoDestinazione() {
        if (getDati().get("obj_magazzino_destinazione") == null) {
            setMagazzinoDestinazione(new CXRDataBlock());
        }
        return getDati().getCXRDataBlock("obj_magazzino_destinazione");
    }

    //SETTER

    public void setMagazzinoDestinazione(CXRDataBlock magazzino_destinazione) {
        getDati().set("obj_magazzino_destinazione", magazzino_destinazione);
    }

    /**
     * Reading the description creates an empty destination block if none exists.
     */
    public String getDescrizioneMagazzinoDestinazione() {
        return getMagazzinoDestinazione().getString("descrizione");
    }

    public void setDescrizioneMagazzinoDestinazione(String descrizione) {
        getMagazzinoDestinazione().set("descrizione", descrizione);
    }
}
