/*
 * Stand-in for GeTui's GTIntentService (GeTui push SDK, not served by any registry): the app's service
 * that receives what the push server sends. The stand-in hands it the transmitted messages that
 * PushManager.pushToAlias starts it with; the other callbacks are the SDK's contract with the subclass.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    /** The extra holding the GTTransmitMessage. */
    static final String EXTRA_TRANSMIT_MESSAGE = "com.igexin.sdk.transmit_message";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GTTransmitMessage message = intent == null ? null
                : (GTTransmitMessage) intent.getSerializableExtra(EXTRA_TRANSMIT_MESSAGE);
        if (message != null) {
            onReceiveMessageData(this, message);
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
