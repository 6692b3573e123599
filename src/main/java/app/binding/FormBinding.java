/*
 * Keeps typed references to a form's views: a ShapeButton, three AppCompatEditText inputs for
 * name, phone and code, three ImageViews, a RecyclerView, a TitleBar and three TextViews. Nothing
 * is inflated or searched here. The constructor copies its arguments into public final fields that
 * other code reads.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;

public final class FormBinding {
    public final LinearLayout root;
    public final ShapeButton button;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText codeInput;
    public final ImageView closeIcon;
    public final ImageView eyeIcon;
    public final ImageView clearIcon;
    public final RecyclerView list;
    public final TitleBar titleBar;
    public final TextView titleText;
    public final TextView subtitle;
    public final TextView hint;

    /**
     * The three edit texts, the three ImageViews and the three TextViews each form a same-typed
     * run. Within a run only position decides the field, so a misordered call compiles and binds,
     * say, eyeIcon to the close image.
     */
    public FormBinding(
            LinearLayout root,
            ShapeButton button,
            AppCompatEditText nameInput,
            AppCompatEditText phoneInput,
            AppCompatEditText codeInput,
            ImageView closeIcon,
            ImageView eyeIcon,
            ImageView clearIcon,
            RecyclerView list,
            TitleBar titleBar,
            TextView titleText,
            TextView subtitle,
            TextView hint) {
        this.root = root;
        this.button = button;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.closeIcon = closeIcon;
        this.eyeIcon = eyeIcon;
        this.clearIcon = clearIcon;
        this.list = list;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.hint = hint;
    }
}
