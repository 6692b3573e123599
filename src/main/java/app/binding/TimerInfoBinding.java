/*
 * Binds a ConstraintLayout root holding an image, a RelativeLayout and text views. inflate creates
 * R.layout.timer_info against the given parent, adds it to the parent if asked and then finds the
 * children by id. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrelor.solriro.R;

public final class TimerInfoBinding {

    public final ConstraintLayout rootLayout;

    public final android.widget.ImageView imageView;

    public final android.widget.TextView textFirst, textSecond;

    public final RelativeLayout relativeLayout;

    /**
     * Three TextViews are passed in the order revenueView, consumeView, yearView, and the first
     * two fill textFirst and textSecond.
     */
    public TimerInfoBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            RelativeLayout mainContentLayout,
            TextView revenueView,
            TextView consumeView,
            TextView yearView
    ) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.textFirst = revenueView;
        this.textSecond = consumeView;
        this.relativeLayout = mainContentLayout;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static TimerInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent build LayoutParams from the XML's
        // layout_ attributes without adding the view. So root stays the inflated ConstraintLayout,
        // and the cast below holds even when the view is later attached.
        View root = inflater.inflate(R.layout.timer_info, parent, false);
        // parent must be non-null when attachToParent is true, because addView is then called on
        // it; when the flag is false, parent may be null.
        if (attachToParent) parent.addView(root);
        return new TimerInfoBinding(
                (ConstraintLayout) root,
                (ImageView) root.findViewById(R.id.image_view),
                (RelativeLayout) root.findViewById(R.id.main_content_layout),
                (TextView) root.findViewById(R.id.revenue_view),
                (TextView) root.findViewById(R.id.consume_view),
                (TextView) root.findViewById(R.id.year_view));
    }

}
