/*
 * Holds the title bar and three lists of the needs home layout. Inflate builds the tree with no
 * parent and passes each view, found by id once, to the public constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/activity_needs_home.xml, found once by id: the fields (left), the items of the
 * chosen field (top) and the programs of the chosen item.
 */
public final class ActivityNeedsHomeBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final ByRecyclerView firstRecycleView;
    public final ByRecyclerView secondRecycleView;
    public final ByRecyclerView dataRecycleView;

    /**
     * All three lists are ByRecyclerView, so their order in the arguments decides which view each
     * field refers to, and a swap still compiles. Being public, the constructor also accepts views
     * built without a layout.
     */
    public ActivityNeedsHomeBinding(
            LinearLayout root,
            TitleBar titleBar,
            ByRecyclerView firstRecycleView,
            ByRecyclerView secondRecycleView,
            ByRecyclerView dataRecycleView) {
        this.root = root;
        this.titleBar = titleBar;
        this.firstRecycleView = firstRecycleView;
        this.secondRecycleView = secondRecycleView;
        this.dataRecycleView = dataRecycleView;
    }

    public static ActivityNeedsHomeBinding inflate(LayoutInflater inflater) {
        // Root must be a LinearLayout for the cast below. Missing ids give null fields, and a view
        // of another class fails with ClassCastException.
        View root = inflater.inflate(R.layout.activity_needs_home, null, false);
        return new ActivityNeedsHomeBinding(
                (LinearLayout) root,
                (TitleBar) root.findViewById(R.id.title_bar),
                (ByRecyclerView) root.findViewById(R.id.first_recycle_view),
                (ByRecyclerView) root.findViewById(R.id.second_recycle_view),
                (ByRecyclerView) root.findViewById(R.id.data_recycle_view));
    }
}
