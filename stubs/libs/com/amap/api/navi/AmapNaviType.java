// Stand-in for AMap navigation's AmapNaviType (com.amap.api.navi, from navi-3dmap); the served SDK
// needs Arm native libraries that no JVM here can load, so it cannot run under Robolectric.
// How the user travels.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
