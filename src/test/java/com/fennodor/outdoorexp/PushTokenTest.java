/*
 * Checks that push tokens from the Huawei and Meizu push paths reach the server for the logged-in
 * user, and that a Meizu notification tap starts the main screen. The Huawei path is entered by
 * starting HWPushService with a "device_token" extra. The Meizu path is entered by broadcasting
 * com.meizu.flyme.push.intent actions for the app's receiver. server.pushToken reads back what was
 * uploaded.
 */
package com.fennodor.outdoorexp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.push.FlyMePushReceiver;
import com.fennodor.outdoorexp.core.push.HWPushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The push token of Huawei's and Meizu's push services reaches the server; a Meizu notification opens the app. */
public class PushTokenTest extends AppTestBase {

    static void meizu(String action, String pushId) {
        // The action is built from the suffix, e.g. "REGISTER.FEEDBACK" gives
        // "com.meizu.flyme.push.intent.REGISTER.FEEDBACK"; a null pushId sends it without push_id.
        Intent intent = new Intent("com.meizu.flyme.push.intent." + action);
        if (pushId != null) intent.putExtra("push_id", pushId);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    @Test
    public void tokensOfHuaweiAndMeizuAreUploaded() {
        ShadowBuild.setBrand("HUAWEI"); // the main screen asks HMS Core for a token: none runs here
        String user = storedLogin("push@example.com", "secret12");
        launch(MainActivity.class);
        Intent event = new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HWPushService.class.getName(), // how HMS Core reaches the service
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0).serviceInfo.name);
        // Starting the service with the token as an extra plays HMS Core's part in delivering a
        // new token.
        Robolectric.buildService(HWPushService.class, event.putExtra("device_token", "hw-token-1"))
                .create().startCommand(0, 1);
        waitFor(() -> server.pushToken(user).get("deviceToken").equals("hw-token-1"));
        // The whole map must match: the token, platForm "HUAWEI" and language "en".
        assertEquals(Map.of("deviceToken", "hw-token-1", "platForm", "HUAWEI", "language", "en"), server.pushToken(user));

        meizu("REGISTER.FEEDBACK", null); // registering failed: no push id, nothing is sent
        // A fixed 300 ms wait, since there is no change to wait for: the token must stay the
        // Huawei one.
        try { Thread.sleep(300); } catch (InterruptedException e) { throw new AssertionError(e); }
        idle();
        assertEquals("hw-token-1", server.pushToken(user).get("deviceToken"));
        meizu("REGISTER.FEEDBACK", "mz-push-7");
        // The Meizu push id replaces the Huawei token for the same user, and platForm becomes
        // "MEIZU".
        waitFor(() -> server.pushToken(user).get("deviceToken").equals("mz-push-7"));
        assertEquals("MEIZU", server.pushToken(user).get("platForm"));
    }

    @Test
    public void meizuNotificationTapOpensTheMainScreen() {
        // The push service's context; the app starts its screens as a task stack, through startActivitiesAsUser.
        List<Intent> started = new ArrayList<>();
        // Overriding startActivitiesAsUser keeps the intents instead of starting anything, so the
        // test can read them.
        Context pushContext = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
                started.addAll(Arrays.asList(intents));
                return 0;
            }
        };
        new FlyMePushReceiver().onReceive(pushContext, new Intent("com.meizu.flyme.push.intent.NOTIFICATION.CLICKED"));
        // Exactly one intent, and it names MainActivity.
        assertEquals(1, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
    }
}
