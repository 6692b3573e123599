/*
 * Binds a LinearLayout root holding a SwipeRecyclerView, a TabLayout and a TitleBar. inflate
 * builds R.layout.tab_list2 without a parent and passes the root to bind, which finds the three
 * children by id.
 */
package app.binding;

import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class TabListBinding2 {

    public final com.yanzhenjie.recyclerview.SwipeRecyclerView swipeRecyclerView;

    public final com.hjq.bar.TitleBar titleBar;

    public final com.google.android.material.tabs.TabLayout tabLayout;

    public final LinearLayout rootLayout;

    public TabListBinding2(
            LinearLayout rootView,
            SwipeRecyclerView swipeRecyclerView,
            TabLayout tabLayout,
            TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        this.swipeRecyclerView = swipeRecyclerView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    public static TabListBinding2 inflate(android.view.LayoutInflater inflater) {
        return bind(inflater.inflate(com.welrelor.solriro.R.layout.tab_list2, null, false));
    }

    /**
     * This layout's ids differ from the other list bindings: rv_collect for the list, tab for the
     * tabs, and title rather than title_bar for the bar. A lookup that misses returns null and
     * leaves that field null, and a root that is not a LinearLayout fails the cast.
     */
    public static TabListBinding2 bind(android.view.View root) {
        return new TabListBinding2((LinearLayout) root
                , (SwipeRecyclerView) root.findViewById(com.welrelor.solriro.R.id.rv_collect)
                , (TabLayout) root.findViewById(com.welrelor.solriro.R.id.tab)
                , (TitleBar) root.findViewById(com.welrelor.solriro.R.id.title));
    }
}
