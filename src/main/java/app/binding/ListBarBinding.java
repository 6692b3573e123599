/*
 * Wraps a view that is already inflated. Its root must be a LinearLayout, and the wrapper finds
 * the ByRecyclerView list and TitleBar under it by id a single time.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

public final class ListBarBinding {
    public final LinearLayout root;
    public final ByRecyclerView list;
    public final TitleBar titleBar;

    public ListBarBinding(
            LinearLayout root,
            ByRecyclerView list,
            TitleBar titleBar) {
        this.root = root;
        this.list = list;
        this.titleBar = titleBar;
    }

    /** Views of layout/list_bar.xml, found once by id. */
    public static ListBarBinding bind(View root) {
        // root itself must be a LinearLayout or the first cast throws ClassCastException. An id
        // missing from the tree gives a null field rather than an error.
        return new ListBarBinding(
                (LinearLayout) root,
                (ByRecyclerView) root.findViewById(R.id.list),
                (TitleBar) root.findViewById(R.id.title_bar));
    }
}
