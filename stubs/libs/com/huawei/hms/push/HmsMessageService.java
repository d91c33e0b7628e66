// Stand-in for HMS Core's com.huawei.hms.push.HmsMessageService (not served): intents started on the service reach its callbacks.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Push service of the app. An intent started on it with the string extra "device_token" is a new
 * push token (onNewToken); any other intent is a downstream message (onMessageReceived).
 */
public class HmsMessageService extends Service {

    private static final String EXTRA_DEVICE_TOKEN = "device_token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(EXTRA_DEVICE_TOKEN);
            if (token != null) {
                onNewToken(token);
            } else {
                // Every message arrives empty here. The library fills RemoteMessage with the
                // message's data.
                onMessageReceived(new RemoteMessage());
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
