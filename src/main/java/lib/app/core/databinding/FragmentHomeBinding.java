/*
 * Holds the views of the home fragment layout, found once when the binding is created so the
 * fragment reads fields instead of searching the tree again. inflate is the only way to build one:
 * it inflates the layout and hands the result to the private constructor, which fills every field
 * from that root. The fields are final, so a binding always points at the views of a single
 * inflation.
 */
package lib.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welrelor.solriro.R;
import com.welrelor.solriro.common.widget.pml.PageMenuLayout;
import com.welrelor.solriro.model.bean.MenuInfo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of res/layout/fragment_home.xml (HomeFragment): location and search, banner, paged menu,
 * shortcuts, venue tabs, star ranking and the strategy strip.
 */
public final class FragmentHomeBinding {

    /**
     * When inflate is called with attachToParent true, LayoutInflater returns the parent rather
     * than the new layout, so root is the parent and the lookups below search the whole parent.
     */
    public final View root;
    public final TextView tvLocation;
    public final View llSearch;
    public final EditText etSearch;
    public final Banner banner;
    public final CircleIndicator indicator;
    /**
     * The type argument MenuInfo is not checked at runtime, because findViewById cannot know the
     * layout's item type.
     */
    public final PageMenuLayout<MenuInfo> pagemenu;
    public final TextView tvHomeReading;
    public final TextView tvHomeVenue;
    public final TextView tvHomeOrder;
    public final TextView tvHomeListen;
    public final TabLayout tabLayout;
    public final ByRecyclerView rvVenue;
    public final TextView tvSportsRank;
    public final TextView tvCultureRank;
    public final TextView tvScenicRank;
    public final TextView tvAllRank;
    public final ByRecyclerView rvCategoryList;
    public final ImageView ivStrategyMore;
    public final HorizontalScrollView hsvStrategy;
    public final ByRecyclerView rvShareList;

    private FragmentHomeBinding(View root) {
        this.root = root;
        // Each lookup infers its type from the field, so a view of another class under the same id
        // throws ClassCastException here, while a missing id leaves the field null.
        tvLocation = root.findViewById(R.id.tvLocation);
        llSearch = root.findViewById(R.id.llSearch);
        etSearch = root.findViewById(R.id.etSearch);
        banner = root.findViewById(R.id.banner);
        indicator = root.findViewById(R.id.indicator);
        pagemenu = root.findViewById(R.id.pagemenu);
        tvHomeReading = root.findViewById(R.id.tvHomeReading);
        tvHomeVenue = root.findViewById(R.id.tvHomeVenue);
        tvHomeOrder = root.findViewById(R.id.tvHomeOrder);
        tvHomeListen = root.findViewById(R.id.tvHomeListen);
        tabLayout = root.findViewById(R.id.tabLayout);
        rvVenue = root.findViewById(R.id.rvVenue);
        tvSportsRank = root.findViewById(R.id.tvSportsRank);
        tvCultureRank = root.findViewById(R.id.tvCultureRank);
        tvScenicRank = root.findViewById(R.id.tvScenicRank);
        tvAllRank = root.findViewById(R.id.tvAllRank);
        rvCategoryList = root.findViewById(R.id.rvCategoryList);
        ivStrategyMore = root.findViewById(R.id.ivStrategyMore);
        hsvStrategy = root.findViewById(R.id.hsvStrategy);
        rvShareList = root.findViewById(R.id.rvShareList);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
