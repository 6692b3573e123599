/*
 * Inflates fragment_find and looks up its three panels, three image and text pairs and the venue
 * list once, in the private constructor, so a fragment keeps one object for the whole view tree.
 */
package app.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/fragment_find.xml, found once by id.
 */
public final class FragmentFindBinding {
    public final View root;
    public final View panelFirst;
    public final View panelSecond;
    public final View panelThird;
    public final ImageView ivSpot;
    public final ImageView ivVenue;
    public final ImageView ivCulture;
    public final TextView tvSpot;
    public final TextView tvVenue;
    public final TextView tvCulture;
    public final ByRecyclerView rvVenue;

    private FragmentFindBinding(View root) {
        this.root = root;
        this.panelFirst = root.findViewById(R.id.panel_first);
        this.panelSecond = root.findViewById(R.id.panel_second);
        this.panelThird = root.findViewById(R.id.panel_third);
        this.ivSpot = root.findViewById(R.id.iv_spot);
        this.ivVenue = root.findViewById(R.id.iv_venue);
        this.ivCulture = root.findViewById(R.id.iv_culture);
        this.tvSpot = root.findViewById(R.id.tv_spot);
        this.tvVenue = root.findViewById(R.id.tv_venue);
        this.tvCulture = root.findViewById(R.id.tv_culture);
        this.rvVenue = root.findViewById(R.id.rv_venue);
    }

    /**
     * The parent and the attach flag pass straight to LayoutInflater. With attachToParent true,
     * inflate returns the parent itself, so root and every lookup then refer to the parent instead
     * of the fragment_find root. A missing id gives a null field rather than an error.
     */
    public static FragmentFindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentFindBinding(inflater.inflate(R.layout.fragment_find, parent, attachToParent));
    }
}
