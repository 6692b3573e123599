/*
 * Holds the views of the third home layout, resolved once from one inflated root so the fragment
 * can use them as fields. inflate creates the layout and passes it to the private constructor,
 * which assigns each field by id. The search box wrapper and the three section containers are
 * typed only as View, so they accept any view class in the XML.
 */
package mod.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.welrelor.solriro.R;
import com.youth.banner.Banner;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of res/layout/fragment_home3.xml (HomeFragment3): search and publish, banner, tool
 * entries, the four tabs and the strategy feed and venue lists below them.
 */
public final class FragmentHome3Binding {

    public final View root;
    public final View layoutSearch;
    public final EditText etSearch;
    public final ImageView ivAdd;
    public final Banner banner;
    public final LinearLayout llSpotClassify;
    public final LinearLayout llOfficialGuide;
    public final LinearLayout llVenueMap;
    public final ImageView ivMuseum;
    public final ImageView ivLibrary;
    public final ImageView ivCulture;
    public final ImageView ivBar;
    public final ImageView ivCultureSquare;
    public final TabLayout tabLayout;
    public final ByRecyclerView rvStrategy;
    /**
     * This is a plain View, so its class can change in the layout without changing this field.
     */
    public final View layoutScenicSpot;
    public final ByRecyclerView rvVenue;
    public final View layoutPlay;
    public final ByRecyclerView rvSports;
    public final View layoutCloud;

    /**
     * Every lookup runs against root, so each id must exist inside this layout. A missing id gives
     * a null field, and a mismatched view class throws ClassCastException.
     */
    private FragmentHome3Binding(View root) {
        this.root = root;
        layoutSearch = root.findViewById(R.id.layoutSearch);
        etSearch = root.findViewById(R.id.etSearch);
        ivAdd = root.findViewById(R.id.ivAdd);
        banner = root.findViewById(R.id.banner);
        llSpotClassify = root.findViewById(R.id.llSpotClassify);
        llOfficialGuide = root.findViewById(R.id.llOfficialGuide);
        llVenueMap = root.findViewById(R.id.llVenueMap);
        ivMuseum = root.findViewById(R.id.ivMuseum);
        ivLibrary = root.findViewById(R.id.ivLibrary);
        ivCulture = root.findViewById(R.id.ivCulture);
        ivBar = root.findViewById(R.id.ivBar);
        ivCultureSquare = root.findViewById(R.id.ivCultureSquare);
        tabLayout = root.findViewById(R.id.tabLayout);
        rvStrategy = root.findViewById(R.id.rvStrategy);
        layoutScenicSpot = root.findViewById(R.id.layoutScenicSpot);
        rvVenue = root.findViewById(R.id.rvVenue);
        layoutPlay = root.findViewById(R.id.layoutPlay);
        rvSports = root.findViewById(R.id.rvSports);
        layoutCloud = root.findViewById(R.id.layoutCloud);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent itself, which then becomes root,
     * so a fragment passes its container with false.
     */
    public static FragmentHome3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHome3Binding(inflater.inflate(R.layout.fragment_home3, parent, attachToParent));
    }
}
