/*
 * Fills a shipping-destination card with either the document's transport data or nothing. The
 * public bindData picks the source: the "dati_trasporto" block when present, otherwise the private
 * contact overload with null, which hides every field. Both paths set five text views and hide any
 * view whose text is empty, so an absent value never leaves a blank line. The other helpers read a
 * contact's main address row and check it for required personal and tax fields.
 */
package it.isplus.isplus.ecommerce;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGFattura;

public class ShippingViewHolder {
    /**
     * Root of the card; it receives the click listener.
     */
    private View shippingLayout;

    private TextView shippingDescr;
    private TextView shippingType;
    private TextView shippingAddress;
    private TextView shippingCity;
    private TextView shippingNations;
    private ImageView shippingNext;

    public ShippingViewHolder(View v) {
        shippingLayout = v.findViewById(R.id.ecommerce_shipping_layout);

        shippingDescr = (TextView) v.findViewById(R.id.ecommerce_shipping_descr);
        shippingType = (TextView) v.findViewById(R.id.ecommerce_shipping_type);
        shippingAddress = (TextView) v.findViewById(R.id.ecommerce_shipping_address);
        shippingCity = (TextView) v.findViewById(R.id.ecommerce_shipping_city);
        shippingNations = (TextView) v.findViewById(R.id.ecommerce_shipping_nation);
        shippingNext = (ImageView) v.findViewById(R.id.ecommerce_shipping_next);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        shippingLayout.setOnClickListener(listener);
    }

    public void bindData(CGFattura fattura) {
        // With transport data present, the fields come from that block; otherwise all five views
        // are cleared and hidden.
        if(fattura.getDatiTrasporto()!=null){
            bindDataFromDatiTrasporto(fattura.getCXRDataBlock("dati_trasporto"));
        }else{
            // The cast selects the private CGContatto overload, not this method, so there is no
            // recursion.
            bindData((CGContatto) null);
        }

    }

    /**
     * Maps the transport keys "type", "descrizione_dest", "ind_dest", the composed city and
     * "naz_dest" onto the five views, in that order.
     */
    private void bindDataFromDatiTrasporto(CXRDataBlock cxrDataBlock) {
        String denominazioneTxt = cxrDataBlock.getString("type");
        shippingType.setText(denominazioneTxt);
        shippingType.setVisibility(TextUtils.isEmpty(denominazioneTxt) ? View.GONE : View.VISIBLE);

        String descrizioneTxt = cxrDataBlock.getString("descrizione_dest");
        shippingDescr.setText(descrizioneTxt);
        shippingDescr.setVisibility(TextUtils.isEmpty(descrizioneTxt) ? View.GONE : View.VISIBLE);

        String indirizzoTxt = cxrDataBlock.getString("ind_dest");
        shippingAddress.setText(indirizzoTxt);
        shippingAddress.setVisibility(TextUtils.isEmpty(indirizzoTxt) ? View.GONE : View.VISIBLE);

        String cittaTxt = getCityFromDatiTrasporto(cxrDataBlock);
        shippingCity.setText(cittaTxt);
        shippingCity.setVisibility(TextUtils.isEmpty(cittaTxt) ? View.GONE : View.VISIBLE);

        String address = cxrDataBlock.getString("naz_dest");
        shippingNations.setText(address);
        shippingNations.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
    }

