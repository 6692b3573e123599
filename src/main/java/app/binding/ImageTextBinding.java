/*
 * Pairs an image and a text view under a LinearLayout root. bind takes an already inflated view
 * and finds both children by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.solriro.R;

public final class ImageTextBinding {

    public final ImageView imageView;

    public final TextView textView;

    public final LinearLayout rootLayout;

    public ImageTextBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /** Finds the views of layout/image_text.xml in an inflated root. */
    public static ImageTextBinding bind(View root) {
        // Casting root to LinearLayout throws ClassCastException for any other root type, while a
        // missing child id only leaves that field null.
        return new ImageTextBinding((LinearLayout) root
                , (ImageView) root.findViewById(R.id.image_view)
                , (TextView) root.findViewById(R.id.text_view)
        );
    }

}
