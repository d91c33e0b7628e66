/*
 * Drives the full-screen photo viewer end to end against the test server. Each test first uses
 * twoPhotos to log in with its own account and camera and upload photo a, and photo b, snapped a
 * day earlier with hd "true"; it then taps a cell and follows into SnapPhotoViewerActivity.
 * Confirmation dialogs are worked through the latest ShadowDialog: tick toggles the "do not ask
 * again" box and checks its drawn colour, and confirm checks the dialog text and presses its
 * positive button. Results are checked on three sides: the server's photo state, the list page's
 * PhotoSnapBean fields, and toasts and files on the phone.
 */
package com.fennodor.outdoorexp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.fennodor.outdoorexp.core.activity.OriginalListActivity;
import com.fennodor.outdoorexp.core.activity.OriginalViewerActivity;
import com.fennodor.outdoorexp.core.activity.SnapDetailActivity;
import com.fennodor.outdoorexp.core.activity.SnapPhotoViewerActivity;
import com.fennodor.outdoorexp.core.downLoadPhoto.DownLoadPhotoService;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** In the full-screen viewer: HD requests, details, delete, and the originals downloaded to the phone. */
public class PhotoViewerTest extends PhotoTest {
    /**
     * Pic ids handed back by the server on upload; twoPhotos sets a and b, and only
     * downloadOriginalsAndBrowse sets c.
     */
    String a, b, c;

    /**
     * Uploads two photos whose snap times put a before b in the list (newest first, as the List.of
     * checks show) and waits until both are listed.
     */
    PhotoListFragment twoPhotos(String email, String camera) {
        PhotoListFragment page = start(email, () -> {
            a = server.uploadPhoto(camera, Map.of("snapTime", "20240102120000"));
            b = server.uploadPhoto(camera, Map.of("snapTime", "20240101120000", "hd", "true"));
        });
        waitFor(() -> ids(page).size() == 2);
        return page;
    }

    static PhotoSnapBean photo(PhotoListFragment page, String picId) {
        // Reads the page's current list on each call, so waitFor lambdas see updates; a photo that
        // is not listed gives null.
        return page.snapAdapter.photoList.stream().filter(p -> p.getPicId().equals(picId)).findFirst().orElse(null);
    }

