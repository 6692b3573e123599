// Stand-in for one of Tiny's compress tasks (obfuscated i.t.a.a.i_2); no registry here serves the
// library. Compresses drawable resources (see i.t.a.a.a).
package i.t.a.a;

import com.zxy.tiny.Tiny;

public final class i_2 extends a {

    private final int[] source;

    public i_2(Tiny.c options, boolean withBitmap, int[] source) {
        super(options, withBitmap);
        this.source = source;
    }

    @Override
    protected android.graphics.Bitmap[] decode() throws Exception {
        android.graphics.Bitmap[] out = new android.graphics.Bitmap[source == null ? 0 : source.length];
        for (int i = 0; i < out.length; i++) out[i] = decodeResource(source[i]);
        return out;
    }
}
