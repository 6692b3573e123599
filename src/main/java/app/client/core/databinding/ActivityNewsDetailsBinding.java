package app.client.core.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;

/**
 * Views of res/layout/activity_news_details.xml (one news item: title, publisher, time, visits and
 * the rich-text body), found by NewsDetailsActivity itself and handed over in this order.
 */
public final class ActivityNewsDetailsBinding {

    public final LinearLayout root;
    public final TitleBar titleBar;
    public final TextView tvBrowse;
    public final TextView content;
    public final TextView tvCreateName;
    public final TextView tvTitle;
    public final TextView tvUpdateTime;

    public ActivityNewsDetailsBinding(LinearLayout root, TitleBar titleBar, TextView tvBrowse, TextView content,
                                      TextView tvCreateName, TextView tvTitle, TextView tvUpdateTime) {
        this.root = root;
        this.titleBar = titleBar;
        this.tvBrowse = tvBrowse;
        this.content = content;
        this.tvCreateName = tvCreateName;
        this.tvTitle = tvTitle;
        this.tvUpdateTime = tvUpdateTime;
    }
}
