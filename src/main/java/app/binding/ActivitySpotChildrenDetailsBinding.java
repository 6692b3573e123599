/*
 * Binds the child spot detail screen: a title bar, a picture banner with its indicator text, and
 * the name, address and content texts. Each view is looked up once in the private constructor,
 * which is reached either by inflating the layout or by calling bind on an existing tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_spot_children_details.xml, found once by id.
 */
public final class ActivitySpotChildrenDetailsBinding {
    public final View root;
    public final TitleBar titleBar;
    public final Banner banner;
    public final TextView tvIndicator;
    public final TextView tvName;
    public final TextView tvAddress;
    public final TextView tvContent;

    private ActivitySpotChildrenDetailsBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.banner = root.findViewById(R.id.banner);
        this.tvIndicator = root.findViewById(R.id.tv_indicator);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvAddress = root.findViewById(R.id.tv_address);
        this.tvContent = root.findViewById(R.id.tv_content);
    }

    public static ActivitySpotChildrenDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySpotChildrenDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root without adding it to the parent.
        View root = inflater.inflate(R.layout.activity_spot_children_details, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivitySpotChildrenDetailsBinding(root);
    }

    /**
     * Does no inflation, so root must already contain the layout's ids. Any id that is absent
     * leaves its field null.
     */
    public static ActivitySpotChildrenDetailsBinding bind(View root) {
        return new ActivitySpotChildrenDetailsBinding(root);
    }
}
