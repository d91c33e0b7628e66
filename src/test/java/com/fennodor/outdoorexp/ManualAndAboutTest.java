/*
 * Drives the account tab of the main screen into the user-manual list, the PDF viewer and the
 * About screen, and checks what they show. accountTab and open are the shared steps: launch the
 * main screen, select the account tab, tap a button on the account fragment and pick up the screen
 * it starts. Each test sets the stored login and the server's data before anything is launched, so
 * the screens' first requests already see that data.
 */
package com.fennodor.outdoorexp;

import static com.fennodor.outdoorexp.MessageListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;
import com.fennodor.outdoorexp.core.activity.about.AboutActivity;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.account.manuals.ManualsListActivity;

import org.junit.Test;

import app.net.ApiProvider;

/** The user manuals with their PDF viewer, and the About screen with its update check. */
public class ManualAndAboutTest extends AppTestBase {

    static MainActivity accountTab() {
        MainActivity main = launch(MainActivity.class);
        // Tab index 2 is the account tab; idle() lets the click's queued work run so the
        // fragment's view exists before open looks up its buttons.
        main.tabLayout.getTabAt(2).view.performClick();
        idle();
        return main;
    }

    static <T extends android.app.Activity> T open(MainActivity main, int button, Class<T> screen) {
        // tap waits a second and asserts the button is shown, so this fails early if the account
        // fragment has not laid out its buttons yet.
        tap(main.accountFragment.getView().findViewById(button));
        return next(main, screen);
    }

    @Test
    public void manualsOpenInThePdfViewer() {
        storedLogin("manual@example.com", "secret12");
        // Three manuals, of which the list must show two: the one with an empty language and the
        // English one, not the German one.
        server.addManual("OE-4G user manual", "");
        server.addManual("Quick start", "en");
        server.addManual("Kurzanleitung", "de");
        ManualsListActivity manuals = open(accountTab(), R.id.btn_user_manual, ManualsListActivity.class);
        // The count can be reached before the rows are bound, hence the idle before their texts
        // are read.
        waitFor(() -> manuals.adapter.getItemCount() == 2);
        idle();
        assertEquals("OE-4G user manual\nQuick start\n", texts(manuals.recyclerview));
        tap(manuals.recyclerview.findViewHolderForAdapterPosition(0).itemView);
        PDFViewerActivity viewer = next(manuals, PDFViewerActivity.class);
        assertEquals("OE-4G user manual", viewer.title.getText().toString());
        // "1/1" shows the PDF was fetched and rendered with one page; the loading spinner must be
        // gone by then.
        waitFor(() -> viewer.pageProgress.getText().toString().equals("1/1"));
        assertEquals(View.GONE, viewer.loadingProgress.getVisibility());
    }

    @Test
    public void expiredSessionAsksToLogInOnTheManuals() {
        storedLogin("late@example.com", "secret12");
        server.addManual("OE-4G user manual", "");
        // Logging the same account in again ends the stored session, so the list's request is
        // refused: the log-in prompt shows and no manual is listed.
        ApiProvider.getApi().loginByPasswd("late@example.com", "OutdoorEXP", "secret12", "86").blockingFirst();
        ManualsListActivity manuals = open(accountTab(), R.id.btn_user_manual, ManualsListActivity.class);
        waitFor(() -> manuals.tipsDialog != null && manuals.tipsDialog.isShowing());
        assertEquals(manuals.getString(R.string.please_login), manuals.tipsDialog.messageView.getText().toString());
        assertEquals(0, manuals.adapter.getItemCount());
    }

    @Test
    public void aboutShowsTheVersionAndOffersANewerOne() {
        storedLogin("about@example.com", "secret12");
        // Latest version 2 with the second argument false: newer than the installed 1.0, and the
        // dialog keeps its cancel button.
        server.setLatestVersion(2, false);
        AboutActivity about = open(accountTab(), R.id.btn_about, AboutActivity.class);
        assertEquals("Version 1.0", about.versionText.getText().toString());
        tap(about.findViewById(R.id.about_check_update));
        waitFor(() -> about.updateDialog != null && about.updateDialog.isShowing());
        assertEquals(View.VISIBLE, about.updateDialog.findViewById(R.id.cancelupdate).getVisibility());
        tap(about.updateDialog.findViewById(R.id.cancelupdate));
        assertFalse(about.updateDialog.isShowing());
    }

    @Test
    public void aboutUpdateCheckRules() {
        storedLogin("rules@example.com", "secret12");
        server.setLatestVersion(1, false); // the installed one
        AboutActivity about = open(accountTab(), R.id.btn_about, AboutActivity.class);
        tap(about.findViewById(R.id.about_check_update));
        // With no newer version the check only shows the latest-version toast and never creates
        // the update dialog.
        waitFor(() -> about.getString(R.string.about_latest).equals(latestToast()));
        assertTrue(about.updateDialog == null);
        // Version 3 with the second argument true: the dialog appears without its cancel button.
        server.setLatestVersion(3, true);
        tap(about.findViewById(R.id.about_check_update));
        waitFor(() -> about.updateDialog != null && about.updateDialog.isShowing());
        assertEquals(View.GONE, about.updateDialog.findViewById(R.id.cancelupdate).getVisibility());
    }
}
