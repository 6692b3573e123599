/*
 * Holds a LinearLayout root with a search input, a ByRecyclerView list and a TitleBar, all passed
 * to the constructor by the caller.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;

import me.jingbin.library.ByRecyclerView;

public final class InputListBinding {

    public final com.hjq.bar.TitleBar titleBar;

    public final me.jingbin.library.ByRecyclerView recyclerView;

    public final androidx.appcompat.widget.AppCompatEditText inputField;

    public final LinearLayout rootLayout;

    /**
     * etSearch becomes inputField and list becomes recyclerView. The ShapeLinearLayout argument
     * comes between the input and the list.
     */
    public InputListBinding(
            LinearLayout rootView,
            AppCompatEditText etSearch,
            ShapeLinearLayout llSearch,
            ByRecyclerView list, TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        this.inputField = etSearch;
        this.recyclerView = list;
        this.titleBar = titleBar;
    }

}
