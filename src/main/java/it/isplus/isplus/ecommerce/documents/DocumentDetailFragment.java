/*
 * Loads one document of the type passed as docType and shows its header and totals. From the
 * document it can put the content back into the working document and go home, open the payment
 * screen, or fetch the document's PDF to view or share. newInstance stores the document id and
 * type in the arguments. onCreateView binds the views, wires the listeners and calls
 * updateDocument, which fetches on the io scheduler, stores the result in currentDoc and calls
 * refreshViews. The button handlers and getPdf only act once currentDoc is set, and the buttons
 * also ignore clicks while a refresh is running.
 */
package it.isplus.isplus.ecommerce.documents;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlob;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.EcommerceRequestManager;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.ecommerce.payment.PaymentMethodActivity;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail screen whose layout, labels, title and available actions all switch on docType.
 */
public class DocumentDetailFragment extends BaseEcommerceFragment {

    /**
     * Argument keys; onCreateView and updateDocument read these back from getArguments().
     */
    private static final String BUNDLE_CART_ID = "bundle.CART_ID";
    private static final String BUNDLE_DOC_TYPE = "bundle.DOC_TYPE";

    // 0 cart, 1 quotation, 2 order, 3 invoice, 4 purchase order
    private int docType;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Hidden in onCreateView and shown only at the end of refreshViews, so empty fields are not
     * seen before the first load arrives.
     */
    private View content;

    private TextView labelName;
    private TextView customerName;

    private View docNumContainer;
    private View docDateContainer;
    private View docPaymentContainer;
    private View docTotalMovsContainer;
    private View docTotalTaxContainer;
    private View docTotalDocContainer;

    private TextView docNum;
    private TextView docDate;
    private TextView docPayment;
    private TextView docLabelTotalMovs;
    private TextView docTotalMovs;
    private TextView docTotalTax;
    private TextView docTotalDoc;

    private FloatingActionButton fab;
    private FloatingActionButton fabPay;
    private LinearLayout fabContainer;
    private LinearLayout fabPayContainer;
    private TextView fabLabel;
    /**
     * Last document returned by updateDocument. It is null until the first successful load, and
     * the buttons and getPdf test it before acting.
     */
    private CGFattura currentDoc;

