/*
 * Binds the rows of a CXRDataTable to DocumentsViewHolder rows, wrapping each row in a CGFattura,
 * and opens DocumentDetailFragment on tap when the detail function is available. Rows accumulate
 * through addItems, and a table that starts as null reads as an empty list.
 */
package it.isplus.isplus.ecommerce.documents.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.documents.DocumentDetailFragment;
import it.isplus.isplus.ecommerce.documents.DocumentUtils;
import it.isplus.isplus.utility.IsApplication;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsViewHolder> {

    private Activity activity;

    private CXRDataTable listaDoc;

    private boolean openDetail;
    private int docType;

    public DocumentsAdapter(Activity activity, CXRDataTable listaDoc, int docType) {
        this.activity = activity;
        this.listaDoc = listaDoc;
        this.docType = docType;
        // Evaluated once at construction with the same check as DocumentsViewHolder.showNext, so
        // rows are clickable exactly when the arrow is visible.
        this.openDetail = IsApplication.getInstance().getCXR().isFunctionAvailable(DocumentUtils.getDetailMethod(docType));
    }

    @Override
    public DocumentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocumentsViewHolder(parent, docType);
    }

    /**
     * Appends and notifies only the new range: with 10 rows and 5 added, this calls
     * notifyItemRangeInserted(10, 5). Null data is ignored; an empty table notifies a zero-length
     * range.
     */
    public void addItems(CXRDataTable data) {
        if (data == null) {
            return;
        }

        int oldItemCount = getItemCount();

        // Created lazily so an adapter built with a null table can still receive pages.
        if (listaDoc == null) {
            listaDoc = new CXRDataTable();
        }

        for (CXRDataBlock row : data.getRows()) {
            listaDoc.addRow(row);
        }

        notifyItemRangeInserted(oldItemCount, getItemCount() - oldItemCount);
    }

    @Override
    public void onBindViewHolder(DocumentsViewHolder holder, int position) {
        final CXRDataBlock row = listaDoc.getRow(position);

        // A fresh CGFattura is built for every bind over the row's block; the click lambda
        // captures this instance to read the id.
        final CGFattura fattura = new CGFattura();
        fattura.setCxr(IsApplication.getInstance().getCXR());
        fattura.setDataBlock(row);
        holder.bind(fattura);

        // Setting null when detail is unavailable also clears any listener left on a recycled
        // holder.
        holder.itemView.setOnClickListener(!openDetail ? null : (v) -> {
            Utility.runNewFragment(activity, R.id.layout_ecommerce, DocumentDetailFragment.newInstance(fattura.getId(), docType), null);
        });
    }

    @Override
    public int getItemCount() {
        return listaDoc != null ? listaDoc.getNumRows() : 0;
    }

}
