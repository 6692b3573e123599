// Stand-in for ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib), which no registry here
// serves. Most of the app calls the manager under its obfuscated name i.s.a.a.a, where the work is
// done; getInstance() returns that same manager.
package com.zlw.main.recorderlib;

public final class RecordManager {

    private RecordManager() {
    }

    public static i.s.a.a.a getInstance() {
        return i.s.a.a.a.a();
    }
}
