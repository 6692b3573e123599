/*
 * Inflates a LinearLayout that contains two ShapeTextView actions and a TextView label. It finds
 * the three views by id once and exposes them with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.welrelor.solriro.R;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;

public final class ShapeTextPairBinding {
    public final LinearLayout root;
    public final ShapeTextView firstAction;
    public final ShapeTextView secondAction;
    public final TextView label;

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

    public static ShapeTextPairBinding inflate(LayoutInflater inflater) {
        // The null parent means the root's layout_ attributes are not turned into LayoutParams
        // until it is added to a parent.
        View root = inflater.inflate(R.layout.shape_text_pair, null, false);
        // label is taken from R.id.tv_title, and the actions from R.id.first_action and
        // R.id.second_action. Renaming any of these ids in the layout leaves the matching field
        // null.
        return new ShapeTextPairBinding(
                (LinearLayout) root,
                (ShapeTextView) root.findViewById(R.id.first_action),
                (ShapeTextView) root.findViewById(R.id.second_action),
                (TextView) root.findViewById(R.id.tv_title));
    }
}
