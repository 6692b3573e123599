/*
 * Inflates layout/activity_bar_details.xml and hands its views by position to the public
 * constructor, which stores them in final fields for the screen to read. Beyond those references
 * it holds no state, and it sets no listeners or text.
 */
package app.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/activity_bar_details.xml, found once by id: the bar's head (logo, name, counts,
 * introduction, join button), the all/newest switch, its articles and the publish button.
 */
public final class ActivityBarDetailsBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final ImageView ivLogo;
    public final TextView tvBarName;
    public final TextView tvFollowCount;
    public final TextView tvArticleCount;
    public final TextView tvIntro;
    public final TextView btnFollow;
    public final TextView tvAll;
    public final TextView tvNewest;
    public final ByRecyclerView rvArticleList;
    public final View fabPublish;

    /**
     * Public, so a caller can also assemble a binding from views it found itself. Arguments are
     * stored unchecked and must follow this order, because seven consecutive parameters, tvBarName
     * through tvNewest, are all TextView.
     */
    public ActivityBarDetailsBinding(
            LinearLayout root,
            TitleBar titleBar,
            ImageView ivLogo,
            TextView tvBarName,
            TextView tvFollowCount,
            TextView tvArticleCount,
            TextView tvIntro,
            TextView btnFollow,
            TextView tvAll,
            TextView tvNewest,
            ByRecyclerView rvArticleList,
            View fabPublish) {
        this.root = root;
        this.titleBar = titleBar;
        this.ivLogo = ivLogo;
        this.tvBarName = tvBarName;
        this.tvFollowCount = tvFollowCount;
        this.tvArticleCount = tvArticleCount;
        this.tvIntro = tvIntro;
        this.btnFollow = btnFollow;
        this.tvAll = tvAll;
        this.tvNewest = tvNewest;
        this.rvArticleList = rvArticleList;
        this.fabPublish = fabPublish;
    }

    /**
     * Inflates with no parent, so the root's layout params apply only once it is placed in a
     * container, and the root must be a LinearLayout. btn_follow is looked up as a TextView, and
     * fab_publish is passed uncast as a plain View, so any view class works for it.
     */
    public static ActivityBarDetailsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_bar_details, null, false);
        return new ActivityBarDetailsBinding(
                (LinearLayout) root,
                (TitleBar) root.findViewById(R.id.title_bar),
                (ImageView) root.findViewById(R.id.iv_logo),
                (TextView) root.findViewById(R.id.tv_bar_name),
                (TextView) root.findViewById(R.id.tv_follow_count),
                (TextView) root.findViewById(R.id.tv_article_count),
                (TextView) root.findViewById(R.id.tv_intro),
                (TextView) root.findViewById(R.id.btn_follow),
                (TextView) root.findViewById(R.id.tv_all),
                (TextView) root.findViewById(R.id.tv_newest),
                (ByRecyclerView) root.findViewById(R.id.rv_article_list),
                root.findViewById(R.id.fab_publish));
    }
}
