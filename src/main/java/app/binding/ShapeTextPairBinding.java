package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;

public final class ShapeTextPairBinding {
    public final LinearLayout root;
    public final ShapeTextView firstAction;
    public final ShapeTextView secondAction;
    public final TextView label;

    /**
     * Two ShapeTextView arguments in a row. Their order alone decides which becomes firstAction
     * and which secondAction.
     */
    public ShapeTextPairBinding(
            LinearLayout root,
            ShapeTextView firstAction,
            ShapeTextView secondAction,
            TextView label) {
        this.root = root;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.label = label;
    }
}
