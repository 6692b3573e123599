/*
 * Binds a list screen whose root is a SwipeRefreshLayout. inflate builds R.layout.list_fragment,
 * looks up each view by id once and passes the views positionally to the constructor. The
 * constructor spreads them over public final fields for images, scroll views, panels, lists, two
 * refresh layout slots and a tab layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.welrelor.solriro.R;
import com.welrelor.solriro.common.widget.DrawableTextView;

import me.jingbin.library.ByRecyclerView;

public final class ListFragmentBinding {

    public final com.hjq.shape.layout.ShapeLinearLayout panelTop, panelBottom;

    public final NestedScrollView scrollTop, scrollMiddle, scrollBottom;

    public final me.jingbin.library.ByRecyclerView recyclerTop, recyclerBottom;

    public final ImageView imageLeft, imageRight, imageTop;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, refreshLayoutSecondary;

    public final com.google.android.material.tabs.TabLayout tabLayout;

    /**
     * There are seventeen parameters, several of the same type in a row, so order matters. The
     * first SwipeRefreshLayout becomes refreshLayout, and the fifteenth, itself named
     * refreshLayout, becomes refreshLayoutSecondary. The second ImageView becomes imageLeft, the
     * fourth imageRight and the fifth imageTop, and the first ShapeLinearLayout becomes panelTop.
     */
    public ListFragmentBinding(
            SwipeRefreshLayout refreshLayoutSwipe,
            ImageView imageLeftCopy,
            ImageView imageLeft,
            ImageView imageRightCopy,
            ImageView imageRight,
            ImageView imageTop,
            NestedScrollView scrollTop,
            NestedScrollView scrollMiddle,
            NestedScrollView scrollBottom,
            ShapeLinearLayout panelTop,
            ShapeLinearLayout panelTopCopy,
            ShapeLinearLayout panelBottom,
            ByRecyclerView recyclerTop,
            ByRecyclerView recyclerBottom,
            SwipeRefreshLayout refreshLayout,
            TabLayout tabLayout,
            DrawableTextView textView
    ) {
        this.refreshLayout = refreshLayoutSwipe;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.scrollTop = scrollTop;
        this.scrollMiddle = scrollMiddle;
        this.scrollBottom = scrollBottom;
        this.panelTop = panelTop;
        this.panelBottom = panelBottom;
        this.recyclerTop = recyclerTop;
        this.recyclerBottom = recyclerBottom;
        this.refreshLayoutSecondary = refreshLayout;
        this.tabLayout = tabLayout;
    }

    /** The layout's outermost view, the pull-to-refresh layout. */
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }

    /**
     * Inflates res/layout/list_fragment.xml. The layout has one view per field, so each "copy"
     * argument gets the same view as its pair and both refresh arguments the one refresh layout;
     * the unused label argument gets null.
     */
    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, inflate returns parent rather than
        // the layout's root, so the lookups below search parent's whole tree. With false, inflate
        // returns the inflated SwipeRefreshLayout itself while still using parent to build its
        // LayoutParams.
        View root = inflater.inflate(R.layout.list_fragment, parent, attachToParent);
        // These lookups need no casts because findViewById is generic and infers the type from
        // each variable or parameter. A view of the wrong type fails with ClassCastException at
        // the assignment.
        SwipeRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        ImageView left = root.findViewById(R.id.imageLeft);
        ImageView right = root.findViewById(R.id.imageRight);
        ShapeLinearLayout top = root.findViewById(R.id.panelTop);
        // Because refresh fills both the first and the fifteenth slot, refreshLayout and
        // refreshLayoutSecondary are one view, and getRoot returns that view.
        return new ListFragmentBinding(refresh, left, left, right, right, root.findViewById(R.id.imageTop),
                root.findViewById(R.id.scrollTop), root.findViewById(R.id.scrollMiddle),
                root.findViewById(R.id.scrollBottom), top, top, root.findViewById(R.id.panelBottom),
                root.findViewById(R.id.recyclerTop), root.findViewById(R.id.recyclerBottom), refresh,
                root.findViewById(R.id.tabLayout), null);
    }

}
