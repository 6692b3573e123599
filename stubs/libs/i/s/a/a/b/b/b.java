// Stand-in for ZlwAudioRecorder's RecordStateListener (com.zlw.main.recorderlib.recorder.listener,
// called by the app under its obfuscated name i.s.a.a.b.b.b); no registry here serves the library.
// Told each change of the recorder's state (a) and any recording error.
package i.s.a.a.b.b;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface b {
    void a(RecordHelper.RecordState state);

    void onError(String error);
}
