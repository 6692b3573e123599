/*
 * Holds the sports venue screen's title bar and its list, named recycler here, each looked up once
 * by id. The two inflate methods and bind all lead into the private constructor, so the lookup is
 * done in one place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.hjq.bar.TitleBar;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_venue_sports.xml, found once by id.
 */
public final class ActivityVenueSportsBinding {
    public final View root;
    public final TitleBar titleBar;
    public final ByRecyclerView recycler;

    private ActivityVenueSportsBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.recycler = root.findViewById(R.id.recycler);
    }

    public static ActivityVenueSportsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVenueSportsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_venue_sports, parent, false);
        // This runs after inflation with attachToRoot false, so the root joins parent only when
        // asked. A true flag with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return new ActivityVenueSportsBinding(root);
    }

    public static ActivityVenueSportsBinding bind(View root) {
        return new ActivityVenueSportsBinding(root);
    }
}
