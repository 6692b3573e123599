/*
 * Keeps typed references to a screen built around a Banner and its CircleIndicator. It also holds
 * an HRecyclerView, a ByRecyclerView, a TabLayout, a TitleBar, a ShapeTextView action and two
 * TextViews. The constructor only copies the views it receives into public final fields, and
 * callers use those fields instead of searching the view tree.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.welrelor.solriro.common.widget.RatingBar;
import com.welrelor.solriro.common.widget.hrecycleview.HRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import me.jingbin.library.ByRecyclerView;

public final class BannerHomeBinding {
    public final LinearLayout root;
    public final Banner banner;
    public final HRecyclerView list;
    public final CircleIndicator indicator;
    public final ByRecyclerView recycler;
    public final TabLayout tabs;
    public final TitleBar titleBar;
    public final ShapeTextView action;
    public final TextView title;
    public final TextView subtitle;

    /**
     * The HRecyclerView is stored as list and the ByRecyclerView as recycler, so use the field
     * names to tell the two scrolling views apart. title and subtitle are both TextViews and are
     * filled by position, so reordering those arguments swaps them without a compile error.
     */
    public BannerHomeBinding(
            LinearLayout root,
            Banner banner,
            HRecyclerView list,
            CircleIndicator indicator,
            RatingBar rating,
            ByRecyclerView recycler,
            TabLayout tabs,
            TitleBar titleBar,
            ShapeTextView action,
            TextView title,
            TextView subtitle,
            TextView status) {
        this.root = root;
        this.banner = banner;
        this.list = list;
        this.indicator = indicator;
        this.recycler = recycler;
        this.tabs = tabs;
        this.titleBar = titleBar;
        this.action = action;
        this.title = title;
        this.subtitle = subtitle;
    }
}
