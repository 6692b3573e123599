// Stand-in for ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib.RecordManager, called by
// the app under its obfuscated name i.s.a.a.a and, in one place, by its readable name); no registry
// here serves the library. Holds the application the recorder service runs in (field a, set by
// init), stops the recording (b()) and keeps the listener given each finished file. Members by
// their obfuscated names: a() getInstance, a the context, b the log tag, b() stop.
package i.s.a.a;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zlw.main.recorderlib.recorder.RecordService;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

public final class a {

    public static final String b = "RecordManager";
    private static final a INSTANCE = new a();

    /** The application the recorder runs in; null until init. */
    public Context a;
    private RecordResultListener resultListener;

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        a = application;
    }

    /** stop. */
    public void b() {
        if (a == null) return;
        Intent intent = new Intent(a, RecordService.class);
        intent.putExtra("action_type", RecordService.ACTION_STOP);
        a.startService(intent);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public RecordResultListener getRecordResultListener() {
        return resultListener;
    }
}
