/*
 * Typed view over a CXRDataBlock holding one payment record: each getter and setter reads or
 * writes a single named key through the CGData helpers, so the wrapped block is the only state.
 * getClassTypePayment turns the stored class-type text into an enum. A few getters supply
 * defaults, and two of them write that default back into the block, so reading can change the
 * record.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

public class CGPayment extends CGData {

    /**
     * Constant names match, ignoring case, the cxr_classtype values that getClassTypePayment
     * recognises.
     */
    public enum ClassTypePayment {
        PAYPayPal, PAYSetefiMercury, PAYSmallPay
    }

    // pointer to instance CXRDataBlock of copy to this class
    public CGPayment(final CXRDataBlock dataBlock) {
        this.setDataBlock(dataBlock);
    }

    public CGPayment() {
    }
    //getter - setter

    public ClassTypePayment getClassTypePayment() {
        // Matching ignores case, so "paypal" yields PAYPayPal; any other text, including a missing
        // value, yields null, so callers must handle null.
        final String c = this.getString("cxr_classtype");
        if ("PAYPayPal".equalsIgnoreCase(c)) {
            return ClassTypePayment.PAYPayPal;
        } else if ("PAYSetefiMercury".equalsIgnoreCase(c)) {
            return ClassTypePayment.PAYSetefiMercury;
        } else if ("PAYSmallPay".equalsIgnoreCase(c)) {
            return ClassTypePayment.PAYSmallPay;
        } else {
            return null;
        }
    }

    public String getType() {
        return getString("type");
    }

    public void setType(final String type) {
        set("type", type);
    }

    /**
     * Reads the same "date" key that setData writes.
     */
    public String geData() {
        return getString("date");
    }

    public void setData(final String date) {
        set("date", date);
    }

    public String getApprovaUrl() {
        return getString("approval_url");
    }

    public void setApprovaUrl(final String approvalUrl) {
        set("approval_url", approvalUrl);
    }

    /**
     * Getter and setter share the key "exprire_ts"; the block must use that exact spelling for the
     * value to be seen.
     */
    public String getExpireTs() {
        return getString("exprire_ts");
    }

    public void setExpireTs(final String exprireTs) {
        set("exprire_ts", exprireTs);
    }

    public Double getTotal() {
        return getDouble("total");
    }

    public void setTotal(final Double total) {
        set("total", total);
    }

    public Double getTotalOrigin() {
        return getDouble("total_original");
    }

    public void setTotalOrigin(final Double totalOrigin) {
        set("total_original", totalOrigin);
    }

    public String getToken() {
        return getString("token");
    }

    public void setToken(final String token) {
        set("token", token);
    }

    public String getDescription() {
        return getString("description");
    }

    public void setDescription(final String description) {
        set("description", description);
    }

    public String getCurrency() {
        return getString("currency");
    }

    public void setCurrency(final String currency) {
        set("currency", currency);
    }

    /**
     * Returns false when fl_payed holds empty text per SM.isEmpty, so getBoolean runs only on a
     * non-empty value.
     */
    public boolean getPayed() {
        if (!SM.isEmpty(getString("fl_payed"))) {
            return getBoolean("fl_payed");
        }
        return false;
    }

    public void setPayed(final boolean payed) {
        set("fl_payed", payed);
    }

    /**
     * Not a pure read: when durata_servizio is absent it first stores 0, so the block gains that
     * key and the result is 0 instead of null.
     */
    public Integer getDurataServizio() {
        if (get("durata_servizio") == null) {
            setDurataServizio(0);
        }
        return getInteger("durata_servizio");
    }

    public void setDurataServizio(final Integer durata_servizio) {
        set("durata_servizio", durata_servizio);
    }

    public Double getImportoTotale() {
        return getDouble("importo_totale");
    }

    public void setImportoTotale(final Double importo_totale) {
        set("importo_totale", importo_totale);
    }

    /**
     * Same write-on-read default as getDurataServizio: a missing numero_rate is stored as 0 before
     * it is returned.
     */
    public Integer getNumeroRate() {
        if (get("numero_rate") == null) {
            setNumeroRate(0);
        }
        return getInteger("numero_rate");
    }

    public void setNumeroRate(final Integer numero_rate) {
        set("numero_rate", numero_rate);
    }

    public Double getAnticipo() {
        return getDouble("anticipo");
    }

    public void setAnticipo(final Double anticipo) {
        set("anticipo", anticipo);
    }
}
