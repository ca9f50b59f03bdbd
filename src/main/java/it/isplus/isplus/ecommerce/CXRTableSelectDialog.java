/*
 * Builds a single-choice AlertDialog from a table's rows and reports the tapped row to a Listener.
 * show turns each row into text through getRowText, parses it as html, and checks the row that
 * matches the key and value given to setSelection. A tap closes the dialog before calling the
 * listener.
 */
package it.isplus.isplus.ecommerce;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice dialog over the rows of a table. A row reads as the values of the given keys,
 * joined by spaces; subclasses may change it through getRowText (html allowed).
 */
public class CXRTableSelectDialog {

    public interface Listener {
        void onSelected(CXRDataBlock item);
    }

    private Activity activity;
    private String title;
    private CXRDataTable table;
    private String[] keys;
    private String selectionValue;
    private String selectionKey;
    private Listener listener;

    public CXRTableSelectDialog(Activity activity, String title, CXRDataTable table, String... keys) {
        this.activity = activity;
        this.title = title;
        this.table = table;
        this.keys = keys;
    }

    /**
     * Null or empty values are skipped, so no gaps appear. For example, keys whose values are A,
     * empty and B give "A B", and a row with no values gives empty text.
     */
    public String getRowText(CXRDataBlock row, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            String value = row.getString(key);
            if (!TextUtils.isEmpty(value)) {
                values.add(value);
            }
        }
        return TextUtils.join(" ", values);
    }

    /**
     * Preselects the row whose key holds the value.
     */
    public void setSelection(String value, String key) {
        this.selectionValue = value;
        this.selectionKey = key;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        // A null table yields an empty list, so the dialog opens with no items.
        final List<CXRDataBlock> rows = table != null ? table.getRows() : new ArrayList<>();
        CharSequence[] items = new CharSequence[rows.size()];
        // -1 leaves no row checked. When several rows match, the last one wins, since the loop
        // keeps overwriting this value.
        int checked = -1;
        for (int i = 0; i < rows.size(); i++) {
            CXRDataBlock row = rows.get(i);
            items[i] = Html.fromHtml(getRowText(row, keys));
            // Needs both key and value set; otherwise nothing is preselected.
            if (selectionKey != null && selectionValue != null && selectionValue.equals(row.getString(selectionKey))) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        // which indexes the same rows list the items were built from.
                        listener.onSelected(rows.get(which));
                    }
                })
                .show();
    }
}
