package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

public final class TabPagerBinding {
    public final LinearLayout root;
    public final TabLayout tabs;
    public final TitleBar titleBar;
    public final ViewPager2 pager;

    /**
     * Order is root, tabs, title bar, pager. Each type differs, so a swap fails to compile.
     */
    public TabPagerBinding(
            LinearLayout root,
            TabLayout tabs,
            TitleBar titleBar,
            ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.titleBar = titleBar;
        this.pager = pager;
    }
}
