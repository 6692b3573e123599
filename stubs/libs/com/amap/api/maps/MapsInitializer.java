// Stand-in for AMap's MapsInitializer (com.amap.api.maps, from navi-3dmap); the served SDK needs Arm
// native libraries that no JVM here can load, so it cannot run under Robolectric. Records the
// user's consent to the map SDK's privacy terms, which the app gives before it shows a map.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    /** isContains: the app's privacy terms name the map SDK; isShow: they were shown to the user. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
