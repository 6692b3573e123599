// Stand-in for RichText (com.zzhoujay.richtext.RichText), called by the app under its obfuscated
// name i.u.c.b; no registry here serves the library. a(html) (from) starts a rendering, e(context)
// (initCacheDir) prepares the cache folder, f() (recycle) cancels the image loads still pending.
package i.u.c;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class b {

    private static Context appContext;
    private static final List<Target<?>> pending = new ArrayList<>();

    private b() {
    }

    /** from: the HTML to render; finish with a(textView). */
    public static c a(String html) {
        return new c(html);
    }

    /** initCacheDir. */
    public static void e(Context context) {
        appContext = context.getApplicationContext();
        File dir = new File(appContext.getCacheDir(), "richText");
        if (!dir.exists()) dir.mkdirs();
    }

    /** recycle: cancels the image loads of the texts rendered so far. */
    public static void f() {
        List<Target<?>> targets;
        synchronized (pending) {
            targets = new ArrayList<>(pending);
            pending.clear();
        }
        if (appContext == null) return;
        for (Target<?> target : targets) Glide.with(appContext).clear(target);
    }

    static void track(View view, Target<?> target) {
        if (appContext == null) appContext = view.getContext().getApplicationContext();
        synchronized (pending) {
            pending.add(target);
        }
    }

    static void untrack(Target<?> target) {
        synchronized (pending) {
            pending.remove(target);
        }
    }
}
