// Stand-in for ZlwAudioRecorder's RecordService (com.zlw.main.recorderlib.recorder), which no registry
// here serves: the service that owns the recording while it runs. An intent with action_type 1 starts
// recording into its "path", action_type 2 stops it. The app calls its members by their obfuscated
// names: a the log tag, b the current RecordConfig.
package com.zlw.main.recorderlib.recorder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RecordService extends Service {

    public static final String a = "RecordService";
    /** The format and folder of the next recording. */
    public static final RecordConfig b = new RecordConfig();

    public static final int ACTION_START = 1;
    public static final int ACTION_STOP = 2;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int action = intent == null ? 0 : intent.getIntExtra("action_type", 0);
        if (action == ACTION_START) {
            RecordHelper.a().start(intent.getStringExtra("path"), b);
        } else if (action == ACTION_STOP) {
            RecordHelper.a().stop();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        RecordHelper.a().stop();
        super.onDestroy();
    }
}
