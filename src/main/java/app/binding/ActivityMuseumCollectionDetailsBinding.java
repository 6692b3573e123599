/*
 * Binds the museum-collection detail layout's title bar, cover image, and name, kind and content
 * texts. Both inflate overloads and bind pass the root to the private constructor, which finds
 * each view by id once.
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
 * Views of layout/activity_museum_collection_details.xml, found once by id.
 */
public final class ActivityMuseumCollectionDetailsBinding {
    public final View root;
    public final TitleBar titleBar;
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvKind;
    public final TextView tvContent;

    /**
     * The assignments cast each lookup to its field type. No id check is made, so an absent view
     * leaves the field null.
     */
    private ActivityMuseumCollectionDetailsBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvKind = root.findViewById(R.id.tv_kind);
        this.tvContent = root.findViewById(R.id.tv_content);
    }

    public static ActivityMuseumCollectionDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters to the inflater. The root is added by hand when
     * attachToParent is true.
     */
    public static ActivityMuseumCollectionDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_museum_collection_details, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityMuseumCollectionDetailsBinding(root);
    }

    public static ActivityMuseumCollectionDetailsBinding bind(View root) {
        return new ActivityMuseumCollectionDetailsBinding(root);
    }
}
