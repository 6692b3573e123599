/*
 * Holds the contact edit screen's title bar, its name, phone and etIdcard fields, and the save and
 * delete texts, each looked up once by id. The two inflate methods and bind all end in the private
 * constructor, so every instance is built the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_update_contacts.xml, found once by id.
 */
public final class ActivityUpdateContactsBinding {
    public final View root;
    public final TitleBar titleBar;
    public final EditText etName;
    public final EditText etPhone;
    public final EditText etIdcard;
    public final TextView tvSave;
    public final TextView tvDelete;

    private ActivityUpdateContactsBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.etName = root.findViewById(R.id.et_name);
        this.etPhone = root.findViewById(R.id.et_phone);
        this.etIdcard = root.findViewById(R.id.et_idcard);
        this.tvSave = root.findViewById(R.id.tv_save);
        this.tvDelete = root.findViewById(R.id.tv_delete);
    }

    public static ActivityUpdateContactsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUpdateContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update_contacts, parent, false);
        // The root is added to parent only here. Passing true with a null parent throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return new ActivityUpdateContactsBinding(root);
    }

    /**
     * Wraps an existing tree without inflating, so calling this twice on one root gives two
     * bindings over the same views.
     */
    public static ActivityUpdateContactsBinding bind(View root) {
        return new ActivityUpdateContactsBinding(root);
    }
}
