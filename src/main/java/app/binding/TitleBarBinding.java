/*
 * Keeps a LinearLayout root and a TitleBar, taken as arguments, as public final fields.
 */
package app.binding;

import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;

public final class TitleBarBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;

    public TitleBarBinding(
            LinearLayout root,
            TitleBar titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }
}
