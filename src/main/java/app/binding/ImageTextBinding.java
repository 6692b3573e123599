package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Image plus text row. rootLayout, imageView and textView are set once.
 */
public final class ImageTextBinding {

    public final ImageView imageView;

    public final TextView textView;

    public final LinearLayout rootLayout;

    public ImageTextBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

}
