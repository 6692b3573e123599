// Stand-in for AMap's BitmapDescriptorFactory (com.amap.api.maps.model, from navi-3dmap); the
// served SDK needs Arm native libraries that no JVM here can load, so it cannot run under
// Robolectric. Makes marker icons from a bitmap or a drawable resource.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** A null bitmap gives null, as there is no image to show. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
