package net.mellenor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service class handed to PushManager.initialize. With the real GeTui SDK this service
 * only hosts the SDK's core; here it is a plain Service that stays started and binds nothing.
 */
public class GeTuiPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
