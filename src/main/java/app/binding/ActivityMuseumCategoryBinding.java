/*
 * Binds the museum-category layout's title bar, cover image, and name and content texts. Inflate
 * and bind both end in the private constructor, which looks each view up by id once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_museum_category.xml, found once by id.
 */
public final class ActivityMuseumCategoryBinding {
    /**
     * Plain View, so the root is not cast and may be any view type.
     */
    public final View root;
    public final TitleBar titleBar;
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvContent;

    /**
     * A missing id leaves a null field, and a view of another class fails with ClassCastException.
     */
    private ActivityMuseumCategoryBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvContent = root.findViewById(R.id.tv_content);
    }

    public static ActivityMuseumCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters. AttachToParent true adds the root and then needs
     * a non-null parent.
     */
    public static ActivityMuseumCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_museum_category, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityMuseumCategoryBinding(root);
    }

    public static ActivityMuseumCategoryBinding bind(View root) {
        return new ActivityMuseumCategoryBinding(root);
    }
}
