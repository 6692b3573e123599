/*
 * Pairs two SwipeRefreshLayouts with a ByRecyclerView list and a TitleBar, all taken as arguments.
 * refresh and bottomRefresh share a type, so swapping them at the call compiles and crosses the
 * two fields.
 */
package app.binding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

public final class DoubleRefreshBinding {
    public final SwipeRefreshLayout refresh;
    public final ByRecyclerView list;
    public final SwipeRefreshLayout bottomRefresh;
    public final TitleBar titleBar;

    public DoubleRefreshBinding(
            SwipeRefreshLayout refresh,
            ByRecyclerView list,
            SwipeRefreshLayout bottomRefresh,
            TitleBar titleBar) {
        this.refresh = refresh;
        this.list = list;
        this.bottomRefresh = bottomRefresh;
        this.titleBar = titleBar;
    }
}
