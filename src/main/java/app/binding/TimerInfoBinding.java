package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Timer info card binding. Fields are final and set once.
 */
public final class TimerInfoBinding {

    public final ConstraintLayout rootLayout;

    public final android.widget.ImageView imageView;

    public final android.widget.TextView textFirst, textSecond;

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
        // textFirst is revenueView and textSecond is consumeView, following argument order.
        this.textFirst = revenueView;
        this.textSecond = consumeView;
    }

}
