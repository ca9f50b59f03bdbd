package it.isplus.isplus.utility;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Expandable sections: a header that shows or hides its body and turns its arrow.
 */
public final class CollapseView {

    private CollapseView() {
    }

    /** Makes the header toggle the body; calling it again on the same views just sets the listener again. */
    public static void gestioneCollapseView(LinearLayout header, final LinearLayout body, final ImageView arrow) {
        // Without a header or body there is nothing to toggle; the arrow may be null.
        if (header == null || body == null) {
            return;
        }
        // Replaces any earlier listener on the header. The body's visibility is the only state:
        // GONE frees its space, arrow 0 means closed and 180 open.
        header.setOnClickListener(v -> {
            if (body.getVisibility() == View.VISIBLE) {
                body.setVisibility(View.GONE);
                if (arrow != null) {
                    arrow.setRotation(0);
                }
            } else {
                openCollapseView(body, arrow);
            }
        });
    }

    public static void openCollapseView(View body, ImageView arrow) {
        if (body != null) {
            body.setVisibility(View.VISIBLE);
        }
        if (arrow != null) {
            arrow.setRotation(180);
        }
    }
}
