/*
 * Stand-in for GeTui's PushManager (GeTui push SDK, not served by any registry): starts the app's push
 * service, remembers the app's intent service and the alias the app bound, as the push server would.
 * The push server is not rebuilt.
 *
 * Host side: PushManager.pushToAlias(alias, payload) is the server transmitting a message to an alias:
 * when the alias is the one the app bound and an intent service is registered, it starts that service
 * (GTIntentService.onHandleIntent → onReceiveMessageData) with a GTTransmitMessage of the payload.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<?> intentService;
    private String alias;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service. */
    public void initialize(Context context, Class<?> pushService) {
        this.context = context.getApplicationContext();
        context.startService(new Intent(context, pushService));
    }

    /** The service transmitted messages are handed to. */
    public void registerPushIntentService(Context context, Class<?> service) {
        this.context = context.getApplicationContext();
        this.intentService = service;
    }

    /** Messages pushed to this alias reach this device from now on. */
    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    /**
     * Host side: transmits the payload to the device bound to the alias. Returns whether it reached
     * this one (its bound alias, with an intent service registered).
     */
    public static boolean pushToAlias(String alias, byte[] payload) {
        PushManager manager = INSTANCE;
        if (manager.intentService == null || alias == null || !alias.equals(manager.alias)) {
            return false;
        }
        Intent intent = new Intent(manager.context, manager.intentService);
        intent.putExtra(GTIntentService.EXTRA_TRANSMIT_MESSAGE, new GTTransmitMessage(payload));
        manager.context.startService(intent);
        return true;
    }
}
