/*
 * Inflates or wraps a LinearLayout root holding a ByRecyclerView list, a SwipeRefreshLayout and a
 * TitleBar. inflate hands its freshly inflated view to bind, so both entry points share one set of
 * id lookups.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

public final class RefreshListPanelBinding {
    public final LinearLayout root;
    public final ByRecyclerView list;
    public final SwipeRefreshLayout refresh;
    public final TitleBar titleBar;

    public RefreshListPanelBinding(
            LinearLayout root,
            ByRecyclerView list,
            SwipeRefreshLayout refresh,
            TitleBar titleBar) {
        this.root = root;
        this.list = list;
        this.refresh = refresh;
        this.titleBar = titleBar;
    }

    public static RefreshListPanelBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams until the view
        // is added somewhere.
        return bind(inflater.inflate(com.welrelor.solriro.R.layout.refresh_list_panel, null, false));
    }

    public static RefreshListPanelBinding bind(android.view.View root) {
        // list is found under R.id.rv_notify_list and refresh under R.id.swipe_refresh_layout, so
        // a layout bound through this class must use those ids. A missing id yields a null field,
        // and a view of another class throws ClassCastException.
        return new RefreshListPanelBinding((LinearLayout) root
                , (ByRecyclerView) root.findViewById(com.welrelor.solriro.R.id.rv_notify_list)
                , (SwipeRefreshLayout) root.findViewById(com.welrelor.solriro.R.id.swipe_refresh_layout)
                , (TitleBar) root.findViewById(com.welrelor.solriro.R.id.title_bar));
    }
}
