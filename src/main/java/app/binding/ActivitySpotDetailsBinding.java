/*
 * Binds the spot detail screen: a picture banner with an indicator, the name, score, service time,
 * address, navigation and collect controls, the description, and the ticket, rvGuess, children,
 * voice and monitor lists, plus a report tab strip over a frame container. The private constructor
 * finds all nineteen views once, and inflate and bind both reach that same lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_spot_details.xml, found once by id.
 */
public final class ActivitySpotDetailsBinding {
    public final View root;
    public final TitleBar titleBar;
    public final Banner banner;
    public final TextView tvIndicator;
    public final TextView tvName;
    public final TextView tvScore;
    public final TextView tvServiceTime;
    public final TextView tvAddress;
    public final TextView tvNavigation;
    public final ImageView ivCollect;
    public final TextView tvContent;
    /**
     * The ticket and children titles are separate views from their lists, so each can be shown or
     * hidden on its own.
     */
    public final TextView tvTicketTitle;
    public final ByRecyclerView rvTicket;
    public final ByRecyclerView rvGuess;
    public final TextView tvChildrenTitle;
    public final ByRecyclerView rvChildren;
    public final ByRecyclerView rvVoice;
    public final ByRecyclerView rvMonitor;
    /**
     * The tab strip and the frame below it are separate fields, and this class does not link a tab
     * to what the frame shows.
     */
    public final TabLayout tabReport;
    public final FrameLayout flReport;

    /**
     * Every field is final and set exactly once here, so the binding never searches the tree
     * again. Views later added or replaced under these ids are not picked up.
     */
    private ActivitySpotDetailsBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.banner = root.findViewById(R.id.banner);
        this.tvIndicator = root.findViewById(R.id.tv_indicator);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvScore = root.findViewById(R.id.tv_score);
        this.tvServiceTime = root.findViewById(R.id.tv_service_time);
        this.tvAddress = root.findViewById(R.id.tv_address);
        this.tvNavigation = root.findViewById(R.id.tv_navigation);
        this.ivCollect = root.findViewById(R.id.iv_collect);
        this.tvContent = root.findViewById(R.id.tv_content);
        this.tvTicketTitle = root.findViewById(R.id.tv_ticket_title);
        this.rvTicket = root.findViewById(R.id.rv_ticket);
        this.rvGuess = root.findViewById(R.id.rv_guess);
        this.tvChildrenTitle = root.findViewById(R.id.tv_children_title);
        this.rvChildren = root.findViewById(R.id.rv_children);
        this.rvVoice = root.findViewById(R.id.rv_voice);
        this.rvMonitor = root.findViewById(R.id.rv_monitor);
        this.tabReport = root.findViewById(R.id.tab_report);
        this.flReport = root.findViewById(R.id.fl_report);
    }

    public static ActivitySpotDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySpotDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_spot_details, parent, false);
        // A true flag with a null parent throws NullPointerException. The one-argument inflate
        // avoids this by passing false.
        if (attachToParent) parent.addView(root);
        return new ActivitySpotDetailsBinding(root);
    }

    public static ActivitySpotDetailsBinding bind(View root) {
        return new ActivitySpotDetailsBinding(root);
    }
}
