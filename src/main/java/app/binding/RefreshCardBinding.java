/*
 * Holds two SwipeRefreshLayouts, refresh and bottomRefresh, plus a ConstraintLayout root and a
 * ByRecyclerView list. All four are supplied through the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.jingbin.library.ByRecyclerView;

public final class RefreshCardBinding {
    public final SwipeRefreshLayout refresh;
    public final ConstraintLayout root;
    public final ByRecyclerView list;
    public final SwipeRefreshLayout bottomRefresh;

    /**
     * refresh comes before root in the argument list, so keep to the declared order when calling.
     * The two SwipeRefreshLayout parameters cross silently if they are swapped.
     */
    public RefreshCardBinding(
            SwipeRefreshLayout refresh,
            ImageView icon,
            ConstraintLayout root,
            ByRecyclerView list,
            SwipeRefreshLayout bottomRefresh,
            TextView text) {
        this.refresh = refresh;
        this.root = root;
        this.list = list;
        this.bottomRefresh = bottomRefresh;
    }
}
