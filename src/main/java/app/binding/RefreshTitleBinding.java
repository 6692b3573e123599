package app.binding;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

/**
 * Binding for a titled list with pull to refresh. rootLayout is the LinearLayout passed as
 * rootView.
 */
public final class RefreshTitleBinding {

    public final ByRecyclerView recyclerView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final LinearLayout rootLayout;

    public final com.hjq.bar.TitleBar titleBar;

    public RefreshTitleBinding(
            LinearLayout rootView,
            ByRecyclerView listView,
            SwipeRefreshLayout refreshLayout,
            TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        // recyclerView receives the listView argument.
        this.recyclerView = listView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

}
