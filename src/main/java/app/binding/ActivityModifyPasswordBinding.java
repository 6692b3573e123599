/*
 * Binds the change-password layout: a back button, old and new password fields each paired with an
 * eye icon, and a submit button. Inflate passes the new root to bind, which finds each view by id
 * once and hands them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_modify_password.xml, found once by id.
 */
public final class ActivityModifyPasswordBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final EditText etOldPwd;
    public final ImageView ivOldPwdEye;
    public final EditText etPwd;
    public final ImageView ivNewPwdEye;
    public final Button btnSubmit;

    /**
     * The old and new fields share types, EditText and ImageView, so bind must pass them in
     * exactly this order. A swap would compile and bind the wrong views.
     */
    private ActivityModifyPasswordBinding(LinearLayout root, ImageView ivBack, EditText etOldPwd, ImageView ivOldPwdEye, EditText etPwd, ImageView ivNewPwdEye, Button btnSubmit) {
        this.root = root;
        this.ivBack = ivBack;
        this.etOldPwd = etOldPwd;
        this.ivOldPwdEye = ivOldPwdEye;
        this.etPwd = etPwd;
        this.ivNewPwdEye = ivNewPwdEye;
        this.btnSubmit = btnSubmit;
    }

    public static ActivityModifyPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters only. Attaching is done here when attachToParent is
     * true, which then needs a non-null parent.
     */
    public static ActivityModifyPasswordBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A missing id leaves its field null; a view of another class fails with ClassCastException.
     */
    public static ActivityModifyPasswordBinding bind(View root) {
        return new ActivityModifyPasswordBinding((LinearLayout) root
                , (ImageView) root.findViewById(R.id.iv_back)
                , (EditText) root.findViewById(R.id.et_old_pwd)
                , (ImageView) root.findViewById(R.id.iv_old_pwd_eye)
                , (EditText) root.findViewById(R.id.et_pwd)
                , (ImageView) root.findViewById(R.id.iv_new_pwd_eye)
                , (Button) root.findViewById(R.id.btn_submit)
        );
    }
}
