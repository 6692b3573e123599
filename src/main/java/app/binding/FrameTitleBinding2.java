/*
 * Exposes a LinearLayout root, its TitleBar and a FrameLayout through public final fields. The
 * constructor sets them once from the caller's views, in the order root, title bar, frame.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;

public final class FrameTitleBinding2 {

    public final com.hjq.bar.TitleBar titleBar;

    public final FrameLayout frameLayout;

    public final LinearLayout rootLayout;

    public FrameTitleBinding2(
            LinearLayout rootView,
            TitleBar titleBar,
            FrameLayout frameLayout
    ) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.titleBar = titleBar;
    }

}
