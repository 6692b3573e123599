/*
 * Binds a LinearLayout root holding a ByRecyclerView and a TitleBar. inflate creates
 * R.layout.list_title_second with no parent and delegates to bind, so a view inflated by other
 * means from the same layout can go straight to bind.
 */
package app.binding;

import me.jingbin.library.ByRecyclerView;

public final class ListTitleSecondBinding {

    public final me.jingbin.library.ByRecyclerView recyclerView;

    public final com.hjq.bar.TitleBar titleBar;

    public final android.widget.LinearLayout rootLayout;

    public ListTitleSecondBinding(
            android.widget.LinearLayout rootView,
            ByRecyclerView list,
            com.hjq.bar.TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        this.recyclerView = list;
        this.titleBar = titleBar;
    }

    public static ListTitleSecondBinding inflate(android.view.LayoutInflater inflater) {
        return bind(inflater.inflate(com.welrelor.solriro.R.layout.list_title_second, null, false));
    }

    /**
     * bind finds the list under R.id.rv_problem and the bar under R.id.title_bar. A missing id
     * gives a null field, and a root that is not a LinearLayout fails the cast.
     */
    public static ListTitleSecondBinding bind(android.view.View root) {
        return new ListTitleSecondBinding((android.widget.LinearLayout) root
                , (ByRecyclerView) root.findViewById(com.welrelor.solriro.R.id.rv_problem)
                , (com.hjq.bar.TitleBar) root.findViewById(com.welrelor.solriro.R.id.title_bar));
    }
}
