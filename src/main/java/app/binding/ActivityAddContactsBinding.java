/*
 * Wraps the contact-entry form layout. Inflate builds the tree, and bind finds the title bar,
 * three text fields and the submit view by id once, storing them in final fields for the screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_add_contacts.xml, found once by id.
 */
public final class ActivityAddContactsBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final EditText etName;
    public final EditText etPhone;
    public final EditText etIdcard;
    /**
     * Typed only as View, so any view class with id submit passes the cast. Callers get only View
     * methods on it unless they cast.
     */
    public final View submit;

    private ActivityAddContactsBinding(LinearLayout root, TitleBar titleBar, EditText etName, EditText etPhone, EditText etIdcard, View submit) {
        this.root = root;
        this.titleBar = titleBar;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etIdcard = etIdcard;
        this.submit = submit;
    }

    public static ActivityAddContactsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given only for layout parameters. The root is added by hand when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static ActivityAddContactsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_contacts, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityAddContactsBinding bind(View root) {
        return new ActivityAddContactsBinding((LinearLayout) root
                , (TitleBar) root.findViewById(R.id.title_bar)
                , (EditText) root.findViewById(R.id.et_name)
                , (EditText) root.findViewById(R.id.et_phone)
                , (EditText) root.findViewById(R.id.et_idcard)
                , (View) root.findViewById(R.id.submit)
        );
    }
}
