/*
 * Wraps a ConstraintLayout in a final field. The constructor keeps its second argument, rootView,
 * as rootLayout rather than the first, holder.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConstraintBinding(
            ConstraintLayout holder,
            ConstraintLayout rootView,
            ImageView stateImage,
            TextView stateText
    ) {
        this.rootLayout = rootView;
    }

}
