// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.g); no registry here serves the
// library. Compresses an image file (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class g extends a {

    private final java.io.File source;

    public g(Tiny.c options, boolean withBitmap, java.io.File source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        return new android.graphics.Bitmap[]{decodeFile(source)};
    }
}
