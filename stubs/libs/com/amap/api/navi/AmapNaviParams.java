// Stand-in for AMap navigation's AmapNaviParams (com.amap.api.navi, from navi-3dmap); the served SDK
// needs Arm native libraries that no JVM here can load, so it cannot run under Robolectric.
// A navigation request: start, via points, end, how the user travels and the first page.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public final class AmapNaviParams {
    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;

    /** ways: the via points, or null for a route straight from start to end. */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    public Poi getEnd() {
        return end;
    }
}
