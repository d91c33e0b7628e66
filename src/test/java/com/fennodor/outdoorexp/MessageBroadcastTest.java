/*
 * Checks what the message tab shows after the device settings page reports an unbound camera
 * through its web view's JavaScript bridge, and how that page reacts to connectivity broadcasts.
 * settingsPage walks from the camera tab to one camera's settings page; connectivityChanged sends
 * the system connectivity broadcast and lets it be handled.
 */
package com.fennodor.outdoorexp;

import static com.fennodor.outdoorexp.MessageListTest.messageTab;
import static com.fennodor.outdoorexp.MessageListTest.shown;
import static com.fennodor.outdoorexp.MessageListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fennodor.outdoorexp.core.activity.DeviceSettingActivity;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.fragment.MyDeviceFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

/** What one screen tells the others by broadcast, and what a change of connection does. */
public class MessageBroadcastTest extends AppTestBase {

    /** From the camera tab, the settings page of this camera. */
    static DeviceSettingActivity settingsPage(MainActivity main, String deviceId, int cameras) {
        // Tab index 1 is the camera tab.
        main.tabLayout.getTabAt(1).view.performClick();
        MessageListTest.settle(); // the pager lays out the page on the next frames
        MyDeviceFragment tab = main.deviceFragment;
        // The adapter holds one row per camera plus one more, so cameras + 1 means every camera
        // from the server is in.
        waitFor(() -> tab.adapter.getItemCount() == cameras + 1);
        for (int i = 0; i < cameras; i++) {
            if (tab.adapter.devices.get(i).getDeviceId().equals(deviceId)) {
                // Scrolling first lets the RecyclerView bind the row, since
                // findViewHolderForAdapterPosition returns null for a row that is not laid out.
                tab.recyclerview.scrollToPosition(i);
                MessageListTest.settle();
                tap(tab.recyclerview.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.setting));
                return next(main, DeviceSettingActivity.class);
            }
        }
        // Reached when the id is not among the first cameras entries of the adapter's devices.
        throw new AssertionError("no camera " + deviceId);
    }

    static void connectivityChanged() {
        // The page goes by the active network at the time of the broadcast: the same broadcast
        // does nothing while connected and shows the dialog after setActiveNetworkInfo(null).
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void unbindingOnTheSettingsPageDropsTheCameraMessages() {
        String user = storedLogin("bye-cam@example.com", "secret12");
        server.addCamera("CAM1", Map.of("nick", "Gate", "userAccount", user));
        server.addCamera("CAM2", Map.of("nick", "Barn", "userAccount", user));
        server.sendAlert("CAM1", 2, "", "20240110120000");
        server.sendAlert("CAM2", 3, "", "20240111120000");
        MainActivity main = messageTab(2);
        DeviceSettingActivity page = settingsPage(main, "CAM2", 2);
        server.bindCamera("CAM2", null); // the page unbinds the camera, then tells the app
        ((DeviceSettingActivity.DeviceJsBridge) Shadows.shadowOf(page.webView).getJavascriptInterface("interfaceData"))
                .disconnect();
        // Lets the disconnect's work reach the message tab before its rows are read.
        idle();
        // Only CAM1's alert is left once the bridge's disconnect has run.
        assertEquals("Gate\n2024-01-10 12:00\nCamera message (type 2).\n", shown(main.messageFragment));
    }

    @Test
    public void lostConnectionOnTheSettingsPageOffersToLeave() {
        String user = storedLogin("offline@example.com", "secret12");
        server.addCamera("CAM3", Map.of("nick", "Gate", "userAccount", user));
        DeviceSettingActivity page = settingsPage(launch(MainActivity.class), "CAM3", 1);
        connectivityChanged(); // still connected
        // Null, not just hidden: the dialog is created only once the connection is gone.
        assertNull(page.loadFailedDialog);
        ConnectivityManager connectivity = page.getSystemService(ConnectivityManager.class);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        connectivityChanged();
        assertTrue(page.loadFailedDialog.isShowing());
        // The positive button closes the settings page.
        tap(page.loadFailedDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(page.isFinishing());
    }
}
