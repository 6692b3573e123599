/*
 * Inflates activity_forget_password and hands its root and seven child views to the public
 * constructor, so callers read the phone, code and both password fields and the buttons from final
 * fields.
 */
package app.solriro.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_forget_password.xml, found once by id.
 */
public final class ActivityForgetPasswordBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvSendCode;
    public final EditText etPwd;
    public final EditText etPwdAgain;
    public final Button btnSubmit;

    /**
     * Public, so a caller can also assemble the binding from views it found itself. No field is
     * checked for null.
     */
    public ActivityForgetPasswordBinding(
            LinearLayout root,
            ImageView ivBack,
            EditText etPhone,
            EditText etCode,
            TextView tvSendCode,
            EditText etPwd,
            EditText etPwdAgain,
            Button btnSubmit) {
        this.root = root;
        this.ivBack = ivBack;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.etPwd = etPwd;
        this.etPwdAgain = etPwdAgain;
        this.btnSubmit = btnSubmit;
    }

    /**
     * No parent is given, so the root's layout_ attributes take effect only once the caller
     * attaches it. Each cast must match the layout or a ClassCastException is thrown; an id
     * missing from the layout leaves that field null.
     */
    public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_forget_password, null, false);
        return new ActivityForgetPasswordBinding(
                (LinearLayout) root,
                (ImageView) root.findViewById(R.id.iv_back),
                (EditText) root.findViewById(R.id.et_phone),
                (EditText) root.findViewById(R.id.et_code),
                (TextView) root.findViewById(R.id.tv_send_code),
                (EditText) root.findViewById(R.id.et_pwd),
                (EditText) root.findViewById(R.id.et_pwd_again),
                (Button) root.findViewById(R.id.btn_submit));
    }
}
