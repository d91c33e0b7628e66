/*
 * Opens the message filter from the message tab, picks a camera and a range of days, and checks
 * the list the tab shows once the filter's result comes back, plus the filter icon and the stored
 * times. returnResult hands the finished filter's result to the main screen, which is what makes
 * the tab ask for messages again. The alerts are dated so a range reaches past the loaded first
 * page, or matches nothing loaded at all, to show the filter fetches from the server rather than
 * only filtering the rows it holds.
 */
package com.fennodor.outdoorexp;

import static com.fennodor.outdoorexp.MessageListTest.messageTab;
import static com.fennodor.outdoorexp.MessageListTest.returnResult;
import static com.fennodor.outdoorexp.MessageListTest.shown;
import static com.fennodor.outdoorexp.MessageListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CalendarView;

import com.fennodor.outdoorexp.core.activity.MessageFilterActivity;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.fragment.MessageMainFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.utils.general.common.helper.AppUtils;

/** Filter the messages by camera and by a range of days. */
public class MessageFilterTest extends AppTestBase {

    static MessageFilterActivity openFilter(MainActivity main, int cameras) {
        tap(main.messageFragment.moreImageView);
        MessageFilterActivity filter = next(main, MessageFilterActivity.class);
        // The list starts with a select-all row, so cameras + 1 rows mean every camera is in.
        waitFor(() -> filter.deviceAdapter.getItemCount() == cameras + 1);
        idle();
        return filter;
    }

