/*
 * Holds a LinearLayout root, three AppCompatEditText inputs, a TitleBar and a ShapeTextView
 * submit. The caller passes all of them to the constructor.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class EditFormBinding {
    public final LinearLayout root;
    public final AppCompatEditText firstInput;
    public final AppCompatEditText secondInput;
    public final AppCompatEditText thirdInput;
    public final TitleBar titleBar;
    public final ShapeTextView submit;

    /**
     * firstInput, secondInput and thirdInput share a type and are told apart only by argument
     * position. The order at the call site is the order the fields receive them.
     */
    public EditFormBinding(
            LinearLayout root,
            AppCompatEditText firstInput,
            AppCompatEditText secondInput,
            AppCompatEditText thirdInput,
            TitleBar titleBar,
            ShapeTextView submit) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.titleBar = titleBar;
        this.submit = submit;
    }
}
