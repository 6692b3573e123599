/*
 * Wraps layout/fragment_report_third.xml, which has the same shape as the second report page: a
 * LinearLayout root and one SimpleHistogram, found once by bind.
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
 * Views of layout/fragment_report_third.xml (the hourly chart of two days ago), found once by id.
 */
public final class FragmentReportThirdBinding {
    public final LinearLayout root;
    public final SimpleHistogram histogram;

    private FragmentReportThirdBinding(LinearLayout root, SimpleHistogram histogram) {
        this.root = root;
        this.histogram = histogram;
    }

    /**
     * Passes parent only for layout params. The root is added to it by hand when attachToParent is
     * true, which throws NullPointerException if parent is null.
     */
    public static FragmentReportThirdBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_report_third, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a LinearLayout or the histogram view has
     * another class; a missing histogram id yields a null field.
     */
    public static FragmentReportThirdBinding bind(View root) {
        return new FragmentReportThirdBinding((LinearLayout) root
                , (SimpleHistogram) root.findViewById(R.id.histogram)
        );
    }
}
