/*
 * Gives the real-name certification screen typed access to its title bar, name and ID number
 * fields and submit button, found once by id. Both inflate forms end in bind, which can also wrap
 * a view inflated elsewhere.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_certification.xml, found once by id.
 */
public final class ActivityCertificationBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final EditText etName;
    public final EditText etIdcard;
    public final Button submitButton;

    private ActivityCertificationBinding(LinearLayout root, TitleBar titleBar, EditText etName, EditText etIdcard, Button submitButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.etName = etName;
        this.etIdcard = etIdcard;
        this.submitButton = submitButton;
    }

    public static ActivityCertificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must not be null when attachToParent is true, because parent.addView is called on it.
     * Inflating with false and adding afterwards still gives root layout params built from parent.
     */
    public static ActivityCertificationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_certification, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * root must be a LinearLayout; an id absent below root leaves that field null.
     */
    public static ActivityCertificationBinding bind(View root) {
        return new ActivityCertificationBinding((LinearLayout) root
                , (TitleBar) root.findViewById(R.id.title_bar)
                , (EditText) root.findViewById(R.id.et_name)
                , (EditText) root.findViewById(R.id.et_idcard)
                , (Button) root.findViewById(R.id.submit_button)
        );
    }
}
