package com.welrelor.solriro.databinding;

import android.view.View;

/**
 * Views of layout/layout_empty.xml (included by activity_strategy_details.xml): the empty-list
 * hint, shown or hidden as a whole through emptyRoot.
 */
public final class LayoutEmptyBinding {
    public final View root;
    public final View emptyRoot;

    public LayoutEmptyBinding(View root) {
        this.root = root;
        this.emptyRoot = root;
    }

    public static LayoutEmptyBinding bind(View root) {
        return new LayoutEmptyBinding(root);
    }
}
