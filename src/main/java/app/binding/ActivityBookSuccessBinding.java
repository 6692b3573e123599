/*
 * Binds the booking-success layout. Inflate or bind hands the root to the private constructor,
 * which looks up the title bar, image, order-number text and back-home text by id once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hjq.bar.TitleBar;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_book_success.xml, found once by id.
 */
public final class ActivityBookSuccessBinding {
    /**
     * Kept as plain View with no cast, so the layout's root may be of any view type.
     */
    public final View root;
    public final TitleBar titleBar;
    public final ImageView ivSuccess;
    public final TextView tvOrderNo;
    public final TextView tvBackHome;

    /**
     * Each lookup is cast to its field's type by the assignment. A missing id leaves that field
     * null; a view of another class fails with ClassCastException.
     */
    private ActivityBookSuccessBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.ivSuccess = root.findViewById(R.id.iv_success);
        this.tvOrderNo = root.findViewById(R.id.tv_order_no);
        this.tvBackHome = root.findViewById(R.id.tv_back_home);
    }

    public static ActivityBookSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBookSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_book_success, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityBookSuccessBinding(root);
    }

    public static ActivityBookSuccessBinding bind(View root) {
        return new ActivityBookSuccessBinding(root);
    }
}
