package app.binding;

import me.jingbin.library.ByRecyclerView;

/**
 * Titled list binding. Fields are final and set once.
 */
public final class ListTitleSecondBinding {

    public final me.jingbin.library.ByRecyclerView recyclerView;

    public final com.hjq.bar.TitleBar titleBar;

    public final android.widget.LinearLayout rootLayout;

    public ListTitleSecondBinding(
            android.widget.LinearLayout rootView,
            ByRecyclerView list,
            com.hjq.bar.TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        // recyclerView receives the list argument.
        this.recyclerView = list;
        this.titleBar = titleBar;
    }

}
