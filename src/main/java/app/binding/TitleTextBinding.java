/*
 * Inflates or wraps a LinearLayout with a TitleBar and a TextView. inflate passes its new view to
 * bind, so one lookup path serves both entry points.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;

public final class TitleTextBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final TextView title;

    public TitleTextBinding(
            LinearLayout root,
            TitleBar titleBar,
            TextView title) {
        this.root = root;
        this.titleBar = titleBar;
        this.title = title;
    }

    public static TitleTextBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes give no LayoutParams until the view is
        // added to a parent.
        return bind(inflater.inflate(com.welrelor.solriro.R.layout.title_text, null, false));
    }

    public static TitleTextBinding bind(android.view.View root) {
        // The title field is found under R.id.tv_version, so the bound layout must contain that
        // id. Without it, title is null.
        return new TitleTextBinding((LinearLayout) root
                , (TitleBar) root.findViewById(com.welrelor.solriro.R.id.title_bar)
                , (TextView) root.findViewById(com.welrelor.solriro.R.id.tv_version));
    }
}
