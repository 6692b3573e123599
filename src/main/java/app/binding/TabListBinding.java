/*
 * Inflates a LinearLayout holding a ByRecyclerView list, a TabLayout and a TitleBar, and keeps the
 * root and those views as public final fields for callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

public final class TabListBinding {
    public final LinearLayout root;
    public final ByRecyclerView list;
    public final TabLayout tabs;
    public final TitleBar titleBar;

    public TabListBinding(
            LinearLayout root,
            ByRecyclerView list,
            TabLayout tabs,
            TitleBar titleBar) {
        this.root = root;
        this.list = list;
        this.tabs = tabs;
        this.titleBar = titleBar;
    }

    /** Views of layout/tab_list.xml, found once by id. */
    public static TabListBinding inflate(LayoutInflater inflater) {
        // Inflating without a parent drops the root's layout_ attributes. The view gets
        // LayoutParams only when a parent later adds it.
        View root = inflater.inflate(R.layout.tab_list, null, false);
        // Each explicit cast throws ClassCastException if the id names a view of another class. An
        // id absent from the layout leaves that field null instead.
        return new TabListBinding(
                (LinearLayout) root,
                (ByRecyclerView) root.findViewById(R.id.list),
                (TabLayout) root.findViewById(R.id.tabs),
                (TitleBar) root.findViewById(R.id.title_bar));
    }
}
