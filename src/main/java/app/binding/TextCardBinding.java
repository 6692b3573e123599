package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a root layout and its single text view.
 */
public final class TextCardBinding {
    public final LinearLayout root;
    public final TextView text;

    public TextCardBinding(
            LinearLayout root,
            TextView text) {
        this.root = root;
        this.text = text;
    }
}
