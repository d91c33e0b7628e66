/*
 * Checks the camera tab's list. cameraTab launches the main screen, switches to tab 1, and waits
 * until both the adapter and the laid-out RecyclerView hold the expected items; card, later and
 * dialogText then read what is shown. The tests cover the cards' battery, signal, storage and
 * photo figures, their order by nick, the stored list shown on the next start, an empty list, an
 * answer without a list, an ended session and each firmware-update answer. The tall h2000dp screen
 * lets every card be laid out at once, which card depends on.
 */
package com.fennodor.outdoorexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.fragment.MyDeviceFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.ApiProvider;
import io.reactivex.plugins.RxJavaPlugins;

/** The camera list with status and plan, and the firmware update from a card. */
@Config(qualifiers = "h2000dp")
public class CameraListTest extends AppTestBase {

    /** Starts logged in, opens the camera tab and returns it once it lists that many cameras. */
    static MyDeviceFragment cameraTab(int cameras) {
        MainActivity main = launch(MainActivity.class);
        main.tabLayout.getTabAt(1).view.performClick();
        MyDeviceFragment tab = main.deviceFragment;
        // The adapter holds one item more than there are cameras, so 2 cameras means 3 items; with
        // no cameras the list is hidden, so laid-out children are not awaited then.
        waitFor(() -> tab.adapter.getItemCount() == cameras + 1 && (cameras == 0 || tab.recyclerview.getChildCount() == cameras + 1));
        return tab;
    }

    static View card(MyDeviceFragment tab, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
        // call then throws here.
        return tab.recyclerview.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the delayed work of the next half second run (the waiting dialog closes after 500 ms). */
    static void later() {
        // 600 ms rather than 500 leaves a margin past the half-second delay.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static String dialogText() {
        // Throws if no dialog has been shown yet, since getLatestDialog then returns null.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void listShowsStatusAndPlanSortedByNick() {
        String user = storedLogin("list@example.com", "secret1");
        server.addCamera("CAM-B", Map.of("userAccount", user, "nick", "Ridge", "batteryLevel", "55", "signalInfo", "-102",
                "sdInfo", "1000", "sdRemain", "250", "planExpireTime", String.valueOf(System.currentTimeMillis() + 2 * 86400000L)));
        // A totalPhoto of 500, together with the one photo uploaded below, gives "Remaining: 499
        // photos".
        server.addCamera("CAM-A", Map.of("userAccount", user, "nick", "Creek", "totalPhoto", "500"));
        // CAM-X has no userAccount, so it must not appear in this user's list.
        server.addCamera("CAM-X", Map.of("nick", "Not mine"));
        server.uploadPhoto("CAM-A", (String) null);
        MyDeviceFragment tab = cameraTab(2);
        String first = texts(card(tab, 0));
        String second = texts(card(tab, 1));
        // Creek comes first even though CAM-B was added first: the cards are ordered by nick.
        assertTrue(first, first.startsWith("Creek\n") && first.contains("Total: 500 photos\nRemaining: 499 photos"));
        assertTrue(second, second.startsWith("Ridge\n") && second.contains("55%") && second.contains("-102dBm")
                && second.contains("25%"));
        assertFalse(first + second, (first + second).contains("Not mine"));
        // the camera's details open from the toggle in place
        assertFalse(first.contains("CAM-A"));
        card(tab, 0).findViewById(R.id.showMoreDetail).performClick();
        idle(); // lets the click guard re-arm before the next test
        // the next start shows the last answer at once, then the fresh one
        server.setCameraFields("CAM-A", Map.of("nick", "Brook"));
        MainActivity again = launch(MainActivity.class);
        again.tabLayout.getTabAt(1).view.performClick();
        MyDeviceFragment tab2 = again.deviceFragment;
        // This is read before any waiting, so the old nick comes from the list kept from the last
        // answer.
        assertEquals("Creek", tab2.adapter.devices.get(0).getNick());
        waitFor(() -> "Brook".equals(tab2.adapter.devices.get(0).getNick()));
        // The toggle left the first tab's card expanded, so the camera's ID now shows in it.
        assertTrue(texts(card(tab, 0)).contains("CAM-A"));
    }

    @Test
    public void emptyListAndExpiredSession() {
        String user = storedLogin("empty@example.com", "secret1");
        MyDeviceFragment tab = cameraTab(0);
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        assertEquals(View.GONE, tab.recyclerview.getVisibility());
        // an answer without a device list leaves the screen as it was, with nothing thrown (a phone would close the app)
        List<Throwable> thrown = new ArrayList<>();
        // Collects the errors RxJava cannot deliver, which would otherwise end the app; the
        // handler is set back to null afterwards so that later tests get the default.
        RxJavaPlugins.setErrorHandler(thrown::add);
        server.statusWithoutDeviceList = true;
        tab.refreshLayout.autoRefresh();
        // A disposed subscription marks the refresh as over, whether or not it was answered.
        waitFor(() -> tab.disposable.isDisposed());
        server.statusWithoutDeviceList = false;
        RxJavaPlugins.setErrorHandler(null);
        assertEquals("[]", thrown.toString());
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        // a login elsewhere ends this session: the next refresh asks to log in again
        ApiProvider.getApi().loginByPasswd("empty@example.com", "OutdoorEXP", "secret1", "86").blockingFirst();
        tab.refreshLayout.autoRefresh();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText(), dialogText().contains(tab.getString(R.string.please_login)));
    }