    /**
     * The id is kept as a string and is read again on every updateDocument, so a pull to refresh
     * reloads the same document.
     */
    public static DocumentDetailFragment newInstance(String idDocument, int docType) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_CART_ID, idDocument);
        args.putInt(BUNDLE_DOC_TYPE, docType);
        DocumentDetailFragment fragment = new DocumentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // updateTitle runs here while currentDoc is still null, so the action bar first shows the
        // generic title for the type. refreshViews later replaces it with the numbered one.
        docType = getArguments().getInt(BUNDLE_DOC_TYPE);
        updateTitle();

        View rootView =  inflater.inflate(R.layout.ecommerce_document_detail_fragment, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.ecommerce_document_detail_swiperefresh);
        content = rootView.findViewById(R.id.ecommerce_document_detail_content);
        labelName = (TextView) rootView.findViewById(R.id.ecommerce_label_document_detail_customer_name);
        customerName = (TextView) rootView.findViewById(R.id.ecommerce_document_detail_customer_name);
        docNumContainer = rootView.findViewById(R.id.ecommerce_document_detail_number_container);
        docDateContainer = rootView.findViewById(R.id.ecommerce_document_detail_date_container);
        docPaymentContainer = rootView.findViewById(R.id.ecommerce_document_detail_payment_container);
        docTotalMovsContainer = rootView.findViewById(R.id.ecommerce_document_detail_total_mov_container);
        docTotalTaxContainer = rootView.findViewById(R.id.ecommerce_document_detail_total_tax_container);
        docTotalDocContainer = rootView.findViewById(R.id.ecommerce_document_detail_total_doc_container);
        docNum = (TextView) rootView.findViewById(R.id.ecommerce_document_detail_number);
        docDate = (TextView) rootView.findViewById(R.id.ecommerce_document_detail_date);
        docPayment = (TextView) rootView.findViewById(R.id.ecommerce_document_detail_payment);
        docLabelTotalMovs = (TextView) rootView.findViewById(R.id.ecommerce_label_document_detail_total_mov);
        docTotalMovs = (TextView) rootView.findViewById(R.id.ecommerce_document_detail_total_mov);
        docTotalTax = (TextView) rootView.findViewById(R.id.ecommerce_document_detail_total_tax);
        docTotalDoc = (TextView) rootView.findViewById(R.id.ecommerce_document_detail_total_doc);
        fab = (FloatingActionButton) rootView.findViewById(R.id.ecommerce_document_detail_fab);
        fabPay = (FloatingActionButton) rootView.findViewById(R.id.ecommerce_document_detail_fab_payment);
        fabContainer = (LinearLayout) rootView.findViewById(R.id.ecommerce_document_detail_fab_container);
        fabPayContainer = (LinearLayout) rootView.findViewById(R.id.ecommerce_document_detail_fab_payment_container);
        fabLabel = (TextView) rootView.findViewById(R.id.ecommerce_document_detail_fab_label);

        // Pull to refresh reloads the document from the server and rebuilds the views through
        // updateDocument.
        swipeRefreshLayout.setOnRefreshListener(() -> updateDocument());

        // Tapping the main button does nothing for purchase orders (type 4) except log. For other
        // types it calls removeMovimentiDescrittivi on the document, stores it through
        // MyApplication.setCgFattura, shows a toast and opens HomeActivity. finish() then removes
        // this screen from the back stack.
        fabContainer.setOnClickListener(view -> {
            if (currentDoc != null && !swipeRefreshLayout.isRefreshing()) {
                if (docType == 4) {
                    Log.d("PURCHASE", "OPEN DOCUMENT");
                } else {
                    currentDoc.removeMovimentiDescrittivi();
                    MyApplication.setCgFattura(currentDoc);
                    ImageToast.makeSuccessText(getActivity(), getEditSuccessTextRes(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
            }
        });

        // Opens payment for the loaded document. The document is stored globally first, so
        // PaymentMethodActivity can read it alongside the numeric id extra.
        fabPayContainer.setOnClickListener(view -> {
            if (currentDoc != null && !swipeRefreshLayout.isRefreshing()) {
                if (docType == 4) {
                    Log.d("PURCHASE", "OPEN DOCUMENT");
                } else {
                    MyApplication.setCgFattura(currentDoc);
                    Intent intent = new Intent(getActivity(), PaymentMethodActivity.class);
                    // getId() must hold a decimal integer string, otherwise parseInt throws
                    // NumberFormatException inside the click handler.
                    intent.putExtra("idObj", Integer.parseInt(currentDoc.getId()));
                    getActivity().startActivity(intent);
                }
            }
        });

        // Types 0 and 1 get the reorder-to-cart label, and types 2 to 4 get the reorder label. Any
        // other type keeps the label from the layout.
        if (docType == 0 || docType == 1) {
            fabLabel.setText(getResources().getString(R.string.ecommerce_document_reorder_cart));
        }
        if (docType == 2 || docType == 3 || docType == 4) {
            fabLabel.setText(getResources().getString(R.string.ecommerce_document_reoderd_ord));
        }

        content.setVisibility(View.GONE);

        updateDocument();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The PDF and share items share getPdf and differ only in the intent action it builds.
        if (item.getItemId() == R.id.menu_pdf_item) {
            getPdf(false);
            return true;
        } else if (item.getItemId() == R.id.menu_share_item) {
            getPdf(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns the spinner on before the request, so the button handlers see isRefreshing() and
     * ignore taps until a result or error arrives.
     */
    private void updateDocument() {
        swipeRefreshLayout.setRefreshing(true);
        // Runs the detail request on the io scheduler and delivers the result on the main thread.
        // A failure in the request stops the refresh spinner and leaves the current document as
        // it is.
        Observable.fromCallable(() -> {
            // DocumentUtils maps docType to the server method name, so one request path serves all
            // document types.
            return EcommerceRequestManager.newInstance(getActivity()).getDocumentDetails(DocumentUtils.getDetailMethod(docType), getArguments().getString(BUNDLE_CART_ID));
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(currentDoc -> {
            swipeRefreshLayout.setRefreshing(false);
            this.currentDoc = currentDoc;
            refreshViews();
        }, throwable -> swipeRefreshLayout.setRefreshing(false));
    }

    /**
     * Fills every field from currentDoc. If there is no document, the main button is hidden and
     * the content stays in whatever visibility state it had.
     */
    private void refreshViews() {
        if (currentDoc == null) {
            fab.hide();
            return;
        }

        fab.show();
        updateTitle();
        if (docType == 4) {
            labelName.setText(getString(R.string.purchase_order_document_detail_supplier));
        } else {
            labelName.setText(getString(R.string.ecommerce_document_detail_customer));
        }
        customerName.setText(currentDoc.getCliente());

        // Carts (type 0) hide payment, tax and document total. Only the movement total is shown
        // for them.
        docPaymentContainer.setVisibility(docType == 0 ? View.GONE : View.VISIBLE);
        docTotalTaxContainer.setVisibility(docType == 0 ? View.GONE : View.VISIBLE);
        docTotalDocContainer.setVisibility(docType == 0 ? View.GONE : View.VISIBLE);

        String preCurrency = getString(R.string.ecommerce_defaults_pre_currency);
        // A non-empty prefix gets a trailing space. For example, a resource value "EUR" becomes
        // "EUR ", and an empty resource adds nothing.
        preCurrency = TextUtils.isEmpty(preCurrency) ? "" : preCurrency+" ";

        // Builds a format string whose precision comes from the document. With prefix "EUR " and
        // getDecimalPrice() of 2 the format is "EUR %.2f", so 12.5 prints as "EUR 12.50" (the
        // decimal separator follows the default locale).
        String priceFormat = preCurrency+"%."+currentDoc.getDecimalPrice()+"f";


        // The series is joined to the number with a slash when present. Series "A" and number "15"
        // give "A/15", and an empty series gives "15".
        docNum.setText((TextUtils.isEmpty(currentDoc.getSerieDoc()) ? "" : currentDoc.getSerieDoc()+"/")+currentDoc.getNrdocString());
        docDate.setText(currentDoc.getDtdoc());
        if (docType == 0) {
            // For carts the total depends on the defaults fetched by ArticoloGetDefault, so the
            // label and value are set in its callback rather than inline. With tax-inclusive
            // prices, a movement total of 100 and tax of 22 show 122.00 under the with-tax label.
            ArticoloGetDefault.getArticoloGetDefault(getActivity(), agd -> {
                if (agd.usaPrezziIvati()) {
                    docLabelTotalMovs.setText(getString(R.string.ecommerce_document_detail_totale_mov_with_tax));
                    docTotalMovs.setText(String.format(priceFormat, currentDoc.getTotmov() + currentDoc.getTotiva()));
                } else {
                    docLabelTotalMovs.setText(getString(R.string.ecommerce_document_detail_totale_mov));
                    docTotalMovs.setText(String.format(priceFormat, currentDoc.getTotmov()));
                }
            });
        } else {
            docTotalMovs.setText(String.format(priceFormat, currentDoc.getTotmov()));
            docTotalTax.setText(String.format(priceFormat, currentDoc.getTotiva()));
            docTotalDoc.setText(String.format(priceFormat, currentDoc.getTotnetto()));
            docPayment.setText(currentDoc.getPagam());
        }

        // The payment button appears only when the document reports at least one upcoming payment.
        if (currentDoc.getNrNextPayments() > 0) {
            fabPayContainer.setVisibility(View.VISIBLE);
        } else {
            fabPayContainer.setVisibility(View.GONE);
        }

        content.setVisibility(View.VISIBLE);
    }

    /**
     * Downloads the PDF on the io scheduler in the document's contact communication language and
     * writes it to the external cache. It then fires a view or send intent through a FileProvider
     * URI. A progress dialog that cannot be cancelled covers the wait and is hidden on both
     * success and error.
     */
    private void getPdf(boolean share) {
        if (currentDoc == null) {
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.waiting_title);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        Observable.fromCallable(() -> {
            CGContatto contatto = new CGContatto(currentDoc.getobj_contatto());
            CXRDataBlob blob = EcommerceRequestManager.newInstance(getActivity())
                    .getDocumentPDF(DocumentUtils.getPdfMethod(docType), currentDoc.getId(), contatto.getLinguaComunicazioneCode());
            if (blob != null) {
                File cacheDir = getActivity().getExternalCacheDir();
                File file = new File(cacheDir, blob.getFilename());
                // When the external cache is not available, the check falls back to the absolute
                // form of the current working directory. File(null, name) then resolves the name
                // relative to that directory.
                File baseDir = cacheDir != null ? cacheDir : new File("").getAbsoluteFile();
                // A blob filename whose canonical path lands outside the base directory, for
                // example through "..", makes the callable return null, so nothing is written and
                // no intent is started.
                if (!isInsideDir(baseDir, file)) {
                    return null;
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bos.write(blob.getContent());
                bos.flush();
                return file;
            } else {
                return null;
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(file -> {
            // The fragment may have been detached while the download ran. Without an activity the
            // URI and intent cannot be built, so the result is dropped.
            if (getActivity() == null) {
                return;
            }

            progressDialog.hide();
            // A null or zero-length file means there was no PDF to show, so no intent is started.
            if (file != null && file.length() != 0) {

                Intent intent = new Intent();
                intent.setType("application/pdf");
                // Read permission is granted on the content URI so the receiving app can open a
                // file that sits in this app's cache.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(getActivity(), "it.isplus.sanvalentinoinapp.provider", file);
                if (share) {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                }
                // The intent is started only when some installed app can handle it, which avoids
                // ActivityNotFoundException when no PDF viewer or share target exists.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }, throwable -> progressDialog.hide());
    }

    /**
     * Compares canonical paths, which resolves "." and ".." and symbolic links. A separator is
     * appended to the directory first, so "/cache" does not accept "/cache2/x.pdf" by string
     * prefix.
     */
    private static boolean isInsideDir(File dir, File file) throws java.io.IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Sets the action bar title for docType, with the document number once currentDoc is loaded
     * and the plain title before that. Nothing happens without an activity or support action bar,
     * and an unknown type sets an empty title.
     */
    private void updateTitle() {
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            String title = "";
            switch (docType) {
                case 0:
                    title = currentDoc != null ? getString(R.string.ecommerce_my_cart_title_format, currentDoc.getNrdocString()) : getString(R.string.ecommerce_my_cart_title);
                    break;
                case 1:
                    title = currentDoc != null ? getString(R.string.ecommerce_my_quotation_title_format, currentDoc.getNrdocString()) : getString(R.string.ecommerce_my_quotation_title);
                    break;
                case 2:
                    title = currentDoc != null ? getString(R.string.ecommerce_my_order_title_format, currentDoc.getNrdocString()) : getString(R.string.ecommerce_my_order_title);
                    break;
                case 3:
                    title = currentDoc != null ? getString(R.string.ecommerce_my_invoice_title_format, currentDoc.getNrdocString()) : getString(R.string.ecommerce_my_invoice_title);
                    break;
                case 4:
                    title = currentDoc != null ? getString(R.string.purchase_order_my_order_title_format, currentDoc.getNrdocString()) : getString(R.string.purchase_order_my_order_title);
                    break;
            }
            actionBar.setTitle(title);
        }
    }

    /**
     * Toast text for the reorder action. Unknown types return 0, which is not a valid string
     * resource.
     */
    private int getEditSuccessTextRes() {
        switch (docType) {
            case 0:
                return R.string.ecommerce_my_cart_success;
            case 1:
                return R.string.ecommerce_my_quotation_success;
            case 2:
                return R.string.ecommerce_my_order_success;
            case 3:
                return R.string.ecommerce_my_invoice_success;
            case 4:
                return R.string.purchase_order_my_order_success;
        }
        return 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem menuPdf = menu.findItem(R.id.menu_pdf_item);
        MenuItem menuShare = menu.findItem(R.id.menu_share_item);
        // PDF and share are offered only for non-cart types whose PDF method the CXR client
        // reports as available.
        menuPdf.setVisible(docType != 0 && IsApplication.getInstance().getCXR().isFunctionAvailable(DocumentUtils.getPdfMethod(docType)));
        menuShare.setVisible(docType != 0 && IsApplication.getInstance().getCXR().isFunctionAvailable(DocumentUtils.getPdfMethod(docType)));

        MenuItem menuSearch = menu.findItem(R.id.menu_search_item);
        menuSearch.setVisible(false);

        MenuItem menuCart = menu.findItem(R.id.menu_cart_item);
        menuCart.setVisible(false);
    }

    /**
     * Makes the base fragment show a back navigation control on this screen.
     */
    @Override
    protected boolean showBack() {
        return true;
    }
}
