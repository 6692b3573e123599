// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.j); no registry here serves the
// library. Compresses a drawable resource (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class j extends a {

    private final int source;

    public j(Tiny.c options, boolean withBitmap, int source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        return new android.graphics.Bitmap[]{decodeResource(source)};
    }
}
