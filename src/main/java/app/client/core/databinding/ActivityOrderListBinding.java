/*
 * Inflates layout/activity_order_list.xml without a parent and keeps its title bar, tabs and order
 * ByRecyclerView, each found once in the private constructor.
 */
package app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of the ticket/venue order list (layout/activity_order_list.xml).
 */
public final class ActivityOrderListBinding {
    public final View root;
    public final TitleBar titleBar;
    public final TabLayout tabs;
    public final ByRecyclerView rvOrderList;

    /**
     * The field types set findViewById's return type: a view of the wrong class throws
     * ClassCastException, and a missing id leaves the field null.
     */
    private ActivityOrderListBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.title_bar);
        tabs = root.findViewById(R.id.tabs);
        rvOrderList = root.findViewById(R.id.rv_order_list);
    }

    public static ActivityOrderListBinding inflate(LayoutInflater inflater) {
        return new ActivityOrderListBinding(inflater.inflate(R.layout.activity_order_list, null, false));
    }
}
