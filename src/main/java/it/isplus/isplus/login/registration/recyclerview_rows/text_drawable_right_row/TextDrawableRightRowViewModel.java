/*
 * Holds the text and right-side drawable for one row, which the layout reads through @Bindable
 * getters, plus a callback to run when the row is selected. All three values are set once in the
 * constructor and never reassigned, so no change notifications are raised.
 */
package it.isplus.isplus.login.registration.recyclerview_rows.text_drawable_right_row;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;

public class TextDrawableRightRowViewModel
        extends BaseObservable {

    private String mText;
    private Drawable mDrawable;
    private OnItemSelectedListener mItemSelectedListener;


    public TextDrawableRightRowViewModel(String text, Drawable drawable, OnItemSelectedListener itemSelectedListener) {
        mText = text;
        mDrawable = drawable;
        mItemSelectedListener = itemSelectedListener;
    }

    @Bindable
    public String getText() {
        return mText;
    }

    @Bindable
    public Drawable getDrawable() {
        return mDrawable;
    }

    public interface OnItemSelectedListener {

        void onItemSelected();
    }

    /**
     * Relies on a non-null listener having been passed to the constructor.
     */
    public void onSelect() {
        mItemSelectedListener.onItemSelected();
    }
}
