/*
 * Gives the settings screen typed access to its rows. These cover user, phone and password
 * changes, certification, a switch, cache clearing with its text, help, feedback, both agreements,
 * about, account cancellation and logout. Both inflate forms go through bind, which finds each
 * view once by id and passes them to the private constructor. A caller holding a view inflated
 * elsewhere can call bind directly.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_settings.xml, found once by id.
 */
public final class ActivitySettingsBinding {
    /**
     * The top element; bind casts root to LinearLayout, so a layout with another top element fails
     * there.
     */
    public final LinearLayout root;
    public final TitleBar titleBar;
    /**
     * The rows are kept as plain View, so the layout may use any view class for each of them.
     */
    public final View layoutModifyUser;
    public final View layoutModifyPhone;
    public final View layoutModifyPassword;
    public final View layoutCertification;
    /**
     * Typed as CompoundButton, so its checked state and a change listener are at hand; any
     * checkable widget class in the layout passes the cast.
     */
    public final CompoundButton layoutSwitch;
    public final View layoutClearCache;
    /**
     * A TextView apart from the layoutClearCache row, so its text can be set on its own.
     */
    public final TextView tvClearCache;
    public final View layoutCommonProblem;
    public final View layoutFeedback;
    public final View layoutPrivacyAgreement;
    public final View layoutUserAgreement;
    public final View layoutAboutUs;
    public final View layoutCancellation;
    public final TextView tvLogout;

    private ActivitySettingsBinding(LinearLayout root, TitleBar titleBar, View layoutModifyUser, View layoutModifyPhone, View layoutModifyPassword, View layoutCertification, CompoundButton layoutSwitch, View layoutClearCache, TextView tvClearCache, View layoutCommonProblem, View layoutFeedback, View layoutPrivacyAgreement, View layoutUserAgreement, View layoutAboutUs, View layoutCancellation, TextView tvLogout) {
        this.root = root;
        this.titleBar = titleBar;
        this.layoutModifyUser = layoutModifyUser;
        this.layoutModifyPhone = layoutModifyPhone;
        this.layoutModifyPassword = layoutModifyPassword;
        this.layoutCertification = layoutCertification;
        this.layoutSwitch = layoutSwitch;
        this.layoutClearCache = layoutClearCache;
        this.tvClearCache = tvClearCache;
        this.layoutCommonProblem = layoutCommonProblem;
        this.layoutFeedback = layoutFeedback;
        this.layoutPrivacyAgreement = layoutPrivacyAgreement;
        this.layoutUserAgreement = layoutUserAgreement;
        this.layoutAboutUs = layoutAboutUs;
        this.layoutCancellation = layoutCancellation;
        this.tvLogout = tvLogout;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because parent.addView is called on it.
     * Passing false with a parent still gives root layout params built from that parent.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The (View) casts never fail. A missing id leaves its field null without an error, and a view
     * of the wrong class fails one of the other casts here.
     */
    public static ActivitySettingsBinding bind(View root) {
        return new ActivitySettingsBinding((LinearLayout) root
                , (TitleBar) root.findViewById(R.id.title_bar)
                , (View) root.findViewById(R.id.layout_modify_user)
                , (View) root.findViewById(R.id.layout_modify_phone)
                , (View) root.findViewById(R.id.layout_modify_password)
                , (View) root.findViewById(R.id.layout_certification)
                , (CompoundButton) root.findViewById(R.id.layout_switch)
                , (View) root.findViewById(R.id.layout_clear_cache)
                , (TextView) root.findViewById(R.id.tv_clear_cache)
                , (View) root.findViewById(R.id.layout_common_problem)
                , (View) root.findViewById(R.id.layout_feedback)
                , (View) root.findViewById(R.id.layout_privacy_agreement)
                , (View) root.findViewById(R.id.layout_user_agreement)
                , (View) root.findViewById(R.id.layout_about_us)
                , (View) root.findViewById(R.id.layout_cancellation)
                , (TextView) root.findViewById(R.id.tv_logout)
        );
    }
}
