/*
 * Inflates a ConstraintLayout that holds a TextureMapView, a ByRecyclerView list and a content
 * view. The content view is handed to RatingItemBinding.bind and kept as that binding. The caller
 * decides whether the new layout is attached to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.TextureMapView;

import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

public final class MapListBinding {
    public final ConstraintLayout root;
    public final RatingItemBinding content;
    public final TextureMapView map;
    public final ByRecyclerView list;

    public MapListBinding(
            ConstraintLayout root,
            RatingItemBinding content,
            TextureMapView map,
            ByRecyclerView list) {
        this.root = root;
        this.content = content;
        this.map = map;
        this.list = list;
    }

    /** Inflates layout/map_list.xml: the map, the venue list and the card of the chosen venue. */
    public static MapListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_list, parent, attachToParent);
        // With attach set to true, inflate returns parent rather than the new view, so root is
        // taken back as the parent's last child. For example, a parent with 2 children receives
        // the layout at index 2, and getChildCount() - 1 = 3 - 1 = 2 finds it.
        if (attachToParent) root = parent.getChildAt(parent.getChildCount() - 1);
        // Lookups run on root, not on parent, so ids elsewhere under the parent cannot be picked
        // up by mistake.
        return new MapListBinding(
                (ConstraintLayout) root,
                RatingItemBinding.bind(root.findViewById(R.id.content)),
                root.findViewById(R.id.map),
                root.findViewById(R.id.list));
    }
}
