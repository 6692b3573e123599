/*
 * Gives the home comment dialog typed access to its close icon, comment entry, comment list and
 * count text. Only the three-argument inflate exists, so a caller always chooses the parent. Each
 * view is found once by id.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.welrelor.solriro.R;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/dialog_home_comment.xml, found once by id.
 */
public final class DialogHomeCommentBinding {
    public final LinearLayout root;
    public final ImageView ivClose;
    public final LinearLayout llComment;
    public final ByRecyclerView rvCommentList;
    public final TextView tvPlCount;

    /**
     * Stores the views as given; no view is checked for null.
     */
    public DialogHomeCommentBinding(LinearLayout root, ImageView ivClose, LinearLayout llComment, ByRecyclerView rvCommentList, TextView tvPlCount) {
        this.root = root;
        this.ivClose = ivClose;
        this.llComment = llComment;
        this.rvCommentList = rvCommentList;
        this.tvPlCount = tvPlCount;
    }

    public static DialogHomeCommentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true. When parent is null, the top
        // element's layout_ attributes are dropped until root is added somewhere.
        View root = inflater.inflate(R.layout.dialog_home_comment, parent, false);
        if (attachToParent) parent.addView(root);
        return new DialogHomeCommentBinding(
                (LinearLayout) root,
                (ImageView) root.findViewById(R.id.iv_close),
                (LinearLayout) root.findViewById(R.id.ll_comment),
                (ByRecyclerView) root.findViewById(R.id.rv_comment_list),
                (TextView) root.findViewById(R.id.tv_pl_count));
    }
}
