// Stand-in for AMap's CameraUpdate (com.amap.api.maps, from navi-3dmap); the served SDK needs Arm
// native libraries that no JVM here can load, so it cannot run under Robolectric. A change of the
// camera, made by CameraUpdateFactory and applied by AMap.animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    /** The camera after this change. */
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
