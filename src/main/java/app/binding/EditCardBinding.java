/*
 * Inflates a card holding a single ShapeEditText and keeps its LinearLayout root and the input.
 * The root is added to a parent only when the caller asks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hjq.shape.view.ShapeEditText;
import com.welrelor.solriro.R;

public final class EditCardBinding {
    public final LinearLayout root;
    public final ShapeEditText input;

    public EditCardBinding(
            LinearLayout root,
            ShapeEditText input) {
        this.root = root;
        this.input = input;
    }

    /** Inflates layout/edit_card.xml. */
    public static EditCardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater builds the root's
        // LayoutParams from the parent without adding it; the next line does the adding.
        View root = inflater.inflate(R.layout.edit_card, parent, false);
        if (attachToParent) parent.addView(root);
        // If the layout has no R.id.input, findViewById returns null and input ends up null
        // instead of failing here.
        return new EditCardBinding(
                (LinearLayout) root,
                (ShapeEditText) root.findViewById(R.id.input));
    }
}
