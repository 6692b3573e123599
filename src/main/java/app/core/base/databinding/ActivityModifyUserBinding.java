/*
 * Wraps layout/activity_modify_user.xml, exposing its title bar, content area, avatar and the
 * name, gender, birthday, occupation, signature and inputThird views as final fields. Both inflate
 * overloads end in bind, which finds the views once and passes them in parameter order to the
 * private constructor.
 */
package app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_modify_user.xml, found once by id.
 */
public final class ActivityModifyUserBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final View contentLayout;
    public final ImageView ivAvatar;
    public final EditText etName;
    public final TextView tvGender;
    public final TextView tvBirthday;
    public final EditText etOccupation;
    public final EditText etSignature;
    public final TextView inputThird;

    /**
     * Several neighbouring parameters are TextView or EditText, so bind's argument order must
     * follow this list exactly. Values are stored unchecked.
     */
    private ActivityModifyUserBinding(LinearLayout root, TitleBar titleBar, View contentLayout, ImageView ivAvatar, EditText etName, TextView tvGender, TextView tvBirthday, EditText etOccupation, EditText etSignature, TextView inputThird) {
        this.root = root;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.ivAvatar = ivAvatar;
        this.etName = etName;
        this.tvGender = tvGender;
        this.tvBirthday = tvBirthday;
        this.etOccupation = etOccupation;
        this.etSignature = etSignature;
        this.inputThird = inputThird;
    }

    /**
     * Equals inflate(inflater, null, false): no parent and no attaching, so the root comes back
     * detached.
     */
    public static ActivityModifyUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the new root is returned, then adds it by hand when asked.
     * attachToParent true with a null parent throws NullPointerException.
     */
    public static ActivityModifyUserBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_modify_user, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. tvGender, tvBirthday and inputThird are cast as plain
     * TextViews, while etName, etOccupation and etSignature are cast as EditTexts; a view of a
     * different class in the layout throws ClassCastException.
     */
    public static ActivityModifyUserBinding bind(View root) {
        return new ActivityModifyUserBinding((LinearLayout) root
                , (TitleBar) root.findViewById(R.id.title_bar)
                , (View) root.findViewById(R.id.content_layout)
                , (ImageView) root.findViewById(R.id.iv_avatar)
                , (EditText) root.findViewById(R.id.et_name)
                , (TextView) root.findViewById(R.id.tv_gender)
                , (TextView) root.findViewById(R.id.tv_birthday)
                , (EditText) root.findViewById(R.id.et_occupation)
                , (EditText) root.findViewById(R.id.et_signature)
                , (TextView) root.findViewById(R.id.input_third)
        );
    }
}
