/*
 * Wraps the checkout's customer views and fills them from a CGFattura. The contact block is read
 * through CGContatto, while address, city and the warning come from a ShippingViewHolder built on
 * the same root view.
 */
package it.isplus.isplus.ecommerce;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGFattura;

/**
 * Fills the customer block of the checkout from the document's contact; the warning icon shows
 * when the contact misses data required for its type.
 */
public class CustomerViewHolder {
    private View customerLayout;

    private TextView customerName;
    private TextView customerAddress;
    private TextView customerCity;
    private TextView customerTaxCode;
    private View customerAlert;

    private ShippingViewHolder addressHelper;

    public CustomerViewHolder(View v) {
        customerLayout = v.findViewById(R.id.ecommerce_customer_layout);

        customerName = (TextView) v.findViewById(R.id.ecommerce_customer_name);
        customerAddress = (TextView) v.findViewById(R.id.ecommerce_customer_address);
        customerCity = (TextView) v.findViewById(R.id.ecommerce_customer_city);
        customerTaxCode = (TextView) v.findViewById(R.id.ecommerce_customer_tax_code);
        customerAlert = v.findViewById(R.id.ecommerce_customer_alert);

        addressHelper = new ShippingViewHolder(v);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        customerLayout.setOnClickListener(listener);
    }

    public void bindData(Context context, CGFattura fattura) {
        // A fresh wrapper is made on each bind, so nothing from an earlier document is kept.
        CGContatto contatto = new CGContatto(fattura.getobj_contatto());

        String name = contatto.getDenominazione();
        // Falls back to the document's customer name when the contact carries none.
        if (TextUtils.isEmpty(name)) {
            name = fattura.getCliente();
        }
        setText(customerName, name);
        setText(customerAddress, addressHelper.getAddress(contatto));
        setText(customerCity, addressHelper.getCity(contatto));
        setText(customerTaxCode, contatto.getCodiceFiscale());

        // Hidden whenever the contact has no type, whatever showAlert would say.
        customerAlert.setVisibility(contatto.getTipo() != null && addressHelper.showAlert(contatto) ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty or null text hides the view, so missing fields take no space.
     */
    private void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
