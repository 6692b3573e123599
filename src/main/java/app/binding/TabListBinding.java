package app.binding;

import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

public final class TabListBinding {
    public final LinearLayout root;
    public final ByRecyclerView list;
    public final TabLayout tabs;
    public final TitleBar titleBar;

    /**
     * Order is root, list, tabs, title bar. The types differ, so a swap fails to compile.
     */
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
}
