// Stand-in for ByRecyclerView (me.jingbin.library), which no registry here serves. A RecyclerView
// that reports item, long and child clicks through its listeners (the app calls them by their
// obfuscated names h, i_2, j, k), loads more when the user scrolls to the end, refreshes when the
// user pulls down at the top, and shows a state (empty) view while its adapter has no items.
package me.jingbin.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The pull-to-refresh indicator here is gray text drawn into extra top padding, and the empty
 * state view is measured and drawn straight onto the canvas; neither is added to the adapter as a
 * row, and no load-more footer is shown at all. The library instead wraps the adapter so that its
 * refresh header, state view and load-more footer are real item views.
 */
public class ByRecyclerView extends RecyclerView {

    /** Item click listener (real name OnItemClickListener.onClick). */
    public interface h {
        void a(View view, int position);
    }

    /** Item long-click listener (real name OnItemLongClickListener.onLongClick). */
    public interface i_2 {
        boolean a(View view, int position);
    }

    /** Load-more listener (real name OnLoadMoreListener.onLoadMore). */
    public interface j {
        void a();
    }

    /** Pull-refresh listener (real name OnRefreshListener.onRefresh). */
    public interface k {
        void b();
    }

    private h itemClickListener;
    private i_2 itemLongClickListener;
    private x.a.a.i.a childClickListener;
    private j loadMoreListener;
    private k refreshListener;

    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean noMore;
    private boolean userScrolled;

    private boolean refreshEnabled;
    private boolean refreshing;
    private float lastY = -1;
    private int pull;
    private final int basePaddingTop;
    private final int headerHeight;
    private final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private View stateView;
    private boolean stateViewEnabled = true;

    public ByRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ByRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ByRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        basePaddingTop = getPaddingTop();
        headerHeight = (int) (48 * density);
        headerPaint.setColor(Color.GRAY);
        headerPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        headerPaint.setTextAlign(Paint.Align.CENTER);
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(context));
    }

    // ---- clicks ----

    public void setOnItemClickListener(h listener) {
        itemClickListener = listener;
        rebind();
    }

    public void setOnItemLongClickListener(i_2 listener) {
        itemLongClickListener = listener;
        rebind();
    }

    public void setOnItemChildClickListener(x.a.a.i.a listener) {
        childClickListener = listener;
        rebind();
    }

    public h getOnItemClickListener() {
        return itemClickListener;
    }

    public i_2 getOnItemLongClickListener() {
        return itemLongClickListener;
    }

    public x.a.a.i.a getOnItemChildClickListener() {
        return childClickListener;
    }

    private void rebind() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) adapter.notifyDataSetChanged();
    }

    // ---- load more ----

    public void setOnLoadMoreListener(j listener) {
        loadMoreListener = listener;
        loadMoreEnabled = listener != null;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) loading = false;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /** isLoadingMore: a load-more request is under way (the app read it as the field i / i_3). */
    public boolean isLoadingMore() {
        return loading;
    }

    /** loadMoreComplete: the page has arrived and more may follow. */
    public void h() {
        loading = false;
        noMore = false;
    }

    /** loadMoreEnd: there is nothing more to load until new data replaces the list. */
    public void i() {
        loading = false;
        noMore = true;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx != 0 || dy != 0) userScrolled = true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !userScrolled) return;
        userScrolled = false;
        if (!loadMoreEnabled || loadMoreListener == null || loading || noMore || refreshing) return;
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return;
        LayoutManager lm = getLayoutManager();
        boolean atEnd = lm != null && lm.canScrollHorizontally() ? !canScrollHorizontally(1) : !canScrollVertically(1);
        if (atEnd) {
            loading = true;
            loadMoreListener.a();
        }
    }

    // ---- pull refresh ----

    public void setOnRefreshListener(k listener) {
        refreshListener = listener;
        refreshEnabled = listener != null;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (!enabled) setRefreshing(false);
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        pull = refreshing ? headerHeight : 0;
        applyPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!refreshEnabled || refreshListener == null || refreshing) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                if (lastY < 0) lastY = e.getRawY();
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!canScrollVertically(-1) && (dy > 0 || pull > 0)) {
                    pull = Math.max(0, Math.min(pull + (int) (dy / 2), headerHeight * 2));
                    applyPull();
                    if (pull > 0) return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pull >= headerHeight) {
                    setRefreshing(true);
                    noMore = false;
                    refreshListener.b();
                    return true;
                } else if (pull > 0) {
                    pull = 0;
                    applyPull();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void applyPull() {
        setPadding(getPaddingLeft(), basePaddingTop + pull, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    // ---- state view ----

    public void setStateView(View view) {
        stateView = view;
        invalidate();
    }

    public void setStateViewEnabled(boolean enabled) {
        stateViewEnabled = enabled;
        invalidate();
    }

    public boolean isStateViewEnabled() {
        return stateViewEnabled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pull > 0) {
            String text = refreshing ? "正在刷新…" : pull >= headerHeight ? "释放立即刷新" : "下拉刷新";
            float y = basePaddingTop + pull / 2f - (headerPaint.descent() + headerPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, headerPaint);
        }
        Adapter<?> adapter = getAdapter();
        if (stateView != null && stateViewEnabled && adapter != null && adapter.getItemCount() == 0) {
            int w = getWidth() - getPaddingLeft() - getPaddingRight();
            int h = getHeight() - getPaddingTop() - getPaddingBottom();
            if (w <= 0 || h <= 0) return;
            stateView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            stateView.layout(0, 0, stateView.getMeasuredWidth(), stateView.getMeasuredHeight());
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + (h - stateView.getMeasuredHeight()) / 2f);
            stateView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        loading = false;
        noMore = false;
        super.setAdapter(adapter);
    }
}
