/*
 * Inflates a LinearLayout card containing a single TextView and exposes both. The caller chooses
 * the parent and whether the card is attached to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.welrelor.solriro.R;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextCardBinding {
    public final LinearLayout root;
    public final TextView text;

    public TextCardBinding(
            LinearLayout root,
            TextView text) {
        this.root = root;
        this.text = text;
    }

    public static TextCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it supplies the LayoutParams built from the root's layout_
        // attributes.
        View root = inflater.inflate(R.layout.text_card, parent, attachToParent);
        return new TextCardBinding(
                (LinearLayout) root,
                (TextView) root.findViewById(R.id.text));
    }
}
