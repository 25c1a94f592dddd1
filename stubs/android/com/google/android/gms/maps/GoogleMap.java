// Stand-in for the Google Maps SDK's GoogleMap: the SDK needs Google Play services on a device and
// never calls onMapReady here. This map keeps its markers, camera and listeners, and lets
// a test act on it as a user would (clickMarker, clickMap, panTo).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position is set");
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        if (options.getCenter() == null) throw new IllegalArgumentException("no center is set");
        return new Circle(options);
    }

    /** Removes every marker (a circle is only drawn, and nothing reads it back). */
    public void clear() {
        markers.clear();
    }

    /** Moves the camera at once; the camera-idle listener hears of it after this call, as with the SDK. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = Float.isNaN(update.position.zoom)
                ? new CameraPosition(update.position.target, cameraPosition.zoom) : update.position;
        handler.post(this::dispatchCameraIdle);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The stand-in draws no map tiles, so the type changes nothing it shows. */
    public void setMapType(int type) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** The markers on the map now, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * The user taps a marker. A listener returning false (or none) lets the map centre on it, as
     * the SDK does. Returns whether the listener handled the tap; a marker no longer on the map
     * can't be tapped.
     */
    public boolean clickMarker(Marker marker) {
        if (!markers.contains(marker)) return false;
        boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!handled) moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), cameraPosition.zoom));
        return handled;
    }

    /** The user taps the map at latLng. */
    public void clickMap(LatLng latLng) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(latLng);
    }

    /**
     * The user drags the map until its centre is at target and lets go: the camera-idle listener
     * is called. Returns false, moving nothing, when scroll gestures are off.
     */
    public boolean panTo(LatLng target) {
        if (!uiSettings.isScrollGesturesEnabled()) return false;
        cameraPosition = new CameraPosition(target, cameraPosition.zoom);
        dispatchCameraIdle();
        return true;
    }

    private void dispatchCameraIdle() {
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }
}
