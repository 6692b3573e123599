/*
 * Holds a LinearLayout root, a ByRecyclerView and a TitleBar, set once through the constructor.
 * The recycler argument comes before the title bar, so calls must keep that order.
 */
package app.binding;

import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

public final class TitleRecyclerBinding {

    public final com.hjq.bar.TitleBar titleBar;
    public final me.jingbin.library.ByRecyclerView recyclerView;

    public final LinearLayout rootLayout;

    public TitleRecyclerBinding(
            LinearLayout rootView,
            ByRecyclerView recyclerView, TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

}
