// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.d); no registry here serves the
// library. Compresses a bitmap (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class d extends a {

    private final android.graphics.Bitmap source;

    public d(Tiny.c options, boolean withBitmap, android.graphics.Bitmap source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        return new android.graphics.Bitmap[]{copy(source)};
    }
}
