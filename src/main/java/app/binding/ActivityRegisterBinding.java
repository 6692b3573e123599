/*
 * Bundles the registration screen's views: name, phone, code and password fields, the send-code
 * text, the agreement check box, and the action and reminder texts. The static inflate builds the
 * tree without a parent, looks up each view once and passes them to the constructor, which only
 * stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_register.xml, found once by id.
 */
public final class ActivityRegisterBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final EditText etName;
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvSendCode;
    public final EditText etPwd;
    public final TextView actionText;
    public final CheckBox cbRead;
    public final TextView tvRegisterRemind;

    /**
     * This constructor is public, so a caller may build a binding from views it found itself.
     * Nothing here checks those views for null.
     */
    public ActivityRegisterBinding(
            LinearLayout root,
            ImageView imageView,
            EditText etName,
            EditText etPhone,
            EditText etCode,
            TextView tvSendCode,
            EditText etPwd,
            TextView actionText,
            CheckBox cbRead,
            TextView tvRegisterRemind) {
        this.root = root;
        this.imageView = imageView;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.etPwd = etPwd;
        this.actionText = actionText;
        this.cbRead = cbRead;
        this.tvRegisterRemind = tvRegisterRemind;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_register, null, false);
        // The explicit casts make the layout's types a precondition. A root that is not a
        // LinearLayout, or any id bound to a view of another class, throws ClassCastException at
        // inflation, whereas an absent id passes null through.
        return new ActivityRegisterBinding(
                (LinearLayout) root,
                (ImageView) root.findViewById(R.id.image_view),
                (EditText) root.findViewById(R.id.et_name),
                (EditText) root.findViewById(R.id.et_phone),
                (EditText) root.findViewById(R.id.et_code),
                (TextView) root.findViewById(R.id.tv_send_code),
                (EditText) root.findViewById(R.id.et_pwd),
                (TextView) root.findViewById(R.id.action_text),
                (CheckBox) root.findViewById(R.id.cb_read),
                (TextView) root.findViewById(R.id.tv_register_remind));
    }
}
