// Stand-in for AMap navigation's NaviSetting (com.amap.api.navi, from navi-3dmap); the served SDK
// needs Arm native libraries that no JVM here can load, so it cannot run under Robolectric.
// Records the user's consent to the navigation SDK's privacy terms.
package com.amap.api.navi;

import android.content.Context;

public final class NaviSetting {
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    private NaviSetting() {
    }

    /** isContains: the app's privacy terms name the navigation SDK; isShow: they were shown. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
