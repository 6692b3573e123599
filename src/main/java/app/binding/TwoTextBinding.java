/*
 * Holds two TextViews with no root view field: titleView becomes textFirst and summaryView becomes
 * textSecond.
 */
package app.binding;

import android.widget.TextView;

public final class TwoTextBinding {


    public final android.widget.TextView textFirst;

    public final android.widget.TextView textSecond;


    public TwoTextBinding(
            TextView titleView,
            TextView summaryView
    ) {
        this.textFirst = titleView;
        this.textSecond = summaryView;
    }

}
