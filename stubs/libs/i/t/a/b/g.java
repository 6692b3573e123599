// Stand-in for Tiny's FileWithBitmapBatchCallback (obfuscated i.t.a.b.g); no registry here serves the
// library. Like FileBatchCallback, and also given the compressed bitmaps.
package i.t.a.b;

import android.graphics.Bitmap;

public interface g extends c {
    void a(boolean isSuccess, Bitmap[] bitmaps, String[] outfiles, Throwable t);
}
