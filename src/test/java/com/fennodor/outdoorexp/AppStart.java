/*
 * The server and the system property are set in static initialisers, so both are in place before
 * Robolectric creates any activity. The test follows at most one hop: whatever StartUpActivity
 * launched is built from the same intent, the main looper is drained, and the view tree is
 * printed.
 */
package com.fennodor.outdoorexp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennodor.outdoorexp.core.activity.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import camserver.CamServer;

/**
 * The README's start: the stand-in server on a free loopback port, the app pointed at it, StartUpActivity started
 * under Robolectric, and the screen the user then sees printed (its activity and visible texts).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static final CamServer server = CamServer.start(0);
    static { System.setProperty("outdoorexp.server", server.baseUrl()); }

    @Test
    public void start() {
        Activity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        Activity shown = start;
        // When the launcher starts nothing, its own screen is printed.
        if (next != null) {
            shown = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        // Draining lets posted work run before the tree is read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Screen: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(View view) {
        // A hidden view skips its whole subtree, so text under gone or invisible parents is never
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
