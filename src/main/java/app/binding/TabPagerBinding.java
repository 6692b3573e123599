/*
 * Inflates a LinearLayout containing a TabLayout, a TitleBar and a ViewPager2, and keeps them with
 * the root so callers can link tabs and pager without further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

public final class TabPagerBinding {
    public final LinearLayout root;
    public final TabLayout tabs;
    public final TitleBar titleBar;
    public final ViewPager2 pager;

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
    /** Inflates res/layout/tab_pager.xml. */
    public static TabPagerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.tab_pager, null, false);
        // Only the root is cast by hand. The tabs, title bar and pager rely on findViewById's
        // inferred casts, which throw ClassCastException if a view's class does not match its
        // parameter.
        return new TabPagerBinding((LinearLayout) root, root.findViewById(R.id.tabs), root.findViewById(R.id.title_bar),
                root.findViewById(R.id.pager));
    }
}
