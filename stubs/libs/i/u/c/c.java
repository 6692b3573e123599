// Stand-in for RichText's config builder (com.zzhoujay.richtext.RichTextConfig.RichTextConfigBuild),
// which the app gets from i.u.c.b.a(html) / RichText.from(html); no registry here serves the library.
// a(textView) (into) renders the HTML into the TextView with Html.fromHtml, loads its images with
// Glide, fitted to the text width, and reports taps on them to the listener in field d.
package i.u.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class c {

    private final String source;
    /** The image-click listener (imageClick). */
    public i.u.c.f.e d;

    c(String source) {
        this.source = source == null ? "" : source;
    }

    /** imageClick, under the library's readable name. */
    public c imageClick(i.u.c.f.e listener) {
        d = listener;
        return this;
    }

    /** into, under the library's readable name. */
    public void into(TextView textView) {
        a(textView);
    }

    /** into: renders the HTML into the TextView. */
    public void a(TextView textView) {
        List<UrlDrawable> drawables = new ArrayList<>();
        Html.ImageGetter getter = src -> {
            UrlDrawable drawable = new UrlDrawable();
            drawable.url = src;
            drawables.add(drawable);
            return drawable;
        };
        Spanned html = Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, null)
                : Html.fromHtml(source, getter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        List<String> urls = new ArrayList<>();
        for (ImageSpan image : images) urls.add(image.getSource());
        i.u.c.f.e listener = d;
        if (listener != null) {
            for (int i = 0; i < images.length; i++) {
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.a(urls, position);
                    }
                }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
        for (UrlDrawable drawable : drawables) load(textView, drawable);
    }

    private static void load(TextView textView, UrlDrawable drawable) {
        if (drawable.url == null || drawable.url.isEmpty()) return;
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (width <= 0) width = textView.getResources().getDisplayMetrics().widthPixels;
                int w = width; // images are fitted to the width of the text
                int h = bitmap.getWidth() == 0 ? 0 : (int) ((long) bitmap.getHeight() * w / bitmap.getWidth());
                BitmapDrawable image = new BitmapDrawable(textView.getResources(), bitmap);
                image.setBounds(0, 0, w, h);
                drawable.image = image;
                drawable.setBounds(0, 0, w, h);
                textView.setText(textView.getText()); // lays the text out again around the new size
                b.untrack(this);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                b.untrack(this);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                drawable.image = null;
            }
        };
        b.track(textView, target);
        Glide.with(textView).asBitmap().load(drawable.url).into(target);
    }

    /** Stands in the text for an image until it has loaded. */
    static final class UrlDrawable extends Drawable {
        String url;
        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
