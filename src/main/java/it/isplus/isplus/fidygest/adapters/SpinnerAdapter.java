/*
 * Generic spinner adapter that can put an empty entry in front of its items, with a row layout and
 * text view id chosen by the caller. The empty entry exists only when emptyString is non-empty; it
 * then sits at position 0, maps to a null item and is drawn as italic, semi-transparent text.
 * Items are shown through toString, and the same view serves the closed spinner and the dropdown
 * because getDropDownView is not overridden.
 */
package it.isplus.isplus.fidygest.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.isplus.isplus.R;

import java.util.List;

public class SpinnerAdapter<T> extends BaseAdapter {

    private List<T> items;
    private String emptyString;
    private int layoutRes;
    private int textId;

    private boolean includeEmptySelection = false;

    /**
     * Uses the default spinner row layout and no empty entry.
     */
    public SpinnerAdapter(List<T> items) {
        this(items, R.layout.fidygest_spinner_item, R.id.text, null);
    }

    public SpinnerAdapter(List<T> items, String emptyString) {
        this(items, R.layout.fidygest_spinner_item, R.id.text, emptyString);
    }

    public SpinnerAdapter(List<T> items, int layoutRes, int textId) {
        this(items, layoutRes, textId, null);
    }

    public SpinnerAdapter(List<T> items, int layoutRes, int textId, String emptyString) {
        // A null or empty emptyString means no empty entry, so positions map straight to list
        // indexes.
        this.includeEmptySelection = !TextUtils.isEmpty(emptyString);
        this.items = items;
        this.emptyString = emptyString;
        this.layoutRes = layoutRes;
        this.textId = textId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so with the empty entry enabled the count is 1.
        return (items != null ? items.size() : 0) + (includeEmptySelection ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        // The empty entry occupies position 0 when enabled
        final int index = includeEmptySelection ? position - 1 : position;
        // The empty entry and out-of-range positions give null; with the empty entry, position 0
        // gives null and position 3 gives items.get(2).
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            ViewHolder vh = new ViewHolder();
            // The TextView is looked up by textId, so a custom layoutRes needs a view with that id.
            vh.text = (TextView) convertView.findViewById(textId);
            convertView.setTag(vh);
        }

        final ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.text.setText(item != null ? item.toString() : Html.fromHtml("<i>" + emptyString + "</i>"));
        // The empty entry is drawn at 70% opacity; alpha is reset to 1 for items because a
        // recycled view may have shown the empty entry before.
        vh.text.setAlpha(item != null ? 1f : 0.7f);
        return convertView;
    }

    private static class ViewHolder {
        TextView text;
    }
}
