/*
 * Tracks a press on one view inside a marker's info window and calls onClickConfirmed only when a
 * touch both starts and ends within that view. Each change of pressed state swaps the view's
 * background and calls showInfoWindow on the marker again, so the window is drawn anew with the
 * new look. setMarker must be called with the marker whose window is open, or onClickConfirmed
 * receives null.
 */
package it.isplus.isplus.utility;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Touch listener for a button inside a marker's info window (see MapWrapperLayout): shows the
 * pressed look while held and confirms the click for the marker the window belongs to.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {

    private final View view;
    private final Drawable bgDrawableNormal;
    private final Drawable bgDrawablePressed;
    private Marker marker;
    private boolean pressed = false;

    public OnInfoWindowElemTouchListener(View view, Drawable bgDrawableNormal, Drawable bgDrawablePressed) {
        this.view = view;
        this.bgDrawableNormal = bgDrawableNormal;
        this.bgDrawablePressed = bgDrawablePressed;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Coordinates are taken relative to the view, and a point exactly on the edge counts as
        // inside.
        boolean inside = event.getX() >= 0 && event.getX() <= view.getWidth()
                && event.getY() >= 0 && event.getY() <= view.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event outside the view clears any earlier press.
                setPressed(inside);
                break;
            case MotionEvent.ACTION_UP:
                // A touch dragged out and released outside ends without a click. Move events never
                // change the pressed state.
                if (pressed && inside) {
                    setPressed(false);
                    onClickConfirmed(view, marker);
                    return true;
                }
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        // Returning true while pressed keeps the rest of this touch's events coming here.
        return pressed;
    }

    private void setPressed(boolean pressed) {
        this.pressed = pressed;
        view.setBackground(pressed ? bgDrawablePressed : bgDrawableNormal);
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    protected abstract void onClickConfirmed(View v, Marker marker);
}
