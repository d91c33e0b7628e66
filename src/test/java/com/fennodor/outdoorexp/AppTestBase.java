/*
 * Subclasses drive the app screen by screen: launch() builds the launcher and the screen it routes
 * to, next() and waitNext() follow each started intent into a live activity, and waitFor() pumps
 * the main looper while answers arrive. One CamServer serves each test class, and storedLogin()
 * seeds preferences so the launcher acts as for a returning user. texts() and latestToast() read
 * back what the user sees.
 */
package com.fennodor.outdoorexp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennodor.outdoorexp.core.activity.StartUpActivity;
import com.fennodor.outdoorexp.model.LoginBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.net.ApiProvider;
import camserver.CamServer;

/**
 * Runs the app under Robolectric against the stand-in server, started in-process on a free loopback port
 * and set as the app's server (system property outdoorexp.server) before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so the class-level setup and teardown reach it; each test class gets its own server.
     */
    protected static CamServer server;

    @BeforeClass
    public static void startServer() {
        server = CamServer.start(0);
        System.setProperty("outdoorexp.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs what a test left queued: ButterKnife's click guard re-arms there, else the next test's clicks are lost. */
    @After
    public void drainMainLooper() {
        idle();
    }

    /** Runs the main looper until the condition holds (network answers come on io threads), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is checked after each pass, so a condition gets at least one try; with 20
        // ms pauses a ten second wait makes about 500 passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The pause gives io threads time to deliver answers to the main looper.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the given one started last, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a later call on the same activity will
        // not see it again.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        if (!expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the activity starts another one, then returns it created and resumed. */
    protected static <T extends Activity> T waitNext(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        // peek leaves the intent in place for next() to take; the array only lets the lambda store
        // a value.
        waitFor(() -> (started[0] = Shadows.shadowOf(from).peekNextStartedActivity()) != null);
        return next(from, expected);
    }

    /** The launcher, as the user starts the app; returns the screen it routes to. */
    protected static <T extends Activity> T launch(Class<T> expected) {
        // The launcher must start the expected screen at once, since next() does not wait.
        return next(Robolectric.buildActivity(StartUpActivity.class).setup().get(), expected);
    }

    /**
     * An e-mail account on the server, logged in through the app's own API and stored as a login stores it,
     * so that the launcher restores the session. Returns the userAccount.
     */
    protected static String storedLogin(String email, String password) {
        server.addEmailAccount(email, password);
        // blockingFirst waits on the test thread for the server's answer, so the login runs
        // through the app's own client and parsing.
        LoginBean login = ApiProvider.getApi().loginByPasswd(email, "OutdoorEXP", password, "86").blockingFirst();
        // commit() writes synchronously, so the values are in place before a launch reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).putString("account", login.getContent().getUserAccount())
                .putString("email", email).putString("loginID", login.getContent().getLoginId()).commit();
        return login.getContent().getUserAccount();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so a visible child of a gone parent is not
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
