/*
 * Exposes a LinearLayout root and a SimpleHistogram as public final fields. The constructor
 * receives both views rather than finding them.
 */
package app.binding;

import android.widget.LinearLayout;

import com.welrelor.solriro.common.widget.report.SimpleHistogram;

public final class HistogramPanelBinding {
    public final LinearLayout root;
    public final SimpleHistogram histogram;

    public HistogramPanelBinding(
            LinearLayout root,
            SimpleHistogram histogram,
            LinearLayout actions) {
        this.root = root;
        this.histogram = histogram;
    }
}
