// Stand-in for a Getui SDK internal log helper (obfuscated com.igexin.c.a.c.a, named a_2 by the
// decompiler beside the package of the same name), which no registry here serves: writes a debug line.
package com.igexin.c.a.c;

import android.util.Log;

public final class a_2 {

    private a_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
