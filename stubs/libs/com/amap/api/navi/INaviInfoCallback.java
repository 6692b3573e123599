// Stand-in for AMap navigation's INaviInfoCallback (com.amap.api.navi, from navi-3dmap); the served
// SDK needs Arm native libraries that no JVM here can load, so it cannot run under Robolectric.
// Told how a navigation page fares; here only that it could not start.
package com.amap.api.navi;

public interface INaviInfoCallback {
    void onInitNaviFailure();
}
