/*
 * Turns one section's payment record into display text for a payment row and, when the row is
 * selected, opens the payment page. The constructor parses the section's value map into a
 * CGPayment, formats the amounts and picks the button drawable, and the bindable getters hand
 * those observable fields to the layout. onSelectItem then sends PAYSmallPay payments to an in-app
 * dialog holding a WebView and a summary box, and every other type to a Custom Tab. Both paths
 * load the payment's approva URL, and isApprovaOrigin decides which pages in the WebView can reach
 * the JavaScript bridge.
 */
package it.isplus.isplus.displayobjs.elements.paymentitem;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGPayment;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.WebViewJSInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PaymentItemViewModel extends DisplayObjsItemViewModel {

    private static final String TAG = "it.isplus.isplus.displayobjs.elements.paymentitem.PaymentItemViewModel";

    /**
     * Observable fields read by the layout through the getters below; any field the constructor
     * does not reach stays null.
     */
    private final ObservableField<String> mTitle = new ObservableField<>();
    private final ObservableField<String> mDescription = new ObservableField<>();
    private final ObservableField<String> mTotal = new ObservableField<>();
    private final ObservableField<String> mButton = new ObservableField<>();
    private final ObservableField<Integer> mButtonBackground = new ObservableField<>();
    private final ObservableField<Boolean> mPayed = new ObservableField<>();

    /**
     * Installment details, filled only for PAYSmallPay and set to null for every other type.
     */
    private final ObservableField<String> mDurata = new ObservableField<>();
    private final ObservableField<String> mNumeroPagamento = new ObservableField<>();
    private final ObservableField<String> mPrimoPagamento = new ObservableField<>();

    /**
     * Parsed in the constructor and read again on each selection for the approva URL and the
     * payment type.
     */
    private CGPayment mPayment;

    private CustomTabsClient mClient;
    private CustomTabsSession mCustomTabsSession;

    /**
     * Name under which pages in the WebView see the bridge object, as window.app in JavaScript.
     */
    private static final String APP_NAME_FOR_JS = "app";

    // constructor
    PaymentItemViewModel(Context aContext, DisplayObjsVMCallback aDisplayObjsVMCallback, CGSectionData aSectionData) {
        super(aContext, aDisplayObjsVMCallback, aSectionData);
        if (mSectionData != null) {
            try {
                // The section's value object must be a HashMap; any other type throws here, and
                // the catch below then leaves every field unset.
                mPayment = new CGPayment(new CXRDataBlock((HashMap)mSectionData.getValueObject()));

                mTitle.set(mSectionData.getFieldTitle());
                mDescription.set(mPayment.getDescription());

                // The field type format gives the number of decimals, with an empty value meaning
                // 2; for example, format "3" gives the pattern " %.3f".
                String lAppPriceFormat = mSectionData.getFieldTypeFormat();
                String lTotal;

                if(mPayment.getClassTypePayment() == CGPayment.ClassTypePayment.PAYSmallPay) {
                    // The pattern itself starts with a space. With currency "EUR", an empty format
                    // and 12.5, the text is "EUR  12.50", and the decimal separator follows the
                    // default locale.
                    lTotal = mPayment.getCurrency()+" "+String.format(Locale.getDefault(), " %."+ (TextUtils.isEmpty(lAppPriceFormat) ? "2" : lAppPriceFormat)+"f", mPayment.getImportoTotale());
                    // The first payment uses the same pattern on the advance amount, while
                    // duration and installment count go through String.valueOf unformatted.
                    mPrimoPagamento.set(mPayment.getCurrency()+" "+String.format(Locale.getDefault(), " %."+ (TextUtils.isEmpty(lAppPriceFormat) ? "2" : lAppPriceFormat)+"f", mPayment.getAnticipo()));
                    mDurata.set(String.valueOf(mPayment.getDurataServizio()));
                    mNumeroPagamento.set(String.valueOf(mPayment.getNumeroRate()));

                } else {
                    // Other types show the original total instead of the total amount.
                    lTotal = mPayment.getCurrency()+" "+String.format(Locale.getDefault(), " %."+ (TextUtils.isEmpty(lAppPriceFormat) ? "2" : lAppPriceFormat)+"f", mPayment.getTotalOrigin());
                    mPrimoPagamento.set(null);
                    mDurata.set(null);
                    mNumeroPagamento.set(null);
                }

                mTotal.set(lTotal);
                // Types outside the switch in setButton leave the button background null.
                setButton(mPayment.getClassTypePayment());


                mPayed.set(mPayment.getPayed());

            } catch(Exception e) {
                // Errors are only logged, and fields set before the failing step keep their
                // values.
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public ObservableField<String> getTitle() {
        return mTitle;
    }
    @Bindable
    public ObservableField<String> getDescription() {
        return mDescription;
    }
    @Bindable
    public ObservableField<String> getTotal() {
        return mTotal;
    }
    @Bindable
    public ObservableField<String> getButton() { return mButton; }
    @Bindable
    public ObservableField<Integer> getButtonBackground() {
        return mButtonBackground;
    }
    @Bindable
    public ObservableField<Boolean> getPayed() {
        return mPayed;
    }
    @Bindable
    public ObservableField<String> getDurata() {
        return mDurata;
    }
    @Bindable
    public ObservableField<String> getNumeroPagamento() {
        return mNumeroPagamento;
    }
    @Bindable
    public ObservableField<String> getPrimoPagemento() {
        return mPrimoPagamento;
    }

    /**
     * Maps the three listed payment types to button drawables and leaves the background unchanged
     * for any other. A null type throws from the switch, which the constructor's catch absorbs.
     */
    public void setButton(CGPayment.ClassTypePayment aType) {
        switch (aType) {
            case PAYSmallPay:
                mButtonBackground.set(R.drawable.button_payment_smallpay);
                break;
            case PAYSetefiMercury:
                mButtonBackground.set(R.drawable.button_payment_credit_cards);
                break;
            case PAYPayPal:
                mButtonBackground.set(R.drawable.button_payment_paypal);
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the row is tapped. An empty approva URL only shows an error toast; otherwise
     * PAYSmallPay opens the in-app WebView dialog and any other type opens a Custom Tab.
     */
    @Override
    public void onSelectItem() {

        if(SM.isEmpty(mPayment.getApprovaUrl())) {
            ImageToast.makeErrorText(mContext, mContext.getString(R.string.ecommerce_paymemt_not_available), Toast.LENGTH_LONG).show();
            return;
        }

        if(mPayment.getClassTypePayment() == CGPayment.ClassTypePayment.PAYSmallPay) {
            openWebView();
        } else {
            openCustomTab();
        }
    }

    /**
     * Opens the approva URL in a Custom Tab with an accent-coloured toolbar, slide animations, a
     * hideable URL bar and the page title. mContext must be an Activity, because the tab is
     * started for a result through a cast.
     */
    public void openCustomTab() {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.colorAccent));

        builder.setStartAnimations(mContext, android.R.anim.slide_out_right,  android.R.anim.slide_in_left);
        builder.setExitAnimations(mContext, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        builder.enableUrlBarHiding();
        builder.setShowTitle(true);

        CustomTabsIntent customTabsIntent = builder.build();

        // Setting the data on the intent lets the resolve check below match only handlers for this
        // URL.
        Uri uri = Uri.parse(mPayment.getApprovaUrl());
        customTabsIntent.intent.setData(uri);

        // Verify that the intent will resolve to an activity
        List<ResolveInfo> resInfos = mContext.getPackageManager().queryIntentActivities(customTabsIntent.intent, 0);
        // Starting an intent that no activity resolves would throw ActivityNotFoundException, so
        // an error toast is shown in that case instead.
        if (resInfos.size() > 0) {
            ((Activity)mContext).startActivityForResult(customTabsIntent.intent, 2200);
        } else {
            ImageToast.makeErrorText(mContext, mContext.getResources().getString(R.string.no_app_available_for_file), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a dialog titled with the payment description that holds a WebView on the approva URL.
     * The WebView, and for PAYSmallPay a summary box, stay hidden behind a progress bar until
     * loading reaches 100.
     */
    public void openWebView() {

        // The empty-URL check is repeated because this public method can be called without going
        // through onSelectItem.
        if(SM.isEmpty(mPayment.getApprovaUrl())) {
            ImageToast.makeErrorText(mContext, mContext.getString(R.string.ecommerce_paymemt_not_available), Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);

        builderSingle.setTitle(mDescription.get());

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mContext);
        final View viewDialogPayment = layoutInflaterAndroid.inflate(R.layout.dso_layout_dialog_payment, null);


        final WebView webView = (WebView)viewDialogPayment.findViewById(R.id.webViewPayment);
        webView.setVisibility(View.GONE);

        final ProgressBar progressBar = (ProgressBar)viewDialogPayment.findViewById(R.id.progressBarViewPayment);
        progressBar.setVisibility(View.VISIBLE);

        // The box is hidden at first; onProgressChanged shows it only for PAYSmallPay, so for
        // other types it stays hidden.
        final LinearLayout boxViewPayment = (LinearLayout) viewDialogPayment.findViewById(R.id.boxViewPayment);
        boxViewPayment.setVisibility(View.GONE);
        if(mPayment.getClassTypePayment() == CGPayment.ClassTypePayment.PAYSmallPay) {
            TextView boxViewPaymentTitle = (TextView)viewDialogPayment.findViewById(R.id.boxViewPaymentTitle);
            TextView boxViewPaymentDescription = (TextView)viewDialogPayment.findViewById(R.id.boxViewPaymentDescription);
            TextView boxViewPaymentDurata = (TextView)viewDialogPayment.findViewById(R.id.boxViewPaymentDurata);
            TextView boxViewPaymentTotalePagamento = (TextView)viewDialogPayment.findViewById(R.id.boxViewPaymentTotalePagamento);
            TextView boxViewPaymentNumeroPagamenti = (TextView)viewDialogPayment.findViewById(R.id.boxViewPaymentNumeroPagamenti);
            TextView boxViewPaymentPrimoPagamento = (TextView)viewDialogPayment.findViewById(R.id.boxViewPaymentPrimoPagamento);

            // An empty title or description hides its view, while the amount texts are set
            // unconditionally, even when null.
            if(!SM.isEmpty(mTitle.get())) {
                boxViewPaymentTitle.setText(mTitle.get());
            }else {
                boxViewPaymentTitle.setVisibility(View.GONE);
            }

            if(!SM.isEmpty(mDescription.get())) {
                boxViewPaymentDescription.setText(mDescription.get());
            }else {
                boxViewPaymentDescription.setVisibility(View.GONE);
            }

            boxViewPaymentTotalePagamento.setText(mTotal.get());
            boxViewPaymentDurata.setText(mDurata.get());
            boxViewPaymentNumeroPagamenti.setText(mNumeroPagamento.get());
            boxViewPaymentPrimoPagamento.setText(mPrimoPagamento.get());
        }

        // JavaScript, app cache, database and DOM storage are enabled for the payment page, and
        // overview mode zooms the page out to fit the width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        final WebViewJSInterface lJSInterface = new WebViewJSInterface(mContext);
        lJSInterface.setWebView(webView);
        webView.addJavascriptInterface(lJSInterface, APP_NAME_FOR_JS);

        // Force links and redirect to be handled by the WebView and not go through any redirects to other apps
        webView.loadUrl(mPayment.getApprovaUrl());
        webView.setWebViewClient(new WebViewClient() {
            // Runs on each navigation. The bridge is re-added or removed to match the target URL,
            // and returning true stops the WebView's default handling, since the URL has just been
            // loaded here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The JS interface is only available to pages of the payment origin
                if (isApprovaOrigin(url)) {
                    view.addJavascriptInterface(lJSInterface, APP_NAME_FOR_JS);
                } else {
                    view.removeJavascriptInterface(APP_NAME_FOR_JS);
                }
                view.loadUrl(url); // Force links and redirects to open in the WebView, so that they don't pull in the default browser
                return true;
            }
        });

        // Progress runs from 0 to 100. Only at 100 is the progress bar swapped for the page, which
        // is first scrolled to the top.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if(progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if(mPayment.getClassTypePayment() == CGPayment.ClassTypePayment.PAYSmallPay) {
                        boxViewPayment.setVisibility(View.VISIBLE);
                    }

                    webView.scrollTo(0, 0);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });

        EditText dummyEditTextPayment = new EditText(mContext);
        dummyEditTextPayment.setVisibility(View.GONE);
        boxViewPayment.addView(dummyEditTextPayment);

        builderSingle.setView(viewDialogPayment);
        builderSingle.setNegativeButton(mContext.getString(R.string.ecommerce_paymemt_chiudi),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builderSingle.show();
    }

    /**
     * Returns true only when the URL has the same host and scheme as the approva URL, ignoring
     * case, and the same port value; a null URL, a null payment or an empty approva URL gives
     * false. Example with a base using https on host a.b and no port: https on A.B matches, http
     * on a.b does not, and https on a.b:443 does not, because getPort gives -1 for the base and
     * 443 for the target.
     */
    private boolean isApprovaOrigin(String aUrl) {
        if (aUrl == null || mPayment == null || SM.isEmpty(mPayment.getApprovaUrl())) {
            return false;
        }
        Uri lBase = Uri.parse(mPayment.getApprovaUrl());
        Uri lTarget = Uri.parse(aUrl);
        // A null target host or scheme fails equalsIgnoreCase, so relative or opaque URLs give
        // false.
        return lBase.getHost() != null
                && lBase.getHost().equalsIgnoreCase(lTarget.getHost())
                && lBase.getScheme() != null
                && lBase.getScheme().equalsIgnoreCase(lTarget.getScheme())
                && lBase.getPort() == lTarget.getPort();
    }
}
