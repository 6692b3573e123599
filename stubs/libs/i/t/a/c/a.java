// Stand-in for Tiny's compress result (com.zxy.tiny.common.CompressResult, obfuscated i.t.a.c.a); no
// registry here serves the library. What a compress task hands its callback dispatcher.
package i.t.a.c;

import android.graphics.Bitmap;

public final class a {
    /** True when every image was written. */
    public final boolean success;
    /** The written files, in source order (null where one failed). */
    public final String[] outfiles;
    /** The compressed bitmaps, when the callback wants them. */
    public final Bitmap[] bitmaps;

    public a(boolean success, String[] outfiles, Bitmap[] bitmaps) {
        this.success = success;
        this.outfiles = outfiles;
        this.bitmaps = bitmaps;
    }
}
