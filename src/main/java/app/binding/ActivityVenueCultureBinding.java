/*
 * Holds the culture venue screen's title bar and its single list, found once by id. Callers
 * inflate the layout, optionally adding it to a parent, or wrap an existing tree with bind, and
 * both reach the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.hjq.bar.TitleBar;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_venue_culture.xml, found once by id.
 */
public final class ActivityVenueCultureBinding {
    public final View root;
    public final TitleBar titleBar;
    public final ByRecyclerView recyclerView;

    private ActivityVenueCultureBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityVenueCultureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVenueCultureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A parent, if given, only shapes the root's layout params here. With null, as passed by
        // the one-argument inflate, the root's own layout attributes get no params from a
        // container.
        View root = inflater.inflate(R.layout.activity_venue_culture, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityVenueCultureBinding(root);
    }

    public static ActivityVenueCultureBinding bind(View root) {
        return new ActivityVenueCultureBinding(root);
    }
}
