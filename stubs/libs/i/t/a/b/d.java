// Stand-in for Tiny's DefaultCallbackDispatcher (obfuscated i.t.a.b.d); no registry here serves the
// library. Hands a task's result to its callback on the main thread, in the callback's own form.
package i.t.a.b;

import android.os.Handler;
import android.os.Looper;

public final class d {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final c callback;

    public d(c callback) {
        this.callback = callback;
    }

    public void a(i.t.a.c.a result, Throwable t) {
        MAIN.post(() -> dispatch(result, t));
    }

    private void dispatch(i.t.a.c.a result, Throwable t) {
        boolean ok = result != null && result.success && t == null;
        String[] outfiles = result == null ? null : result.outfiles;
        android.graphics.Bitmap[] bitmaps = result == null ? null : result.bitmaps;
        if (callback instanceof h) {
            ((h) callback).a(ok, first(bitmaps), first(outfiles), t);
        } else if (callback instanceof f) {
            ((f) callback).e(ok, first(outfiles), t);
        } else if (callback instanceof g) {
            ((g) callback).a(ok, bitmaps, outfiles, t);
        } else if (callback instanceof e) {
            ((e) callback).b(ok, outfiles, t);
        }
    }

    private static <T> T first(T[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }
}
