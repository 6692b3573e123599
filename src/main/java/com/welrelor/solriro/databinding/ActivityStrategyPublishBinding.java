/*
 * Inflates the strategy-publishing layout and holds its views in public final fields, each found
 * by id on the root and cast to its declared type. The richEditor field is the RichEditor WebView,
 * which starts loading its page when inflation constructs it. Scripts sent through it before that
 * page finishes wait in its queue, so a caller may set HTML or a placeholder right after inflate.
 * Inflation has no parent, so the root's XML layout_ attributes give no LayoutParams.
 */
package com.welrelor.solriro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import com.welrelor.solriro.common.widget.richEdit.RichEditor;

/**
 * Views of layout/activity_strategy_publish.xml, found once by id.
 */
public final class ActivityStrategyPublishBinding {
    public final LinearLayout root;
    public final Button btnPublish;
    public final EditText etPublishMsg;
    public final EditText etTitle;
    public final FrameLayout flImg;
    public final FrameLayout flVideo;
    public final ImageView ivBold;
    public final ImageView ivInsertImage;
    public final ImageView ivOrderedList;
    public final ImageView ivRedo;
    public final ImageView ivSelectCover;
    public final ImageView ivUnderline;
    public final ImageView ivUndo;
    public final ImageView ivUnorderedList;
    public final FrameLayout layoutCover;
    public final LinearLayout layoutMedia;
    public final LinearLayout layoutRich;
    public final LinearLayout layoutRichUtil;
    public final RecyclerView recyclerView;
    /**
     * Must be a RichEditor in the layout for the cast below. Its page script defines RE.undo,
     * RE.redo, RE.setBold, RE.setUnderline, RE.setBullets and RE.setNumbers, which callers can run
     * through richEditor.exec. Each reports the new HTML back through the editor's text listener.
     */
    public final RichEditor richEditor;
    public final TitleBar titleBar;
    public final TextView tvAddCover;
    public final TextView tvTopic;

    /**
     * The twenty-three parameters are positional, and inflate passes views in this exact order.
     * Many share a type, such as the eight ImageViews, so a swap compiles but wires the wrong
     * view.
     */
    public ActivityStrategyPublishBinding(LinearLayout root, Button btnPublish, EditText etPublishMsg, EditText etTitle, FrameLayout flImg, FrameLayout flVideo, ImageView ivBold, ImageView ivInsertImage, ImageView ivOrderedList, ImageView ivRedo, ImageView ivSelectCover, ImageView ivUnderline, ImageView ivUndo, ImageView ivUnorderedList, FrameLayout layoutCover, LinearLayout layoutMedia, LinearLayout layoutRich, LinearLayout layoutRichUtil, RecyclerView recyclerView, RichEditor richEditor, TitleBar titleBar, TextView tvAddCover, TextView tvTopic) {
        this.root = root;
        this.btnPublish = btnPublish;
        this.etPublishMsg = etPublishMsg;
        this.etTitle = etTitle;
        this.flImg = flImg;
        this.flVideo = flVideo;
        this.ivBold = ivBold;
        this.ivInsertImage = ivInsertImage;
        this.ivOrderedList = ivOrderedList;
        this.ivRedo = ivRedo;
        this.ivSelectCover = ivSelectCover;
        this.ivUnderline = ivUnderline;
        this.ivUndo = ivUndo;
        this.ivUnorderedList = ivUnorderedList;
        this.layoutCover = layoutCover;
        this.layoutMedia = layoutMedia;
        this.layoutRich = layoutRich;
        this.layoutRichUtil = layoutRichUtil;
        this.recyclerView = recyclerView;
        this.richEditor = richEditor;
        this.titleBar = titleBar;
        this.tvAddCover = tvAddCover;
        this.tvTopic = tvTopic;
    }

    public static ActivityStrategyPublishBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from its XML and takes the defaults of
        // whatever container it is added to. An id the layout lacks yields a null field.
        View root = inflater.inflate(R.layout.activity_strategy_publish, null, false);
        return new ActivityStrategyPublishBinding(
                (LinearLayout) root,
                (Button) root.findViewById(R.id.btn_publish),
                (EditText) root.findViewById(R.id.et_publish_msg),
                (EditText) root.findViewById(R.id.et_title),
                (FrameLayout) root.findViewById(R.id.fl_img),
                (FrameLayout) root.findViewById(R.id.fl_video),
                (ImageView) root.findViewById(R.id.iv_bold),
                (ImageView) root.findViewById(R.id.iv_insert_image),
                (ImageView) root.findViewById(R.id.iv_ordered_list),
                (ImageView) root.findViewById(R.id.iv_redo),
                (ImageView) root.findViewById(R.id.iv_select_cover),
                (ImageView) root.findViewById(R.id.iv_underline),
                (ImageView) root.findViewById(R.id.iv_undo),
                (ImageView) root.findViewById(R.id.iv_unordered_list),
                (FrameLayout) root.findViewById(R.id.layout_cover),
                (LinearLayout) root.findViewById(R.id.layout_media),
                (LinearLayout) root.findViewById(R.id.layout_rich),
                (LinearLayout) root.findViewById(R.id.layout_rich_util),
                (RecyclerView) root.findViewById(R.id.recycler_view),
                (RichEditor) root.findViewById(R.id.rich_editor),
                (TitleBar) root.findViewById(R.id.title_bar),
                (TextView) root.findViewById(R.id.tv_add_cover),
                (TextView) root.findViewById(R.id.tv_topic));
    }
}
