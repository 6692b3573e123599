/*
 * Gives the program details screen typed access to its title bar, banner, title, rating, score,
 * times text, content and create-need button. inflate finds each view once by id and hands them to
 * the constructor.
 */
package app.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import com.welrelor.solriro.common.widget.RatingBar;
import com.youth.banner.Banner;

/**
 * Views of layout/activity_program_details.xml, found once by id.
 */
public final class ActivityProgramDetailsBinding {
    /**
     * The layout's top element; inflate casts it to LinearLayout, so any other top element throws
     * ClassCastException there.
     */
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final Banner banner;
    public final TextView tvTitle;
    public final RatingBar ratingBar;
    public final TextView tvScore;
    public final TextView tvTimes;
    public final TextView contentView;
    public final Button btnCreateNeed;

    /**
     * Stores the views as given, so views found some other way can be wrapped too; nothing is
     * checked for null.
     */
    public ActivityProgramDetailsBinding(
            LinearLayout root,
            TitleBar titleBar,
            Banner banner,
            TextView tvTitle,
            RatingBar ratingBar,
            TextView tvScore,
            TextView tvTimes,
            TextView contentView,
            Button btnCreateNeed) {
        this.root = root;
        this.titleBar = titleBar;
        this.banner = banner;
        this.tvTitle = tvTitle;
        this.ratingBar = ratingBar;
        this.tvScore = tvScore;
        this.tvTimes = tvTimes;
        this.contentView = contentView;
        this.btnCreateNeed = btnCreateNeed;
    }

    public static ActivityProgramDetailsBinding inflate(LayoutInflater inflater) {
        // With no parent, the top element's layout_ attributes are dropped; root gets its params
        // from wherever it is added later, for example setContentView.
        View root = inflater.inflate(R.layout.activity_program_details, null, false);
        // Each lookup searches below root; a missing id leaves its field null, while a view of
        // another class fails the cast.
        return new ActivityProgramDetailsBinding(
                (LinearLayout) root,
                (TitleBar) root.findViewById(R.id.title_bar),
                (Banner) root.findViewById(R.id.banner),
                (TextView) root.findViewById(R.id.tv_title),
                (RatingBar) root.findViewById(R.id.rating_bar),
                (TextView) root.findViewById(R.id.tv_score),
                (TextView) root.findViewById(R.id.tv_times),
                (TextView) root.findViewById(R.id.content_view),
                (Button) root.findViewById(R.id.btn_create_need));
    }
}
