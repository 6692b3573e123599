// Stand-in for Tiny (com.zxy.tiny), the image compressor, which no registry here serves. source(x)
// wraps what is to be compressed; the nested options class c (FileCompressOptions) carries the bitmap
// config (field a). The compressing itself is done by the tasks in i.t.a.a (the library's obfuscated
// internals, which the app queues directly). init(application) is needed only for Uri and resource
// sources, which read through the application's ContentResolver and Resources.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;

import com.zxy.tiny.core.CompressEngine;

import java.io.File;

public final class Tiny {

    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Tiny init(Application application) {
        this.application = application;
        return this;
    }

    public Application getApplication() {
        return application;
    }

    /** A file, by its path. */
    public CompressEngine source(String path) {
        return new CompressEngine(CompressEngine.SourceType.FILE, path == null ? null : new File(path));
    }

    /** Several files, compressed in one batch. */
    public CompressEngine source(File[] files) {
        return new CompressEngine(CompressEngine.SourceType.FILE_ARRAY, files);
    }

    /** FileCompressOptions. */
    public static class c {
        /** The bitmap config to decode with. */
        public Bitmap.Config a;
        /** JPEG quality of the written file. */
        public int quality = 76;
        /** Longest side, in px, of the written image. */
        public int maxSize = 1920;
    }
}
