/*
 * Binds the venue room screen: a title bar, a banner with a circle indicator, the name and details
 * texts, a choice tab strip, the rvLeftTime list, an HRecyclerView and an action text. There is no
 * bind and no inflate that takes a parent, so the only way to get an instance is inflating with a
 * null parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.common.widget.hrecycleview.HRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_venue_room.xml, found once by id.
 */
public final class ActivityVenueRoomBinding {
    public final View root;
    public final TitleBar titleBar;
    public final Banner banner;
    public final CircleIndicator indicator;
    public final TextView tvName;
    public final TextView tvDetails;
    public final TabLayout tabLayoutChoice;
    public final ByRecyclerView rvLeftTime;
    /**
     * HRecyclerView comes from the app's own widget package, not ByRecyclerView like rvLeftTime,
     * so each list is driven through its own class's methods.
     */
    public final HRecyclerView list;
    public final TextView action;

    private ActivityVenueRoomBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.banner = root.findViewById(R.id.banner);
        this.indicator = root.findViewById(R.id.indicator);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvDetails = root.findViewById(R.id.tv_details);
        this.tabLayoutChoice = root.findViewById(R.id.tab_layout_choice);
        this.rvLeftTime = root.findViewById(R.id.rv_left_time);
        this.list = root.findViewById(R.id.list);
        this.action = root.findViewById(R.id.action);
    }

    public static ActivityVenueRoomBinding inflate(LayoutInflater inflater) {
        // With attachToRoot false and no parent, the root gets no layout params from a container
        // and is not attached here.
        return new ActivityVenueRoomBinding(inflater.inflate(R.layout.activity_venue_room, null, false));
    }
}
