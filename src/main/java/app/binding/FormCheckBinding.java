/*
 * Gathers the views of a form with a checkbox under a LinearLayout root. The caller finds each
 * view and passes it to the constructor, and later code reads them from the public final fields.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;

public final class FormCheckBinding {

    public final com.hjq.shape.view.ShapeButton submitButton;

    public final android.widget.CheckBox checkBox;

    public final com.hjq.bar.TitleBar titleBar;

    public final androidx.appcompat.widget.AppCompatEditText inputFirst, inputSecond;

    public final android.widget.ImageView imageView;

    public final android.widget.TextView textFirst, textSecond, textThird, textFourth;

    public final android.widget.LinearLayout rootLayout;

    /**
     * Parameter names do not match field names: loginButton is submitButton, policyView is
     * checkBox, phoneView and passwordView are inputFirst and inputSecond, and logoView is
     * imageView.
     */
    public FormCheckBinding(
            LinearLayout rootView,
            ShapeButton loginButton,
            CheckBox policyView,
            AppCompatEditText phoneView,
            AppCompatEditText passwordView,
            ImageView logoView,
            TitleBar titleBar,
            TextView titleView,
            TextView registerView,
            TextView forgetPasswordView,
            TextView wechatView
    ) {
        this.rootLayout = rootView;
        this.submitButton = loginButton;
        this.checkBox = policyView;
        this.titleBar = titleBar;
        this.inputFirst = phoneView;
        this.inputSecond = passwordView;
        this.imageView = logoView;
        // The four TextViews fill textFirst to textFourth in argument order: titleView,
        // registerView, forgetPasswordView, wechatView.
        this.textFirst = titleView;
        this.textSecond = registerView;
        this.textThird = forgetPasswordView;
        this.textFourth = wechatView;
    }

}
