package com.fennodor.outdoorexp;

import static com.fennodor.outdoorexp.MessageListTest.messageTab;
import static com.fennodor.outdoorexp.MessageListTest.settle;
import static com.fennodor.outdoorexp.MessageListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.message.SettingMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.net.ApiProvider;

/** Job 31: which alerts the account gets, shown and changed on the notification settings. */
public class MessageSettingTest extends AppTestBase {

    static String loginId() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getString("loginID", "");
    }

    /** The alerts the server keeps for the account, as JSON text. */
    static String serverAlerts(String user) {
        return ApiProvider.getApi().getUserAlertSetting(user, loginId(), "OutdoorEXP").blockingFirst()
                .getContent().getAlerts();
    }

    static SettingMessageActivity openSettings(MainActivity main) {
        tap(main.messageFragment.getView().findViewById(R.id.message_setting));
        return next(main, SettingMessageActivity.class);
    }

    /** A short touch on the switch. */
    static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
    }

    @Test
    public void switchesShowAndSaveTheAlerts() {
        String user = storedLogin("alerts@example.com", "secret12");
        ApiProvider.getApi().uploadUserAlertSetting(user, loginId(), "OutdoorEXP", "{\"resetAlert\":0}").blockingFirst();
        SettingMessageActivity settings = openSettings(messageTab(0));
        waitFor(() -> { settle(); return settings.sb_1.isChecked(); });
        assertFalse(settings.sb_7.isChecked());
        assertTrue(settings.sb_3.isChecked() && settings.sb_9.isChecked());
        touch(settings.sb_3); // video thumbnails off
        touch(settings.sb_7); // reset on
        waitFor(() -> serverAlerts(user).contains("\"videoThumbUploadAlert\":0"));
        assertTrue(serverAlerts(user), serverAlerts(user).contains("\"resetAlert\":1"));
        assertTrue(serverAlerts(user), serverAlerts(user).contains("\"onlineAlert\":1"));
        assertFalse(settings.sb_3.isChecked());
    }

    @Test
    public void expiredSessionAsksToLogIn() {
        storedLogin("gone@example.com", "secret12");
        ApiProvider.getApi().loginByPasswd("gone@example.com", "OutdoorEXP", "secret12", "86").blockingFirst();
        MainActivity main = launch(MainActivity.class);
        main.tabLayout.getTabAt(3).view.performClick();
        idle();
        SettingMessageActivity settings = openSettings(main);
        waitFor(() -> settings.tipsDialog != null && settings.tipsDialog.isShowing());
        assertEquals(settings.getString(R.string.please_login), settings.tipsDialog.messageView.getText().toString());
        assertFalse(settings.sb_1.isChecked());
    }
}
