/*
 * Keeps typed references to a detail screen's views: a ShapeButton, four ByRecyclerView lists, a
 * TitleBar and two parallel groups, each made of a ShapeTextView action and two TextViews. The
 * second group's fields end in 2. The constructor receives everything from its caller and only
 * copies it into public final fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

import me.jingbin.library.ByRecyclerView;

public final class ProductDetailBinding {
    public final LinearLayout root;
    public final ShapeButton button;
    public final ByRecyclerView firstList;
    public final ByRecyclerView secondList;
    public final ByRecyclerView thirdList;
    public final ByRecyclerView fourthList;
    public final TitleBar titleBar;
    public final ShapeTextView action;
    public final TextView label;
    public final TextView value;
    public final ShapeTextView action2;
    public final TextView label2;
    public final TextView value2;

    /**
     * Order is easy to break here. Four lists share one type, and in the second group label2 comes
     * before spec, with value2 last. A call that puts value2 where spec belongs still compiles and
     * binds the wrong TextView.
     */
    public ProductDetailBinding(
            LinearLayout root,
            ShapeButton button,
            ConstraintLayout infoPanel,
            ByRecyclerView firstList,
            ByRecyclerView secondList,
            ByRecyclerView thirdList,
            ByRecyclerView fourthList,
            TitleBar titleBar,
            ShapeTextView action,
            TextView label,
            TextView value,
            ShapeTextView action2,
            TextView label2,
            TextView spec,
            TextView value2) {
        this.root = root;
        this.button = button;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.titleBar = titleBar;
        this.action = action;
        this.label = label;
        this.value = value;
        this.action2 = action2;
        this.label2 = label2;
        this.value2 = value2;
    }
}
