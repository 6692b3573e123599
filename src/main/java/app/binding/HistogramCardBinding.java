/*
 * Keeps a LinearLayout root and the SimpleHistogram it shows as public final fields, both supplied
 * by the constructor's caller.
 */
package app.binding;

import android.widget.LinearLayout;

import com.welrelor.solriro.common.widget.report.SimpleHistogram;

public final class HistogramCardBinding {
    public final LinearLayout root;
    public final SimpleHistogram histogram;

    public HistogramCardBinding(
            LinearLayout root,
            SimpleHistogram histogram,
            LinearLayout content) {
        this.root = root;
        this.histogram = histogram;
    }
}
