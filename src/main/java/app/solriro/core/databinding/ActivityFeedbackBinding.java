/*
 * Builds a holder for activity_feedback: inflate creates the tree and hands it to bind, which
 * looks up the seven child views by id. bind also works on a tree that was inflated elsewhere.
 */
package app.solriro.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_feedback.xml, found once by id.
 */
public final class ActivityFeedbackBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final EditText etFeedMsg;
    public final TextView tvWords;
    public final RecyclerView recyclerView;
    public final EditText etName;
    public final EditText etPhone;
    public final Button btnCommit;

    private ActivityFeedbackBinding(LinearLayout root, TitleBar titleBar, EditText etFeedMsg, TextView tvWords, RecyclerView recyclerView, EditText etName, EditText etPhone, Button btnCommit) {
        this.root = root;
        this.titleBar = titleBar;
        this.etFeedMsg = etFeedMsg;
        this.tvWords = tvWords;
        this.recyclerView = recyclerView;
        this.etName = etName;
        this.etPhone = etPhone;
        this.btnCommit = btnCommit;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached, so the returned root is the feedback layout itself
     * even when attachToParent is true. The given parent still supplies the root's layout params,
     * and addView then attaches it. Passing attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout, so a tree with another root type throws ClassCastException
     * before any lookup.
     */
    public static ActivityFeedbackBinding bind(View root) {
        return new ActivityFeedbackBinding((LinearLayout) root
                , (TitleBar) root.findViewById(R.id.title_bar)
                , (EditText) root.findViewById(R.id.et_feed_msg)
                , (TextView) root.findViewById(R.id.tv_words)
                , (RecyclerView) root.findViewById(R.id.recycler_view)
                , (EditText) root.findViewById(R.id.et_name)
                , (EditText) root.findViewById(R.id.et_phone)
                , (Button) root.findViewById(R.id.btn_commit)
        );
    }
}
