/*
 * Toast that shows an inflated custom layout for the given duration and lets callers look up child
 * views of that layout through findViewById.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * Toast Personalizzato con metodo findViewById
 */

public class MyToast extends Toast {

    public MyToast(Context context, int layoutId, int duration) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(layoutId, null);

        this.setDuration(duration);
        this.setView(layout);
    }

    /**
     * Searches only inside the inflated layout set as this toast's view.
     */
    public View findViewById(int id) {
        return getView().findViewById(id);
    }
}
