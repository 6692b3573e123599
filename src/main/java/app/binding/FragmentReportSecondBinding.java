/*
 * Wraps layout/fragment_report_second.xml, holding only its LinearLayout root and one
 * SimpleHistogram; inflate creates the tree and bind finds the chart.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import com.welrelor.solriro.common.widget.report.SimpleHistogram;

import com.welrelor.solriro.R;

/**
 * Views of layout/fragment_report_second.xml (yesterday's hourly chart), found once by id.
 */
public final class FragmentReportSecondBinding {
    public final LinearLayout root;
    public final SimpleHistogram histogram;

    private FragmentReportSecondBinding(LinearLayout root, SimpleHistogram histogram) {
        this.root = root;
        this.histogram = histogram;
    }

    /**
     * attachToParent true needs a non-null parent, since the view is added with addView after
     * inflating unattached.
     */
    public static FragmentReportSecondBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_report_second, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The histogram id is looked up only under this root, so another inflated layout using the
     * same id does not interfere.
     */
    public static FragmentReportSecondBinding bind(View root) {
        return new FragmentReportSecondBinding((LinearLayout) root
                , (SimpleHistogram) root.findViewById(R.id.histogram)
        );
    }
}
