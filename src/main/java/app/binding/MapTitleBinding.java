/*
 * Inflates a LinearLayout holding a MapView and a TitleBar. Both are found by id and kept next to
 * the root for callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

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

    /** Inflates layout/map_title.xml: the title bar over the map. */
    public static MapTitleBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.map_title, null, false);
        // The root is cast once when inflated. The map and title bar then rely on findViewById's
        // inferred casts, which throw ClassCastException if the layout's views are of other
        // classes.
        return new MapTitleBinding(root, root.findViewById(R.id.map), root.findViewById(R.id.title_bar));
    }
}
