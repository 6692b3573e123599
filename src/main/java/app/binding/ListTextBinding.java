/*
 * Holds a ShapeLinearLayout panel with a ByRecyclerView list, a ShapeTextView action button and a
 * TextView label. The constructor's first argument, holder, is stored as panelLayout, and the
 * others keep their parameter names as fields.
 */
package app.binding;

import android.widget.TextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import me.jingbin.library.ByRecyclerView;

public final class ListTextBinding {

    public final ByRecyclerView recyclerView;

    public final ShapeTextView actionButton;

    public final TextView labelText;

    public final ShapeLinearLayout panelLayout;

    public ListTextBinding(
            ShapeLinearLayout holder,
            ByRecyclerView recyclerView,
            ShapeTextView actionButton,
            TextView labelText
    ) {
        this.panelLayout = holder;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

}
