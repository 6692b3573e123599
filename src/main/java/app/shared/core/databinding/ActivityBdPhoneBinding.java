/*
 * Inflates activity_bd_phone and keeps its root and five child views in final fields, so an
 * activity reads them directly instead of searching the view tree each time.
 */
package app.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_bd_phone.xml, found once by id.
 */
public final class ActivityBdPhoneBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvSendCode;
    public final LinearLayout llConfirm;

    public ActivityBdPhoneBinding(
            LinearLayout root,
            ImageView ivBack,
            EditText etPhone,
            EditText etCode,
            TextView tvSendCode,
            LinearLayout llConfirm) {
        this.root = root;
        this.ivBack = ivBack;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.llConfirm = llConfirm;
    }

    /**
     * Inflated with no parent, so the root's layout_ attributes take effect only once the caller
     * attaches it. The root must be a LinearLayout and each view must match its cast, or a
     * ClassCastException is thrown. An id absent from the layout leaves that field null.
     */
    public static ActivityBdPhoneBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_bd_phone, null, false);
        return new ActivityBdPhoneBinding(
                (LinearLayout) root,
                (ImageView) root.findViewById(R.id.iv_back),
                (EditText) root.findViewById(R.id.et_phone),
                (EditText) root.findViewById(R.id.et_code),
                (TextView) root.findViewById(R.id.tv_send_code),
                (LinearLayout) root.findViewById(R.id.ll_confirm));
    }
}
