// Stand-in for AMap navigation's AmapNaviPage (com.amap.api.navi, from navi-3dmap); the served SDK
// runs its route and guidance pages on Arm native libraries that no JVM here can load, so it cannot
// run under Robolectric. Navigation cannot start here: no page opens, and the caller is told so.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public final class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * Would open the route page for params. It starts nothing: the failure is logged and reported
     * to callback (when one is given) through onInitNaviFailure.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        String end = params.getEnd() == null ? "" : params.getEnd().getName();
        Log.w("AmapNaviPage", "navigation to \"" + end + "\" cannot start: no navigation engine here");
        if (callback != null) callback.onInitNaviFailure();
    }
}
