/*
 * Binds the venue detail screen: a title bar, banner, name, score with a rating bar, service time,
 * a tag flow layout, the address, navigation, phone and guide texts, a collect icon, three
 * person-count texts, the appointment title and description, and the rvRooms and rvGuess lists.
 * All nineteen child views are looked up once in the private constructor, which is reached through
 * inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.common.widget.RatingBar;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_venue_details.xml, found once by id.
 */
public final class ActivityVenueDetailsBinding {
    public final View root;
    public final TitleBar titleBar;
    public final Banner banner;
    public final TextView tvName;
    public final TextView tvScore;
    /**
     * This is the app's own RatingBar from its common widget package, not
     * android.widget.RatingBar, so the available calls are those of that class.
     */
    public final RatingBar ratingBar;
    public final TextView tvServiceTime;
    /**
     * A TagFlowLayout that this binding only holds. It sets no adapter on it.
     */
    public final TagFlowLayout idFlowlayout;
    public final TextView tvAddress;
    public final TextView tvNavigation;
    public final TextView tvPhone;
    public final TextView tvGuide;
    public final ImageView ivCollect;
    /**
     * The now, today and yesterday person counts are three separate texts. The binding keeps only
     * the views, not the numbers.
     */
    public final TextView tvNowPerson;
    public final TextView tvTodayPerson;
    public final TextView tvYesterdayPerson;
    public final TextView tvAppointTitle;
    public final TextView tvAppointDesc;
    public final ByRecyclerView rvRooms;
    public final ByRecyclerView rvGuess;

    /**
     * All fields are final and set once, so the binding always points at the views present when it
     * was constructed.
     */
    private ActivityVenueDetailsBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.banner = root.findViewById(R.id.banner);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvScore = root.findViewById(R.id.tv_score);
        this.ratingBar = root.findViewById(R.id.rating_bar);
        this.tvServiceTime = root.findViewById(R.id.tv_service_time);
        this.idFlowlayout = root.findViewById(R.id.id_flowlayout);
        this.tvAddress = root.findViewById(R.id.tv_address);
        this.tvNavigation = root.findViewById(R.id.tv_navigation);
        this.tvPhone = root.findViewById(R.id.tv_phone);
        this.tvGuide = root.findViewById(R.id.tv_guide);
        this.ivCollect = root.findViewById(R.id.iv_collect);
        this.tvNowPerson = root.findViewById(R.id.tv_now_person);
        this.tvTodayPerson = root.findViewById(R.id.tv_today_person);
        this.tvYesterdayPerson = root.findViewById(R.id.tv_yesterday_person);
        this.tvAppointTitle = root.findViewById(R.id.tv_appoint_title);
        this.tvAppointDesc = root.findViewById(R.id.tv_appoint_desc);
        this.rvRooms = root.findViewById(R.id.rv_rooms);
        this.rvGuess = root.findViewById(R.id.rv_guess);
    }

    public static ActivityVenueDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVenueDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_venue_details, parent, false);
        // The root is added only when the flag is true, and a null parent then throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return new ActivityVenueDetailsBinding(root);
    }

    public static ActivityVenueDetailsBinding bind(View root) {
        return new ActivityVenueDetailsBinding(root);
    }
}
