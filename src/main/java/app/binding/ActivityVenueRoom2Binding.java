/*
 * Binds the venue_room2 screen: a title bar, a background image under a banner, the name and
 * order-count texts, a choice tab strip and a room list. The private constructor finds these seven
 * views once. Instances come from inflate, which may add the root to a parent, or from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_venue_room2.xml, found once by id.
 */
public final class ActivityVenueRoom2Binding {
    public final View root;
    public final TitleBar titleBar;
    public final ImageView ivBackground;
    public final Banner banner;
    public final TextView tvName;
    public final TextView tvOrderNum;
    public final TabLayout tabLayoutChoice;
    public final ByRecyclerView rvChoiceRoom;

    private ActivityVenueRoom2Binding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.ivBackground = root.findViewById(R.id.iv_background);
        this.banner = root.findViewById(R.id.banner);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvOrderNum = root.findViewById(R.id.tv_order_num);
        // The tab strip and rvChoiceRoom are held as separate fields, and this class does not
        // connect tab selection to the list.
        this.tabLayoutChoice = root.findViewById(R.id.tab_layout_choice);
        this.rvChoiceRoom = root.findViewById(R.id.rv_choice_room);
    }

    public static ActivityVenueRoom2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVenueRoom2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_venue_room2, parent, false);
        // attachToRoot stays false in the inflate call, so this addView is the one attachment
        // step. A null parent with a true flag throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return new ActivityVenueRoom2Binding(root);
    }

    public static ActivityVenueRoom2Binding bind(View root) {
        return new ActivityVenueRoom2Binding(root);
    }
}
