/*
 * Inflates the strategy-details layout and holds its views in public final fields, each taken by
 * id from the root and cast to its declared type. The included empty-state view is wrapped in a
 * LayoutEmptyBinding rather than stored as a bare view. Callers show or hide it through
 * layoutEmpty.emptyRoot, which is the same view as layoutEmpty.root. Inflation has no parent, so
 * the root's XML layout_ attributes give no LayoutParams.
 */
package com.welrelor.solriro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welrelor.solriro.R;
import com.youth.banner.Banner;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/activity_strategy_details.xml, found once by id.
 */
public final class ActivityStrategyDetailsBinding {
    public final LinearLayout root;
    public final Banner banner;
    public final ImageView ivAddress;
    public final ImageView ivAuthor;
    public final ImageView ivAvatar;
    public final ImageView ivBack;
    public final ImageView ivLike;
    /**
     * Built by LayoutEmptyBinding.bind on the view with id layout_empty; its root and emptyRoot
     * are both that view.
     */
    public final LayoutEmptyBinding layoutEmpty;
    public final LinearLayout llAddress;
    public final ByRecyclerView rvCommentList;
    public final TextView tvAddress;
    public final TextView tvContent;
    public final TextView tvCusName;
    public final TextView tvFollow;
    public final TextView tvIntroComment;
    public final TextView tvIntroLike;
    public final TextView tvPublishTime;
    public final TextView tvTitle;
    public final TextView tvTopic;
    public final TextView tvVisit;

    /**
     * Arguments are positional, and inflate passes views in the same order as these parameters, so
     * a new field needs the same slot in both. Two ImageViews or TextViews swapped would still
     * compile and bind the wrong views.
     */
    public ActivityStrategyDetailsBinding(LinearLayout root, Banner banner, ImageView ivAddress, ImageView ivAuthor, ImageView ivAvatar, ImageView ivBack, ImageView ivLike, LayoutEmptyBinding layoutEmpty, LinearLayout llAddress, ByRecyclerView rvCommentList, TextView tvAddress, TextView tvContent, TextView tvCusName, TextView tvFollow, TextView tvIntroComment, TextView tvIntroLike, TextView tvPublishTime, TextView tvTitle, TextView tvTopic, TextView tvVisit) {
        this.root = root;
        this.banner = banner;
        this.ivAddress = ivAddress;
        this.ivAuthor = ivAuthor;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivLike = ivLike;
        this.layoutEmpty = layoutEmpty;
        this.llAddress = llAddress;
        this.rvCommentList = rvCommentList;
        this.tvAddress = tvAddress;
        this.tvContent = tvContent;
        this.tvCusName = tvCusName;
        this.tvFollow = tvFollow;
        this.tvIntroComment = tvIntroComment;
        this.tvIntroLike = tvIntroLike;
        this.tvPublishTime = tvPublishTime;
        this.tvTitle = tvTitle;
        this.tvTopic = tvTopic;
        this.tvVisit = tvVisit;
    }

    public static ActivityStrategyDetailsBinding inflate(LayoutInflater inflater) {
        // The root must be a LinearLayout for the cast below. An id absent from the layout leaves
        // its field null. For layout_empty that null goes into LayoutEmptyBinding, whose root and
        // emptyRoot are then null.
        View root = inflater.inflate(R.layout.activity_strategy_details, null, false);
        return new ActivityStrategyDetailsBinding(
                (LinearLayout) root,
                (Banner) root.findViewById(R.id.banner),
                (ImageView) root.findViewById(R.id.iv_address),
                (ImageView) root.findViewById(R.id.iv_author),
                (ImageView) root.findViewById(R.id.iv_avatar),
                (ImageView) root.findViewById(R.id.iv_back),
                (ImageView) root.findViewById(R.id.iv_like),
                LayoutEmptyBinding.bind(root.findViewById(R.id.layout_empty)),
                (LinearLayout) root.findViewById(R.id.ll_address),
                (ByRecyclerView) root.findViewById(R.id.rv_comment_list),
                (TextView) root.findViewById(R.id.tv_address),
                (TextView) root.findViewById(R.id.tv_content),
                (TextView) root.findViewById(R.id.tv_cus_name),
                (TextView) root.findViewById(R.id.tv_follow),
                (TextView) root.findViewById(R.id.tv_intro_comment),
                (TextView) root.findViewById(R.id.tv_intro_like),
                (TextView) root.findViewById(R.id.tv_publish_time),
                (TextView) root.findViewById(R.id.tv_title),
                (TextView) root.findViewById(R.id.tv_topic),
                (TextView) root.findViewById(R.id.tv_visit));
    }
}
