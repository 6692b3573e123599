package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;

/**
 * Holds root, title bar and a frame container. All three are set once in the constructor.
 */
public final class FrameTitleBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final FrameLayout container;

    public FrameTitleBinding(
            LinearLayout root,
            TitleBar titleBar,
            FrameLayout container) {
        this.root = root;
        this.titleBar = titleBar;
        this.container = container;
    }
}
