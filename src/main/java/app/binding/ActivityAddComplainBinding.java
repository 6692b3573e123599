/*
 * Holds the root and twelve child views of the complaint form layout, so a screen can read and set
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. Bind looks up each child by id once and passes them all to the private constructor;
 * bind alone wraps a tree that already exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_add_complain.xml, found once by id.
 */
public final class ActivityAddComplainBinding {
    /**
     * The layout's top view. Bind casts it to LinearLayout, so a layout whose root is another type
     * fails there with ClassCastException.
     */
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final TextView tvSelectVenue;
    public final ImageView eyeIcon;
    public final TextView tvSelectArea;
    public final ImageView clearIcon;
    public final EditText etFeedMsg;
    public final TextView tvWords;
    public final ImageView ivAdd;
    public final RecyclerView recyclerView;
    public final EditText etName;
    public final EditText etPhone;
    public final Button btnCommit;

    private ActivityAddComplainBinding(LinearLayout root, TitleBar titleBar, TextView tvSelectVenue, ImageView eyeIcon, TextView tvSelectArea, ImageView clearIcon, EditText etFeedMsg, TextView tvWords, ImageView ivAdd, RecyclerView recyclerView, EditText etName, EditText etPhone, Button btnCommit) {
        this.root = root;
        this.titleBar = titleBar;
        this.tvSelectVenue = tvSelectVenue;
        this.eyeIcon = eyeIcon;
        this.tvSelectArea = tvSelectArea;
        this.clearIcon = clearIcon;
        this.etFeedMsg = etFeedMsg;
        this.tvWords = tvWords;
        this.ivAdd = ivAdd;
        this.recyclerView = recyclerView;
        this.etName = etName;
        this.etPhone = etPhone;
        this.btnCommit = btnCommit;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout parameters and is not attached
     * anywhere.
     */
    public static ActivityAddComplainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent to LayoutInflater but with attach set to false, so the root gets layout
     * parameters made for that parent without being added. The next line adds it only when asked;
     * attachToParent true then needs a non-null parent.
     */
    public static ActivityAddComplainBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_complain, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A lookup returns null when the tree has no view with that id, and the field is then null
     * instead of failing here. A view of the wrong class fails with ClassCastException.
     */
    public static ActivityAddComplainBinding bind(View root) {
        return new ActivityAddComplainBinding((LinearLayout) root
                , (TitleBar) root.findViewById(R.id.title_bar)
                , (TextView) root.findViewById(R.id.tv_select_venue)
                , (ImageView) root.findViewById(R.id.eye_icon)
                , (TextView) root.findViewById(R.id.tv_select_area)
                , (ImageView) root.findViewById(R.id.clear_icon)
                , (EditText) root.findViewById(R.id.et_feed_msg)
                , (TextView) root.findViewById(R.id.tv_words)
                , (ImageView) root.findViewById(R.id.iv_add)
                , (RecyclerView) root.findViewById(R.id.recycler_view)
                , (EditText) root.findViewById(R.id.et_name)
                , (EditText) root.findViewById(R.id.et_phone)
                , (Button) root.findViewById(R.id.btn_commit)
        );
    }
}
