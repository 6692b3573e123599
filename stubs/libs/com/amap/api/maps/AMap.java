// Stand-in for AMap's map object (com.amap.api.maps.AMap, from navi-3dmap); the served SDK draws
// with Arm native libraries that no JVM here can load, so it cannot run under Robolectric. It draws
// nothing, but keeps what the app puts on it: the markers, the camera, the marker click listener and
// the my-location settings.
package com.amap.api.maps;

import android.os.Bundle;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    /** Told when the user taps a marker; true means the tap was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Where a new map looks before the app moves it: the centre of Beijing. */
    private static final CameraPosition START = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = START;
    private OnMarkerClickListener onMarkerClickListener;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added (the whole map counts as on screen). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** Nothing is drawn, so the camera takes its new place at once. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /**
     * What a tap on one of this map's markers does (the stand-in's entry for a tap, as it draws no
     * marker to touch): the click listener gets the marker, and when there is none or it leaves
     * the tap unhandled, the marker's info window opens.
     */
    public void performMarkerClick(Marker marker) {
        if (!markers.contains(marker)) return;
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return;
        marker.showInfoWindow();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    /** For MapView.onSaveInstanceState / onCreate: the camera survives the view's recreation. */
    void saveCamera(Bundle outState) {
        outState.putDouble("amap_camera_lat", cameraPosition.target.latitude);
        outState.putDouble("amap_camera_lng", cameraPosition.target.longitude);
        outState.putFloat("amap_camera_zoom", cameraPosition.zoom);
    }

    void restoreCamera(Bundle savedState) {
        if (savedState == null || !savedState.containsKey("amap_camera_lat")) return;
        cameraPosition = new CameraPosition(
                new LatLng(savedState.getDouble("amap_camera_lat"), savedState.getDouble("amap_camera_lng")),
                savedState.getFloat("amap_camera_zoom"));
    }

    /** For MapView.onDestroy: a destroyed map holds nothing and tells no one. */
    void destroy() {
        markers.clear();
        onMarkerClickListener = null;
        myLocationEnabled = false;
    }
}
