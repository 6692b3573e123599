// Stand-in for ByRecyclerView's grid spacing decoration (me.jingbin.library GridSpaceItemDecoration,
// called by the app under its obfuscated name x.a.a.g.a), which no registry here serves. It spaces
// the cells of a grid, staggered grid or single-column list evenly, with or without the outer edge;
// the first d and the last e positions (counting the ByRecyclerView's refresh header and load-more
// footer, as the library does) get no spacing.
package x.a.a.g;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import me.jingbin.library.ByRecyclerView;

public class a extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;
    /** Leading positions without spacing (startFromSize). */
    public int d;
    /** Trailing positions without spacing (endFromSize). */
    public int e;

    public a(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == RecyclerView.NO_POSITION || parent.getAdapter() == null) return;
        int header = 0, footer = 0;
        if (parent instanceof ByRecyclerView) {
            header = ((ByRecyclerView) parent).isRefreshEnabled() ? 1 : 0;
            footer = ((ByRecyclerView) parent).isLoadMoreEnabled() ? 1 : 0;
        }
        int position = adapterPosition + header;
        int count = parent.getAdapter().getItemCount() + header + footer;
        if (position < d || position > count - e - 1) return;
        int index = position - d;

        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        if (column < 0) column = index % spanCount;

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (index < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (index >= spanCount) outRect.top = spacing;
        }
    }
}
