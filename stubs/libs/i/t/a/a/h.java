// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.h); no registry here serves the
// library. Compresses an image read from a stream (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class h extends a {

    private final java.io.InputStream source;

    public h(Tiny.c options, boolean withBitmap, java.io.InputStream source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        return new android.graphics.Bitmap[]{decodeStream(source)};
    }
}
