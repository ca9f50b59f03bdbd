package it.isplus.isplus.utility;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Holds a map and, while a marker's info window is open, hands the touches to that window's
 * views: the map draws the window as a picture, so its buttons get no touches of their own.
 */
public class MapWrapperLayout extends RelativeLayout {

    private GoogleMap map;
    private int bottomOffsetPixels;
    private Marker marker;
    private View infoWindow;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** bottomOffsetPixels: the height of the marker's icon, between its point and the window's bottom. */
    public void init(GoogleMap map, int bottomOffsetPixels) {
        this.map = map;
        this.bottomOffsetPixels = bottomOffsetPixels;
    }

    public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // Until map, marker and window are all set, touches go only to the map.
        if (map != null && marker != null && infoWindow != null) {
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            // A copy is moved, so the map below still gets the original coordinates; the copy is
            // recycled after use.
            MotionEvent copy = MotionEvent.obtain(ev);
            // The window is centred on the marker's point, with its bottom bottomOffsetPixels
            // above it. For a marker at (500,800), a 200x100 window and offset 40, a touch at
            // (450,700) becomes (50,40).
            copy.offsetLocation(-point.x + (infoWindow.getWidth() / 2f),
                    -point.y + infoWindow.getHeight() + bottomOffsetPixels);
            handled = infoWindow.dispatchTouchEvent(copy);
            copy.recycle();
        }
        // Touches the window does not take go on to the map.
        return handled || super.dispatchTouchEvent(ev);
    }
}
