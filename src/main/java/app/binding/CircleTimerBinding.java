/*
 * Binds the circle timer layout. inflate builds R.layout.circle_timer without a parent and hands
 * the constructor the RelativeLayout root, the image found by R.id.imageview and the
 * CircleTimerView found by R.id.timer_view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.welrelor.solriro.R;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrelor.solriro.common.widget.CircleTimerView;

public final class CircleTimerBinding {

    public final android.widget.ImageView imageView;

    public final com.welrelor.solriro.common.widget.CircleTimerView timerView;

    public final RelativeLayout rootLayout;

    /**
     * The third parameter, named stateText, is the CircleTimerView and lands in timerView, while
     * stateImage lands in imageView.
     */
    public CircleTimerBinding(
            RelativeLayout holder,
            ImageView stateImage,
            CircleTimerView stateText
    ) {
        this.rootLayout = holder;
        this.imageView = stateImage;
        this.timerView = stateText;
    }

    public static CircleTimerBinding inflate(LayoutInflater inflater) {
        // If either id is absent from the layout, findViewById returns null and the matching field
        // is null; no error is raised.
        View root = inflater.inflate(R.layout.circle_timer, null, false);
        return new CircleTimerBinding(
                (RelativeLayout) root,
                (ImageView) root.findViewById(R.id.imageview),
                (CircleTimerView) root.findViewById(R.id.timer_view));
    }
}
