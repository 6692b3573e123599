/*
 * Binds a LinearLayout root holding a ByRecyclerView and a TitleBar. inflate creates
 * R.layout.list_title2 without a parent and fills the constructor from the ids list and title_bar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

public final class ListTitleBinding2 {

    public final com.hjq.bar.TitleBar titleBar;

    public final me.jingbin.library.ByRecyclerView recyclerView;

    public final LinearLayout rootLayout;

    public ListTitleBinding2(
            LinearLayout rootView,
            ByRecyclerView list,
            TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        this.recyclerView = list;
        this.titleBar = titleBar;
    }

    /** Inflates res/layout/list_title2.xml. */
    public static ListTitleBinding2 inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.list_title2, null, false);
        // The two lookups go in without casts because findViewById is generic and takes its types
        // from the constructor's parameters. A missing id passes null, and a root that is not a
        // LinearLayout throws ClassCastException.
        return new ListTitleBinding2((LinearLayout) root, root.findViewById(R.id.list), root.findViewById(R.id.title_bar));
    }

}
