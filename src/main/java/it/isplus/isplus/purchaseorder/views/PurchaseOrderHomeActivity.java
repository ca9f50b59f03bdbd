/*
 * Purchase-order home screen that only configures the parent display activity with the supplier
 * detail method, the PORSupplier class and a title, all before the parent onCreate runs.
 */
package it.isplus.isplus.purchaseorder.views;

import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class PurchaseOrderHomeActivity extends DisplayObjsActivity {

    private static final String TAG =
        PurchaseOrderHomeActivity.class.getName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setBeMethodDefault("com.britevo.clacgest.purchaseorder.supplier" +
            ".dynamic.detail");
        setAcceptedCXRClassType(new ArrayList<>(
            Arrays.asList("PORSupplier")));

        defaultTitle = getString(R.string.purchase_order_home_title);

        super.onCreate(savedInstanceState);
    }

    protected Class<?> getMyselfClass() {
        return PurchaseOrderHomeActivity.class;
    }
}
