/*
 * Shows one document's PDF state and customer name, fetching the PDF once and caching it in the
 * activity's external cache directory under a name built from the action-bar title. newInstance
 * packs the document and its type into the arguments; onCreate reads the document and onCreateView
 * reads the type before the title or file name is built. updateDocument does the lookup or
 * download on an RxJava io thread and hands the resulting file to refreshViews on the main thread.
 * Pull-to-refresh reruns that same path.
 */
package it.isplus.isplus.ecommerce.documents;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlob;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.EcommerceRequestManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DocumentPdfFragment extends BaseEcommerceFragment {

    /**
     * Argument keys shared by newInstance and the lifecycle reads; if only one side changes, the
     * read gets null or 0 instead of the value.
     */
    private static final String BUNDLE_CURRENT_DOC = "bundle.CURRENT_DOC";
    private static final String BUNDLE_DOC_TYPE = "bundle.DOC_TYPE";

    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView customerName;

    private CGFattura currentDoc;
    private int docType;

    /**
     * docType is expected to be one of the DocumentUtils TYPE_ constants, since updateTitle,
     * getPdfFile and getPdfMethod all switch on it.
     */
    public static DocumentPdfFragment newInstance(CGFattura fattura, int docType) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_CURRENT_DOC, fattura);
        args.putInt(BUNDLE_DOC_TYPE, docType);

        DocumentPdfFragment fragment = new DocumentPdfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already populated while the base class's
        // onCreate runs.
        currentDoc = (CGFattura) getArguments().getSerializable(BUNDLE_CURRENT_DOC);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must happen before updateTitle, which switches on docType; left at its default 0 the
        // title would take the TYPE_CART branch.
        docType = getArguments().getInt(BUNDLE_DOC_TYPE);
        updateTitle();



        View layout = inflater.inflate(R.layout.ecommerce_document_pdf_fragment, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.ecommerce_document_pdf_swiperefresh);

        customerName = (TextView) layout.findViewById(R.id.ecommerce_invoice_pdf_customer_name);

        // Because a non-empty cached file is returned as it is, a manual refresh does not fetch
        // the PDF again once it has been written.
        swipeRefreshLayout.setOnRefreshListener(() -> DocumentPdfFragment.this.updateDocument());

        // Starts the first load; the spinner turned on inside updateDocument is turned off by both
        // the success and the error callback.
        updateDocument();

        return layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true here consumes the share item, so the base class's onOptionsItemSelected
        // is not called for it.
        if (item.getItemId() == R.id.menu_share_item) {


            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateDocument() {
        swipeRefreshLayout.setRefreshing(true);

        // With RxJava 1 a null returned by the callable is emitted as an ordinary item, so a
        // detached fragment or a missing PDF reaches refreshViews as null rather than the error
        // callback.
        Observable.fromCallable(() -> {
            // reuse the cached PDF if it was already downloaded
            File pdfFile = getPdfFile();
            if (pdfFile == null) {
                return null;
            }
            // A zero-length file counts as missing and triggers a new download; any non-empty file
            // is reused without asking the server again.
            if (pdfFile.exists() && pdfFile.length() > 0) {
                return pdfFile;
            }

            // The third argument of getDocumentPDF is taken from the contact built from the
            // document's obj_contatto value.
            CGContatto contatto = new CGContatto(currentDoc.getobj_contatto());
            // The remote method name comes from getPdfMethod(docType); for a type outside the five
            // constants it is the empty string.
            CXRDataBlob pdf = EcommerceRequestManager.newInstance(getActivity()).getDocumentPDF(DocumentUtils.getPdfMethod(docType), currentDoc.getId(), contatto.getLinguaComunicazioneCode());

            if (pdf == null) {
                return null;
            }

            // FileOutputStream creates or truncates the cache file; closing in finally releases it
            // even when write throws, and that exception then reaches the error callback, which
            // only stops the spinner.
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(pdfFile));
            try {
                out.write(pdf.getContent());
                out.flush();
            } finally {
                out.close();
            }

            return pdfFile;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // observeOn(mainThread) makes this callback run on the UI thread, so views can
                    // be touched here.
                    swipeRefreshLayout.setRefreshing(false);
                    refreshViews(file);
                }, throwable -> swipeRefreshLayout.setRefreshing(false));
    }

    /**
     * Does nothing when no document is set; otherwise re-applies the title and shows the customer
     * text from the document.
     */
    private void refreshViews(File file) {
        if (currentDoc == null) {
            return;
        }

        if (file == null) {
            Toast.makeText(getActivity(), "test: file null", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "test: " + file + " (" + file.length() + ")", Toast.LENGTH_LONG).show();
        }

        updateTitle();

        customerName.setText(currentDoc.getCliente());
    }

    /**
     * Skips silently when detached or when the host has no support action bar; the cast assumes
     * the host is an AppCompatActivity. The formatted strings receive the document number string,
     * and TYPE_ACQ_ORDER or any unknown type leaves the title empty.
     */
    private void updateTitle() {
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            String title = "";
            String codeArg = currentDoc.getNrdocString();

            switch (docType) {
                case DocumentUtils.TYPE_CART:
                    title = currentDoc != null ? getString(R.string.ecommerce_my_cart_title_format, codeArg) : getString(R.string.ecommerce_my_cart_title);
                    break;
                case DocumentUtils.TYPE_QUOTATIONS:
                    title = currentDoc != null ? getString(R.string.ecommerce_my_quotation_title_format, codeArg) : getString(R.string.ecommerce_my_quotation_title);
                    break;
                case DocumentUtils.TYPE_ORDER:
                    title = currentDoc != null ? getString(R.string.ecommerce_my_order_title_format, codeArg) : getString(R.string.ecommerce_my_order_title);
                    break;
                case DocumentUtils.TYPE_INVOICE:
                    title = currentDoc != null ? getString(R.string.ecommerce_my_invoice_title_format, codeArg) : getString(R.string.ecommerce_my_invoice_title);
                    break;
            }

            actionBar.setTitle(title);
        }
    }

    /**
     * Builds the same title as updateTitle and uses it as the file name, so a title T maps to
     * T.pdf in the external cache directory; two documents with equal type and number share one
     * file, and an empty title yields ".pdf". Returns null when detached.
     */
    private File getPdfFile() {
        if (getActivity() == null) {
            return null;
        }

        String title = "";
        String codeArg = currentDoc.getNrdocString();

        switch (docType) {
            case DocumentUtils.TYPE_CART:
                title = currentDoc != null ? getString(R.string.ecommerce_my_cart_title_format, codeArg) : getString(R.string.ecommerce_my_cart_title);
                break;
            case DocumentUtils.TYPE_QUOTATIONS:
                title = currentDoc != null ? getString(R.string.ecommerce_my_quotation_title_format, codeArg) : getString(R.string.ecommerce_my_quotation_title);
                break;
            case DocumentUtils.TYPE_ORDER:
                title = currentDoc != null ? getString(R.string.ecommerce_my_order_title_format, codeArg) : getString(R.string.ecommerce_my_order_title);
                break;
            case DocumentUtils.TYPE_INVOICE:
                title = currentDoc != null ? getString(R.string.ecommerce_my_invoice_title_format, codeArg) : getString(R.string.ecommerce_my_invoice_title);
                break;
        }

        return new File(getActivity().getExternalCacheDir(),  title + ".pdf");
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    /**
     * findItem results are used without a null check, so the menu must already contain all three
     * ids at this point; only sharing is offered on this screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.menu_share_item).setVisible(true);
        menu.findItem(R.id.menu_search_item).setVisible(false);
        menu.findItem(R.id.menu_cart_item).setVisible(false);
    }

    public void downloadFileAndShare(CXRDataBlob result, String file_name) throws IOException {
    }

    private class GetPDFAsync extends AsyncTask<Void, Void, File> {

        @Override
        protected File doInBackground(Void... params) {


            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);


        }
    }
}