    /**
     * Every value falls back to null when the contact is null, so every view becomes GONE. The
     * last view shows the contact's codice fiscale.
     */
    private void bindData(CGContatto cgContatto) {
        String denominazioneTxt = (cgContatto!=null)?cgContatto.getDenominazione():null;
        shippingType.setText(denominazioneTxt);
        shippingType.setVisibility(TextUtils.isEmpty(denominazioneTxt) ? View.GONE : View.VISIBLE);

        String descrizioneTxt = (cgContatto!=null)?getDescrizioneAddress(cgContatto):null;
        shippingDescr.setText(descrizioneTxt);
        shippingDescr.setVisibility(TextUtils.isEmpty(descrizioneTxt) ? View.GONE : View.VISIBLE);

        String indirizzoTxt = (cgContatto!=null)?getAddress(cgContatto):null;
        shippingAddress.setText(indirizzoTxt);
        shippingAddress.setVisibility(TextUtils.isEmpty(indirizzoTxt) ? View.GONE : View.VISIBLE);

        String cittaTxt = (cgContatto!=null)?getCity(cgContatto):null;
        shippingCity.setText(cittaTxt);
        shippingCity.setVisibility(TextUtils.isEmpty(cittaTxt) ? View.GONE : View.VISIBLE);

        String address = (cgContatto!=null)?cgContatto.getCodiceFiscale():null;
        shippingNations.setText(address);
        shippingNations.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the main address's "descrizione", or null when there is no main address.
     */
    public String getDescrizioneAddress(CGContatto contatto) {
        CXRDataBlock indirizzoContatto = getMainIndirizzo(contatto);
        return indirizzoContatto != null ? indirizzoContatto.getString("descrizione") : null;
    }

    public String getAddress(CGContatto contatto) {
        CXRDataBlock indirizzoContatto = getMainIndirizzo(contatto);
        return indirizzoContatto != null ? indirizzoContatto.getString("indirizzo") : null;
    }

    /**
     * Joins postcode, town and province, skipping empty parts. For example "00100", "Roma", "RM"
     * gives "00100 Roma (RM)"; a province alone gives "(RM)"; no main address gives "". Without a
     * province the result keeps a trailing space.
     */
    public String getCity(CGContatto contatto) {
        CXRDataBlock indirizzoContatto = getMainIndirizzo(contatto);
        String cap = indirizzoContatto != null ? indirizzoContatto.getString("cap") : "";
        String comune = indirizzoContatto != null ? indirizzoContatto.getString("comune") : "";
        String prov = indirizzoContatto != null ? indirizzoContatto.getString("prov") : "";
        String city = "";
        city += !TextUtils.isEmpty(cap) ? cap + " " : "";
        city += !TextUtils.isEmpty(comune) ? comune + " " : "";
        city += !TextUtils.isEmpty(prov) ? "(" + prov + ")" : "";
        return city;
    }

    /**
     * Same format as getCity, built from the "_dest" keys of a transport block; a null block
     * yields "".
     */
    public String getCityFromDatiTrasporto(CXRDataBlock indirizzoContatto) {
        String cap2 = indirizzoContatto != null ? indirizzoContatto.getString("cap_dest") : "";
        String comune2 =  indirizzoContatto != null ? indirizzoContatto.getString("com_dest") : "";
        String prov2 =  indirizzoContatto != null ? indirizzoContatto.getString("prov_dest") : "";
        String city = "";
        city += !TextUtils.isEmpty(cap2) ? cap2 + " " : "";
        city += !TextUtils.isEmpty(comune2) ? comune2+ " " : "";
        city += !TextUtils.isEmpty(prov2) ? "(" + prov2 + ")" : "";
        return city;
    }

    /**
     * Returns true at the first missing required field. A company needs cognome (its business
     * name), codice fiscale and partita IVA. A sole trader or private person also needs nome. Any
     * other contact type returns false. contatto must not be null.
     */
    public boolean showAlert(CGContatto contatto){
        if (contatto.isAzienda()) {
            // Verifica ragione sociale
            if (TextUtils.isEmpty(contatto.getCognome())) {
                return true;
            }
            // Verifica codice fiscale
            if (TextUtils.isEmpty(contatto.getCodiceFiscale())) {
                return true;
            }
            // Verifica partita iva
            if (TextUtils.isEmpty(contatto.getPartitaIva())) {
                return true;
            }
        } else if (contatto.isDittaIndividuale() || contatto.isPrivato()) {
            // Verifica cognome
            if (TextUtils.isEmpty(contatto.getCognome())) {
                return true;
            }
            // Verifica nome
            if (TextUtils.isEmpty(contatto.getNome())) {
                return true;
            }
            // Verifica codice fiscale
            if (TextUtils.isEmpty(contatto.getCodiceFiscale())) {
                return true;
            }
            // Verifica partita iva
            if (TextUtils.isEmpty(contatto.getPartitaIva())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first address row whose "main" flag is true. The Boolean is null-checked before
     * unboxing. It returns null when the table is absent or no row is marked main.
     */
    private CXRDataBlock getMainIndirizzo(CGContatto contatto) {
        if (contatto.getTableIndirizzi() != null) {
            for (CXRDataBlock indirizzo : contatto.getTableIndirizzi().getRows()) {
                if (indirizzo.getBoolean("main") != null && indirizzo.getBoolean("main"))
                    return indirizzo;
            }
        }
        return null;
    }
}
