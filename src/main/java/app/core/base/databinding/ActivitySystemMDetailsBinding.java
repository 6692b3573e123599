/*
 * Wraps layout/activity_system_m_details.xml, holding its title bar, title, update time and
 * content text; inflate produces the tree and bind finds each view once for the private
 * constructor.
 */
package app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_system_m_details.xml, found once by id.
 */
public final class ActivitySystemMDetailsBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final TextView tvTitle;
    public final TextView tvUpdateTime;
    public final TextView content;

    private ActivitySystemMDetailsBinding(LinearLayout root, TitleBar titleBar, TextView tvTitle, TextView tvUpdateTime, TextView content) {
        this.root = root;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.tvUpdateTime = tvUpdateTime;
        this.content = content;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root is returned detached.
     */
    public static ActivitySystemMDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent supplies only layout params during inflation. Attaching is a separate addView call,
     * which needs parent to be non-null.
     */
    public static ActivitySystemMDetailsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_system_m_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout throws ClassCastException, and ids absent from the layout
     * give null fields.
     */
    public static ActivitySystemMDetailsBinding bind(View root) {
        return new ActivitySystemMDetailsBinding((LinearLayout) root
                , (TitleBar) root.findViewById(R.id.title_bar)
                , (TextView) root.findViewById(R.id.tv_title)
                , (TextView) root.findViewById(R.id.tv_update_time)
                , (TextView) root.findViewById(R.id.content)
        );
    }
}
