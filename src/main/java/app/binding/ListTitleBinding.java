/*
 * Inflates a layout with a LinearLayout root, a ByRecyclerView list and a TitleBar, and keeps the
 * three views for callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

public final class ListTitleBinding {
    public final LinearLayout root;
    public final ByRecyclerView list;
    public final TitleBar titleBar;

    public ListTitleBinding(
            LinearLayout root,
            ByRecyclerView list,
            TitleBar titleBar) {
        this.root = root;
        this.list = list;
        this.titleBar = titleBar;
    }
    /** Inflates res/layout/list_title.xml. */
    public static ListTitleBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.list_title, null, false);
        // The list and title bar need no written casts because findViewById is generic and Java
        // infers each target from the constructor's parameter type. A view of the wrong class
        // still throws ClassCastException at this call.
        return new ListTitleBinding((LinearLayout) root, root.findViewById(R.id.list), root.findViewById(R.id.title_bar));
    }

}
