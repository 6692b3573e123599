package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;

/**
 * Scrolling form binding. Fields are final and set once in the constructor.
 */
public final class DetailFormBinding {

    public final com.hjq.shape.view.ShapeButton submitButton;

    public final androidx.core.widget.NestedScrollView scrollView;


    public final com.hjq.bar.TitleBar titleBar;

    public final TextView textFirst, textSecond, textThird, textFourth, textFifth;

    public final androidx.appcompat.widget.AppCompatEditText inputFirst, inputSecond;

    public final ImageView imageView;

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
        // inputFirst is et_username, inputSecond is et_code, and imageView is iv_name_clear.
        this.inputFirst = et_username;
        this.inputSecond = et_code;
        this.imageView = iv_name_clear;
        this.titleBar = titleBar;
        // textFirst through textFifth map to wechatView, qqView, registerView, verificationView
        // and forgetPasswordView, in that order.
        this.textFirst = wechatView;
        this.textSecond = qqView;
        this.textThird = registerView;
        this.textFourth = verificationView;
        this.textFifth = forgetPasswordView;
    }

}
