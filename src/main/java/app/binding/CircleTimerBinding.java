package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrelor.solriro.common.widget.CircleTimerView;

/**
 * Timer binding. Fields are final and set once.
 */
public final class CircleTimerBinding {

    public final android.widget.ImageView imageView;

    public final com.welrelor.solriro.common.widget.CircleTimerView timerView;

    public final RelativeLayout rootLayout;

    public CircleTimerBinding(
            RelativeLayout holder,
            ImageView stateImage,
            CircleTimerView stateText
    ) {
        this.rootLayout = holder;
        this.imageView = stateImage;
        // timerView receives the parameter named stateText, which is a CircleTimerView.
        this.timerView = stateText;
    }

}
