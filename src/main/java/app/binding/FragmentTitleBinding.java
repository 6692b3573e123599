/*
 * Holds the root LinearLayout and TitleBar of a layout with a fragment container as public final
 * fields. Callers pass the root, the container and the title bar, in that order.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.hjq.bar.TitleBar;

public final class FragmentTitleBinding {

    public final LinearLayout rootLayout;

    public final com.hjq.bar.TitleBar titleBar;

    public FragmentTitleBinding(
            LinearLayout rootView,
            FragmentContainerView fragmentContainerView,
            TitleBar titleBar
    ) {
        this.rootLayout = rootView;
        this.titleBar = titleBar;
    }

}
