package com.fennodor.outdoorexp.core.push;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * HMS service. Tokens refreshed here are uploaded the same way as those PushTool.getHuaWeiToken
 * fetches.
 */
public class HWPushService extends HmsMessageService {

    /**
     * define log tag
     */
    public static final String TAG = "PushDemoLog";

    /**
     * Receives a refreshed push token and uploads it when it is not empty.
     *
     * @param token token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.i(TAG, "received refresh token:" + token);
        // send the token to your app server.
        if (!TextUtils.isEmpty(token)) {
            // A successful upload sets the static flag in PushTool, so later getToken calls skip
            // fetching.
            PushTool tool=new PushTool();
            tool.uploadToken(token, PushTool.HUAWEI);
        }
    }





    /**
     * This method is used to receive downstream data messages.
     *
     * @param message RemoteMessage
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }

}
