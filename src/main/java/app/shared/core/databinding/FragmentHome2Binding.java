/*
 * Inflates fragment_home2 and resolves its seventeen child views once, in the private constructor,
 * so the fragment reaches each section through a final field. Each list is typed as its layout
 * declares it: the model, special and venue lists are ByRecyclerView, while the news list is a
 * plain RecyclerView.
 */
package app.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welrelor.solriro.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of res/layout/fragment_home2.xml (HomeFragment2): location and search bar, banner, the six
 * entries, the model grid, the news list, the special list and the venue tabs with their grid.
 */
public final class FragmentHome2Binding {

    public final View root;
    public final View searchAnchor;
    public final TextView tvLocation;
    public final EditText etSearch;
    public final Banner banner;
    public final CircleIndicator indicator;
    public final View newsEntry;
    public final View cultureEntry;
    public final View venueEntry;
    public final View scenicEntry;
    public final View funEntry;
    public final View modelEntry;
    public final ByRecyclerView rvModelList;
    public final RecyclerView newsList;
    public final TextView tvSpecial;
    public final ByRecyclerView rvSpecialList;
    public final TabLayout tabLayout;
    public final ByRecyclerView rvVenue;

    /**
     * Each findViewById searches the whole tree below root. An id not in the layout gives null,
     * and a view of another type at an id fails with ClassCastException at its assignment.
     */
    private FragmentHome2Binding(View root) {
        this.root = root;
        searchAnchor = root.findViewById(R.id.searchAnchor);
        tvLocation = root.findViewById(R.id.tvLocation);
        etSearch = root.findViewById(R.id.etSearch);
        banner = root.findViewById(R.id.banner);
        indicator = root.findViewById(R.id.indicator);
        newsEntry = root.findViewById(R.id.newsEntry);
        cultureEntry = root.findViewById(R.id.cultureEntry);
        venueEntry = root.findViewById(R.id.venueEntry);
        scenicEntry = root.findViewById(R.id.scenicEntry);
        funEntry = root.findViewById(R.id.funEntry);
        modelEntry = root.findViewById(R.id.modelEntry);
        rvModelList = root.findViewById(R.id.rvModelList);
        newsList = root.findViewById(R.id.newsList);
        tvSpecial = root.findViewById(R.id.tvSpecial);
        rvSpecialList = root.findViewById(R.id.rvSpecialList);
        tabLayout = root.findViewById(R.id.tabLayout);
        rvVenue = root.findViewById(R.id.rvVenue);
    }

    /**
     * With attachToParent true, the inflater returns the parent, so root and all lookups would
     * then work on the parent's tree. From a fragment's onCreateView, pass false, because the
     * fragment attaches the returned view itself.
     */
    public static FragmentHome2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHome2Binding(inflater.inflate(R.layout.fragment_home2, parent, attachToParent));
    }
}
