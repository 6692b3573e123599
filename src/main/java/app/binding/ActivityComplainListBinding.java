/*
 * Binds the complaint list layout: a title bar, tabs, a swipe-to-refresh container and the list
 * itself. Inflating hands the root to bind, which finds each view by id once and passes them to
 * the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_complain_list.xml, found once by id.
 */
public final class ActivityComplainListBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final TabLayout tabLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A ByRecyclerView from the jingbin library, not a plain RecyclerView. Bind casts the view
     * with id rv_complain_list to it.
     */
    public final ByRecyclerView rvComplainList;

    private ActivityComplainListBinding(LinearLayout root, TitleBar titleBar, TabLayout tabLayout, SwipeRefreshLayout swipeRefreshLayout, ByRecyclerView rvComplainList) {
        this.root = root;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvComplainList = rvComplainList;
    }

    public static ActivityComplainListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attach set to false and then added with addView. This lets the
     * parent supply layout parameters while attaching stays optional; true with a null parent
     * fails in addView.
     */
    public static ActivityComplainListBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_complain_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityComplainListBinding bind(View root) {
        return new ActivityComplainListBinding((LinearLayout) root
                , (TitleBar) root.findViewById(R.id.title_bar)
                , (TabLayout) root.findViewById(R.id.tab_layout)
                , (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout)
                , (ByRecyclerView) root.findViewById(R.id.rv_complain_list)
        );
    }
}
