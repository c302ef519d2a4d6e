package net.mellenor.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.mellenor.model.bean.PushBean;
import net.mellenor.ui.main.activity.AppealRecordActivity;
import net.mellenor.ui.main.activity.AwardListActivity;
import net.mellenor.ui.main.activity.InviteFriendActivity;
import net.mellenor.ui.main.activity.NotificationActivity;
import net.mellenor.util.GsonUtil;

/**
 * Receives the tap on a push notification shown by GeTuiIntentService and opens the screen the
 * message is about, with the same action codes as the message centre; any other message opens
 * the notification centre.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushBean pushBean = GsonUtil.fromJson(intent.getStringExtra("push_bean"), PushBean.class);
        Class<?> target;
        switch (pushBean.getAction()) {
            case 3:
                target = InviteFriendActivity.class;
                break;
            case 4:
                target = AppealRecordActivity.class;
                break;
            case 5:
                target = AwardListActivity.class;
                break;
            default:
                target = NotificationActivity.class;
                break;
        }
        Intent start = new Intent(context, target);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
    }
}
