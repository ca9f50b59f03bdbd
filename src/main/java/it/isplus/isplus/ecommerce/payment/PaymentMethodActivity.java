/*
 * Configures the generic object-display activity for payments by setting a default backend method,
 * the accepted XML-RPC class type and the title before the base onCreate runs.
 */
package it.isplus.isplus.ecommerce.payment;

import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class PaymentMethodActivity extends DisplayObjsActivity {


    private static final String TAG = "it.isplus.isplus.ecommerce.payment.PaymentMethodActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        /**
         * adding accepted xmlrpc class type
         */
        setBeMethodDefault("cg.pay.doc.dynamic.detail");

        // Only objects of this one class type are accepted.
        ArrayList<String> types = new ArrayList<>(Arrays.asList("PAYPayments"));
        setAcceptedCXRClassType(types);


        defaultTitle = getString(R.string.ecommerce_paymemt_title);
        // Called last, so the method, accepted types and title are already set when the base setup
        // runs.
        super.onCreate(savedInstanceState);

    }


    @Override
    protected Class<?> getMyselfClass() {
        return PaymentMethodActivity.class;
    }



}
