/*
 * Receives callbacks from the Meizu push SDK. Only two callbacks do any work: a registration
 * result uploads the push id through PushTool under "MEIZU", and a notification click opens
 * MainActivity. The subscription, alias, switch and unregister callbacks are left empty.
 */
package com.fennodor.outdoorexp.core.push;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.fennodor.outdoorexp.core.main.MainActivity;

public class FlyMePushReceiver extends MzPushMessageReceiver {
    public static final String TAG = FlyMePushReceiver.class.getSimpleName();

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // An empty push id means there is nothing to register, so no upload is made; a non-empty
        // id is sent with a new PushTool tagged "MEIZU".
        if (!registerStatus.getPushId().equals("")) {
            PushTool pushTool = new PushTool();
            pushTool.uploadToken(registerStatus.getPushId(), "MEIZU");
        }
        // The log runs whether or not an upload was attempted.
        Log.e(TAG, "MEIZU register succeed clientId:" + registerStatus.getPushId());

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }


    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // The superclass call comes first so the SDK can do its own default handling before this
        // method logs.
        super.onNotificationArrived(context, mzPushMessage);
        Log.d(TAG, "onNotificationArrived: 魅族推送:");

    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
        // Builds a back stack that contains only MainActivity and starts it, which is how an
        // activity is launched from the receiver's non-activity context.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));
        stackBuilder.startActivities();
    }
}
