/*
 * Groups two SwipeRefreshLayouts, a ShapeButton, a LinearLayout root, a ByRecyclerView list and a
 * TitleBar. The caller passes all of them in, and the class only stores them as public final
 * fields.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;

import me.jingbin.library.ByRecyclerView;

public final class RefreshShapeBinding {
    public final SwipeRefreshLayout refresh;
    public final ShapeButton button;
    public final LinearLayout root;
    public final ByRecyclerView list;
    public final SwipeRefreshLayout bottomRefresh;
    public final TitleBar titleBar;

    /**
     * The argument order starts with refresh and the button, not with root. refresh and
     * bottomRefresh share a type, so exchanging them compiles and crosses the two fields.
     */
    public RefreshShapeBinding(
            SwipeRefreshLayout refresh,
            ShapeButton button,
            LinearLayout root,
            ByRecyclerView list,
            SwipeRefreshLayout bottomRefresh,
            TitleBar titleBar) {
        this.refresh = refresh;
        this.button = button;
        this.root = root;
        this.list = list;
        this.bottomRefresh = bottomRefresh;
        this.titleBar = titleBar;
    }
}
