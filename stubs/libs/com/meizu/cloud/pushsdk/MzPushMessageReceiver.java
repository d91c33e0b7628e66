// Stand-in for Meizu push's com.meizu.cloud.pushsdk.MzPushMessageReceiver (not served): broadcasts from the push service reach its callbacks.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * The app's receiver of the push service's broadcasts:
 * "com.meizu.flyme.push.intent.REGISTER.FEEDBACK" with the string extra "push_id" (registering
 * finished; no extra means it failed) goes to onRegisterStatus, and
 * "com.meizu.flyme.push.intent.NOTIFICATION.ARRIVED" / "...NOTIFICATION.CLICKED" go to
 * onNotificationArrived / onNotificationClicked. No service here sends switch, tag, alias or
 * unregister results.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    private static final String ACTION_REGISTER_FEEDBACK = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    private static final String ACTION_NOTIFICATION_ARRIVED = "com.meizu.flyme.push.intent.NOTIFICATION.ARRIVED";
    private static final String ACTION_NOTIFICATION_CLICKED = "com.meizu.flyme.push.intent.NOTIFICATION.CLICKED";
    private static final String EXTRA_PUSH_ID = "push_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTER_FEEDBACK.equals(action)) {
            String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
            onRegisterStatus(context, new RegisterStatus(pushId == null ? "" : pushId));
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            // The message is always empty here. The library fills in the notification's title,
            // content and custom data.
            onNotificationArrived(context, new MzPushMessage());
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationClicked(context, new MzPushMessage());
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }
}
