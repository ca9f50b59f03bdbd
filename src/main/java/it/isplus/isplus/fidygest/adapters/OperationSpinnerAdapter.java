/*
 * Spinner adapter over any list that can put an empty entry in front of the items, using fixed row
 * layouts for the closed view and the dropdown. The empty entry exists only when emptyString is
 * non-empty; it then sits at position 0, maps to a null item and is drawn in italics, with
 * emptyString in the closed view and emptyDropdownString in the dropdown. Items are shown through
 * toString.
 */
package it.isplus.isplus.fidygest.adapters;

import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import it.isplus.isplus.R;

import java.util.List;

public class OperationSpinnerAdapter<T> extends BaseAdapter {

    private List<T> items;
    private String emptyString;
    private String emptyDropdownString;
    private int layoutRes;
    private int textId;

    private boolean includeEmptySelection = false;

    /**
     * With no empty string there is no empty entry, so positions map straight to list indexes.
     */
    public OperationSpinnerAdapter(List<T> items) {
        this(items, null);
    }

    public OperationSpinnerAdapter(List<T> items, String emptyString) {
        // The same text is used for the closed view and the dropdown.
        this(items, emptyString, emptyString);
    }

    public OperationSpinnerAdapter(List<T> items, String emptyString, String emptyDropdownString) {
        // Only emptyString decides whether the empty entry exists; emptyDropdownString alone never
        // adds one.
        this.includeEmptySelection = !TextUtils.isEmpty(emptyString);
        this.items = items;
        this.emptyString = emptyString;
        this.emptyDropdownString = emptyDropdownString;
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
        // The empty entry and out-of-range positions give null instead of throwing; with the empty
        // entry, position 0 gives null and position 2 gives items.get(1).
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = getItem(position);
        // A recycled view already carries its holder in the tag, so each view is inflated and
        // searched only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fidygest_operation_spinner_item, parent, false);
            ViewHolder vh = new ViewHolder();
            vh.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(vh);
        }

        final ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.text.setText(item != null ? item.toString() : Html.fromHtml("<i>" + emptyString + "</i>"));
        // Items are black and the empty entry grey; the colour is set on every call because a
        // recycled view may have shown the other kind of entry.
        vh.text.setTextColor(ContextCompat.getColor(convertView.getContext(), item != null ? R.color.colorBlack : R.color.grey_underline_edit_text));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fidygest_spinner_item_small, parent, false);
            DropDownViewHolder vh = new DropDownViewHolder();
            vh.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(vh);
        }
        final DropDownViewHolder vh = (DropDownViewHolder) convertView.getTag();
        // The dropdown changes only the text, not the colour, for each entry.
        vh.text.setText(item != null ? item.toString() : Html.fromHtml("<i>" + emptyDropdownString + "</i>"));

        return convertView;
    }

    private static class ViewHolder {
        TextView text;
        TextInputLayout inputLayout;
        EditText editText;
    }

    private static class DropDownViewHolder {
        TextView text;
    }
}
