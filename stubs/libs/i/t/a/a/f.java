// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.f); no registry here serves the
// library. Compresses image files (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class f extends a {

    private final java.io.File[] source;

    public f(Tiny.c options, boolean withBitmap, java.io.File[] source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        android.graphics.Bitmap[] out = new android.graphics.Bitmap[source == null ? 0 : source.length];
        for (int i = 0; i < out.length; i++) out[i] = decodeFile(source[i]);
        return out;
    }
}
