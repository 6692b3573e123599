/*
 * Gives the login screen typed access to its back icon, one-click login button, password and code
 * login entries, WeChat icon, agreement check box and register texts. inflate finds every view
 * once by id and passes them to the constructor, which only stores them.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_login.xml, found once by id.
 */
public final class ActivityLoginBinding {
    /**
     * The layout's top element; the cast in inflate needs it to be a LinearLayout.
     */
    public final LinearLayout root;
    public final ImageView ivBack;
    public final Button btnOneKeyLogin;
    public final LinearLayout llPasswordLogin;
    public final LinearLayout llCodeLogin;
    public final ImageView ivWechat;
    public final CheckBox cbRead;
    public final TextView tvRegisterRemind;
    public final TextView tvRegister;

    /**
     * Stores the views as given, so a caller that found them another way can use it too; no view
     * is checked for null.
     */
    public ActivityLoginBinding(
            LinearLayout root,
            ImageView ivBack,
            Button btnOneKeyLogin,
            LinearLayout llPasswordLogin,
            LinearLayout llCodeLogin,
            ImageView ivWechat,
            CheckBox cbRead,
            TextView tvRegisterRemind,
            TextView tvRegister) {
        this.root = root;
        this.ivBack = ivBack;
        this.btnOneKeyLogin = btnOneKeyLogin;
        this.llPasswordLogin = llPasswordLogin;
        this.llCodeLogin = llCodeLogin;
        this.ivWechat = ivWechat;
        this.cbRead = cbRead;
        this.tvRegisterRemind = tvRegisterRemind;
        this.tvRegister = tvRegister;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // With no parent, the top element's layout_ attributes are dropped; root gets its params
        // from wherever it is added later, for example setContentView.
        View root = inflater.inflate(R.layout.activity_login, null, false);
        // A missing id leaves the matching field null; a view of another class throws
        // ClassCastException here.
        return new ActivityLoginBinding(
                (LinearLayout) root,
                (ImageView) root.findViewById(R.id.iv_back),
                (Button) root.findViewById(R.id.btn_one_key_login),
                (LinearLayout) root.findViewById(R.id.ll_password_login),
                (LinearLayout) root.findViewById(R.id.ll_code_login),
                (ImageView) root.findViewById(R.id.iv_wechat),
                (CheckBox) root.findViewById(R.id.cb_read),
                (TextView) root.findViewById(R.id.tv_register_remind),
                (TextView) root.findViewById(R.id.tv_register));
    }
}
