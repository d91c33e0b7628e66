/*
 * Robolectric tests of the photo tab, built on PhotoTest helpers. start gets an account and a
 * block that seeds the server, and returns the first photo page; ids lists the photo ids a page
 * shows, and waitFor polls until the server's answers appear. The fields keep the ids returned by
 * the seeding blocks so assertions can name them. filter runs one round through the filter panel
 * and resets it each time, so every call starts again from all three photos. pick and clickButton
 * drive the wheel time picker dialog through its wheel children and the text on its OK button.
 */
package com.fennodor.outdoorexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.photo.FilterImageFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.github.gzuliyujiang.wheelpicker.TimePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import app.net.ApiProvider;

/** Browsing the photos of the cameras and filtering them. */
public class PhotoBrowseTest extends PhotoTest {
    /**
     * Ids of seeded photos, set inside the start blocks and compared with what the pages show.
     */
    String first, beta, dawn, dusk, today;

    /** 40 photos a page, newest first under day headers; more at the end, a pull refreshes, another camera, 1 or 4 columns. */
    @Test
    public void browsePhotosPerCamera() {
        PhotoListFragment all = start("b1@example.com", () -> {
            server.addCamera("b1CAM2", Map.of("nick", "Beta", "userAccount", user));
            // Gives b1CAM1 44 photos across five days: i / 10 picks the day and i the seconds, so
            // i = 43 gives "20240105120043".
            for (int i = 0; i < 44; i++) server.uploadPhoto("b1CAM1", String.format("202401%02d1200%02d", 1 + i / 10, i));
            beta = server.uploadPhoto("b1CAM2", "20240201120000");
        });
        // The first page shows both cameras' photos: 44 plus beta make 45, of which the first
        // answer holds 40, with beta's day newest.
        waitFor(() -> ids(all).size() == 40);
        assertEquals(3, photos.fragments.size());
        assertTrue(texts(all.photoListRecyclerView).startsWith("2024-02-01\n"));
        all.photoListRecyclerView.scrollToPosition(all.snapAdapter.getItemCount() - 1);
        // Scrolling to the last item loads the remaining 5.
        waitFor(() -> ids(all).size() == 45);

        String latest = server.uploadPhoto("b1CAM1", "20240301120000");
        all.photoListRecyclerView.scrollToPosition(0);
        idle();
        pull(all.refreshLayout);
        // After the pull only the first 40 are shown again, now headed by the photo uploaded on
        // 2024-03-01.
        waitFor(() -> ids(all).size() == 40 && ids(all).get(0).equals(latest));

        photos.linearLayout_deviceName.performClick();
        idle();
        assertTrue(photos.popupWindow.isShowing());
        row(photos.recyclerView, "Beta").performClick();
        idle();
        assertEquals("Beta", photos.deviceName.getText().toString());
        PhotoListFragment page = photos.fragments.get(photos.viewPager2.getCurrentItem());
        // The Beta page is built lazily, so its adapter may still be null when the wait starts.
        waitFor(() -> page.snapAdapter != null && ids(page).equals(List.of(beta)));

        GridLayoutManager grid = (GridLayoutManager) page.photoListRecyclerView.getLayoutManager();
        // Position 1 is a photo and position 0 a day header. A photo takes 2 spans by default, 4
        // after itemOne and 1 after itemFour, while the header keeps all 4, so a row holds 2, 1 or
        // 4 photos.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(1));
        main.findViewById(R.id.itemOne).performClick();
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(1));
        main.findViewById(R.id.itemFour).performClick();
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
    }

    /** Opened again, the photo tab shows the last answers at once, while the server has not answered yet. */
    @Test
    public void cachedAnswersShownFirst() {
        PhotoListFragment page = start("b2@example.com", () -> first = server.uploadPhoto("b2CAM1", "20240101120000"));
        waitFor(() -> ids(page).size() == 1);
        String second = server.uploadPhoto("b2CAM1", "20240102120000");
        MainActivity again;
        synchronized (server) { // the server answers nothing meanwhile
            again = launch(MainActivity.class);
            // The relaunched tab must show the first photo and the Alpha nick from the last
            // answers, while the server is held and so cannot have answered.
            waitFor(() -> again.photoFragment.fragments.size() == 2 && again.photoFragment.fragments.get(0).snapAdapter != null
                    && ids(again.photoFragment.fragments.get(0)).equals(List.of(first)));
            assertEquals("Alpha", again.photoFragment.deviceAdapter.devices.get(1).getNick());
        }
        // Once the server is released, its fresh answer adds the second photo in front.
        waitFor(() -> ids(again.photoFragment.fragments.get(0)).equals(List.of(second, first)));
    }

    /** Code 2018: a refresh after the account logged in on another phone asks to log in again. */
    @Test
    public void refreshAfterSessionEndedAsksToLogIn() {
        PhotoListFragment page = start("b3@example.com", () -> server.uploadPhoto("b3CAM1", "20240101120000"));
        waitFor(() -> ids(page).size() == 1);
        // A login made directly against the API ends the app's session, so the next refresh is
        // refused.
        ApiProvider.getApi().loginByPasswd("b3@example.com", "OutdoorEXP", "secret1", "86").blockingFirst();
        pull(page.refreshLayout);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.please_login)));
    }

    /** Type, date range, temperature (typed: clamped, put in order), time of day (preset or picked) and moon phase. */
    @Test
    public void filterPhotos() {
        PhotoListFragment page = start("b4@example.com", () -> {
            // dawn is 05:30 at 60 with moon phase 3, dusk is 18:30 at 90 with moon phase 1 and
            // marked HD, and today is one second after midnight at 40 with moon phase 5.
            dawn = server.uploadPhoto("b4CAM1", Map.of("snapTime", "20240110053000", "temperature", "60", "moonPhase", "3"));
            dusk = server.uploadPhoto("b4CAM1", Map.of("snapTime", "20240110183000", "temperature", "90", "moonPhase", "1", "hd", "true"));
            // Today, outside both time-of-day presets whatever the hour the test runs at.
            today = server.uploadPhoto("b4CAM1", Map.of("snapTime", java.time.LocalDate.now().format(
                    java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "000001", "temperature", "40", "moonPhase", "5"));
        });
        waitFor(() -> ids(page).size() == 3);
        // Each expected list is what the one control set on the panel must leave:
        // Temperature_type2 keeps dawn, TimeRange_type2 keeps dusk, and the HD type keeps dusk as
        // the only HD photo.
        filter(page, f -> f.Temperature_type2.performClick(), dawn);
        filter(page, f -> f.TimeRange_type2.performClick(), dusk);
        filter(page, f -> {
            assertEquals("HD", f.Image_type1.getText().toString());
            f.Image_type1.performClick();
        }, dusk);
        // Image_type2 keeps the two photos that are not HD, and DateRange_type1 keeps only the one
        // taken today.
        filter(page, f -> f.Image_type2.performClick(), today, dawn);
        filter(page, f -> f.DateRange_type1.performClick(), today);
        filter(page, f -> f.checkBox7.performClick(), dawn);
        filter(page, f -> {
            type(f.tv_temperature_start, "-"); // no number yet
            // 250 is clamped to 200℉. An end of 55 below that start is swapped with it, giving 55℉
            // to 200℉, which keeps 60 and 90 and drops 40.
            type(f.tv_temperature_start, "250");
            assertEquals("200℉", f.tv_temperature_start.getText().toString());
            type(f.tv_temperature_end, "55");
            assertEquals("55℉", f.tv_temperature_start.getText().toString());
            assertEquals("200℉", f.tv_temperature_end.getText().toString());
        }, dawn, dusk);
        filter(page, f -> {
            // With only a start time the OK tap is refused with a toast and the panel stays open;
            // 5:00 AM to 6:00 AM then keeps only the 05:30 photo.
            pick(f.tv_time_start, 5, 0, 0);
            f.bt_ok.performClick();
            idle();
            assertEquals("End time cannot be empty", toast());
            assertTrue(f.isVisible());
            pick(f.tv_time_end, 6, 0, 0);
            assertEquals("06:00 AM", f.tv_time_end.getText().toString());
        }, dawn);
    }

    /** Opens the filter panel, sets it, confirms and waits for the expected photos; then resets it and waits for all three. */
    void filter(PhotoListFragment page, Consumer<FilterImageFragment> set, String... expected) {
        photos.moreImageView.performClick();
        idle();
        FilterImageFragment panel = main.filterFragment;
        assertTrue(panel.isVisible());
        set.accept(panel);
        panel.bt_ok.performClick();
        // Compared as sets, because only which photos are shown matters here, not their order.
        waitFor(() -> new HashSet<>(ids(page)).equals(Set.of(expected)));
        assertFalse(panel.isVisible());
        photos.moreImageView.performClick();
        idle();
        // The panel's instance is read from main again after reopening it, and the reset must
        // bring back all three photos before the next call.
        main.filterFragment.bt_reset.performClick();
        waitFor(() -> ids(page).size() == 3);
    }

    static void type(EditText field, String text) {
        field.setText(text);
        // The done action hands the text to the field's editor action handling, as the keyboard's
        // done key would, which is where the clamping and reordering checked above take effect.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Taps the time field, turns the picker's wheels (12-hour mode: hour 1-12 at index hour-1, AM 0 / PM 1) and taps OK. */
    static void pick(TextView field, int hour12, int minute, int meridiem) {
        field.performClick();
        idle();
        // The picker is the latest dialog. Children 0, 2 and 6 of its wheel layout are set as
        // hour, minute and AM/PM, so 6:00 PM is hour12 6, which becomes wheel value 5, with
        // meridiem 1.
        TimePicker picker = (TimePicker) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getWheelLayout().getChildAt(0)).setValue(hour12 - 1);
        ((NumberPicker) picker.getWheelLayout().getChildAt(2)).setValue(minute);
        ((NumberPicker) picker.getWheelLayout().getChildAt(6)).setValue(meridiem);
        clickButton(picker.getWindow().getDecorView(), "OK");
        idle();
    }

    static void clickButton(View root, String text) {
        // Walks the whole view tree depth first and clicks every Button with the matching text,
        // not only the first one.
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickButton(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
