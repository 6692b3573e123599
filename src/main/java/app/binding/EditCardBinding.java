package app.binding;

import android.widget.LinearLayout;

import com.hjq.shape.view.ShapeEditText;

/**
 * Holds a root layout and its one shape edit text.
 */
public final class EditCardBinding {
    public final LinearLayout root;
    public final ShapeEditText input;

    public EditCardBinding(
            LinearLayout root,
            ShapeEditText input) {
        this.root = root;
        this.input = input;
    }
}
