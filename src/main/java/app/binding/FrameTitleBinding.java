/*
 * Inflates a layout whose LinearLayout root contains a TitleBar and a FrameLayout container, and
 * exposes those three views as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.welrelor.solriro.R;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;

public final class FrameTitleBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;
    public final FrameLayout container;

    public FrameTitleBinding(
            LinearLayout root,
            TitleBar titleBar,
            FrameLayout container) {
        this.root = root;
        this.titleBar = titleBar;
        this.container = container;
    }

    public static FrameTitleBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes produce no LayoutParams. The root
        // gets its params only when some parent adds it later.
        View root = inflater.inflate(R.layout.frame_title, null, false);
        // A view of another class under R.id.title_bar or R.id.container makes its cast throw
        // ClassCastException. A missing id leaves that field null.
        return new FrameTitleBinding(
                (LinearLayout) root,
                (TitleBar) root.findViewById(R.id.title_bar),
                (FrameLayout) root.findViewById(R.id.container));
    }
}
