// Stand-in for Tiny's CompressKit (obfuscated i.t.a.d.c); no registry here serves the library.
package i.t.a.d;

import android.graphics.Bitmap;

public final class c {

    private c() {
    }

    /** filterConfig: the config to decode with, ARGB_8888 when none or an unsupported one is set. */
    public static Bitmap.Config a(Bitmap.Config config) {
        if (config == null || config == Bitmap.Config.ALPHA_8) return Bitmap.Config.ARGB_8888;
        return config;
    }
}
