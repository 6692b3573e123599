/*
 * Binds the password-login layout. Inflate builds the tree with no parent, looks up each child by
 * id once and passes them, in parameter order, to the public constructor. The fields are public
 * and final, so a screen reads them directly, for example to get the phone and password text or
 * the check box state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_login_password.xml, found once by id.
 */
public final class ActivityLoginPasswordBinding {
    /**
     * Inflate casts the root to LinearLayout, and a layout with another root type fails there.
     */
    public final LinearLayout root;
    public final ImageView ivClose;
    public final EditText etPhone;
    public final EditText etPwd;
    public final ImageView ivEye;
    public final TextView tvForgetPassword;
    public final Button btnLogin;
    public final TextView tvLoginCode;
    public final ImageView ivWechat;
    public final CheckBox cbRead;
    public final TextView tvRegisterRemind;

    /**
     * Public, so a caller can build the binding from views it already has. The arguments must come
     * in this order, since several share a type and a swap would still compile.
     */
    public ActivityLoginPasswordBinding(
            LinearLayout root,
            ImageView ivClose,
            EditText etPhone,
            EditText etPwd,
            ImageView ivEye,
            TextView tvForgetPassword,
            Button btnLogin,
            TextView tvLoginCode,
            ImageView ivWechat,
            CheckBox cbRead,
            TextView tvRegisterRemind) {
        this.root = root;
        this.ivClose = ivClose;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.ivEye = ivEye;
        this.tvForgetPassword = tvForgetPassword;
        this.btnLogin = btnLogin;
        this.tvLoginCode = tvLoginCode;
        this.ivWechat = ivWechat;
        this.cbRead = cbRead;
        this.tvRegisterRemind = tvRegisterRemind;
    }

    public static ActivityLoginPasswordBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root has no parent layout parameters. This class has no
        // overload to attach the root or to bind an existing tree.
        View root = inflater.inflate(R.layout.activity_login_password, null, false);
        return new ActivityLoginPasswordBinding(
                (LinearLayout) root,
                (ImageView) root.findViewById(R.id.iv_close),
                (EditText) root.findViewById(R.id.et_phone),
                (EditText) root.findViewById(R.id.et_pwd),
                (ImageView) root.findViewById(R.id.iv_eye),
                (TextView) root.findViewById(R.id.tv_forget_password),
                (Button) root.findViewById(R.id.btn_login),
                (TextView) root.findViewById(R.id.tv_login_code),
                (ImageView) root.findViewById(R.id.iv_wechat),
                (CheckBox) root.findViewById(R.id.cb_read),
                (TextView) root.findViewById(R.id.tv_register_remind));
    }
}
