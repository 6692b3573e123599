/*
 * Holds two SwipeRefreshLayouts, refresh and bottomRefresh, together with a Banner and a
 * ByRecyclerView list. The views are received as constructor arguments and are not looked up here.
 */
package app.binding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youth.banner.Banner;

import me.jingbin.library.ByRecyclerView;

public final class BannerRefreshBinding {
    public final SwipeRefreshLayout refresh;
    public final Banner banner;
    public final ByRecyclerView list;
    public final SwipeRefreshLayout bottomRefresh;

    public BannerRefreshBinding(
            SwipeRefreshLayout refresh,
            Banner banner,
            ByRecyclerView list,
            SwipeRefreshLayout bottomRefresh) {
        this.refresh = refresh;
        this.banner = banner;
        this.list = list;
        this.bottomRefresh = bottomRefresh;
    }
}
