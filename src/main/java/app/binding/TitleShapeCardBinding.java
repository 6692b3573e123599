/*
 * Keeps a LinearLayout root, a TitleBar and two ShapeTextView actions taken from the constructor's
 * arguments. The two actions are filled in argument order, so swapping them compiles silently.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class TitleShapeCardBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final ShapeTextView firstAction;
    public final ShapeTextView secondAction;

    public TitleShapeCardBinding(
            LinearLayout root,
            ImageView back,
            TitleBar titleBar,
            ShapeTextView firstAction,
            ShapeTextView secondAction,
            TextView status) {
        this.root = root;
        this.titleBar = titleBar;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }
}
