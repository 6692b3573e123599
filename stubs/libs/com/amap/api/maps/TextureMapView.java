// Stand-in for AMap's TextureMapView (com.amap.api.maps.TextureMapView, from navi-3dmap; the MapView
// drawn into a TextureView); the served SDK draws with Arm native libraries that no JVM here can load,
// so it cannot run under Robolectric. It draws nothing either way, so it is the stand-in MapView.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
