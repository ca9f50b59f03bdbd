/*
 * Lists CGItemSelectedList items as checkable rows in a ListView and keeps the list's check state
 * in line with each item's selected flag. getView reuses or inflates a row and asks the parent
 * ListView to check or uncheck that position from the item. It then shows the item's name and tags
 * the CheckedTextView with the item itself, so click handling can reach it.
 */
package it.isplus.isplus.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGItemSelectedList;

import java.util.List;

public class MultiselectListAdapter extends ArrayAdapter<CGItemSelectedList> {

    private List<CGItemSelectedList> listaRuoli;

    public MultiselectListAdapter(List<CGItemSelectedList> listaRuoli, Context context) {
        super(context, R.layout.checked_textview_item, listaRuoli);
        this.listaRuoli = listaRuoli;

        Log.d("", "lista ruoli vista: " + listaRuoli);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.checked_textview_item, parent, false);
        }
        // parent must be a ListView, because the check mark comes from its check state. The state
        // is set again on every bind, so reused rows show the right mark.
        CheckedTextView checkedText = (CheckedTextView) convertView.findViewById(R.id.ck_txt);
        ((ListView) parent).setItemChecked(position, listaRuoli.get(position).isSelected());
        checkedText.setText(listaRuoli.get(position).getNome());
        convertView.findViewById(R.id.ck_txt).setTag(listaRuoli.get(position));
        return convertView;
    }
}
