/*
 * Decides the first screen once, starts it, and finishes itself. prefs is inherited from
 * BaseActivity. A stored login copies the user id, account and e-mail into UserSession before the
 * main screen opens, so that screen starts with a filled session.
 */
package com.fennodor.outdoorexp.core.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin;
import com.fennodor.outdoorexp.core.login.LoginActivity;
import com.fennodor.outdoorexp.core.main.MainActivity;

import app.session.UserSession;
import app.utils.general.common.helper.AppUtils;

/**
 * Launcher. A stored login ("islogin" in the "setting" preferences) restores the session and opens
 * the main screen; otherwise the login screen of the device language: phone login for Chinese,
 * e-mail login for the others.
 */
public class StartUpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (prefs.getBoolean("islogin", false)) {
            // The same keys every login writes
            UserSession.setUserId(prefs.getString("loginID", ""));
            UserSession.setUserName(prefs.getString("account", ""));
            UserSession.loginAccount = prefs.getString("email", "");
            intent = new Intent(this, MainActivity.class);
        } else if (AppUtils.getLanguage().equals("zh")) {
            intent = new Intent(this, ActivityPhoneLogin.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing right after starting the next screen keeps this one off the back stack. Back
        // from that screen therefore never lands here again.
        finish();
    }
}
