/*
 * Wraps layout/fragment_mine.xml: it either inflates the layout or takes an already inflated tree,
 * looks up each listed view once by id, and exposes them as final public fields. Both inflate
 * overloads only produce the root and then end in bind, which does the lookups and passes the
 * results to the private constructor in a fixed order. The object keeps no state besides these
 * references, and a field is null when the layout has no view with that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/fragment_mine.xml, found once by id.
 */
public final class FragmentMineBinding {
    public final LinearLayout root;
    public final ImageView ivMineBg;
    public final ImageView ivEditBackground;
    public final TextView tvSettings;
    public final ImageView ivAvatar;
    public final TextView tvUserName;
    public final TextView tvSignature;
    public final TextView tvGoAuthentication;
    public final TextView tvHasAuthentication;
    public final TextView tvFollowEntry;
    public final TextView tvFollowCount;
    public final TextView tvFansEntry;
    public final TextView tvFansCount;
    public final TextView tvOrders;
    public final ImageView ivToggleMore;
    public final View layoutMore;
    public final View llMyCollect;
    public final View llNeeds;
    public final View llArticle;
    public final View llComplain;
    public final View llZan;
    public final TextView tvStrategyDzCount;
    public final View llComment;
    public final TextView tvStrategyCommentCount;
    public final View llSystemMessage;
    public final TextView tvSystemCount;
    public final TabLayout tabLayoutChoice;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ByRecyclerView rvStrategy;

    /**
     * Private, so instances come only from bind. It copies twenty-nine references as given. Many
     * adjacent parameters are TextView or View, so the order here must match bind's argument list
     * exactly; otherwise views would land in the wrong fields with no compile error.
     */
    private FragmentMineBinding(LinearLayout root, ImageView ivMineBg, ImageView ivEditBackground, TextView tvSettings, ImageView ivAvatar, TextView tvUserName, TextView tvSignature, TextView tvGoAuthentication, TextView tvHasAuthentication, TextView tvFollowEntry, TextView tvFollowCount, TextView tvFansEntry, TextView tvFansCount, TextView tvOrders, ImageView ivToggleMore, View layoutMore, View llMyCollect, View llNeeds, View llArticle, View llComplain, View llZan, TextView tvStrategyDzCount, View llComment, TextView tvStrategyCommentCount, View llSystemMessage, TextView tvSystemCount, TabLayout tabLayoutChoice, SwipeRefreshLayout swipeRefreshLayout, ByRecyclerView rvStrategy) {
        this.root = root;
        this.ivMineBg = ivMineBg;
        this.ivEditBackground = ivEditBackground;
        this.tvSettings = tvSettings;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
        this.tvSignature = tvSignature;
        this.tvGoAuthentication = tvGoAuthentication;
        this.tvHasAuthentication = tvHasAuthentication;
        this.tvFollowEntry = tvFollowEntry;
        this.tvFollowCount = tvFollowCount;
        this.tvFansEntry = tvFansEntry;
        this.tvFansCount = tvFansCount;
        this.tvOrders = tvOrders;
        this.ivToggleMore = ivToggleMore;
        this.layoutMore = layoutMore;
        this.llMyCollect = llMyCollect;
        this.llNeeds = llNeeds;
        this.llArticle = llArticle;
        this.llComplain = llComplain;
        this.llZan = llZan;
        this.tvStrategyDzCount = tvStrategyDzCount;
        this.llComment = llComment;
        this.tvStrategyCommentCount = tvStrategyCommentCount;
        this.llSystemMessage = llSystemMessage;
        this.tvSystemCount = tvSystemCount;
        this.tabLayoutChoice = tabLayoutChoice;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvStrategy = rvStrategy;
    }

    /**
     * Same as inflating with a null parent and no attaching: the root gets no layout params from a
     * container and is left for the caller to add.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that inflate returns the new root rather than the
     * parent; parent, when given, only supplies layout params for the root. Attaching is then done
     * by hand with addView, so attachToParent true with a null parent throws NullPointerException.
     * For example, inflate(inflater, container, false) returns a binding whose root has
     * container-style layout params but is not yet a child of container.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds these ids, but the root itself must be a LinearLayout or
     * the cast throws ClassCastException. Each lookup searches root and its descendants. A typed
     * cast fails with ClassCastException if the view with that id has a different class.
     */
    public static FragmentMineBinding bind(View root) {
        return new FragmentMineBinding((LinearLayout) root
                , (ImageView) root.findViewById(R.id.iv_mine_bg)
                , (ImageView) root.findViewById(R.id.iv_edit_background)
                , (TextView) root.findViewById(R.id.tv_settings)
                , (ImageView) root.findViewById(R.id.iv_avatar)
                , (TextView) root.findViewById(R.id.tv_user_name)
                , (TextView) root.findViewById(R.id.tv_signature)
                , (TextView) root.findViewById(R.id.tv_go_authentication)
                , (TextView) root.findViewById(R.id.tv_has_authentication)
                , (TextView) root.findViewById(R.id.tv_follow_entry)
                , (TextView) root.findViewById(R.id.tv_follow_count)
                , (TextView) root.findViewById(R.id.tv_fans_entry)
                , (TextView) root.findViewById(R.id.tv_fans_count)
                , (TextView) root.findViewById(R.id.tv_orders)
                , (ImageView) root.findViewById(R.id.iv_toggle_more)
                , (View) root.findViewById(R.id.layout_more)
                , (View) root.findViewById(R.id.ll_my_collect)
                , (View) root.findViewById(R.id.ll_needs)
                , (View) root.findViewById(R.id.ll_article)
                , (View) root.findViewById(R.id.ll_complain)
                , (View) root.findViewById(R.id.ll_zan)
                , (TextView) root.findViewById(R.id.tv_strategy_dz_count)
                , (View) root.findViewById(R.id.ll_comment)
                , (TextView) root.findViewById(R.id.tv_strategy_comment_count)
                , (View) root.findViewById(R.id.ll_system_message)
                , (TextView) root.findViewById(R.id.tv_system_count)
                , (TabLayout) root.findViewById(R.id.tab_layout_choice)
                , (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout)
                , (ByRecyclerView) root.findViewById(R.id.rv_strategy)
        );
    }
}
