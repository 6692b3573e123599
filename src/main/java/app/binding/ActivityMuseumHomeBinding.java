/*
 * Binds the museum home layout's title bar, category cover and category list, looked up once by id
 * in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.hjq.bar.TitleBar;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_museum_home.xml, found once by id.
 */
public final class ActivityMuseumHomeBinding {
    public final View root;
    public final TitleBar titleBar;
    public final ImageView ivCategoryCover;
    public final ByRecyclerView rvCategoryList;

    private ActivityMuseumHomeBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.ivCategoryCover = root.findViewById(R.id.iv_category_cover);
        this.rvCategoryList = root.findViewById(R.id.rv_category_list);
    }

    public static ActivityMuseumHomeBinding inflate(LayoutInflater inflater) {
        // The only factory. It inflates without a parent, so the root has no parent layout
        // parameters and is not attached.
        return new ActivityMuseumHomeBinding(inflater.inflate(R.layout.activity_museum_home, null, false));
    }
}
