/*
 * Holds the rank list screen's title bar, its three rank texts (sports, culture, scenic) and the
 * rvVenue list, each found once by id. Instances come from inflate or from bind on an existing
 * tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.hjq.bar.TitleBar;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_rank_list.xml, found once by id.
 */
public final class ActivityRankListBinding {
    public final View root;
    public final TitleBar titleBar;
    public final TextView tvSportsRank;
    public final TextView tvCultureRank;
    public final TextView tvScenicRank;
    public final ByRecyclerView rvVenue;

    private ActivityRankListBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.tvSportsRank = root.findViewById(R.id.tv_sports_rank);
        this.tvCultureRank = root.findViewById(R.id.tv_culture_rank);
        this.tvScenicRank = root.findViewById(R.id.tv_scenic_rank);
        this.rvVenue = root.findViewById(R.id.rv_venue);
    }

    public static ActivityRankListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRankListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rank_list, parent, false);
        // This branch runs only when attachToParent is true, and a null parent then throws
        // NullPointerException. The one-argument inflate passes null and false, so it never takes
        // this branch.
        if (attachToParent) parent.addView(root);
        return new ActivityRankListBinding(root);
    }

    public static ActivityRankListBinding bind(View root) {
        return new ActivityRankListBinding(root);
    }
}
