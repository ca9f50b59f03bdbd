/*
 * A Google Maps MapView whose touch handling stops an enclosing scroll container from taking over
 * gestures, so dragging pans the map; the four constructors simply mirror MapView's.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    /**
     * The request is repeated on every event because a ViewGroup clears its disallow-intercept
     * flag when a new down gesture starts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Disallow ScrollView to intercept touch events.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        // Handle MapView's touch events.
        return super.dispatchTouchEvent(ev);
    }

}
