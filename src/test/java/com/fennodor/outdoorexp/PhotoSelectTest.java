/*
 * Robolectric tests of selection mode in the photo list. threePhotos seeds three photos, a, b and
 * c, on consecutive days for one camera and waits until the list shows them. One test selects
 * photos and saves one to the gallery, checking the bytes and name that arrive, then selects all
 * and checks the share intent. The other test checks the refusal when nothing is selected and the
 * confirmation dialog with its "Do not ask again" button. It then deletes again while the server
 * is held, so the answer arrives late and must still update the list.
 */
package com.fennodor.outdoorexp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** Selecting photos in the list, then sharing, saving to the gallery or deleting them. */
public class PhotoSelectTest extends PhotoTest {
    String a, b, c;

    PhotoListFragment threePhotos(String email) {
        PhotoListFragment page = start(email, () -> {
            a = server.uploadPhoto(email.substring(0, 2) + "CAM1", "20240101120000");
            b = server.uploadPhoto(email.substring(0, 2) + "CAM1", "20240102120000");
            c = server.uploadPhoto(email.substring(0, 2) + "CAM1", "20240103120000");
        });
        waitFor(() -> ids(page).size() == 3);
        return page;
    }

    /** A long press starts selecting; taps and "select all" count; save sends the photo to the gallery, share hands them on. */
    @Test
    public void selectSaveAndShare() {
        grantStorage();
        imageService();
        List<ByteArrayOutputStream> gallery = gallery();
        PhotoListFragment page = threePhotos("s1@example.com");
        // A long press only enters selection mode; the count becomes 1 only after the tap that
        // follows.
        cell(page, a).performLongClick();
        idle();
        assertEquals(View.VISIBLE, main.selectModelMenu.getVisibility());
        assertEquals("Select photos", photos.selectedCount.getText().toString());
        cell(page, a).performClick();
        idle();
        assertEquals("1 photos selected", photos.selectedCount.getText().toString());
        main.findViewById(R.id.saveLayout).performClick();
        assertEquals(main.getString(R.string.download_task_added), toast());
        // Saving ends selection mode at once and queues a download task.
        assertEquals(View.GONE, main.selectModelMenu.getVisibility());
        // The gallery must receive exactly the bytes of a's thumbnail, and the inserted image is
        // named after a's snap time.
        byte[] thumbnail = download(server.baseUrl() + "files/thumb/" + a + ".jpg");
        waitFor(() -> gallery.get(0).size() == thumbnail.length);
        assertArrayEquals(thumbnail, gallery.get(0).toByteArray());
        assertEquals("20240101120000", shadowOf(main.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME));

        cell(page, a).performLongClick();
        idle();
        // Select all counts all three photos and turns the button into its deselect form.
        photos.selectAllOrNot.performClick();
        idle();
        assertEquals("3 photos selected", photos.selectedCount.getText().toString());
        assertEquals("Deselect all", photos.selectAllOrNot.getText().toString());
        later(1000);
        main.findViewById(R.id.shareLayout).performClick();
        Intent[] share = new Intent[1];
        // The one-element array lets the polling lambda keep the intent it found.
        waitFor(() -> (share[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share[0].getAction());
        // All three selected photos must be handed on as stream URIs in one multiple-item send.
        assertEquals(3, share[0].<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(View.GONE, main.selectModelMenu.getVisibility());
    }

    /** Nothing selected is told; the selection is deleted on the server after the confirmation, which "do not ask again" skips. */
    @Test
    public void deleteSelected() {
        PhotoListFragment page = threePhotos("s2@example.com");
        cell(page, a).performLongClick();
        idle();
        main.findViewById(R.id.deleteLayout).performClick();
        // With selection mode on but nothing selected, delete only shows a toast.
        assertEquals("No photos selected.", latestToast());
        cell(page, c).performClick();
        later(1000);
        main.findViewById(R.id.deleteLayout).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete the selected photos?", texts(confirm.findViewById(R.id.tvTitle)).trim());
        assertEquals("Do not ask again", texts(confirm.findViewById(R.id.btnCancel)).trim());
        // Ticking "Do not ask again" first means the next delete goes ahead with no dialog.
        confirm.findViewById(R.id.btnCancel).performClick();
        confirm.findViewById(R.id.btnConfirm).performClick(); // "Delete"
        // Newest first, the list keeps b and a, and the server marks c with state -1.
        waitFor(() -> ids(page).equals(List.of(b, a)));
        assertEquals(-1, server.photoState(c));
        assertEquals("Deleted.", toast());
        assertEquals(View.GONE, main.selectModelMenu.getVisibility());

        cell(page, a).performLongClick();
        idle();
        cell(page, b).performClick();
        later(1000);
        synchronized (server) { // a slow server: the answer comes after more than a second, and is handled once the retry timer ends
            main.findViewById(R.id.deleteLayout).performClick();
            // No new dialog appears: the latest one is still the first confirmation.
            assertEquals(confirm, ShadowDialog.getLatestDialog());
            later(2500);
        }
        waitFor(() -> {
            // Each poll moves the clock on by 100 ms, so the timers that handle the late answer
            // can fire.
            later(100);
            return ids(page).equals(List.of(a));
        });
        assertEquals(-1, server.photoState(b));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
