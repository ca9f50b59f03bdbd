// Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer service not
// served here; written from the app's callers. The map behind a MapView: it keeps the camera, the
// markers, the shapes and the listeners, and draws them plainly (no tiles). Camera moves are
// applied at once, then the change and idle listeners are told from the main looper. Tests can read
// getMarkers() and act like the user with performMarkerClick / performInfoWindowClick.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera, the markers and the open info window are plain fields shared by the drawing, tap and
 * camera code. Each change to what is drawn calls invalidate so the MapView redraws. draw records
 * where the info window landed so that tap can hit it.
 */
public class GoogleMap {

    /**
     * Only these three types exist here; the Maps API also has MAP_TYPE_NONE and MAP_TYPE_HYBRID,
     * and any other value draws with the normal background.
     */
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        /** Returns true when the click is handled, so no info window is shown. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        /** The whole window, or null to ask getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The window's contents, or null for the plain title/snippet window. */
        View getInfoContents(Marker marker);
    }

    /**
     * The Maps API's callback also has onCancel, called when a move is interrupted; here there is
     * no onCancel and onFinish always follows, posted after the jump.
     */
    public interface CancelableCallback {
        void onFinish();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect infoWindowBounds = new Rect();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), Projection.MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean cameraEventPending;
    private OnCameraChangeListener cameraChangeListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;

    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void showInfoWindow(Marker marker) {
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(marker);
                if (window == null) {
                    // The Maps API puts these contents inside its default window frame; here they
                    // are drawn as the whole window, with no frame.
                    window = infoWindowAdapter.getInfoContents(marker);
                }
            }
            if (window == null && marker.getTitle() != null) {
                TextView text = new TextView(view.getContext());
                text.setBackgroundColor(Color.WHITE);
                text.setTextColor(Color.BLACK);
                text.setPadding(16, 8, 16, 8);
                text.setText(marker.getSnippet() != null
                        ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle());
                window = text;
            }
            if (window != null) {
                infoWindowMarker = marker;
                infoWindowView = window;
                view.invalidate();
            }
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
                infoWindowView = null;
                view.invalidate();
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }

        @Override
        public void removeMarker(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
            view.invalidate();
        }
    };

    public GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera, width(), height(), density());
        view.invalidate();
        cameraMoved();
    }

    /** No animation: the camera jumps, as with moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * durationMs is ignored; the Maps API animates over that many milliseconds.
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(owner, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * The Maps API returns a Polygon that can later be changed or removed; here nothing is
     * returned, so a shape goes only with clear(). Likewise for addPolyline.
     */
    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
        view.invalidate();
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
    }

    /** Removes every marker and shape. */
    public void clear() {
        infoWindowMarker = null;
        infoWindowView = null;
        markers.clear();
        polygons.clear();
        polylines.clear();
        view.invalidate();
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    /** The plain drawing shows no own position. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * What a tap on the marker does: the click listener first; unless it handles the click, the
     * marker's info window opens and the camera centres on it.
     */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
    }

    /** What a tap on the marker's open info window does. */
    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** Tells the change and idle listeners about the camera, once, from the main looper. */
    void cameraMoved() {
        if (cameraEventPending) {
            return;
        }
        cameraEventPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                cameraEventPending = false;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(camera);
                }
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    /** Drags the map by some pixels; the listeners hear of it when the drag ends. */
    void panBy(float dx, float dy) {
        LatLng target = getProjection().fromScreenLocation(
                new Point(Math.round(width() / 2f + dx), Math.round(height() / 2f + dy)));
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        view.invalidate();
    }

    /** A tap at a pixel: the open info window, else the nearest marker within 24 dp, else nothing. */
    void tap(float x, float y) {
        if (infoWindowMarker != null && infoWindowBounds.contains((int) x, (int) y)) {
            performInfoWindowClick(infoWindowMarker);
            return;
        }
        Projection projection = getProjection();
        float reach = 24 * density();
        Marker hit = null;
        double best = Double.MAX_VALUE;
        for (Marker marker : markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            double distance = Math.hypot(p.x - x, p.y - y);
            if (distance <= reach && distance <= best) {
                best = distance;
                hit = marker;
            }
        }
        if (hit != null) {
            performMarkerClick(hit);
        } else if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
    }

    void draw(Canvas canvas) {
        float density = density();
        canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? Color.rgb(46, 70, 46)
                : mapType == MAP_TYPE_TERRAIN ? Color.rgb(222, 235, 205) : Color.rgb(236, 232, 224));
        Projection projection = getProjection();

        for (PolygonOptions polygon : polygons) {
            Path path = path(projection, polygon.getPoints());
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
        for (PolylineOptions polyline : polylines) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polyline.getWidth());
            paint.setColor(polyline.getColor());
            canvas.drawPath(path(projection, polyline.getPoints()), paint);
        }

        float dot = 6 * density;
        Point infoAnchor = null;
        for (Marker marker : markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon != null ? icon.getBitmap(view.getResources()) : null;
            int top;
            if (bitmap != null) {
                top = p.y - bitmap.getHeight();
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, top, null);
            } else {
                top = (int) (p.y - dot);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, dot, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(p.x, p.y, dot, paint);
            }
            if (marker == infoWindowMarker) {
                infoAnchor = new Point(p.x, top);
            }
        }

        infoWindowBounds.setEmpty();
        if (infoWindowView != null && infoAnchor != null) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The view is measured and drawn again on every redraw, so changes to it show at once;
            // the Maps API renders it to an image when shown and ignores later changes until
            // showInfoWindow is called again.
            infoWindowView.measure(unspecified, unspecified);
            int w = infoWindowView.getMeasuredWidth();
            int h = infoWindowView.getMeasuredHeight();
            infoWindowView.layout(0, 0, w, h);
            infoWindowBounds.set(infoAnchor.x - w / 2, infoAnchor.y - h, infoAnchor.x - w / 2 + w, infoAnchor.y);
            canvas.save();
            canvas.translate(infoWindowBounds.left, infoWindowBounds.top);
            infoWindowView.draw(canvas);
            canvas.restore();
        }
    }

    private static Path path(Projection projection, List<LatLng> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        return path;
    }

    /** The map's size; the screen's until the view is laid out. */
    private int width() {
        // Before layout this falls back to the screen size, so newLatLngBounds still works; the
        // Maps API throws IllegalStateException for that move while the map has no size.
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    private float density() {
        return metrics().density;
    }

    private DisplayMetrics metrics() {
        return view.getResources().getDisplayMetrics();
    }
}
