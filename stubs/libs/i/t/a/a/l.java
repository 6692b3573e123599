// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.l); no registry here serves the
// library. Compresses an image by its Uri (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class l extends a {

    private final android.net.Uri source;

    public l(Tiny.c options, boolean withBitmap, android.net.Uri source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        return new android.graphics.Bitmap[]{decodeUri(source)};
    }
}
