/*
 * Backs a spinner with an ordered code-to-label map: each entry is one option, shown by its label,
 * and getKeySelected turns a position back into its code.
 */
package it.isplus.isplus.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import it.isplus.isplus.R;

/**
 * Spinner adapter backed by an ordered map code -> label; each entry is one option, shown by its
 * label and read back by position with getKeySelected.
 */
public class SpinnerWithCodeAdapter extends BaseAdapter {
    private final List<String> mKeys;
    private final List<String> mLabels;

    public SpinnerWithCodeAdapter(LinkedHashMap<String, String> map) {
        // Keys and labels are copied in the map's order, so index i of both lists belongs to the
        // same entry.
        mKeys = new ArrayList<>(map.keySet());
        mLabels = new ArrayList<>(map.values());
    }

    public String getKeySelected(int i) {
        return mKeys.get(i);
    }

    @Override
    public String getItem(int i) {
        return mLabels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    @Override
    public int getCount() {
        return mKeys.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused, and only its text is set again.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_spinner, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.stringa)).setText(getItem(i));
        return view;
    }
}
