/*
 * Inflates an evaluation form, a LinearLayout holding a ShapeButton, an EditText, a clear icon, a
 * ShapeLinearLayout panel, a RatingBar, a RecyclerView, a TitleBar and two TextViews. Every view
 * is found by id once inside inflate and handed to the constructor. The constructor stores the
 * views under field names that partly differ from its parameter names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.welrelor.solriro.R;
import com.welrelor.solriro.common.widget.RatingBar;

public final class RatingEditBinding {
    public final LinearLayout root;
    public final ShapeButton button;
    public final EditText input;
    public final ImageView icon;
    public final ShapeLinearLayout panel;
    public final RatingBar rating;
    public final RecyclerView list;
    public final TitleBar titleBar;
    public final TextView title;
    public final TextView subtitle;

    public RatingEditBinding(
            LinearLayout root,
            ShapeButton button,
            EditText input,
            ImageView clear,
            ShapeLinearLayout agreePanel,
            RatingBar rating,
            RecyclerView list,
            TitleBar titleBar,
            TextView title,
            TextView subtitle) {
        this.root = root;
        this.button = button;
        this.input = input;
        // The parameter clear lands in the field icon, and agreePanel lands in panel. Code reading
        // icon or panel therefore gets the views passed as clear and agreePanel.
        this.icon = clear;
        this.panel = agreePanel;
        this.rating = rating;
        this.list = list;
        this.titleBar = titleBar;
        this.title = title;
        this.subtitle = subtitle;
    }

    /** The goods evaluation screen (layout/rating_edit.xml). */
    public static RatingEditBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.rating_edit, null, false);
        // Arguments follow the constructor's order, so R.id.icon feeds clear and R.id.panel feeds
        // agreePanel. Apart from root, every lookup relies on the cast inferred from the parameter
        // type, which throws ClassCastException for a view of another class.
        return new RatingEditBinding(
                (LinearLayout) root,
                root.findViewById(R.id.button),
                root.findViewById(R.id.input),
                root.findViewById(R.id.icon),
                root.findViewById(R.id.panel),
                root.findViewById(R.id.rating),
                root.findViewById(R.id.list),
                root.findViewById(R.id.title_bar),
                root.findViewById(R.id.title),
                root.findViewById(R.id.subtitle));
    }
}
