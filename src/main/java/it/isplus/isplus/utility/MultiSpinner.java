/*
 * Replaces the spinner's own dropdown with a multi-choice dialog and shows the result as the only
 * entry of a fresh one-item adapter. setItems must be called first: it stores the labels, resets
 * the ticks to a new all-false array and shows an empty entry. Until then a click falls back to
 * the normal spinner. The dialog edits the tick array directly, and OK turns it into the shown
 * text and passes it to the listener.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * Spinner that lets the user tick several items in a dialog. It shows the ticked items joined by
 * "," (the text getSelectedItem gives back), or allText when all of them are ticked.
 */
public class MultiSpinner extends Spinner {

    private List<String> items;
    private boolean[] selected;
    private String allText;
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setItems(List<String> items, String allText, MultiSpinnerListener listener) {
        this.items = items;
        this.allText = allText;
        this.listener = listener;
        this.selected = new boolean[items.size()];
        showText("");
    }

    @Override
    public boolean performClick() {
        if (items == null) {
            return super.performClick();
        }
        // The dialog opens with the ticks stored in selected, so earlier choices show as checked.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new CharSequence[items.size()]), selected,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Ticks are written at once, so closing the dialog without OK
                                // keeps them but neither refreshes the text nor calls the
                                // listener.
                                selected[which] = isChecked;
                            }
                        })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder text = new StringBuilder();
                        boolean all = true;
                        for (int i = 0; i < items.size(); i++) {
                            if (selected[i]) {
                                // Example: items A, B, C with A and C ticked give "A,C"; a comma
                                // is added only before the second and later names.
                                text.append(text.length() > 0 ? "," : "").append(items.get(i));
                            }
                            all &= selected[i];
                        }
                        // No ticks give an empty text. An empty item list leaves all true, so the
                        // isEmpty check shows "" instead of allText.
                        showText(all && !items.isEmpty() ? allText : text.toString());
                        if (listener != null) {
                            // The listener receives the very array the spinner keeps, indexed like
                            // items.
                            listener.onItemsSelected(selected);
                        }
                    }
                })
                .show();
        return true;
    }

    private void showText(String text) {
        // Each call builds a one-entry adapter, so the spinner's selected item is always this
        // text.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text}));
    }

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }
}
