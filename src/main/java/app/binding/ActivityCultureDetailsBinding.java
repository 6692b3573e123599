/*
 * Binds the culture-venue detail layout. It has a banner, name, score and star rating, favour
 * icon, service time, address, distance and navigation texts, introduction and phone rows, and a
 * museum section with a category cover and two lists. Both inflate and bind end in the private
 * constructor, which looks up every view by id once from the given root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.common.widget.RatingBar;
import com.youth.banner.Banner;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_culture_details.xml, found once by id.
 */
public final class ActivityCultureDetailsBinding {
    /**
     * Stored as plain View without a cast, so the layout root may be any view type.
     */
    public final View root;
    public final TitleBar titleBar;
    public final Banner banner;
    public final TextView tvName;
    public final TextView tvScore;
    /**
     * RatingBar here is the app's own widget class, as the import shows, not
     * android.widget.RatingBar.
     */
    public final RatingBar rbStar;
    public final ImageView ivFavor;
    public final TextView tvServiceTime;
    public final TextView tvAddress;
    public final TextView tvDistance;
    public final TextView tvNavigation;
    public final LinearLayout llIntroduction;
    public final LinearLayout llPhone;
    public final LinearLayout layoutMuseum;
    public final ImageView ivCategoryCover;
    public final ByRecyclerView rvCategoryList;
    public final ByRecyclerView rvZpList;

    /**
     * Each findViewById result is cast to its field's type by the assignment. An id absent from
     * the tree leaves the field null; a view of another class throws ClassCastException.
     */
    private ActivityCultureDetailsBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.banner = root.findViewById(R.id.banner);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvScore = root.findViewById(R.id.tv_score);
        this.rbStar = root.findViewById(R.id.rb_star);
        this.ivFavor = root.findViewById(R.id.iv_favor);
        this.tvServiceTime = root.findViewById(R.id.tv_service_time);
        this.tvAddress = root.findViewById(R.id.tv_address);
        this.tvDistance = root.findViewById(R.id.tv_distance);
        this.tvNavigation = root.findViewById(R.id.tv_navigation);
        this.llIntroduction = root.findViewById(R.id.ll_introduction);
        this.llPhone = root.findViewById(R.id.ll_phone);
        this.layoutMuseum = root.findViewById(R.id.layout_museum);
        this.ivCategoryCover = root.findViewById(R.id.iv_category_cover);
        this.rvCategoryList = root.findViewById(R.id.rv_category_list);
        this.rvZpList = root.findViewById(R.id.rv_zp_list);
    }

    public static ActivityCultureDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching, using the parent only for layout parameters. AddView
     * runs only when attachToParent is true and then needs a non-null parent.
     */
    public static ActivityCultureDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_culture_details, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityCultureDetailsBinding(root);
    }

    public static ActivityCultureDetailsBinding bind(View root) {
        return new ActivityCultureDetailsBinding(root);
    }
}
