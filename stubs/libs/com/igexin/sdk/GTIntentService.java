// Stand-in for Getui's receiving service (com.igexin.sdk.GTIntentService), which no registry here
// serves. The app's subclass is told of client ids, messages and notifications; with no push
// connection here, it is told only of the client id that PushManager issues, then stops itself.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public static final String TAG = "GTIntentService";

    /** The extra of PushManager's start that carries the client id it issued. */
    public static final String EXTRA_CLIENT_ID = "clientid";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String clientId = intent != null ? intent.getStringExtra(EXTRA_CLIENT_ID) : null;
        if (clientId != null) onReceiveClientId(this, clientId);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
