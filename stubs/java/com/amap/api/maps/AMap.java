// Stand-in for the AMap 3D map SDK AMap: markers, camera and listeners of one MapView. Camera
// moves land on the main looper after their duration. With my-location enabled and the view
// resumed, it reports the device's last known GPS fix (LocationManager) every style interval;
// without a fix or location permission it reports an empty Location (0, 0).
package com.amap.api.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled, resumed, loaded;
    private OnMapLoadedListener mapLoadedListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private Runnable pendingMove;
    private CancelableCallback pendingCallback;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(lastFix());
            handler.postDelayed(this, myLocationStyle.getInterval());
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocating();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Bearing and tilt are not applied here, so screen points match the SDK only for an unrotated,
     * flat camera.
     */
    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    // A newer move cancels one still under way.
    public void animateCamera(CameraUpdate update, long duration, final CancelableCallback callback) {
        if (pendingMove != null) {
            handler.removeCallbacks(pendingMove);
            if (pendingCallback != null) pendingCallback.onCancel();
        }
        final CameraPosition target = update.resolve(mapView.getWidth(), mapView.getHeight());
        pendingCallback = callback;
        pendingMove = new Runnable() {
            @Override
            public void run() {
                pendingMove = null;
                pendingCallback = null;
                camera = target;
                mapView.invalidate();
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(target);
                    cameraChangeListener.onCameraChangeFinish(target);
                }
                if (callback != null) callback.onFinish();
            }
        };
        // The camera jumps to the target once, after duration ms, with a single onCameraChange.
        // The SDK moves it in steps and reports onCameraChange along the way.
        handler.postDelayed(pendingMove, duration);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, mapView, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    // The markers whose anchor lies inside the view.
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        Projection projection = getProjection();
        for (Marker marker : markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            if (p.x >= 0 && p.y >= 0 && p.x <= mapView.getWidth() && p.y <= mapView.getHeight()) onScreen.add(marker);
        }
        return onScreen;
    }

    /**
     * The flag is ignored because this stub draws no my-location overlay. The SDK keeps that
     * overlay when the flag is true and removes it otherwise.
     */
    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        mapView.invalidate();
    }

    void onSized() {
        if (loaded) return;
        loaded = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
            }
        });
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        updateLocating();
    }

    void destroy() {
        resumed = false;
        handler.removeCallbacksAndMessages(null);
    }

    // A tap hits the topmost clickable marker whose icon covers it, otherwise the map.
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            float w = icon == null ? 40 : icon.getWidth(), h = icon == null ? 40 : icon.getHeight();
            if (marker.isClickable() && x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
    }

    private void updateLocating() {
        handler.removeCallbacks(locate);
        if (myLocationEnabled && resumed) handler.post(locate);
    }

    private Location lastFix() {
        Context context = mapView.getContext();
        Location fix = null;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        return fix != null ? new Location(fix) : new Location(LocationManager.GPS_PROVIDER);
    }
}
