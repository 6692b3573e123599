// Stand-in for AMap's AMapLocation (com.amap.api.location, from navi-3dmap); the served location SDK
// needs Arm native libraries and AMap's network hosts, so it cannot run under Robolectric. A
// position fix; the app keeps the user's position in sp_settings (bdLat/bdLng) instead, see
// app.login.LocationService.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
