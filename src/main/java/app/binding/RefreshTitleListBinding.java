/*
 * Holds the same view types, found under the same ids, as RefreshTitleBinding, but for
 * R.layout.refresh_title_list. inflate builds that layout without a parent and hands the root to
 * bind.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

public final class RefreshTitleListBinding {

    public final me.jingbin.library.ByRecyclerView recyclerView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final com.hjq.bar.TitleBar titleBar;

    public final LinearLayout rootLayout;


    /**
     * Arguments map straight onto fields of the same names, except rootView, which is kept as
     * rootLayout.
     */
    public RefreshTitleListBinding(
            LinearLayout rootView,
            ByRecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout,
            TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    public static RefreshTitleListBinding inflate(android.view.LayoutInflater inflater) {
        return bind(inflater.inflate(com.welrelor.solriro.R.layout.refresh_title_list, null, false));
    }

    /**
     * Because bind accepts any inflated root, it also works on a view created elsewhere from this
     * layout. The root must be a LinearLayout or the cast throws ClassCastException, and each id
     * that is not present yields a null field.
     */
    public static RefreshTitleListBinding bind(android.view.View root) {
        return new RefreshTitleListBinding((LinearLayout) root
                , (ByRecyclerView) root.findViewById(com.welrelor.solriro.R.id.rv_follow)
                , (SwipeRefreshLayout) root.findViewById(com.welrelor.solriro.R.id.swipe_refresh_layout)
                , (TitleBar) root.findViewById(com.welrelor.solriro.R.id.title_bar));
    }
}
