/*
 * Checks StartUpActivity's routing. With nothing stored it starts LoginActivity; when the
 * "setting" preferences say logged in, it starts MainActivity and copies account and loginID into
 * UserSession.
 */
package com.fennodor.outdoorexp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.fennodor.outdoorexp.core.activity.StartUpActivity;
import com.fennodor.outdoorexp.core.login.LoginActivity;
import com.fennodor.outdoorexp.core.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.session.UserSession;

/** The launcher routes to the main screen with a stored login, else to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private Intent start() {
        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // The first activity the launcher started; if it started none, this is null and the
        // callers fail on getComponent.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutLoginOpensLoginScreen() {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void storedLoginRestoresSessionAndOpensMain() {
        // commit writes at once, so the values are stored before the activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).putString("account", "U1001").putString("loginID", "L9").commit();
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
        assertEquals("U1001", UserSession.getUserName());
        assertEquals("L9", UserSession.getUserId());
    }
}
