/*
 * Holds the spot classification screen's title bar and its two lists, rvLabel and rvSpot, each
 * looked up by id once. Instances come from inflate, which may add the root to a parent, or from
 * bind on an existing tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.hjq.bar.TitleBar;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_spot_classify.xml, found once by id.
 */
public final class ActivitySpotClassifyBinding {
    public final View root;
    public final TitleBar titleBar;
    public final ByRecyclerView rvLabel;
    public final ByRecyclerView rvSpot;

    private ActivitySpotClassifyBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        // Both lists share the ByRecyclerView type, so swapping these two ids would still compile
        // and run, only filling the other field.
        this.rvLabel = root.findViewById(R.id.rv_label);
        this.rvSpot = root.findViewById(R.id.rv_spot);
    }

    public static ActivitySpotClassifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySpotClassifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_spot_classify, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivitySpotClassifyBinding(root);
    }

    public static ActivitySpotClassifyBinding bind(View root) {
        return new ActivitySpotClassifyBinding(root);
    }
}
