// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.c); no registry here serves the
// library. Compresses bitmaps (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class c extends a {

    private final android.graphics.Bitmap[] source;

    public c(Tiny.c options, boolean withBitmap, android.graphics.Bitmap[] source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        android.graphics.Bitmap[] out = new android.graphics.Bitmap[source == null ? 0 : source.length];
        for (int i = 0; i < out.length; i++) out[i] = copy(source[i]);
        return out;
    }
}
