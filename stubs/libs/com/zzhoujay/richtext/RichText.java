// Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves. Most of the app
// calls the library under its obfuscated name i.u.c.b, where the work is done; this is the same
// entry under its readable names: from(html).imageClick(listener).into(textView).
package com.zzhoujay.richtext;

import android.content.Context;

public final class RichText {

    private RichText() {
    }

    public static i.u.c.c from(String html) {
        return i.u.c.b.a(html);
    }

    public static void initCacheDir(Context context) {
        i.u.c.b.e(context);
    }

    public static void recycle() {
        i.u.c.b.f();
    }
}
