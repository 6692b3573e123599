// Stand-in for ZlwAudioRecorder's Logger (com.zlw.main.recorderlib.utils), which no registry here
// serves: formats the message with its arguments and writes it to the Android log (c error, f info,
// h warning, as the app calls them).
package com.zlw.main.recorderlib.utils;

import android.util.Log;

import java.util.Locale;

public final class Logger {

    private Logger() {
    }

    private static String format(String message, Object... args) {
        if (message == null) return "";
        return args == null || args.length == 0 ? message : String.format(Locale.getDefault(), message, args);
    }

    public static void c(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void f(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void h(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }
}