    static View cameraRow(MessageFilterActivity filter, String deviceId) {
        for (int i = 0; i < filter.deviceAdapter.devices.size(); i++) {
            if (filter.deviceAdapter.devices.get(i).getDeviceId().equals(deviceId)) {
                // The index in devices is used as the adapter position, and the row must be laid
                // out for findViewHolderForAdapterPosition to return it.
                return filter.recyclerview.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for " + deviceId);
    }

    /** A day tapped in the calendar (month 1-12): the calendar tells its date listener. */
    static void pickDay(MessageFilterActivity filter, int year, int month, int day) {
        // The listener is read from the calendar's private fields and called directly; month is
        // turned into the 0-based month it takes, so January, 1, becomes 0.
        Object delegate = ReflectionHelpers.getField(filter.calendarView, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        listener.onSelectedDayChange(filter.calendarView, year, month - 1, day);
        idle();
    }

    static int icon(MessageMainFragment tab) {
        // The resource the drawable was made from tells which filter icon the tab shows, active or
        // normal.
        return Shadows.shadowOf(tab.moreImageView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void filterByCameraAndDays() {
        String user = storedLogin("filter@example.com", "secret12");
        server.addCamera("CAM1", Map.of("nick", "Gate", "userAccount", user));
        server.addCamera("CAM2", Map.of("nick", "Barn", "userAccount", user));
        server.sendAlert("CAM1", 2, "", "20240110120000");
        server.sendAlert("CAM2", 2, "", "20240111120000");
        server.sendAlert("CAM1", 3, "", "20240120120000");
        server.sendAlert("CAM1", 2, "", "20240106120000"); // in the range, but not on the first page
        // 17 February alerts plus the three newest January ones (20, 11 and 10) fill the first
        // page of 20, pushing the January 6 alert onto the second page.
        for (int i = 1; i <= 17; i++) server.sendAlert("CAM2", 3, "", String.format("202402%02d120000", i));
        MainActivity main = messageTab(20);
        MessageMainFragment tab = main.messageFragment;
        MessageFilterActivity filter = openFilter(main, 2);
        assertEquals(filter.getString(R.string.select_all) + "\nGate\nBarn\n", texts(filter.recyclerview));
        // Selects CAM1 only.
        tap(cameraRow(filter, "CAM1"));
        pickDay(filter, 2024, 1, 5); // the start side is picked first
        tap(filter.selectDateGroup.endDateLayout);
        pickDay(filter, 2024, 1, 12);
        assertEquals("2024-01-05\nto\n2024-01-12\n", texts(filter.selectDateGroup));
        tap(filter.findViewById(R.id.postButton));
        returnResult(main, filter);
        waitFor(() -> tab.messageAdapter.getItemCount() == 2); // asked again with the new filter
        // January 10 comes from the first page and January 6 from beyond it; January 20 is outside
        // 5 to 12 January, and January 11 belongs to CAM2.
        assertEquals("Gate\n2024-01-10 12:00\nCamera message (type 2).\nGate\n2024-01-06 12:00\nCamera message (type 2).\n", shown(tab));
        assertEquals(R.drawable.ic_filter_active, icon(tab));

        MessageFilterActivity sameDay = openFilter(main, 2); // one day, its end before its start: the times are swapped
        sameDay.selectDateGroup.startDateLayout.setSelectDate(AppUtils.parseDate("20240105180000", "yyyyMMddHHmmss"));
        sameDay.selectDateGroup.endDateLayout.setSelectDate(AppUtils.parseDate("20240105060000", "yyyyMMddHHmmss"));
        tap(sameDay.findViewById(R.id.postButton));
        // fromTime holds the earlier 06:00 and toTime the later 18:00 of 5 January.
        assertEquals("20240105060000-20240105180000", sameDay.messageProperty.fromTime + "-" + sameDay.messageProperty.toTime);
    }

    @Test
    public void filterAsksTheServerWhenNothingLoadedMatchesAndResetShowsAll() {
        String user = storedLogin("reset@example.com", "secret12");
        server.addCamera("CAM3", Map.of("nick", "Gate", "userAccount", user));
        server.addCamera("CAM4", Map.of("nick", "Barn", "userAccount", user));
        server.sendAlert("CAM4", 2, "", "20240103120000");
        server.sendAlert("CAM3", 3, "", "20231215120000");
        // 20 February alerts of CAM3 fill the whole first page, so none of CAM4's alerts is loaded
        // and the filter must ask the server.
        for (int i = 1; i <= 20; i++) server.sendAlert("CAM3", 3, "", String.format("202402%02d120000", i));
        MainActivity main = messageTab(20);
        MessageMainFragment tab = main.messageFragment;
        MessageFilterActivity filter = openFilter(main, 2);
        tap(cameraRow(filter, "CAM4"));
        pickDay(filter, 2024, 1, 31);
        tap(filter.selectDateGroup.endDateLayout);
        pickDay(filter, 2024, 1, 1); // an end before the start: the days are swapped
        tap(filter.findViewById(R.id.postButton));
        returnResult(main, filter);
        // One row, CAM4's 3 January alert; CAM3's December alert is of the other camera and
        // outside the range.
        waitFor(() -> tab.messageAdapter.getItemCount() == 1);
        assertEquals("Barn\n2024-01-03 12:00\nCamera message (type 2).\n", shown(tab));

        MessageFilterActivity again = openFilter(main, 2);
        // The filter reopens with the last camera and range, the range in its swapped order.
        assertEquals("2024-01-01\nto\n2024-01-31\n", texts(again.selectDateGroup));
        assertEquals(again.deviceAdapter.devices.get(again.deviceAdapter.selectedPosition).getDeviceId(), "CAM4");
        // goSetting resets the filter: the tab reloads the unfiltered first page, newest February
        // alert first, and the icon goes back to normal.
        tap(again.findViewById(R.id.goSetting));
        returnResult(main, again);
        waitFor(() -> tab.messageAdapter.getItemCount() == 20);
        assertTrue(shown(tab), shown(tab).startsWith("Gate\n2024-02-20 12:00\n"));
        assertEquals(R.drawable.ic_filter_normal, icon(tab));
        tab.photoListRecyclerView.scrollBy(0, 100000); // the next page is no longer in January
        // 20 February rows, then CAM4's 3 January alert at index 20 and CAM3's 15 December alert
        // at index 21.
        waitFor(() -> tab.messageAdapter.getItemCount() == 22);
        assertEquals("20231215120000", tab.messageAdapter.filteredMessages.get(21).getMessageTime());
    }
}
