package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.TextureMapView;

import me.jingbin.library.ByRecyclerView;

/**
 * content is a nested RatingItemBinding, not a view. The other three fields hold views.
 */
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
}
