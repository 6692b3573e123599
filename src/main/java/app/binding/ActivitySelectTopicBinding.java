/*
 * Holds the topic selection screen's search field, topic list and title bar. Each is found once by
 * id after inflate builds the layout with no parent, and all are passed to a constructor that only
 * stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/activity_select_topic.xml, found once by id.
 */
public final class ActivitySelectTopicBinding {
    public final LinearLayout root;
    public final EditText etSearch;
    public final ByRecyclerView rvTopic;
    public final TitleBar titleBar;

    public ActivitySelectTopicBinding(LinearLayout root, EditText etSearch, ByRecyclerView rvTopic, TitleBar titleBar) {
        this.root = root;
        this.etSearch = etSearch;
        this.rvTopic = rvTopic;
        this.titleBar = titleBar;
    }

    public static ActivitySelectTopicBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_select_topic, null, false);
        // The root must be a LinearLayout and each view must match its cast, or ClassCastException
        // is thrown. A missing id yields a null field.
        return new ActivitySelectTopicBinding(
                (LinearLayout) root,
                (EditText) root.findViewById(R.id.et_search),
                (ByRecyclerView) root.findViewById(R.id.rv_topic),
                (TitleBar) root.findViewById(R.id.title_bar));
    }
}
