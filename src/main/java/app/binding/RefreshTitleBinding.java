/*
 * Binds a LinearLayout root holding a ByRecyclerView, a SwipeRefreshLayout and a TitleBar. inflate
 * builds R.layout.refresh_title without a parent and delegates to bind, which looks up the three
 * children by id.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

public final class RefreshTitleBinding {

    public final ByRecyclerView recyclerView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final LinearLayout rootLayout;

    public final com.hjq.bar.TitleBar titleBar;

    /**
     * The constructor takes views that are already found, so a binding can also be built from
     * views obtained another way. listView is stored as recyclerView.
     */
    public RefreshTitleBinding(
            LinearLayout rootView,
            ByRecyclerView listView,
            SwipeRefreshLayout refreshLayout,
            TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        this.recyclerView = listView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    public static RefreshTitleBinding inflate(android.view.LayoutInflater inflater) {
        return bind(inflater.inflate(com.welrelor.solriro.R.layout.refresh_title, null, false));
    }

    /**
     * The lookups use rv_follow, swipe_refresh_layout and title_bar, the same three ids
     * RefreshTitleListBinding uses. A missing id leaves its field null, and the explicit casts
     * fail only if an id maps to a view of another type.
     */
    public static RefreshTitleBinding bind(android.view.View root) {
        return new RefreshTitleBinding((LinearLayout) root
                , (ByRecyclerView) root.findViewById(com.welrelor.solriro.R.id.rv_follow)
                , (SwipeRefreshLayout) root.findViewById(com.welrelor.solriro.R.id.swipe_refresh_layout)
                , (TitleBar) root.findViewById(com.welrelor.solriro.R.id.title_bar));
    }
}
