/*
 * Receives a news image drawable together with its news id and target view.
 */
package it.isplus.isplus.follownews.model;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface AsyncTaskResults {
    void imageNewsResult(Drawable drawable, String news_id, ImageView input);
}
