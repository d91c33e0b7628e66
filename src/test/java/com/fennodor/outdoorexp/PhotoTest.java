/*
 * Gives the photo tests a common starting point and phone-side helpers. start stores a login and
 * adds a camera for that account on the test server. It then lets the caller upload photos,
 * launches MainActivity and waits until the photo fragment has more than one page and page 0 has
 * its adapter; page 0 is returned. The other helpers read that page's adapter list (ids, cell),
 * drive views with clicks and touch events, and advance the main looper. They also do the system's
 * part: granting permissions, providing a media store with writable image streams, and starting or
 * binding services through Robolectric. start sets user, main and photos, which subclasses read
 * afterwards, so it must run first.
 */
package com.fennodor.outdoorexp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fennodor.outdoorexp.core.downLoadPhoto.DownLoadImageService;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared steps of the photo tests: a logged-in account with a bound camera, and the phone's side of services and gallery. */
public abstract class PhotoTest extends AppTestBase {
    protected String user;
    protected MainActivity main;
    protected PhotoMainFragment photos;

    /** Logs in, binds CAM1 ("Alpha"), runs the given photo uploads, starts the app and waits for the "all devices" page. */
    protected PhotoListFragment start(String email, Runnable uploads) {
        user = storedLogin(email, "secret1");
        server.addCamera(email.substring(0, 2) + "CAM1", Map.of("nick", "Alpha", "userAccount", user));
        // Uploads run before launch, so the app's first load of the list already holds them.
        uploads.run();
        main = launch(MainActivity.class);
        photos = main.photoFragment;
        // Both conditions must hold before page 0 is returned, because ids() and cell() read its
        // snapAdapter directly; the size check also keeps get(0) off an empty list.
        waitFor(() -> photos.fragments.size() > 1 && photos.fragments.get(0).snapAdapter != null);
        return photos.fragments.get(0);
    }

    /** The pic ids the page shows, headers left out. */
    protected static List<String> ids(PhotoListFragment page) {
        List<String> out = new ArrayList<>();
        // Rows whose device id is "timeItem" are the headers mixed into the same list; the pic ids
        // keep adapter order.
        for (PhotoSnapBean p : page.snapAdapter.photoList) if (!"timeItem".equals(p.getDeviceId())) out.add(p.getPicId());
        return out;
    }

    /**
     * Returns the item view of the first row with picId, scrolling to it first; an id that is not
     * listed fails the test.
     */
    protected static View cell(PhotoListFragment page, String picId) {
        for (int i = 0; i < page.snapAdapter.photoList.size(); i++) {
            if (page.snapAdapter.photoList.get(i).getPicId().equals(picId)) {
                page.photoListRecyclerView.scrollToPosition(i);
                idle();
                // findViewHolderForAdapterPosition gives null for a position that is not laid out,
                // which is why the scroll and idle() come first.
                return page.photoListRecyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no cell " + picId);
    }

    /** The first child of the list whose texts hold the given text. */
    protected static View row(ViewGroup list, String text) {
        // Only direct children are tried, in order; the failure message prints all of the list's
        // texts to show what was there.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Runs the main looper's clock forward (timers, delayed toasts, the click guard). */
    protected static void later(long ms) {
        // idleFor runs every task due within ms, so a 1000 ms step also passes anything posted
        // with a shorter delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The text of the latest toast, plain or with a custom view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // No toast yet gives null; a toast built with its own view is read from that view's texts,
        // any other falls back to latestToast().
        return t == null ? null : t.getView() != null ? texts(t.getView()).trim() : latestToast();
    }

    /** Storage permission granted, as the user did when the app asked. */
    protected static void grantStorage() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The phone's gallery: an empty media store whose new images 1-9 are written to the returned streams. */
    protected static List<ByteArrayOutputStream> gallery() {
        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // An empty RoboCursor makes queries on the images table find nothing, so the app sees no
        // existing images.
        media.setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new RoboCursor());
        List<ByteArrayOutputStream> images = new ArrayList<>();
        // Nine streams are registered for ids 1 to 9 under the images URI; the list index is the
        // id minus one, so images.get(0) receives what is written to id 1.
        for (int i = 1; i < 10; i++) {
            images.add(new ByteArrayOutputStream());
            media.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + i), images.get(i - 1));
        }
        return images;
    }

    /** The bytes the server serves under a file URL. */
    protected static byte[] download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            // Wrapped as unchecked so tests can call download inline without a throws clause.
            throw new UncheckedIOException(e);
        }
    }

    /** Pulls the view down by 200 dp from its top (refresh), as a finger does. */
    protected static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // Distance in pixels: 200 dp times density, e.g. 400 px at density 2.
        float dy = 200 * v.getResources().getDisplayMetrics().density;
        // Only two events are sent, DOWN at y 10 and UP 100 ms later dy lower, with no ACTION_MOVE
        // between them.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 10 + dy, 0));
    }

    /** The system's part of starting a service: the intents the app started for this service run through the real one; returns how many. */
    protected static <S extends Service> int runStarted(Class<S> type) {
        int started = 0;
        Intent intent;
        // Each call removes an intent from the queue, so the loop empties it: intents for other
        // services are discarded too, and the next runStarted sees only newer starts.
        while ((intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                // Each matching intent gets a fresh service instance; startId counts 1, 2, … in
                // queue order.
                Robolectric.buildService(type, intent).create().startCommand(0, ++started);
            }
        }
        return started;
    }

    /** The system's part of binding DownLoadImageService: the real service, created, hands its binder to whoever binds. */
    protected static void imageService() {
        // One service is created here and the binder from its onBind is registered for this
        // intent, so bindService calls with it connect to that service.
        DownLoadImageService service = Robolectric.buildService(DownLoadImageService.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadImageService.class);
        shadowOf((Application) RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(RuntimeEnvironment.getApplication(), DownLoadImageService.class), service.onBind(intent));
    }
}
