/*
 * Groups the back button, search box, and the category and bar lists of the find-bar layout. There
 * is no inflate here: a caller inflates the layout itself and passes the root to bind, which finds
 * each view by id once.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of layout/activity_find_bar.xml, found once by id: the search box, the categories and the
 * bars of the chosen category.
 */
public final class ActivityFindBarBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final EditText searchEdit;
    public final ByRecyclerView rvCategory;
    public final ByRecyclerView rvBarList;

    /**
     * Public, so views can also be supplied directly without any id lookup.
     */
    public ActivityFindBarBinding(
            LinearLayout root,
            ImageView ivBack,
            EditText searchEdit,
            ByRecyclerView rvCategory,
            ByRecyclerView rvBarList) {
        this.root = root;
        this.ivBack = ivBack;
        this.searchEdit = searchEdit;
        this.rvCategory = rvCategory;
        this.rvBarList = rvBarList;
    }

    /**
     * Root must be a LinearLayout or the cast fails, and a missing id yields a null field.
     */
    public static ActivityFindBarBinding bind(View root) {
        return new ActivityFindBarBinding(
                (LinearLayout) root,
                (ImageView) root.findViewById(R.id.iv_back),
                (EditText) root.findViewById(R.id.search_edit),
                (ByRecyclerView) root.findViewById(R.id.rv_category),
                (ByRecyclerView) root.findViewById(R.id.rv_bar_list));
    }
}
