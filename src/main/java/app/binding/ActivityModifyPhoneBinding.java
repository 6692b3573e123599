/*
 * Binds the change-phone layout: a back button, phone and code fields, a send-code text and a
 * submit button. Inflate builds the tree and passes its root to bind, which finds each child by id
 * once and gives them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_modify_phone.xml, found once by id.
 */
public final class ActivityModifyPhoneBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final EditText etPhone;
    public final EditText etCode;
    /**
     * A TextView rather than a Button. Bind's cast needs only that the view with id tv_send_code
     * be a TextView or a subclass of it.
     */
    public final TextView tvSendCode;
    public final Button btnSubmit;

    private ActivityModifyPhoneBinding(LinearLayout root, ImageView ivBack, EditText etPhone, EditText etCode, TextView tvSendCode, Button btnSubmit) {
        this.root = root;
        this.ivBack = ivBack;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.btnSubmit = btnSubmit;
    }

    public static ActivityModifyPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater does not attach the root. It is added only when attachToParent is true, and
     * then parent must not be null.
     */
    public static ActivityModifyPhoneBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityModifyPhoneBinding bind(View root) {
        return new ActivityModifyPhoneBinding((LinearLayout) root
                , (ImageView) root.findViewById(R.id.iv_back)
                , (EditText) root.findViewById(R.id.et_phone)
                , (EditText) root.findViewById(R.id.et_code)
                , (TextView) root.findViewById(R.id.tv_send_code)
                , (Button) root.findViewById(R.id.btn_submit)
        );
    }
}
