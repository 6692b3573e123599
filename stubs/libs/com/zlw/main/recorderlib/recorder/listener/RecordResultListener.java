// Stand-in for ZlwAudioRecorder's RecordResultListener (com.zlw.main.recorderlib.recorder.listener),
// which no registry here serves: given the file of each finished recording.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
