/*
 * Inflates layout/fragment_tab_second.xml and keeps its empty view, ByRecyclerView and
 * SwipeRefreshLayout, each looked up once by its camelCase id in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

/** Views of res/layout/fragment_tab_second.xml: the followed users' strategies, or an empty note. */
public final class FragmentTabSecondBinding {

    public final View root;
    public final View layoutEmpty;
    public final ByRecyclerView rvStrategy;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentTabSecondBinding(View root) {
        this.root = root;
        layoutEmpty = root.findViewById(R.id.layoutEmpty);
        rvStrategy = root.findViewById(R.id.rvStrategy);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * When attachToParent is true, LayoutInflater.inflate returns parent, so root is the parent
     * and the ids are searched across its whole tree; passing false yields the layout's own root.
     */
    public static FragmentTabSecondBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentTabSecondBinding(inflater.inflate(R.layout.fragment_tab_second, parent, attachToParent));
    }
}
