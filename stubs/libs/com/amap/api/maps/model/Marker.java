// Stand-in for AMap's Marker (com.amap.api.maps.model, from navi-3dmap); the served SDK needs Arm
// native libraries that no JVM here can load, so it cannot run under Robolectric. A marker on an
// AMap: its position, title, snippet, icon, the object the app stores on it, and whether its info
// window is shown. Nothing is drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object object;
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) infoWindowShown = false;
    }

    /** Shows this marker's info window and hides the one shown before, as only one is open at a time. */
    public void showInfoWindow() {
        if (!infoWindowEnable) return;
        for (Marker other : map.getMapScreenMarkers()) other.infoWindowShown = false;
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
