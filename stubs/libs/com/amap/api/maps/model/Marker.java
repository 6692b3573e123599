// Stand-in for AMap's Marker (com.amap.api.maps.model, from navi-3dmap); the served SDK needs Arm
// native libraries that no JVM here can load, so it cannot run under Robolectric. A marker on an
// AMap: its position, title, snippet, icon, the object the app stores on it, and whether it has an
// info window. Nothing is drawn.
package com.amap.api.maps.model;

public final class Marker {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object object;
    private boolean infoWindowEnable = true;

    public Marker(MarkerOptions options) {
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

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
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
    }

    /** The info window would open over the marker; nothing is drawn here. */
    public void showInfoWindow() {
    }
}
