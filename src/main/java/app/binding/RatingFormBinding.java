/*
 * Keeps typed references to a form built from an EditText, several ImageViews, two
 * ShapeLinearLayout panels, a RatingBar, a RecyclerView, a TitleBar and several TextViews. The
 * constructor receives the views and stores some of them under new names. Other code reads the
 * public final fields.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.welrelor.solriro.common.widget.RatingBar;

public final class RatingFormBinding {
    public final LinearLayout root;
    public final EditText input;
    public final ImageView icon;
    public final ShapeLinearLayout firstPanel;
    public final ShapeLinearLayout secondPanel;
    public final RatingBar rating;
    public final RecyclerView list;
    public final TitleBar titleBar;
    public final TextView title;
    public final TextView subtitle;
    public final TextView footer;

    /**
     * Three ImageViews arrive as clear, eye and icon, and the field icon takes the third of them.
     * loginPanel becomes firstPanel and resetPanel becomes secondPanel. Among the four TextViews
     * only title, subtitle and footer become fields, so argument position decides which view each
     * field holds.
     */
    public RatingFormBinding(
            LinearLayout root,
            EditText input,
            ImageView clear,
            ImageView eye,
            ImageView icon,
            ShapeLinearLayout loginPanel,
            ShapeLinearLayout resetPanel,
            RatingBar rating,
            RecyclerView list,
            TitleBar titleBar,
            TextView title,
            TextView subtitle,
            TextView action,
            TextView footer) {
        this.root = root;
        this.input = input;
        this.icon = icon;
        this.firstPanel = loginPanel;
        this.secondPanel = resetPanel;
        this.rating = rating;
        this.list = list;
        this.titleBar = titleBar;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }
}
