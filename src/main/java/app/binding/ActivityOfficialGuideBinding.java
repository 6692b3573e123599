/*
 * Holds the title bar, guide image and list of the official guide screen, each looked up by id a
 * single time. Callers either inflate the layout or wrap a view tree they already have with bind,
 * and both paths end in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.hjq.bar.TitleBar;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_official_guide.xml, found once by id.
 */
public final class ActivityOfficialGuideBinding {
    public final View root;
    public final TitleBar titleBar;
    public final ImageView ivGuide;
    public final ByRecyclerView recyclerView;

    private ActivityOfficialGuideBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.ivGuide = root.findViewById(R.id.iv_guide);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityOfficialGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOfficialGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. The parent only supplies layout params for the
        // root, and any adding to it is done by hand below.
        View root = inflater.inflate(R.layout.activity_official_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityOfficialGuideBinding(root);
    }

    public static ActivityOfficialGuideBinding bind(View root) {
        return new ActivityOfficialGuideBinding(root);
    }
}
