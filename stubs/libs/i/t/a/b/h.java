// Stand-in for Tiny's FileWithBitmapCallback (obfuscated i.t.a.b.h); no registry here serves the
// library. Like FileCallback, and also given the compressed bitmap.
package i.t.a.b;

import android.graphics.Bitmap;

public interface h extends c {
    void a(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t);
}
