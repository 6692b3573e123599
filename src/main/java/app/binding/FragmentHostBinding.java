/*
 * Keeps a LinearLayout root and a TitleBar, taken as constructor arguments, as public final
 * fields.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.hjq.bar.TitleBar;

public final class FragmentHostBinding {
    public final LinearLayout root;
    public final TitleBar titleBar;

    public FragmentHostBinding(
            LinearLayout root,
            FragmentContainerView container,
            TitleBar titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }
}
