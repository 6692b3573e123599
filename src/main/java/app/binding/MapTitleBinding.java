package app.binding;

import android.widget.LinearLayout;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;

/**
 * Holds the root layout, map view and title bar; all three references are fixed at construction.
 */
public final class MapTitleBinding {
    public final LinearLayout root;
    public final MapView map;
    public final TitleBar titleBar;

    public MapTitleBinding(
            LinearLayout root,
            MapView map,
            TitleBar titleBar) {
        this.root = root;
        this.map = map;
        this.titleBar = titleBar;
    }
}
