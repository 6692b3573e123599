package app.binding;

import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

/**
 * Holds root, list and title bar. Each reference is assigned once in the constructor.
 */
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
}
