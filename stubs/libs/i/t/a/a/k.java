// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.k); no registry here serves the
// library. Compresses images by their Uris (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class k extends a {

    private final android.net.Uri[] source;

    public k(Tiny.c options, boolean withBitmap, android.net.Uri[] source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        android.graphics.Bitmap[] out = new android.graphics.Bitmap[source == null ? 0 : source.length];
        for (int i = 0; i < out.length; i++) out[i] = decodeUri(source[i]);
        return out;
    }
}
