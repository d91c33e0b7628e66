package com.fennodor.outdoorexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.fragment.MyDeviceFragment;

import org.junit.Test;

import java.util.Map;

/** Jobs 24 and 25: the camera list with status and plan, and the firmware update from a card. */
public class CameraListTest extends AppTestBase {

    /** Starts logged in and opens the camera tab; returns its fragment once the list has n cameras. */
    static MyDeviceFragment cameraTab(int cameras) {
        MainActivity main = launch(MainActivity.class);
        main.tabLayout.getTabAt(1).view.performClick();
        MyDeviceFragment tab = main.deviceFragment;
        org.robolectric.shadows.ShadowLog.stream = System.out;
        try {
        waitFor(() -> tab.adapter.getItemCount() == cameras + 1 && tab.recyclerview.getChildCount() == cameras + 1);
        } catch (AssertionError e) {
            throw new AssertionError("count " + tab.adapter.getItemCount() + " children " + tab.recyclerview.getChildCount() + " resumed " + tab.isResumed() + " size " + tab.recyclerview.getWidth() + "x" + tab.recyclerview.getHeight() + " page " + main.viewPager2.getCurrentItem() + " toast " + latestToast() + " vis " + tab.recyclerview.getVisibility());
        }
        return tab;
    }

    static View card(MyDeviceFragment tab, int position) {
        return tab.recyclerview.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsStatusAndPlanSortedByNick() {
        String user = storedLogin("list@example.com", "secret1");
        server.addCamera("CAM-B", Map.of("userAccount", user, "nick", "Ridge", "batteryLevel", "55", "signalInfo", "-102"));
        server.addCamera("CAM-A", Map.of("userAccount", user, "nick", "Creek", "totalPhoto", "500"));
        server.addCamera("CAM-X", Map.of("nick", "Other"));
        server.uploadPhoto("CAM-A", (String) null);
        MyDeviceFragment tab = cameraTab(2);
        String first = texts(card(tab, 0));
        String second = texts(card(tab, 1));
        assertTrue(first, first.startsWith("Creek\n"));
        assertTrue(first, first.contains("499 photos/500 photos"));
        assertTrue(second, second.startsWith("Ridge\n") && second.contains("55%") && second.contains("-102dBm"));
        assertEquals(View.GONE, tab.emptyView.getVisibility());
    }
}
