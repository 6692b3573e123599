package app.binding;

import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

/**
 * Titled list binding. Fields are final and set once in the constructor.
 */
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
        // recyclerView receives the list argument.
        this.recyclerView = list;
        this.titleBar = titleBar;
    }

}
