// Stand-in for FlowLayout's TagFlowLayout (com.zhy.view.flowlayout), which no registry here serves: a
// FlowLayout that shows one view per tag of its adapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    private i.r.a.a.a<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public i.r.a.a.a<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(i.r.a.a.a<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) addView(view(adapter, i));
    }

    private <T> android.view.View view(i.r.a.a.a<T> adapter, int position) {
        return adapter.a(this, position, adapter.getItem(position));
    }
}
