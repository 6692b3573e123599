// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.e); no registry here serves the
// library. Compresses encoded image bytes (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class e extends a {

    private final byte[] source;

    public e(Tiny.c options, boolean withBitmap, byte[] source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        return new android.graphics.Bitmap[]{decodeBytes(source)};
    }
}
