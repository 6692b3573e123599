package app.binding;

import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

/**
 * Holds root, list and title bar. Constructor arguments follow the same order as the fields.
 */
public final class ListTitleBinding {
    public final LinearLayout root;
    public final ByRecyclerView list;
    public final TitleBar titleBar;

    public ListTitleBinding(
            LinearLayout root,
            ByRecyclerView list,
            TitleBar titleBar) {
        this.root = root;
        this.list = list;
        this.titleBar = titleBar;
    }
}
