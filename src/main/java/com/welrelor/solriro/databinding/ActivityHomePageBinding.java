/*
 * Inflates the home-page layout and collects its views into public final fields once, so callers
 * reach them without repeated findViewById. Both inflate overloads end in bind, which casts the
 * root to LinearLayout and each looked-up view to its declared type. A cast to the wrong type
 * throws ClassCastException, and an id missing from the layout leaves that field null.
 */
package com.welrelor.solriro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_home_page.xml, found once by id.
 */
public final class ActivityHomePageBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final ImageView ivMineBg;
    public final ImageView ivAvatar;
    public final TextView tvUserName;
    public final TextView tvSignature;
    public final TextView tvFollowCount;
    public final TextView tvFansCount;
    public final TextView btnFollow;
    public final TabLayout tabLayoutChoice;
    public final ByRecyclerView rvStrategy;

    private ActivityHomePageBinding(LinearLayout root, ImageView icon, ImageView ivMineBg, ImageView ivAvatar, TextView tvUserName, TextView tvSignature, TextView tvFollowCount, TextView tvFansCount, TextView btnFollow, TabLayout tabLayoutChoice, ByRecyclerView rvStrategy) {
        this.root = root;
        this.icon = icon;
        this.ivMineBg = ivMineBg;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
        this.tvSignature = tvSignature;
        this.tvFollowCount = tvFollowCount;
        this.tvFansCount = tvFansCount;
        this.btnFollow = btnFollow;
        this.tabLayoutChoice = tabLayoutChoice;
        this.rvStrategy = rvStrategy;
    }

    public static ActivityHomePageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes yield no LayoutParams, and the
        // container it is later added to supplies defaults.
        return inflate(inflater, null, false);
    }

    public static ActivityHomePageBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false even when a parent is given. The parent still turns the root's
        // layout_ attributes into LayoutParams. The next line does the attaching, so bind always
        // gets the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_home_page, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * root must be the LinearLayout at the top of an inflated activity_home_page layout for the
     * casts to hold.
     */
    public static ActivityHomePageBinding bind(View root) {
        return new ActivityHomePageBinding((LinearLayout) root
                , (ImageView) root.findViewById(R.id.icon)
                , (ImageView) root.findViewById(R.id.iv_mine_bg)
                , (ImageView) root.findViewById(R.id.iv_avatar)
                , (TextView) root.findViewById(R.id.tv_user_name)
                , (TextView) root.findViewById(R.id.tv_signature)
                , (TextView) root.findViewById(R.id.tv_follow_count)
                , (TextView) root.findViewById(R.id.tv_fans_count)
                , (TextView) root.findViewById(R.id.btn_follow)
                , (TabLayout) root.findViewById(R.id.tab_layout_choice)
                , (ByRecyclerView) root.findViewById(R.id.rv_strategy)
        );
    }
}
