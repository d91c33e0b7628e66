/*
 * Drives the message tab's list of camera alerts through its first page, the next page when
 * scrolled to the end, pull-to-refresh and an ended session, and holds the steps the other test
 * classes import. messageTab must come before any read of the list, since the tab loads its first
 * page twice; shown waits for layout before reading rows; returnResult passes a finished child
 * screen's result by hand. Tests set the stored login and the server's cameras and alerts before
 * launching, so the first requests see them.
 */
package com.fennodor.outdoorexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.fragment.MessageMainFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Map;

import app.net.ApiProvider;

/** The message list of the cameras' alerts, page by page, refreshed by a pull. */
public class MessageListTest extends AppTestBase {

    /**
     * Starts logged in on the message tab; returns the main screen once both first pages of n (1-20) messages are shown:
     * the one the tab's view asks for as it is made, then the one it asks for when selected, which brings new objects.
     */
    static MainActivity messageTab(int n) {
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.messageFragment.messageAdapter != null && main.messageFragment.messageAdapter.getItemCount() == n);
        // Without this reference the second wait would pass at once on the first load's rows,
        // before the selected tab's own request returns.
        Object first = main.messageFragment.messageAdapter.messages.get(0);
        // Tab index 3 is the message tab.
        main.tabLayout.getTabAt(3).view.performClick();
        waitFor(() -> main.messageFragment.messageAdapter.messages.get(0) != first
                && main.messageFragment.messageAdapter.getItemCount() == n && laidOut(main.messageFragment));
        return main;
    }

    static boolean laidOut(MessageMainFragment tab) {
        // A list with a pending layout or unapplied adapter changes may still show old rows, so
        // texts read then would be stale.
        return !tab.photoListRecyclerView.isLayoutRequested() && !tab.photoListRecyclerView.hasPendingAdapterUpdates();
    }

    /** A tap as the user makes it, a second after the last one. */
    static void tap(View view) {
        // Advancing the clock a second also runs posts and animations left pending by the previous
        // step.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Fails on a view that is hidden or not attached, instead of clicking one the user could
        // not reach.
        assertTrue("not shown", view.isShown());
        view.performClick();
        idle();
    }

    /** Lets a second pass on the main looper (animations, delayed posts). */
    static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger put down on the view and moved by dy before it is lifted. */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // A pull down starts 10 px below the top, a pull up 10 px above the bottom, so a dy of
        // 1000 or -1000 ends far past the opposite edge.
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Only down and up are sent, 300 ms apart, with no move events between them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** The child screen has finished; its result goes back to the screen that asked for it. */
    static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The parent receives the child's own intent with the result code and data the child set
        // before finishing.
        Shadows.shadowOf(parent).receiveResult(child.getIntent(),
                Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        idle();
    }

    /** The rows shown, once the list has been laid out for its data. */
    static String shown(MessageMainFragment tab) {
        waitFor(() -> laidOut(tab));
        return texts(tab.photoListRecyclerView);
    }

    @Test
    public void messagesLoadPageByPageAndRefresh() {
        String user = storedLogin("msg@example.com", "secret12");
        server.addCamera("CAM1", Map.of("nick", "Gate", "userAccount", user));
        // 25 alerts on 1 to 25 January: the first page holds the 20 newest, 25 down to 6, and the
        // next page the other five.
        for (int i = 1; i <= 25; i++) server.sendAlert("CAM1", 2, "", String.format("202401%02d120000", i));
        MessageMainFragment tab = messageTab(20).messageFragment;
        assertTrue(shown(tab), shown(tab).startsWith("Gate\n2024-01-25 12:00\nCamera message (type 2).\n"));
        tab.photoListRecyclerView.scrollBy(0, 100000); // to the end: the next page
        waitFor(() -> tab.messageAdapter.getItemCount() == 25);
        // Index 24 is the oldest, 1 January, so the second page was appended after the first in
        // order.
        assertEquals("20240101120000", tab.messageAdapter.filteredMessages.get(24).getMessageTime());

        // A type 11 alert whose text " 3 " is shown trimmed, as ": 3".
        server.sendAlert("CAM1", 11, " 3 ", "20240201080000");
        tab.photoListRecyclerView.scrollToPosition(0);
        idle();
        drag(tab.refreshLayout, 1000); // pull down at the top
        // The refresh replaces the 25 rows by a new first page of 20, the new alert on top.
        waitFor(() -> tab.messageAdapter.getItemCount() == 20);
        assertTrue(shown(tab), shown(tab).startsWith("Gate\n2024-02-01 08:00\nCamera message (type 11): 3.\n"));
        // The empty view stays hidden while the refreshed list has rows.
        assertEquals(View.GONE, tab.emptyView.getVisibility());
    }

    @Test
    public void lastPageEndsPagingAndExpiredSessionAsksToLogIn() {
        String user = storedLogin("end@example.com", "secret12");
        server.addCamera("CAM9", Map.of("nick", "Gate", "userAccount", user));
        // 21 alerts: a full first page of 20 and a second page of one.
        for (int i = 1; i <= 21; i++) server.sendAlert("CAM9", 3, "", String.format("202403%02d120000", i));
        MainActivity main = messageTab(20);
        MessageMainFragment tab = main.messageFragment;
        tab.photoListRecyclerView.scrollBy(0, 100000);
        waitFor(() -> tab.messageAdapter.getItemCount() == 21);
        server.sendAlert("CAM9", 3, "", "20240101120000"); // older than all: the list ended before it
        drag(tab.refreshLayout, -1000); // pull up at the end
        tab.photoListRecyclerView.scrollBy(0, 100000);
        // Time passes without a count wait because nothing should load: the list stays at 21 and
        // never fetches the newly added older alert.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(21, tab.messageAdapter.getItemCount());

        // logged in on another phone: the next refresh finds the session ended
        ApiProvider.getApi().loginByPasswd("end@example.com", "OutdoorEXP", "secret12", "86").blockingFirst();
        tab.photoListRecyclerView.scrollToPosition(0);
        idle();
        drag(tab.refreshLayout, 1000);
        waitFor(() -> main.tipsDialog != null && main.tipsDialog.isShowing());
        assertEquals(main.getString(R.string.please_login), main.tipsDialog.messageView.getText().toString());
        // The rows already shown are kept when the refresh is refused.
        assertEquals(21, tab.messageAdapter.getItemCount());
    }
}
