// Stand-in for Getui's PushManager (com.igexin.sdk.PushManager), which no registry here serves.
// initialize starts the app's push service; registerPushIntentService hands the app's intent service
// the client id this stand-in issues (one per run, in the extra GTIntentService.EXTRA_CLIENT_ID).
// With no push connection here, no message is ever delivered.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }
}
