/*
 * Inflates one list row and fills it with the type label, series, number, date and customer text
 * of a CGFattura. The constructor resolves the views and computes showNext once with the same
 * availability check as DocumentsAdapter, and bind only writes values into the row.
 */
package it.isplus.isplus.ecommerce.documents.list;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.documents.DocumentUtils;
import it.isplus.isplus.utility.IsApplication;

public class DocumentsViewHolder extends RecyclerView.ViewHolder {

    private TextView documentType;
    private TextView documentSerie;
    private TextView documentCode;
    private TextView documentDate;
    private TextView orderName;

    private View next;

    private int docType;

    private boolean showNext;

    public DocumentsViewHolder(ViewGroup parent, int docType) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommerce_document_item, parent, false));
        this.docType = docType;
        this.documentType = (TextView) itemView.findViewById(R.id.ecommerce_document_item_type);
        this.documentSerie = (TextView) itemView.findViewById(R.id.ecommerce_document_item_serie);
        this.documentCode = (TextView) itemView.findViewById(R.id.ecommerce_document_item_code);
        this.documentDate = (TextView) itemView.findViewById(R.id.ecommerce_document_item_date);
        this.orderName = (TextView) itemView.findViewById(R.id.ecommerce_document_item_order_name);

        this.next = itemView.findViewById(R.id.ecommerce_document_item_next);

        // Mirrors DocumentsAdapter.openDetail, so the arrow appears only on rows the adapter makes
        // clickable.
        this.showNext = IsApplication.getInstance().getCXR().isFunctionAvailable(DocumentUtils.getDetailMethod(docType));
    }

    public void bind(CGFattura fattura) {
        // Passes a string resource id, so the label is resolved from the app's resources for the
        // docType given at construction.
        documentType.setText(getTypeStringRes());
        documentSerie.setText(fattura.getSerieDoc());
        // Converted to a String so setText receives text; if an int were passed directly, TextView
        // would treat it as a resource id.
        documentCode.setText(String.valueOf(fattura.getNrdoc()));
        documentDate.setText(fattura.getDtdoc());
        orderName.setText(fattura.getCliente());

        next.setVisibility(showNext ? View.VISIBLE : View.GONE);
    }

    @StringRes
    private int getTypeStringRes() {
        // Picks the row label for each of the five types; any other value returns 0.
        switch (docType) {
            case DocumentUtils.TYPE_CART:
                return R.string.ecommerce_my_carts_item_type;
            case DocumentUtils.TYPE_QUOTATIONS:
                return R.string.ecommerce_my_quotation_item_type;
            case DocumentUtils.TYPE_ORDER:
                return R.string.ecommerce_my_order_item_type;
            case DocumentUtils.TYPE_INVOICE:
                return R.string.ecommerce_my_invoice_item_type;
            case DocumentUtils.TYPE_ACQ_ORDER:
                return R.string.purchase_order_my_order_item_type;

            default:
                return 0;
        }
    }

}
