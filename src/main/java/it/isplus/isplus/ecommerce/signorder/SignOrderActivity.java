/*
 * Captures a customer's signature and places the application's cart as an order. The confirm
 * button turns the pad's bitmap into a PNG blob, attaches it to the cart, and sends the insert
 * request on an I/O thread; the reply is handled on the main thread. A saved order clears the cart
 * and ends the whole task. It opens payment method choice when the server reports payments and the
 * dynamic payment function is available, and otherwise goes home with a success toast.
 */
package it.isplus.isplus.ecommerce.signorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.ecommerce.EcommerceRequestManager;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.ecommerce.payment.PaymentMethodActivity;
import it.isplus.isplus.ecommerce.signorder.widget.SignView;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

import java.io.ByteArrayOutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The customer signs on the pad; the signature goes with the cart as a PNG and the order is
 * placed as from the checkout.
 */
public class SignOrderActivity extends IsplusDrawerLayoutAppCompatActivity {

    private SignView signView;
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // The drawer is locked shut and its icon is replaced by an up arrow, so the toolbar button
        // only goes back.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toggle.setDrawerIndicatorEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.ecommerce_sign_order_title);
        toggle.setToolbarNavigationClickListener(v -> onBackPressed());

        signView = (SignView) findViewById(R.id.ecommerce_sign_order_sign);
        loading = findViewById(R.id.loading);
        findViewById(R.id.ecommerce_sign_order_btn_clear).setOnClickListener(v -> signView.clean());
        findViewById(R.id.ecommerce_sign_order_btn_confirm).setOnClickListener(v -> signAndOrder());
    }

    private void signAndOrder() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; the bytes hold the signature
        // image as drawn on the pad.
        signView.getSign().compress(Bitmap.CompressFormat.PNG, 100, bytes);

        CXRDataBlob sign = new CXRDataBlob();
        sign.setEmbedded(true);
        sign.setContent(bytes.toByteArray());
        sign.setMimeType("image/png");
        sign.setFilename("firma.png");

        CXRDataBlock signature = new CXRDataBlock();
        signature.set("sign", sign);

        final CGFattura cart = MyApplication.getCGFattura();
        // The signature is put on the cart before the request is sent; this method clears the cart
        // only after a successful save.
        cart.setObjSignature(signature);

        loading.setVisibility(View.VISIBLE);
        Observable.fromCallable(() -> EcommerceRequestManager.newInstance(this).insertOrder(cart))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    // This sits after observeOn, so the error toast runs on the main thread.
                    // Returning null hands the subscriber a null reply, which still hides the
                    // loading view and then stops.
                    throwable.printStackTrace();
                    ImageToast.makeErrorText(this, getString(R.string.ecommerce_checkout_order_save_error),
                            Toast.LENGTH_SHORT).show();
                    return null;
                })
                .subscribe(response -> {
                    loading.setVisibility(View.GONE);
                    if (response == null) {
                        return;
                    }

                    // The document id is used only for the payment screen. The text number is both
                    // the success check and the number shown in the toast.
                    String idOrder = response.getString("last_insert_id_doc");
                    String textCode = response.getString("nr_doc_txt");

                    if (TextUtils.isEmpty(textCode)) {
                        ImageToast.makeErrorText(this, getString(R.string.ecommerce_checkout_order_save_error),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The cart is cleared only after the server returned a document number, so a
                    // rejected order leaves the cart and its signature for another try.
                    MyApplication.clearCGFattura();

                    Integer paymentAviable = response.getInteger("payments_count");
                    Intent intent;
                    // Example: payments_count 2 with the function available opens payments for the
                    // new document. A null or 0 count, or a missing function, goes home instead.
                    if (paymentAviable != null && paymentAviable > 0 &&
                            IsApplication.getInstance().getCXR().isFunctionAvailable("cg.pay.doc.dynamic.detail")) {
                        intent = new Intent(this, PaymentMethodActivity.class);
                        intent.putExtra("idObj", Integer.parseInt(idOrder));
                    } else {
                        ImageToast.makeSuccessText(this, getString(R.string.ecommerce_checkout_order_save_success, textCode),
                                Toast.LENGTH_SHORT).show();
                        intent = new Intent(this, HomeActivity.class);
                    }
                    startActivity(intent);
                    // Finishing the affinity closes this screen and those below it in the task, so
                    // back cannot return to the emptied cart flow.
                    ActivityCompat.finishAffinity(this);
                });
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.ecommerce_sign_order_activity;
    }
}
