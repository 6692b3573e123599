/*
 * Holds a FrameLayout, a LinearLayout and a ByRecyclerView passed in by the caller. The
 * FrameLayout comes first as holder and is stored as frameLayout, while the second argument, the
 * LinearLayout, is stored as rootLayout.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import me.jingbin.library.ByRecyclerView;

public final class FrameListBinding {

    public final me.jingbin.library.ByRecyclerView recyclerView;

    public final FrameLayout frameLayout;

    public final LinearLayout rootLayout;

    public FrameListBinding(
            FrameLayout holder,
            LinearLayout rootView,
            ByRecyclerView list
    ) {
        this.frameLayout = holder;
        this.rootLayout = rootView;
        this.recyclerView = list;
    }

}
