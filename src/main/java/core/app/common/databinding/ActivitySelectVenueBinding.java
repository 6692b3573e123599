/*
 * Holds the five views of the venue selection layout, looked up once in inflate so callers use the
 * fields instead of repeated findViewById calls.
 */
package core.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/activity_select_venue.xml, found once by id.
 */
public final class ActivitySelectVenueBinding {
    public final LinearLayout root;
    public final EditText etSearch;
    public final ByRecyclerView rvVenue;
    public final TabLayout tabLayout;
    public final TitleBar titleBar;

    public ActivitySelectVenueBinding(LinearLayout root, EditText etSearch, ByRecyclerView rvVenue, TabLayout tabLayout, TitleBar titleBar) {
        this.root = root;
        this.etSearch = etSearch;
        this.rvVenue = rvVenue;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    public static ActivitySelectVenueBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller places root
        // itself, for example through setContentView.
        View root = inflater.inflate(R.layout.activity_select_venue, null, false);
        // The root must be a LinearLayout in the XML or this cast throws ClassCastException. A
        // missing id leaves its field null rather than failing here.
        return new ActivitySelectVenueBinding(
                (LinearLayout) root,
                (EditText) root.findViewById(R.id.et_search),
                (ByRecyclerView) root.findViewById(R.id.rv_venue),
                (TabLayout) root.findViewById(R.id.tab_layout),
                (TitleBar) root.findViewById(R.id.title_bar));
    }
}
