/*
 * Keeps typed references to a scrolling form's views: a NestedScrollView, an AppCompatEditText,
 * ShapeLinearLayout panels, three ByRecyclerView lists, a TabLayout, a TextView and a VideoView.
 * The constructor receives them and copies them into public final fields. Nothing is inflated or
 * looked up here.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.welrelor.solriro.common.widget.VideoView;

import me.jingbin.library.ByRecyclerView;

public final class ScrollFormBinding {
    public final NestedScrollView scroll;
    public final AppCompatEditText input;
    public final ShapeLinearLayout firstPanel;
    public final ShapeLinearLayout secondPanel;
    public final ShapeLinearLayout thirdPanel;
    public final ShapeLinearLayout fourthPanel;
    public final ByRecyclerView firstList;
    public final ByRecyclerView secondList;
    public final ByRecyclerView thirdList;
    public final TabLayout tabs;
    public final TextView title;
    public final VideoView video;

    /**
     * Five ShapeLinearLayout parameters come in a row, tagGroup first and then firstPanel to
     * fourthPanel, and three ByRecyclerViews follow. Only position separates them, so shifting one
     * argument moves every later panel or list into the wrong field without a compile error.
     */
    public ScrollFormBinding(
            NestedScrollView scroll,
            AppCompatEditText input,
            ShapeLinearLayout tagGroup,
            ShapeLinearLayout firstPanel,
            ShapeLinearLayout secondPanel,
            ShapeLinearLayout thirdPanel,
            ShapeLinearLayout fourthPanel,
            ByRecyclerView firstList,
            ByRecyclerView secondList,
            ByRecyclerView thirdList,
            TabLayout tabs,
            TextView title,
            VideoView video) {
        this.scroll = scroll;
        this.input = input;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.tabs = tabs;
        this.title = title;
        this.video = video;
    }
}
