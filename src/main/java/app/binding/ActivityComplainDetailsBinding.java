/*
 * Binds the complaint-detail layout: texts for number, time, object, address, content and a remark
 * with its time, plus an image grid. Inflate builds the tree and passes its root to bind, which
 * looks each child up by id once and gives them to the private constructor. The fields are final,
 * so they keep pointing at the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.common.widget.NineGridTestLayout;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_complain_details.xml, found once by id.
 */
public final class ActivityComplainDetailsBinding {
    /**
     * Bind casts the inflated root to LinearLayout, and any other root type fails with
     * ClassCastException.
     */
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final TextView tvNumber;
    public final TextView tvComplainTime;
    public final TextView tvComplainObject;
    public final TextView tvAddress;
    public final TextView tvComplainContent;
    /**
     * A NineGridTestLayout from the app's widget package. The cast in bind requires the view with
     * id nine_grid_layout to be of that class.
     */
    public final NineGridTestLayout nineGridLayout;
    public final TextView tvRemark;
    public final TextView tvRemarkTime;

    private ActivityComplainDetailsBinding(LinearLayout root, TitleBar titleBar, TextView tvNumber, TextView tvComplainTime, TextView tvComplainObject, TextView tvAddress, TextView tvComplainContent, NineGridTestLayout nineGridLayout, TextView tvRemark, TextView tvRemarkTime) {
        this.root = root;
        this.titleBar = titleBar;
        this.tvNumber = tvNumber;
        this.tvComplainTime = tvComplainTime;
        this.tvComplainObject = tvComplainObject;
        this.tvAddress = tvAddress;
        this.tvComplainContent = tvComplainContent;
        this.nineGridLayout = nineGridLayout;
        this.tvRemark = tvRemark;
        this.tvRemarkTime = tvRemarkTime;
    }

    public static ActivityComplainDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent for layout parameters but does not attach the root. It is added
     * here only when attachToParent is true, which requires a non-null parent.
     */
    public static ActivityComplainDetailsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_complain_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A missing id yields a null field rather than an error at this point.
     */
    public static ActivityComplainDetailsBinding bind(View root) {
        return new ActivityComplainDetailsBinding((LinearLayout) root
                , (TitleBar) root.findViewById(R.id.title_bar)
                , (TextView) root.findViewById(R.id.tv_number)
                , (TextView) root.findViewById(R.id.tv_complain_time)
                , (TextView) root.findViewById(R.id.tv_complain_object)
                , (TextView) root.findViewById(R.id.tv_address)
                , (TextView) root.findViewById(R.id.tv_complain_content)
                , (NineGridTestLayout) root.findViewById(R.id.nine_grid_layout)
                , (TextView) root.findViewById(R.id.tv_remark)
                , (TextView) root.findViewById(R.id.tv_remark_time)
        );
    }
}
