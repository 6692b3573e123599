// Stand-in for ByRecyclerView's divider decoration (me.jingbin.library SpacesItemDecoration, called by
// the app under its obfuscated name x.a.a.g.b), which no registry here serves. It draws a divider of
// the given colour and thickness after each row of a vertical list (or each column of a horizontal
// one); the first d_3 and the last e positions (counting the ByRecyclerView's refresh header and
// load-more footer, as the library does) get none.
package x.a.a.g;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.graphics.Rect;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import me.jingbin.library.ByRecyclerView;

public class b extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int orientation;
    private final Paint paint = new Paint();
    private int size = 1;
    private int marginStart;
    private int marginEnd;
    /** Leading positions without a divider (headerNoShowSize). */
    public int d_3;
    /** Trailing positions without a divider (footerNoShowSize). */
    public int e;

    /** orientation: RecyclerView.VERTICAL (1) or HORIZONTAL (0). */
    public b(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
        paint.setColor(0xFFEEEEEE);
    }

    /** setParam: divider colour, thickness in px, and start/end margins in dp. */
    public b e(@ColorRes int color, int size, float marginStart, float marginEnd) {
        paint.setColor(ContextCompat.getColor(context, color));
        this.size = size;
        float density = context.getResources().getDisplayMetrics().density;
        this.marginStart = (int) (marginStart * density);
        this.marginEnd = (int) (marginEnd * density);
        return this;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == RecyclerView.NO_POSITION || parent.getAdapter() == null) return false;
        int header = 0, footer = 0;
        if (parent instanceof ByRecyclerView) {
            header = ((ByRecyclerView) parent).isRefreshEnabled() ? 1 : 0;
            footer = ((ByRecyclerView) parent).isLoadMoreEnabled() ? 1 : 0;
        }
        int position = adapterPosition + header;
        int count = parent.getAdapter().getItemCount() + header + footer;
        return position >= d_3 && position <= count - e - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) return;
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = size;
        else outRect.right = size;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, parent.getPaddingTop() + marginStart, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
