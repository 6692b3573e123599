/*
 * Groups a LinearLayout root, a ByRecyclerView list, a SwipeRefreshLayout and a TitleBar. All four
 * are taken as constructor arguments and kept in public final fields.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

public final class ListRefreshBinding {
    public final LinearLayout root;
    public final ByRecyclerView list;
    public final SwipeRefreshLayout refresh;
    public final TitleBar titleBar;

    public ListRefreshBinding(
            LinearLayout root,
            ByRecyclerView list,
            SwipeRefreshLayout refresh,
            TitleBar titleBar) {
        this.root = root;
        this.list = list;
        this.refresh = refresh;
        this.titleBar = titleBar;
    }
}
