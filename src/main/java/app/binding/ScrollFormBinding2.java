/*
 * Keeps the views of a form inside a plain android ScrollView: a ShapeButton, two inputs and a
 * TitleBar, taken from the caller through the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;

public final class ScrollFormBinding2 {

    public final android.widget.ScrollView scrollView;

    public final com.hjq.shape.view.ShapeButton submitButton;

    public final androidx.appcompat.widget.AppCompatEditText inputFirst, inputSecond;

    public final com.hjq.bar.TitleBar titleBar;

    /**
     * Three AppCompatEditText arguments arrive in the order phoneView, passwordView, codeView;
     * phoneView becomes inputFirst and passwordView becomes inputSecond. loginButton is stored as
     * submitButton, and the scroll view keeps its own name.
     */
    public ScrollFormBinding2(
            ScrollView scrollView,
            ShapeButton loginButton,
            AppCompatEditText phoneView,
            AppCompatEditText passwordView,
            AppCompatEditText codeView,
            ImageView logoView,
            ImageView phoneCloseView,
            LinearLayout otherView,
            TitleBar titleBar,
            TextView resetView,
            TextView verifiedView
    ) {
        this.scrollView = scrollView;
        this.submitButton = loginButton;
        this.inputFirst = phoneView;
        this.inputSecond = passwordView;
        this.titleBar = titleBar;
    }

}
