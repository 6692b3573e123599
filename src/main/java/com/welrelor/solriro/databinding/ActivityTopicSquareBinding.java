/*
 * Inflates the topic-square layout and keeps its root and four views as public final fields, found
 * by id and cast to their declared types. Inflation has no parent, so the root's XML layout_
 * attributes give no LayoutParams.
 */
package com.welrelor.solriro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/activity_topic_square.xml, found once by id.
 */
public final class ActivityTopicSquareBinding {
    public final LinearLayout root;
    public final ImageView ivTopic;
    public final ByRecyclerView recyclerView;
    public final TitleBar titleBar;
    public final TextView tvTopicName;

    public ActivityTopicSquareBinding(LinearLayout root, ImageView ivTopic, ByRecyclerView recyclerView, TitleBar titleBar, TextView tvTopicName) {
        this.root = root;
        this.ivTopic = ivTopic;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvTopicName = tvTopicName;
    }

    public static ActivityTopicSquareBinding inflate(LayoutInflater inflater) {
        // The root must be a LinearLayout. A missing id leaves that field null, and a view of
        // another type throws ClassCastException here.
        View root = inflater.inflate(R.layout.activity_topic_square, null, false);
        return new ActivityTopicSquareBinding(
                (LinearLayout) root,
                (ImageView) root.findViewById(R.id.iv_topic),
                (ByRecyclerView) root.findViewById(R.id.recycler_view),
                (TitleBar) root.findViewById(R.id.title_bar),
                (TextView) root.findViewById(R.id.tv_topic_name));
    }
}
