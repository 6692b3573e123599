// Stand-in for Tiny's compress engine (com.zxy.tiny.core.CompressEngine), which no registry here
// serves. Tiny.getInstance().source(x) returns one: it holds what is to be compressed (field b) and
// what kind of source that is (field a); the app then queues the matching compress task itself.
package com.zxy.tiny.core;

public class CompressEngine {

    public enum SourceType {
        FILE, BITMAP, URI, BYTE_ARRAY, INPUT_STREAM, RES_ID,
        FILE_ARRAY, BITMAP_ARRAY, URI_ARRAY, RES_ID_ARRAY
    }

    /** The kind of source. */
    public SourceType a;
    /** The source itself (a File, a File[], ...), or null when none was given. */
    public Object b;

    public CompressEngine(SourceType type, Object source) {
        a = type;
        b = source;
    }
}
