// Stand-in for AMap's TextureMapView (com.amap.api.maps.TextureMapView, from navi-3dmap; the MapView
// drawn into a TextureView); the served SDK draws with Arm native libraries that no JVM here can load,
// so it cannot run under Robolectric. A view that draws nothing; its AMap keeps the markers,
// camera and listeners the app gives it. The host forwards its lifecycle as with the real view.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap();

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The one map of this view. */
    public AMap getMap() {
        return map;
    }

    /** Puts back the camera saved by onSaveInstanceState, if any. */
    public void onCreate(Bundle savedInstanceState) {
        map.restoreCamera(savedInstanceState);
    }

    /** Nothing is drawn, so there is nothing to start or stop on resume and pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        map.saveCamera(outState);
    }

    /** Empties the map: its markers and click listener are let go. */
    public void onDestroy() {
        map.destroy();
    }
}
