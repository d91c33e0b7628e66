/*
 * Robolectric tests of the alert settings screen that opens from the message tab. One test seeds
 * the server's alert JSON, opens the screen and checks its switches, then touches two switches and
 * reads the stored JSON back from the server. The other test ends the session before the screen
 * opens and expects a login prompt. A subscribe hook installed before each test counts the app's
 * requests from the main thread that have not finished yet. Waits on that count reaching zero keep
 * one save from running into the next step, and the hook and count are cleared after every test
 * because both are global.
 */
package com.fennodor.outdoorexp;

import static com.fennodor.outdoorexp.MessageListTest.messageTab;
import static com.fennodor.outdoorexp.MessageListTest.settle;
import static com.fennodor.outdoorexp.MessageListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.message.SettingMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.ApiProvider;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/** Which alerts the account gets, shown and changed on the notification settings. */
public class MessageSettingTest extends AppTestBase {

    /** Requests the screens sent (to an observer of the app's, from the main thread) whose answers they have not handled yet. */
    static final AtomicInteger unanswered = new AtomicInteger();

    @Before
    public void countRequests() {
        // Only subscriptions on the main looper by observers whose class names start with
        // com.fennodor or app get wrapped; the test's own blockingFirst calls use RxJava's
        // observer and pass through uncounted. The count rises when the wrapper is built, at
        // subscribe, and falls once on error or completion; onNext leaves it alone, so a stream
        // that never ends keeps it above zero.
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> Looper.myLooper() != Looper.getMainLooper()
                || !observer.getClass().getName().matches("(com\\.fennodor|app)\\..*") ? observer : new Observer<Object>() {
            { unanswered.incrementAndGet(); }
            @Override public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
            @Override public void onNext(Object value) { observer.onNext(value); }
            // The decrement sits in finally so an observer that throws still releases its count.
            @Override public void onError(Throwable e) { try { observer.onError(e); } finally { unanswered.decrementAndGet(); } }
            @Override public void onComplete() { try { observer.onComplete(); } finally { unanswered.decrementAndGet(); } }
        });
    }

    @After
    public void stopCounting() {
        // Resetting the counter too keeps a request left pending in one test from blocking the
        // waits of the next.
        RxJavaPlugins.setOnObservableSubscribe(null);
        unanswered.set(0);
    }

    static String loginId() {
        // Reads the login id that the app saved in its "setting" preferences; every server call
        // here must pass it next to the user.
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getString("loginID", "");
    }

    /** The alerts the server keeps for the account, as JSON text. */
    static String serverAlerts(String user) {
        // A blocking call whose RxJava observer the hook does not count; it returns the alerts
        // field of the answer's content as raw JSON text.
        return ApiProvider.getApi().getUserAlertSetting(user, loginId(), "OutdoorEXP").blockingFirst()
                .getContent().getAlerts();
    }

    static SettingMessageActivity openSettings(MainActivity main) {
        // The message fragment must already have a view, so the message tab has to be shown; next
        // then fails unless SettingMessageActivity is the activity that was started.
        tap(main.messageFragment.getView().findViewById(R.id.message_setting));
        return next(main, SettingMessageActivity.class);
    }

    /** A short touch on the switch. */
    static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        // The switch gets a real down and up pair at (10,10), 50 ms apart, instead of a
        // programmatic click; settle then runs the work the touch queued.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
    }

    @Test
    public void switchesShowAndSaveTheAlerts() {
        String user = storedLogin("alerts@example.com", "secret12");
        // Seeding resetAlert as 0 is what must make sb_7 show as off when the screen opens.
        ApiProvider.getApi().uploadUserAlertSetting(user, loginId(), "OutdoorEXP", "{\"resetAlert\":0}").blockingFirst();
        server.addCamera("CAM1", Map.of("nick", "Gate", "userAccount", user));
        server.sendAlert("CAM1", 2, "", "20240110120000"); // a message, so that the tab's answers can be told apart
        SettingMessageActivity settings = openSettings(messageTab(1));
        waitFor(() -> { settle(); return settings.sb_1.isChecked() && unanswered.get() == 0; }); // shown, and what that saves answered
        // The seed names only resetAlert, yet sb_3 and sb_9 are expected to show as on.
        assertFalse(settings.sb_7.isChecked());
        assertTrue(settings.sb_3.isChecked() && settings.sb_9.isChecked());
        touch(settings.sb_3); // video thumbnails off
        // Each touch sends a save, and waiting for it to be answered keeps the two saves from
        // overlapping on the server.
        waitFor(() -> unanswered.get() == 0);
        touch(settings.sb_7); // reset on
        waitFor(() -> unanswered.get() == 0);
        // The server copy is polled until the thumbnail change arrives; the reset change and the
        // untouched onlineAlert are then read from the same kind of fetch.
        waitFor(() -> serverAlerts(user).contains("\"videoThumbUploadAlert\":0"));
        assertTrue(serverAlerts(user), serverAlerts(user).contains("\"resetAlert\":1"));
        assertTrue(serverAlerts(user), serverAlerts(user).contains("\"onlineAlert\":1"));
        assertFalse(settings.sb_3.isChecked());
    }

    @Test
    public void expiredSessionAsksToLogIn() {
        storedLogin("gone@example.com", "secret12");
        // A second password login made directly against the API replaces the session stored by
        // storedLogin, so the app's later requests run on a session that has ended.
        ApiProvider.getApi().loginByPasswd("gone@example.com", "OutdoorEXP", "secret12", "86").blockingFirst();
        MainActivity main = launch(MainActivity.class);
        // Opens tab index 3 and waits for the requests it sends, so that only the settings
        // screen's answers are still to come.
        main.tabLayout.getTabAt(3).view.performClick();
        waitFor(() -> unanswered.get() == 0);
        SettingMessageActivity settings = openSettings(main);
        waitFor(() -> settings.tipsDialog != null && settings.tipsDialog.isShowing());
        assertEquals(settings.getString(R.string.please_login), settings.tipsDialog.messageView.getText().toString());
        // The prompt text must be please_login, and no switch may show as on because no settings
        // arrived.
        assertFalse(settings.sb_1.isChecked());
    }
}
