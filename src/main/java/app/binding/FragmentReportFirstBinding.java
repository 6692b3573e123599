/*
 * Wraps layout/fragment_report_first.xml, holding its description text, four level images and a
 * SimpleHistogram. Both entry points end in bind, which looks each view up once and passes them to
 * the private constructor in parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.welrelor.solriro.common.widget.report.SimpleHistogram;

import com.welrelor.solriro.R;

/**
 * Views of layout/fragment_report_first.xml (today's hourly chart with the crowd rating), found once by id.
 */
public final class FragmentReportFirstBinding {
    public final LinearLayout root;
    public final TextView tvDesc;
    public final ImageView ivLevel1;
    public final ImageView ivLevel2;
    public final ImageView ivLevel3;
    public final ImageView ivLevel4;
    public final SimpleHistogram histogram;

    private FragmentReportFirstBinding(LinearLayout root, TextView tvDesc, ImageView ivLevel1, ImageView ivLevel2, ImageView ivLevel3, ImageView ivLevel4, SimpleHistogram histogram) {
        this.root = root;
        this.tvDesc = tvDesc;
        this.ivLevel1 = ivLevel1;
        this.ivLevel2 = ivLevel2;
        this.ivLevel3 = ivLevel3;
        this.ivLevel4 = ivLevel4;
        this.histogram = histogram;
    }

    /**
     * Inflates with attachToRoot false so the new root comes back rather than parent. The view is
     * attached through addView only when asked, so attachToParent true requires a non-null parent.
     */
    public static FragmentReportFirstBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_report_first, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. ivLevel1 to ivLevel4 are passed in numeric order, and any
     * id missing from the layout leaves that field null.
     */
    public static FragmentReportFirstBinding bind(View root) {
        return new FragmentReportFirstBinding((LinearLayout) root
                , (TextView) root.findViewById(R.id.tv_desc)
                , (ImageView) root.findViewById(R.id.iv_level1)
                , (ImageView) root.findViewById(R.id.iv_level2)
                , (ImageView) root.findViewById(R.id.iv_level3)
                , (ImageView) root.findViewById(R.id.iv_level4)
                , (SimpleHistogram) root.findViewById(R.id.histogram)
        );
    }
}
