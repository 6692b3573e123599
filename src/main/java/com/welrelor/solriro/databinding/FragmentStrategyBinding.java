/*
 * Inflates the strategy-list fragment layout into a given parent and stores its views in public
 * final fields, found by id and cast to their declared types. The only factory takes the parent,
 * so the root's XML layout_ attributes become LayoutParams for that parent. Whether the root is
 * attached is left to the caller.
 */
package com.welrelor.solriro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.welrelor.solriro.R;
import com.youth.banner.Banner;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/fragment_strategy.xml, found once by id.
 */
public final class FragmentStrategyBinding {
    public final LinearLayout root;
    public final Banner banner;
    public final EditText etSearch;
    public final ByRecyclerView rvShareList;
    public final LinearLayout sllSearch;
    public final ShapeTextView stvCreate;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tlFilter;
    public final TabLayout tlTopic;

    public FragmentStrategyBinding(LinearLayout root, Banner banner, EditText etSearch, ByRecyclerView rvShareList, LinearLayout sllSearch, ShapeTextView stvCreate, SwipeRefreshLayout swipeRefreshLayout, TabLayout tlFilter, TabLayout tlTopic) {
        this.root = root;
        this.banner = banner;
        this.etSearch = etSearch;
        this.rvShareList = rvShareList;
        this.sllSearch = sllSearch;
        this.stvCreate = stvCreate;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tlFilter = tlFilter;
        this.tlTopic = tlTopic;
    }

    public static FragmentStrategyBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's root, so the casts below
        // apply to it, and the parent only supplies LayoutParams. For a fragment's view
        // attachToParent is false, as the fragment manager adds the view itself.
        View root = inflater.inflate(R.layout.fragment_strategy, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return new FragmentStrategyBinding(
                (LinearLayout) root,
                (Banner) root.findViewById(R.id.banner),
                (EditText) root.findViewById(R.id.et_search),
                (ByRecyclerView) root.findViewById(R.id.rv_share_list),
                (LinearLayout) root.findViewById(R.id.sll_search),
                (ShapeTextView) root.findViewById(R.id.stv_create),
                (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout),
                (TabLayout) root.findViewById(R.id.tl_filter),
                (TabLayout) root.findViewById(R.id.tl_topic));
    }
}
