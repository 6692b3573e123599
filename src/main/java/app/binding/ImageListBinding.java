/*
 * Stores a NestedScrollView root with an image, a ByRecyclerView list and a TitleBar, all supplied
 * through the constructor. The root is exposed as scrollView, and logoView becomes imageView.
 */
package app.binding;

import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

public final class ImageListBinding {

    public final com.hjq.bar.TitleBar titleBar;

    public final me.jingbin.library.ByRecyclerView recyclerView;

    public final ImageView imageView;

    public final androidx.core.widget.NestedScrollView scrollView;

    public ImageListBinding(
            NestedScrollView rootView,
            ImageView logoView,
            ByRecyclerView list,
            TitleBar titleBar
    ) {
        this.scrollView = rootView;
        this.imageView = logoView;
        this.recyclerView = list;
        this.titleBar = titleBar;
    }

}