    static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog's text begins with title; the dialog must already be
        // shown, hence the idle() after each click that opens one.
        assertTrue(texts(dialog.getWindow().getDecorView()).startsWith(title));
        dialog.findViewById(R.id.dialog_custom_text_positive).performClick();
    }

    /** Taps the latest dialog's "do not ask again" box and waits until it shows ticked (saved as true) or not. */
    static void tick(boolean ticked) {
        ImageView box = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text_check_button);
        // The expected colour comes from the on or off drawable resource, and the box is compared
        // by fill colour, since getDrawable gives a fresh instance each time.
        int color = color(box.getResources().getDrawable(ticked ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off, null));
        box.performClick();
        // The instanceof test comes first, so the cast in color() cannot fail while the box still
        // shows another kind of drawable.
        waitFor(() -> box.getDrawable() instanceof GradientDrawable && color(box.getDrawable()) == color);
    }

    static int color(Drawable d) {
        // Works only on a GradientDrawable; any other drawable throws ClassCastException.
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    /** A tap opens the photo; HD is requested after the confirmation, withdrawn, refused over the limit (2033); details. */
    @Test
    public void requestWithdrawHdAndDetails() {
        PhotoListFragment page = twoPhotos("v1@example.com", "v1CAM1");
        cell(page, a).performClick();
        SnapPhotoViewerActivity viewer = next(main, SnapPhotoViewerActivity.class);
        // position indexes photoSnapList, so this checks the viewer opened on the tapped photo a.
        assertEquals(a, viewer.photoSnapList.get(viewer.position).getPicId());
        assertTrue(texts(viewer.layoutMenu).contains("Request HD"));

        viewer.findViewById(R.id.apply_HD_layout).performClick();
        idle();
        // Ticking then unticking leaves the box off, so the later HD request still shows its
        // confirmation.
        tick(true);
        tick(false);
        confirm("Request the original photo from the camera?");
        waitFor(() -> texts(viewer.layoutMenu).contains("HD requested"));
        assertEquals("The request was sent.", toast());
        // The server's state 1 marks the HD request; 0 below is no request, and -1 in
        // deleteInViewer is a deleted photo.
        assertEquals(1, server.photoState(a));
        waitFor(() -> photo(page, a).getPhotoState() == 1);

        // later(1000) lets the click guard run out; without it the next tap on the button could be
        // ignored.
        later(1000);
        // A tap while HD is requested withdraws it with no dialog.
        viewer.findViewById(R.id.apply_HD_layout).performClick();
        waitFor(() -> texts(viewer.layoutMenu).contains("Request HD"));
        assertEquals("The request was withdrawn.", toast());
        assertEquals(0, server.photoState(a));
        waitFor(() -> photo(page, a).getPhotoState() == 0);

        // A limit of 0 makes the server refuse the next request, so the app shows the limit toast
        // and the state stays 0.
        server.setHdRequestLimit(0);
        later(1000);
        viewer.findViewById(R.id.apply_HD_layout).performClick();
        idle();
        confirm("Request the original photo from the camera?");
        waitFor(() -> "The request limit has been reached.".equals(toast()));
        assertEquals(0, server.photoState(a));

        later(1000);
        viewer.findViewById(R.id.view_detail).performClick();
        SnapDetailActivity detail = next(viewer, SnapDetailActivity.class);
        // The size on the detail screen must match the thumbnail's byte count as downloaded.
        long size = download(server.baseUrl() + "files/thumb/" + a + ".jpg").length;
        waitFor(() -> detail.textViewSizeValue.getText().length() > 0);
        // Kilobytes with two decimals: 12345 bytes gives 1234.5, rounded to 1235, then 12.35,
        // shown as "12.35K".
        assertEquals(Math.round(size * 100.0F / 1000.0F) / 100.0F + "K", detail.textViewSizeValue.getText().toString());
        String shown = texts(detail.getWindow().getDecorView());
        // Each value is matched with its trailing newline, so a longer text that only begins with
        // it cannot pass; the name is IMG_ plus the snapTime.
        assertTrue(shown, shown.contains("IMG_20240102120000.JPG\n") && shown.contains("v1CAM1\n") && shown.contains("2024-01-02 12:00:00\n"));
    }

    /** In the viewer: the photo shown is deleted on the server after the confirmation, and leaves the list. */
    @Test
    public void deleteInViewer() {
        PhotoListFragment page = twoPhotos("v2@example.com", "v2CAM1");
        cell(page, a).performClick();
        SnapPhotoViewerActivity viewer = next(main, SnapPhotoViewerActivity.class);
        viewer.findViewById(R.id.delete_photo).performClick();
        idle();
        tick(true);
        // Cancelling with the negative button leaves the photo where it is.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_text_negative).performClick();
        later(1000);
        viewer.findViewById(R.id.delete_photo).performClick();
        idle();
        tick(true); // a new dialog's box starts unticked
        confirm("Are you sure you want to delete this photo?");
        // List.of(b) checks both that a is gone and that b is still listed.
        waitFor(() -> ids(page).equals(List.of(b)));
        assertEquals(-1, server.photoState(a));
        assertEquals("The photo was deleted.", toast());
        // The viewer's own list drops the photo too.
        assertEquals(1, viewer.photoSnapList.size());
    }

    /** A page whose original is on the server downloads it (once); the list marks it; the originals are browsed and removed. */
    @Test
    public void downloadOriginalsAndBrowse() {
        PhotoListFragment page = twoPhotos("v3@example.com", "v3CAM1");
        // c is uploaded after launch with the newest snapTime, so it appears, first, only after
        // the pull refresh.
        c = server.uploadPhoto("v3CAM1", Map.of("snapTime", "20240103120000", "hd", "true"));
        pull(page.refreshLayout);
        waitFor(() -> ids(page).equals(List.of(c, a, b)));
        cell(page, c).performClick();
        SnapPhotoViewerActivity viewer = next(main, SnapPhotoViewerActivity.class);
        // tv_hd shows for c, whose original is on the server.
        assertEquals(View.VISIBLE, viewer.tv_hd.getVisibility());
        // Opening c queues exactly one DownLoadPhotoService start, which runStarted runs here.
        assertEquals(1, runStarted(DownLoadPhotoService.class));
        waitFor(() -> "Download complete.".equals(toast()));
        // Once downloaded, the bean's photo URL holds the local file path.
        File first = new File(viewer.photoSnapList.get(0).getPhotoUrl());
        assertArrayEquals(download(server.baseUrl() + "files/photo/" + c + ".jpg"), readAll(first));

        // a folder where the file goes: the failed write is reported; the next visit downloads it
        File inTheWay = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OurdoorEXP/" + b + ".jpg/x");
        // Making b.jpg/x creates b.jpg as a folder, so the download cannot write a file of that
        // name.
        assertTrue(inTheWay.mkdirs());
        // Pager order is c, a, b: going to 1 and back to 2 makes b current again, and a, passed on
        // the way, starts no download.
        viewer.imageViewpager2.setCurrentItem(1, false);
        viewer.imageViewpager2.setCurrentItem(2, false);
        idle();
        assertEquals(1, runStarted(DownLoadPhotoService.class));
        waitFor(() -> "Failed".equals(toast()));
        // Removing x and then b.jpg clears the way for the next attempt.
        assertTrue(inTheWay.delete() && inTheWay.getParentFile().delete());
        viewer.imageViewpager2.setCurrentItem(1, false);
        viewer.imageViewpager2.setCurrentItem(2, false);
        idle();
        assertEquals(1, runStarted(DownLoadPhotoService.class));
        // The http URL is replaced by the local path once the file is written.
        waitFor(() -> !viewer.photoSnapList.get(2).getPhotoUrl().startsWith("http"));
        File second = new File(viewer.photoSnapList.get(2).getPhotoUrl());
        assertArrayEquals(download(server.baseUrl() + "files/photo/" + b + ".jpg"), readAll(second));

        // After a refresh the list's beans carry the local paths, while a, never downloaded, has
        // an empty URL.
        pull(page.refreshLayout);
        waitFor(() -> second.getPath().equals(photo(page, b).getPhotoUrl()) && first.getPath().equals(photo(page, c).getPhotoUrl()));
        assertTrue(photo(page, a).getPhotoUrl().isEmpty());

        viewer.tv_hd.performClick();
        OriginalListActivity originals = next(viewer, OriginalListActivity.class);
        // Two originals are on the phone, c and b.
        assertEquals(2, originals.recyclerview.getChildCount());
        originals.recyclerview.getChildAt(1).findViewById(R.id.iv_original_photo).performClick();
        OriginalViewerActivity full = next(originals, OriginalViewerActivity.class);
        assertEquals(1, full.imageViewpager2.getCurrentItem());
        // Tapping row 1 opens the full viewer at index 1, which holds b.
        assertEquals(b, full.images.get(1).getPicId());

        // Edit mode, then select all (count 2), then delete: the adapter empties and both files
        // leave storage.
        originals.findViewById(R.id.editButton).performClick();
        idle();
        originals.findViewById(R.id.allTv).performClick();
        idle();
        assertEquals("Selected 2", originals.selectCountTv.getText().toString());
        originals.findViewById(R.id.deleteButton).performClick();
        idle();
        assertEquals(0, originals.adapter.getItemCount());
        assertTrue(!first.exists() && !second.exists());
    }

    static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            // Wrapped as unchecked so assertArrayEquals can take the bytes inline.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
