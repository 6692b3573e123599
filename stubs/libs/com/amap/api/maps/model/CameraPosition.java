// Stand-in for AMap's CameraPosition (com.amap.api.maps.model, from navi-3dmap); the served SDK
// needs Arm native libraries that no JVM here can load, so it cannot run under Robolectric. Where
// the map looks: the centre and the zoom level.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
