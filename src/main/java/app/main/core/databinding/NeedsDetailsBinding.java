/*
 * Gives the need details screen typed access to its cover picture, title, status, content, contact
 * name, phone and address, the time and the creation time. inflate finds every view once by id and
 * passes them to the constructor, which only stores them.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

/**
 * Views of layout/needs_details.xml, found once by id.
 */
public final class NeedsDetailsBinding {
    /**
     * The layout's top element; inflate casts it to LinearLayout.
     */
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvStatus;
    public final TextView tvContent;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvAddress;
    public final TextView tvTime;
    public final TextView tvCreateTime;

    /**
     * Public, so views found some other way can be wrapped too; nothing is checked for null.
     */
    public NeedsDetailsBinding(
            LinearLayout root,
            TitleBar titleBar,
            ImageView ivCover,
            TextView tvTitle,
            TextView tvStatus,
            TextView tvContent,
            TextView tvName,
            TextView tvPhone,
            TextView tvAddress,
            TextView tvTime,
            TextView tvCreateTime) {
        this.root = root;
        this.titleBar = titleBar;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvAddress = tvAddress;
        this.tvTime = tvTime;
        this.tvCreateTime = tvCreateTime;
    }

    public static NeedsDetailsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the top element's layout_ attributes are dropped until root is
        // added, for example by setContentView.
        View root = inflater.inflate(R.layout.needs_details, null, false);
        // A missing id leaves its field null; a view of another class throws ClassCastException
        // here.
        return new NeedsDetailsBinding(
                (LinearLayout) root,
                (TitleBar) root.findViewById(R.id.title_bar),
                (ImageView) root.findViewById(R.id.iv_cover),
                (TextView) root.findViewById(R.id.tv_title),
                (TextView) root.findViewById(R.id.tv_status),
                (TextView) root.findViewById(R.id.tv_content),
                (TextView) root.findViewById(R.id.tv_name),
                (TextView) root.findViewById(R.id.tv_phone),
                (TextView) root.findViewById(R.id.tv_address),
                (TextView) root.findViewById(R.id.tv_time),
                (TextView) root.findViewById(R.id.tv_create_time));
    }
}
