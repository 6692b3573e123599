// Stand-in for AMap's CameraUpdateFactory (com.amap.api.maps, from navi-3dmap); the served SDK
// needs Arm native libraries that no JVM here can load, so it cannot run under Robolectric. Makes
// camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Centres the map on the point at the given zoom level. */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(new CameraPosition(target, zoom));
    }
}
