/*
 * Binds the detail form layout: a NestedScrollView holding a title bar, a submit button, two text
 * inputs, an image and five text views. inflate creates R.layout.detail_form with no parent, looks
 * each view up by id once and passes them positionally to the constructor. The public final fields
 * then give callers direct access, and getRoot hands back the top of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import com.welrelor.solriro.R;

public final class DetailFormBinding {

    public final com.hjq.shape.view.ShapeButton submitButton;

    public final androidx.core.widget.NestedScrollView scrollView;


    public final com.hjq.bar.TitleBar titleBar;

    public final TextView textFirst, textSecond, textThird, textFourth, textFifth;

    public final androidx.appcompat.widget.AppCompatEditText inputFirst, inputSecond;

    public final ImageView imageView;

    /**
     * Argument order decides which field gets which view. loginButton becomes submitButton, and
     * et_username and et_code become inputFirst and inputSecond. The five text views fill
     * textFirst through textFifth in the order wechatView, qqView, registerView, verificationView,
     * forgetPasswordView.
     */
    public DetailFormBinding(
            NestedScrollView scrollView,
            ShapeButton loginButton,
            AppCompatEditText et_username,
            AppCompatEditText et_code,
            ImageView iv_name_clear,
            TitleBar titleBar,
            TextView wechatView,
            TextView qqView,
            TextView registerView,
            TextView verificationView,
            TextView forgetPasswordView
    ) {
        this.scrollView = scrollView;
        this.submitButton = loginButton;
        this.inputFirst = et_username;
        this.inputSecond = et_code;
        this.imageView = iv_name_clear;
        this.titleBar = titleBar;
        this.textFirst = wechatView;
        this.textSecond = qqView;
        this.textThird = registerView;
        this.textFourth = verificationView;
        this.textFifth = forgetPasswordView;
    }

    /** The scroll view that holds the form. */
    public NestedScrollView getRoot() {
        return scrollView;
    }

    /** Views of layout/detail_form.xml, found once by id. */
    public static DetailFormBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the XML root are not turned into
        // LayoutParams and take effect only when the view is attached with params. The cast below
        // throws ClassCastException if the layout's root is not a NestedScrollView.
        View root = inflater.inflate(R.layout.detail_form, null, false);
        return new DetailFormBinding(
                (NestedScrollView) root,
                (ShapeButton) root.findViewById(R.id.submit_button),
                (AppCompatEditText) root.findViewById(R.id.input_first),
                (AppCompatEditText) root.findViewById(R.id.input_second),
                (ImageView) root.findViewById(R.id.image_view),
                (TitleBar) root.findViewById(R.id.title_bar),
                (TextView) root.findViewById(R.id.text_first),
                (TextView) root.findViewById(R.id.text_second),
                (TextView) root.findViewById(R.id.text_third),
                (TextView) root.findViewById(R.id.text_fourth),
                (TextView) root.findViewById(R.id.text_fifth));
    }
}
