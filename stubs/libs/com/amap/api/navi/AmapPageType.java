// Stand-in for AMap navigation's AmapPageType (com.amap.api.navi, from navi-3dmap); the served SDK
// needs Arm native libraries that no JVM here can load, so it cannot run under Robolectric.
// Which navigation page opens first.
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE
}
