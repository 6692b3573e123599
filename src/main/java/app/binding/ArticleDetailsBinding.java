/*
 * Collects the article detail screen's views into final fields. The static inflate builds the
 * layout with no parent, finds each view once, casts all but the last three, and passes them in
 * order to a public constructor that only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import com.youth.banner.Banner;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/article_details.xml, found once by id: the article (pictures or video, title,
 * author, text), its like and dislike counts, the comment tabs and list, and the comment, voice
 * comment and share buttons.
 */
public final class ArticleDetailsBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final Banner banner;
    public final TextView tvTitle;
    public final ImageView ivAvatar;
    public final TextView tvCusName;
    public final TextView tvContent;
    /**
     * ivZan with tvZan, and ivCai with tvCai, each pair an icon with a text. The binding holds no
     * counts, so the text and icon of a pair are separate views to update.
     */
    public final ImageView ivZan;
    public final TextView tvZan;
    public final ImageView ivCai;
    public final TextView tvCai;
    public final TextView tvCommentCount;
    public final TabLayout tabLayout;
    public final ByRecyclerView rvCommentList;
    /**
     * These three fields are plain Views with no cast, so any view class at those ids is accepted.
     * Callers get only View members, such as click listeners.
     */
    public final View commentButton;
    public final View voiceCommentButton;
    public final View shareButton;

    /**
     * The constructor takes seventeen parameters, several of the same type. Passing two same-typed
     * views in swapped order compiles and runs without error, so the argument order used by
     * inflate must be kept.
     */
    public ArticleDetailsBinding(
            LinearLayout root,
            TitleBar titleBar,
            Banner banner,
            TextView tvTitle,
            ImageView ivAvatar,
            TextView tvCusName,
            TextView tvContent,
            ImageView ivZan,
            TextView tvZan,
            ImageView ivCai,
            TextView tvCai,
            TextView tvCommentCount,
            TabLayout tabLayout,
            ByRecyclerView rvCommentList,
            View commentButton,
            View voiceCommentButton,
            View shareButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.banner = banner;
        this.tvTitle = tvTitle;
        this.ivAvatar = ivAvatar;
        this.tvCusName = tvCusName;
        this.tvContent = tvContent;
        this.ivZan = ivZan;
        this.tvZan = tvZan;
        this.ivCai = ivCai;
        this.tvCai = tvCai;
        this.tvCommentCount = tvCommentCount;
        this.tabLayout = tabLayout;
        this.rvCommentList = rvCommentList;
        this.commentButton = commentButton;
        this.voiceCommentButton = voiceCommentButton;
        this.shareButton = shareButton;
    }

    public static ArticleDetailsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the layout attributes on the root element get no params from a
        // container.
        View root = inflater.inflate(R.layout.article_details, null, false);
        // Each explicit cast throws ClassCastException if the layout gives that id another class,
        // and the root cast requires a LinearLayout. An absent id becomes null.
        return new ArticleDetailsBinding(
                (LinearLayout) root,
                (TitleBar) root.findViewById(R.id.title_bar),
                (Banner) root.findViewById(R.id.banner),
                (TextView) root.findViewById(R.id.tv_title),
                (ImageView) root.findViewById(R.id.iv_avatar),
                (TextView) root.findViewById(R.id.tv_cus_name),
                (TextView) root.findViewById(R.id.tv_content),
                (ImageView) root.findViewById(R.id.iv_zan),
                (TextView) root.findViewById(R.id.tv_zan),
                (ImageView) root.findViewById(R.id.iv_cai),
                (TextView) root.findViewById(R.id.tv_cai),
                (TextView) root.findViewById(R.id.tv_comment_count),
                (TabLayout) root.findViewById(R.id.tab_layout),
                (ByRecyclerView) root.findViewById(R.id.rv_comment_list),
                root.findViewById(R.id.comment_button),
                root.findViewById(R.id.voice_comment_button),
                root.findViewById(R.id.share_button));
    }
}
