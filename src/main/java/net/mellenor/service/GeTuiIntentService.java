/*
 * Receives pass-through push messages from the push SDK's intent service and turns each one into a
 * system notification. The payload bytes become a string, which is parsed into a push bean to get
 * the title and body. The unparsed string is put into the tap intent, so the click receiver parses
 * it again itself. The other SDK callbacks do nothing beyond logging the service pid.
 */
package net.mellenor.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import net.mellenor.R;
import net.mellenor.broadcastReceiver.NotificationClickReceiver;
import net.mellenor.model.bean.PushBean;
import net.mellenor.util.GsonUtil;

/**
 * onReceiveMessageData-->获取透传消息
 * showNotification-->弹出notify, 点击时交给NotificationClickReceiver处理
 */
public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = "thl";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    //处理透传消息
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            // A null payload throws here, and the empty catch drops the message without any log.
            String result = new String(msg.getPayload());
            // Every message is posted under id 0, so a new notification replaces the one already
            // shown instead of stacking.
            showNotification(result, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    private void showNotification(String result, int notificationId) {
        try {
            // A parse failure or a null here lands in the catch below, and the message is dropped
            // without any notification; only its trace is printed.
            PushBean pushBean = GsonUtil.fromJson(result, PushBean.class);
            String title = pushBean.getTitle();
            String body = pushBean.getBody();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            // A null or empty title falls back to the fixed app title, while the body is set as it
            // is, even when empty.
            if (TextUtils.isEmpty(title)) {
                builder.setContentTitle("哇叽哇叽");
            } else {
                builder.setContentTitle(title);
            }
            builder.setContentText(body);
            builder.setAutoCancel(true);
            //点击notify后由NotificationClickReceiver处理
            Intent intent = new Intent(this, NotificationClickReceiver.class);
            //将消息数据传递
            intent.putExtra("push_bean", result);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, whose push_bean extra is overwritten by the newest payload.
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pi);
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
