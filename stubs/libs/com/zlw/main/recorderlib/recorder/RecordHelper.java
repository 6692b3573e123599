// Stand-in for ZlwAudioRecorder's RecordHelper (com.zlw.main.recorderlib.recorder), which no registry
// here serves. The one recorder: records the microphone with MediaRecorder into the given file,
// reports its state to the listener in field b, and hands the finished file to the manager's
// RecordResultListener. The app calls its members by their obfuscated names: a() getInstance,
// a_4 the current state, b the state listener.
package com.zlw.main.recorderlib.recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

public final class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private static final RecordHelper INSTANCE = new RecordHelper();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;

    /** The current state. */
    public volatile RecordState a_4 = RecordState.IDLE;
    /** Told each state change and any error. */
    public i.s.a.a.b.b.b b;

    private RecordHelper() {
    }

    public static RecordHelper a() {
        return INSTANCE;
    }

    synchronized void start(String path, RecordConfig config) {
        if (a_4 != RecordState.IDLE) return;
        if (path == null) {
            error("no file to record into");
            return;
        }
        file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) dir.mkdirs();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            error("录音启动失败：" + e.getMessage());
            return;
        }
        state(RecordState.RECORDING);
    }

    synchronized void stop() {
        if (a_4 != RecordState.RECORDING || recorder == null) return;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) { // stopped before any audio was captured
            ok = false;
        } finally {
            recorder.release();
            recorder = null;
        }
        state(RecordState.STOP);
        File done = file;
        file = null;
        if (!ok) {
            if (done != null) done.delete();
            error("录音时间太短");
            return;
        }
        RecordResultListener listener = i.s.a.a.a.a().getRecordResultListener();
        main.post(() -> {
            if (listener != null) listener.onResult(done);
        });
        state(RecordState.FINISH);
        state(RecordState.IDLE);
    }

    private void state(RecordState state) {
        a_4 = state;
        i.s.a.a.b.b.b listener = b;
        if (listener != null) main.post(() -> listener.a(state));
    }

    private void error(String message) {
        a_4 = RecordState.IDLE;
        i.s.a.a.b.b.b listener = b;
        if (listener != null) main.post(() -> listener.onError(message));
    }
}
