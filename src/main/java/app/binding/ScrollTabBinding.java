/*
 * Holds a NestedScrollView, a ByRecyclerView list, a TabLayout and a TitleBar, received through
 * the constructor and exposed as public final fields.
 */
package app.binding;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

public final class ScrollTabBinding {
    public final NestedScrollView scroll;
    public final ByRecyclerView list;
    public final TabLayout tabs;
    public final TitleBar titleBar;

    public ScrollTabBinding(
            NestedScrollView scroll,
            ByRecyclerView list,
            TabLayout tabs,
            TitleBar titleBar) {
        this.scroll = scroll;
        this.list = list;
        this.tabs = tabs;
        this.titleBar = titleBar;
    }
}
