/*
 * Gives the first home tab access to its banner, the strategy list and its swipe refresh layout,
 * each found once by id.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrelor.solriro.R;
import com.youth.banner.Banner;

import me.jingbin.library.ByRecyclerView;

/** Views of res/layout/fragment_tab_first.xml: the banner over the recommended strategies. */
public final class FragmentTabFirstBinding {

    public final View root;
    public final Banner banner;
    public final ByRecyclerView rvStrategy;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentTabFirstBinding(View root) {
        this.root = root;
        banner = root.findViewById(R.id.banner);
        rvStrategy = root.findViewById(R.id.rvStrategy);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * attachToParent goes straight to the inflater. With true, root is parent itself rather than
     * the tab's own layout; with false, it is the layout's top element.
     */
    public static FragmentTabFirstBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentTabFirstBinding(inflater.inflate(R.layout.fragment_tab_first, parent, attachToParent));
    }
}