    @Test
    public void firmwareUpdateStartsFromTheCard() {
        String user = storedLogin("fw@example.com", "secret1");
        server.addCamera("CAM-F", Map.of("userAccount", user, "lastDspVer", "V1.1.0"));
        MyDeviceFragment tab = cameraTab(1);
        TextView update = card(tab, 0).findViewById(R.id.textViewUpdate);
        assertEquals("Update", update.getText().toString());
        update.performClick();
        // The card's status reaches 2 after a successful request; later() then runs the delayed
        // work that shows the toast.
        waitFor(() -> tab.adapter.devices.get(0).getUpdateVersionStatus() == 2);
        later();
        assertEquals("Update succeeded.", latestToast());
        // The card is looked up again because the adapter rebinds it with the new state.
        update = card(tab, 0).findViewById(R.id.textViewUpdate);
        assertEquals("Updating", update.getText().toString());
        assertFalse(update.isEnabled());
    }

    @Test
    public void firmwareUpdateAnswers() {
        String user = storedLogin("fw2@example.com", "secret1");
        for (String id : new String[]{"CAM-1", "CAM-2", "CAM-3"})
            server.addCamera(id, Map.of("userAccount", user, "nick", id, "lastDspVer", "V2.0.0"));
        MyDeviceFragment tab = cameraTab(3);
        // 3056: the camera updated itself meanwhile; the update row goes away
        server.setCameraFields("CAM-1", Map.of("dspVer", "V2.0.0"));
        card(tab, 0).findViewById(R.id.textViewUpdate).performClick();
        // After a 3056 answer the card's status goes to 0 and its update row is hidden.
        waitFor(() -> tab.adapter.devices.get(0).getUpdateVersionStatus() == 0);
        later();
        assertEquals("The device is already up to date.", latestToast());
        assertEquals(View.GONE, card(tab, 0).findViewById(R.id.newVersionLayout).getVisibility());
        // 3058: the camera is no longer on this account
        server.bindCamera("CAM-2", null);
        card(tab, 1).findViewById(R.id.textViewUpdate).performClick();
        waitFor(() -> tab.adapter.devices.get(1).getUpdateVersionStatus() == 2);
        later();
        assertEquals("The update failed. Please try again.", latestToast());
        // 2018: the session ended
        ApiProvider.getApi().loginByPasswd("fw2@example.com", "OutdoorEXP", "secret1", "86").blockingFirst();
        card(tab, 2).findViewById(R.id.textViewUpdate).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains(tab.getString(R.string.please_login)));
        // On a 2018 answer the card's status ends at 1, unlike the 0 and 2 of the other answers.
        assertEquals(1, tab.adapter.devices.get(2).getUpdateVersionStatus());
    }
}
