/*
 * Inflates layout/article_publish.xml and keeps direct references to its views, so callers read
 * fields instead of repeating findViewById. The static inflate method finds every view and passes
 * them by position to the public constructor, which only stores them in final fields. Because of
 * that, the argument order must match the parameter order. Nothing here sets listeners or content,
 * and the object holds no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.solriro.R;
import com.welrelor.solriro.common.widget.richEdit.RichEditor;

/**
 * Views of layout/article_publish.xml, found once by id: back and publish, the title, the rich
 * editor with its toolbar (redo, undo, bold, underline, bullets, numbers, image), and the picked
 * pictures or video.
 */
public final class ArticlePublishBinding {
    public final LinearLayout root;
    public final View backBtn;
    public final View submitBtn;
    public final EditText etTitle;
    public final RichEditor richEditor;
    public final ImageView redoButton;
    public final ImageView undoButton;
    public final ImageView boldButton;
    public final ImageView underlineButton;
    public final ImageView unorderedListButton;
    public final ImageView orderedListButton;
    public final ImageView imageButton;
    public final FrameLayout flImg;
    public final FrameLayout flVideo;
    public final RecyclerView recyclerView;

    /**
     * Stores each argument as given with no checks, so a null argument leaves that field null. A
     * caller building a binding by hand must keep exactly this order, because seven neighbouring
     * parameters are all ImageView and swapping two of them would still compile.
     */
    public ArticlePublishBinding(
            LinearLayout root,
            View backBtn,
            View submitBtn,
            EditText etTitle,
            RichEditor richEditor,
            ImageView redoButton,
            ImageView undoButton,
            ImageView boldButton,
            ImageView underlineButton,
            ImageView unorderedListButton,
            ImageView orderedListButton,
            ImageView imageButton,
            FrameLayout flImg,
            FrameLayout flVideo,
            RecyclerView recyclerView) {
        this.root = root;
        this.backBtn = backBtn;
        this.submitBtn = submitBtn;
        this.etTitle = etTitle;
        this.richEditor = richEditor;
        this.redoButton = redoButton;
        this.undoButton = undoButton;
        this.boldButton = boldButton;
        this.underlineButton = underlineButton;
        this.unorderedListButton = unorderedListButton;
        this.orderedListButton = orderedListButton;
        this.imageButton = imageButton;
        this.flImg = flImg;
        this.flVideo = flVideo;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes from the XML are not applied
     * until a caller adds it to a container. The root must be a LinearLayout or the cast throws
     * ClassCastException. Each findViewById searches only this new tree and returns null for an id
     * the layout lacks. back_btn and submit_btn are passed uncast as plain View, so any view class
     * works for them.
     */
    public static ArticlePublishBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.article_publish, null, false);
        return new ArticlePublishBinding(
                (LinearLayout) root,
                root.findViewById(R.id.back_btn),
                root.findViewById(R.id.submit_btn),
                (EditText) root.findViewById(R.id.et_title),
                (RichEditor) root.findViewById(R.id.rich_editor),
                (ImageView) root.findViewById(R.id.redo_button),
                (ImageView) root.findViewById(R.id.undo_button),
                (ImageView) root.findViewById(R.id.bold_button),
                (ImageView) root.findViewById(R.id.underline_button),
                (ImageView) root.findViewById(R.id.unordered_list_button),
                (ImageView) root.findViewById(R.id.ordered_list_button),
                (ImageView) root.findViewById(R.id.image_button),
                (FrameLayout) root.findViewById(R.id.fl_img),
                (FrameLayout) root.findViewById(R.id.fl_video),
                (RecyclerView) root.findViewById(R.id.recycler_view));
    }
}
