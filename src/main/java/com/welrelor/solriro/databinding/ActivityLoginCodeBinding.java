/*
 * Inflates the code-login layout and stores its root and nine views in public final fields, each
 * cast to its declared type from a findViewById lookup on the root. Only a parentless inflate
 * exists, so the root gets no LayoutParams from its XML layout_ attributes until a container
 * supplies its own. The public constructor also lets a caller assemble the binding from views it
 * already has.
 */
package com.welrelor.solriro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_login_code.xml, found once by id.
 */
public final class ActivityLoginCodeBinding {
    public final LinearLayout root;
    public final ImageView imageFirst;
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvSendCode;
    public final ImageView imageSecond;
    public final TextView labelFirst;
    public final TextView actionText;
    public final CheckBox cbRead;
    public final TextView tvRegisterRemind;

    /**
     * Parameters are positional and inflate passes views in exactly this order, so a new field
     * needs the same position in both.
     */
    public ActivityLoginCodeBinding(
            LinearLayout root,
            ImageView imageFirst,
            EditText etPhone,
            EditText etCode,
            TextView tvSendCode,
            ImageView imageSecond,
            TextView labelFirst,
            TextView actionText,
            CheckBox cbRead,
            TextView tvRegisterRemind) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.imageSecond = imageSecond;
        this.labelFirst = labelFirst;
        this.actionText = actionText;
        this.cbRead = cbRead;
        this.tvRegisterRemind = tvRegisterRemind;
    }

    public static ActivityLoginCodeBinding inflate(LayoutInflater inflater) {
        // A lookup for an id absent from the layout returns null, and that field stays null. A
        // view of another type throws ClassCastException at its cast.
        View root = inflater.inflate(R.layout.activity_login_code, null, false);
        return new ActivityLoginCodeBinding(
                (LinearLayout) root,
                (ImageView) root.findViewById(R.id.image_first),
                (EditText) root.findViewById(R.id.et_phone),
                (EditText) root.findViewById(R.id.et_code),
                (TextView) root.findViewById(R.id.tv_send_code),
                (ImageView) root.findViewById(R.id.image_second),
                (TextView) root.findViewById(R.id.label_first),
                (TextView) root.findViewById(R.id.action_text),
                (CheckBox) root.findViewById(R.id.cb_read),
                (TextView) root.findViewById(R.id.tv_register_remind));
    }
}
