/*
 * Gives the order evaluation screen typed access to the venue picture and name, the creation time,
 * the rating, the comment text, the picture area and its list. The constructor looks up every view
 * by id below the freshly inflated root.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import com.welrelor.solriro.common.widget.RatingBar;

/**
 * Views of the ticket/venue order evaluation (layout/activity_order_evaluate.xml); title is the submit action.
 */
public final class ActivityOrderEvaluateBinding {
    /**
     * Kept as a plain View, so the layout's top element may be of any class.
     */
    public final View root;
    public final TitleBar titleBar;
    public final TextView title;
    public final ImageView ivVenueImg;
    public final TextView tvVenueName;
    public final TextView tvCreateTime;
    public final RatingBar rating;
    public final EditText etEvaluateContent;
    public final View layoutAdd;
    public final View layoutSp;
    public final RecyclerView recyclerView;

    /**
     * Each assignment relies on findViewById's generic return type. A view of another class throws
     * ClassCastException here, and a missing id leaves the field null.
     */
    private ActivityOrderEvaluateBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.title_bar);
        title = root.findViewById(R.id.title);
        ivVenueImg = root.findViewById(R.id.iv_venue_img);
        tvVenueName = root.findViewById(R.id.tv_venue_name);
        tvCreateTime = root.findViewById(R.id.tv_create_time);
        rating = root.findViewById(R.id.rating);
        etEvaluateContent = root.findViewById(R.id.et_evaluate_content);
        layoutAdd = root.findViewById(R.id.layout_add);
        layoutSp = root.findViewById(R.id.layout_sp);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * Inflated without a parent, so root has no layout params until it is added, for example by
     * setContentView.
     */
    public static ActivityOrderEvaluateBinding inflate(LayoutInflater inflater) {
        return new ActivityOrderEvaluateBinding(inflater.inflate(R.layout.activity_order_evaluate, null, false));
    }
}
