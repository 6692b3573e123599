/*
 * Holds the strategy share screen's publish button, share list, swipe-refresh wrapper, tab strip
 * and title bar. The static inflate builds the layout with no parent, looks up and casts each view
 * once, and hands them all to a public constructor that only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/activity_strategy_share.xml, found once by id.
 */
public final class ActivityStrategyShareBinding {
    public final LinearLayout root;
    public final Button btnPublish;
    public final ByRecyclerView rvShareList;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabs;
    public final TitleBar titleBar;

    public ActivityStrategyShareBinding(LinearLayout root, Button btnPublish, ByRecyclerView rvShareList, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabs, TitleBar titleBar) {
        this.root = root;
        this.btnPublish = btnPublish;
        this.rvShareList = rvShareList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabs = tabs;
        this.titleBar = titleBar;
    }

    public static ActivityStrategyShareBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_strategy_share, null, false);
        // The casts to LinearLayout, SwipeRefreshLayout and the other types tie this class to the
        // layout's view types. Any mismatch throws ClassCastException here, while a missing id
        // gives a null field.
        return new ActivityStrategyShareBinding(
                (LinearLayout) root,
                (Button) root.findViewById(R.id.btn_publish),
                (ByRecyclerView) root.findViewById(R.id.rv_share_list),
                (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout),
                (TabLayout) root.findViewById(R.id.tabs),
                (TitleBar) root.findViewById(R.id.title_bar));
    }
}
