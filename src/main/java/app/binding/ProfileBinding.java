/*
 * Holds the views of a form under a LinearLayout root: four inputs, a CircleImageView avatar, a
 * content LinearLayout, a TitleBar and two text views. The caller gives them to the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.bar.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding {

    public final LinearLayout contentLayout, rootLayout;

    public final androidx.appcompat.widget.AppCompatEditText inputFirst, inputSecond, inputThird, inputFourth;

    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;

    public final android.widget.TextView textFirst, textSecond;

    public final com.hjq.bar.TitleBar titleBar;

    /**
     * The four AppCompatEditText arguments fill inputFirst to inputFourth in the order etUsername,
     * etPhone, etCode, etPassword, and phoneLoginView and accountLoginView fill textFirst and
     * textSecond. contentLayout comes after the avatar in the list, not next to rootLayout.
     */
    public ProfileBinding(
            LinearLayout rootLayout,
            AppCompatEditText etUsername,
            AppCompatEditText etPhone,
            AppCompatEditText etCode,
            AppCompatEditText etPassword,
            CircleImageView avatarImage,
            LinearLayout contentLayout,
            TitleBar titleBar,
            TextView phoneLoginView,
            TextView accountLoginView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.inputFirst = etUsername;
        this.inputSecond = etPhone;
        this.inputThird = etCode;
        this.inputFourth = etPassword;
        this.avatarImage = avatarImage;
        this.titleBar = titleBar;
        this.textFirst = phoneLoginView;
        this.textSecond = accountLoginView;
    }

}
