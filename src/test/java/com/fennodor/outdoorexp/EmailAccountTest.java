/*
 * Follows an e-mail account through the app on the test server. The steps run from the terms
 * dialog on the login screen, through logging in and through registering and recovering a password
 * with e-mailed codes. They continue with the account tab and its password change, log-out,
 * cancellation, the forced-update dialog and the please-login dialog of an ended session.
 * loginScreen accepts the terms, tap clicks as a user would once the app's click guard has passed,
 * and waitStarted and waitDialog wait for the next screen or message. settings reads the "setting"
 * preferences, where the app keeps its login state.
 */
package com.fennodor.outdoorexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennodor.outdoorexp.core.activity.WebViewActivity;
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin;
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword;
import com.fennodor.outdoorexp.core.chn.cancel.ActivityAccountCancellation1;
import com.fennodor.outdoorexp.core.chn.cancel.ActivityAccountCancellation2;
import com.fennodor.outdoorexp.core.chn.cancel.ActivityAccountCancellation3;
import com.fennodor.outdoorexp.core.chn.cancel.ActivityAccountCancellation4;
import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep1Activity;
import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep2Activity;
import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep3Activity;
import com.fennodor.outdoorexp.core.login.LoginActivity;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.account.MyAccountActivity;
import com.fennodor.outdoorexp.core.register.RegisterStep1Activity;
import com.fennodor.outdoorexp.core.register.RegisterStep2Activity;
import com.fennodor.outdoorexp.core.register.RegisterStep3Activity;
import com.fennodor.outdoorexp.widget.TipsDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.net.ApiProvider;
import app.session.UserSession;
import app.storage.prefs.helper.AppPreferences;

/** The e-mail account from the login screen to its end. */
public class EmailAccountTest extends AppTestBase {

    /**
     * The tests read islogin, account, email and loginID from these preferences, and check that no
     * password is there.
     */
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A tap as the user makes it: on a shown, enabled view, a second after the last one. */
    static void tap(View view) {
        // One second of main-looper time clears the click guard of the previous tap; the asserts
        // make a tap on a hidden or disabled view fail instead of clicking it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("not shown", view.isShown());
        assertTrue("not enabled", view.isEnabled());
        view.performClick();
        // Runs the work the click posts before the test looks at its effect.
        idle();
    }

    /** Waits until the activity starts the given screen; returns the intent without opening it. */
    static Intent waitStarted(Activity from, Class<?> expected) {
        // The peek only looks; getNextStartedActivity then takes the intent off the queue, so the
        // next call waits for a newer start.
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The message of the tips dialog, once one shows. */
    static String waitDialog() {
        // Only a TipsDialog counts, so other dialogs left open are ignored; its messageView is
        // read once it shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TipsDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString();
    }

    /** Taps the policy link at this index of the text and returns the page the app opens. */
    static String openPolicy(Activity host, TextView text, int index) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[index].onClick(text);
        // The spans come in text order, so indexes 0, 1 and 2 follow the three links as they
        // appear; the click opens a WebViewActivity with the policy's URL.
        WebViewActivity page = next(host, WebViewActivity.class);
        String url = Shadows.shadowOf(page.webView).getLastLoadedUrl();
        // Fetching the URL shows that the server really serves an HTML page there, not only that a
        // URL was loaded.
        try (InputStream in = new URL(url).openStream()) { // the page is on the server
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        } catch (Exception e) {
            // A failure is reported together with the URL that failed.
            throw new AssertionError(url, e);
        }
        return url;
    }

    static String wrong(String code) {
        // Flips the first character between 0 and 1 so the result always differs, for example
        // "482913" becomes "082913" and "082913" becomes "182913"; the code must not be empty.
        return (code.charAt(0) == '0' ? "1" : "0") + code.substring(1);
    }

    static LoginActivity loginScreen() {
        LoginActivity login = launch(LoginActivity.class);
        ((CheckBox) login.privacyDialog.findViewById(R.id.user_agreement_cb)).setChecked(true);
        tap(login.privacyDialog.findViewById(R.id.bt_user_agreement_validate));
        return login;
    }

    static void logIn(LoginActivity login, String email, String password) {
        login.editTextUserName.setText(email);
        login.editTextPassword.setText(password);
        // The login button is enabled only with a password of six or more characters, so a shorter
        // one fails the enabled assert in tap.
        tap(login.loginButton);
    }

    /** Storage granted earlier, so the main screen does not ask. */
    static void grantStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static MainActivity accountTab() {
        grantStorage();
        MainActivity main = launch(MainActivity.class);
        // Tab 2 is the account tab; idle lets the fragment build its view before accountButton
        // searches it.
        main.tabLayout.getTabAt(2).view.performClick();
        idle();
        return main;
    }

    static View accountButton(MainActivity main, int id) {
        return main.accountFragment.getView().findViewById(id);
    }

    @After
    public void noNewVersion() { // the server outlives the test
        server.setLatestVersion(1, false);
    }

    @Test
    public void termsMustBeAcceptedAndOpenThePolicyPages() {
        LoginActivity login = launch(LoginActivity.class);
        Dialog terms = login.privacyDialog;
        assertTrue(terms.isShowing());
        // With the box unticked, the accept tap leaves the dialog open.
        tap(terms.findViewById(R.id.bt_user_agreement_validate)); // box not ticked
        assertTrue(terms.isShowing());
        TextView text = terms.findViewById(R.id.user_agreement_tv);
        String base = server.baseUrl() + "cellCamM1/";
        assertEquals(base + "toUserAgreement?language=en", openPolicy(login, text, 0));
        assertEquals(base + "toPrivacyPolicy?language=en", openPolicy(login, text, 1));
        assertEquals(base + "toMobPrivate?language=en", openPolicy(login, text, 2));
        ((CheckBox) terms.findViewById(R.id.user_agreement_cb)).setChecked(true);
        tap(terms.findViewById(R.id.bt_user_agreement_validate));
        assertFalse(terms.isShowing());
        assertFalse(launch(LoginActivity.class).privacyDialog.isShowing()); // asked once
    }

    @Test
    public void logInWithEmail() {
        String user = server.addEmailAccount("ann@example.com", "secret1");
        LoginActivity login = loginScreen();
        logIn(login, "ann@example.com", "secret1");
        waitStarted(login, MainActivity.class);
        assertEquals(user, UserSession.getUserName());
        // The stored account is the user name that addEmailAccount returned, which may differ from
        // the e-mail text.
        assertEquals(user, settings().getString("account", ""));
        assertTrue(settings().getBoolean("islogin", false));
        assertFalse(settings().contains("password")); // the password is not kept on the phone
        launch(MainActivity.class); // the next start goes straight in
    }

    @Test
    public void emailLoginChecksInputAndAnswers() {
        server.addEmailAccount("bob@example.com", "secret1");
        LoginActivity login = loginScreen();
        login.editTextUserName.setText("bob@example.com");
        login.editTextPassword.setText("12345");
        // Five characters keep the button disabled, so no tap is made here.
        assertFalse(login.loginButton.isEnabled()); // under six characters
        logIn(login, "bob", "secret1");
        assertEquals(View.VISIBLE, login.userNameTips.getVisibility()); // not an e-mail: nothing sent
        logIn(login, "bob@example.com", "wrong12");
        // A wrong password and an unknown address get the same login_failed message.
        assertEquals(string(R.string.login_failed), waitDialog());
        ShadowDialog.getLatestDialog().dismiss();
        logIn(login, "nobody@example.com", "secret1");
        assertEquals(string(R.string.login_failed), waitDialog());
        assertFalse(settings().getBoolean("islogin", false));
    }

    @Test
    public void registerByEmail() {
        LoginActivity login = loginScreen();
        tap(login.register);
        RegisterStep1Activity step1 = next(login, RegisterStep1Activity.class);
        step1.editTextUserName.setText("new@example.com");
        step1.editTextPassword.setText("secret1");
        step1.editTextPasswordAgain.setText("secret1");
        tap(step1.registerButton);
        RegisterStep2Activity step2 = waitNext(step1, RegisterStep2Activity.class);
        String code = server.lastEmailCode("new@example.com");
        // 300 s of looper time runs the resend countdown out, so the send-code text can be tapped
        // again; the screen stays open.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300)); // the countdown runs out
        assertFalse(step2.isFinishing());
        server.emailResendMs = 0; // the user asks for a new code, past the server's resend pause
        tap(step2.sendCodeTextView);
        // A new code different from the first shows that a second mail was sent.
        waitFor(() -> !code.equals(server.lastEmailCode("new@example.com")));
        // Set back at once, because the server is shared with later tests.
        server.emailResendMs = 60_000;
        assertFalse(step2.isFinishing());
        step2.editTextVerifyCode.setText(server.lastEmailCode("new@example.com"));
        tap(step2.registerButton);
        RegisterStep3Activity step3 = waitNext(step2, RegisterStep3Activity.class);
        tap(step3.findViewById(R.id.register_button));
        waitStarted(step3, MainActivity.class);
        assertTrue(settings().getBoolean("islogin", false));
        // Registration stores the e-mail under "email" and logs in, still without keeping a
        // password.
        assertEquals("new@example.com", settings().getString("email", ""));
        assertFalse(settings().contains("password"));
    }

    @Test
    public void registrationRules() {
        server.addEmailAccount("taken@example.com", "secret1");
        LoginActivity login = loginScreen();
        tap(login.register);
        RegisterStep1Activity step1 = next(login, RegisterStep1Activity.class);
        step1.editTextUserName.setText("mine@example.com");
        step1.editTextPassword.setText("secret1");
        step1.editTextPasswordAgain.setText("secret2");
        tap(step1.registerButton);
        assertEquals(string(R.string.text_warn_password_not_equal), waitDialog());
        ShadowDialog.getLatestDialog().dismiss();
        step1.editTextPasswordAgain.setText("abc");
        tap(step1.registerButton);
        // "abc" only brings up the field's tip, and no request is sent.
        assertEquals(View.VISIBLE, step1.editTextPasswordAgainTips.getVisibility());
        assertNull(server.lastEmailCode("mine@example.com")); // nothing was sent
        step1.editTextUserName.setText("taken@example.com");
        step1.editTextPasswordAgain.setText("secret1");
        tap(step1.registerButton);
        // An address that is already registered is refused at step 1 with register_account_repeat.
        assertEquals(string(R.string.register_account_repeat), waitDialog());
        ShadowDialog.getLatestDialog().dismiss();
        step1.editTextUserName.setText("mine@example.com");
        tap(step1.registerButton);
        RegisterStep2Activity step2 = waitNext(step1, RegisterStep2Activity.class);
        step2.editTextVerifyCode.setText(wrong(server.lastEmailCode("mine@example.com")));
        tap(step2.registerButton);
        // A wrong code gets the code_expirationed message here.
        assertEquals(string(R.string.code_expirationed), waitDialog());
    }

    @Test
    public void recoverPasswordByEmail() {
        server.addEmailAccount("lost@example.com", "oldpass1");
        LoginActivity login = loginScreen();
        tap(login.findPassword);
        FindPasswordStep1Activity step1 = next(login, FindPasswordStep1Activity.class);
        step1.editTextUserName.setText("nobody@example.com");
        step1.editTextPassword.setText("newpass1");
        step1.editTextPasswordAgain.setText("newpass1");
        tap(step1.findPasswordButton);
        // Recovery for an address without an account stops at step 1.
        assertEquals(string(R.string.this_account_is_not_registered), waitDialog());
        ShadowDialog.getLatestDialog().dismiss();
        step1.editTextUserName.setText("lost@example.com");
        tap(step1.findPasswordButton);
        FindPasswordStep2Activity step2 = waitNext(step1, FindPasswordStep2Activity.class);
        String code = server.lastEmailCode("lost@example.com");
        step2.editTextVerifyCode.setText(wrong(code));
        tap(step2.findPasswordButton);
        // Unlike registration, a wrong code here gets verify_code_is_wrong.
        assertEquals(string(R.string.verify_code_is_wrong), waitDialog());
        ShadowDialog.getLatestDialog().dismiss();
        server.emailResendMs = 0; // the user asks for a new code, past the server's resend pause
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300)); // the countdown runs out
        assertFalse(step2.isFinishing());
        tap(step2.sendCodeTextView);
        waitFor(() -> !code.equals(server.lastEmailCode("lost@example.com")));
        server.emailResendMs = 60_000;
        assertFalse(step2.isFinishing());
        step2.editTextVerifyCode.setText(server.lastEmailCode("lost@example.com"));
        tap(step2.findPasswordButton);
        FindPasswordStep3Activity step3 = waitNext(step2, FindPasswordStep3Activity.class);
        tap(step3.findViewById(R.id.submit_button));
        waitStarted(step3, MainActivity.class);
        assertFalse(settings().contains("password"));
        // The old password no longer logs in; the test expects code 2016 from the server.
        assertEquals(2016, ApiProvider.getApi().loginByPasswd("lost@example.com", "OutdoorEXP", "oldpass1", "86")
                .blockingFirst().getCode());
    }

    @Test
    public void myAccountShowsTheAccountAndOpensThePasswordChange() {
        storedLogin("me@example.com", "secret1");
        MainActivity main = accountTab();
        tap(accountButton(main, R.id.btn_myAccount));
        MyAccountActivity account = next(main, MyAccountActivity.class);
        assertEquals("me@example.com", account.tv_text.getText().toString());
        tap(account.findViewById(R.id.layout_reset_password));
        Intent reset = waitStarted(account, ActivityResetPassword.class);
        // The password change is checked only through the intent: ActivityResetPassword, mode "2"
        // and the account.
        assertEquals("2", reset.getStringExtra("mode"));
        assertEquals("me@example.com", reset.getStringExtra("account"));
    }

    @Test
    public void logOut() {
        String user = storedLogin("out@example.com", "secret1");
        String loginId = settings().getString("loginID", "");
        MainActivity main = accountTab();
        tap(accountButton(main, R.id.btn_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel keeps the session, as the next assert shows.
        tap(confirm.findViewById(R.id.cancel));
        assertTrue(settings().getBoolean("islogin", false));
        tap(accountButton(main, R.id.btn_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Logging out leads to ActivityPhoneLogin rather than LoginActivity, and the main screen
        // finishes.
        waitStarted(main, ActivityPhoneLogin.class);
        idle();
        assertTrue(main.isFinishing());
        assertFalse(settings().getBoolean("islogin", false));
        assertNull(UserSession.getUserName());
        // The old loginID is checked on the server, and 2018 shows the session ended there as well
        // as on the phone.
        assertEquals(2018, ApiProvider.getApi().checkAccountLogin(user, "OutdoorEXP", loginId).blockingFirst().getCode());
    }

    @Test
    public void cancelTheAccount() {
        storedLogin("bye@example.com", "secret1");
        MainActivity main = accountTab();
        assertEquals("Cancel account", texts(accountButton(main, R.id.btnInformDevicesOrder2Cancel)).trim());
        tap(accountButton(main, R.id.btnInformDevicesOrder2Cancel));
        ActivityAccountCancellation1 intro = next(main, ActivityAccountCancellation1.class);
        tap(intro.binding.button);
        ActivityAccountCancellation2 reason = next(intro, ActivityAccountCancellation2.class);
        reason.binding.reasonEdit.setText("moving away");
        // A reason alone does not enable the button; the box has to be ticked too.
        assertFalse(reason.binding.button.isEnabled()); // the box is not ticked
        reason.binding.checkBox.setChecked(true);
        tap(reason.binding.button);
        ActivityAccountCancellation3 password = next(reason, ActivityAccountCancellation3.class);
        assertFalse(password.binding.button.isEnabled());
        password.binding.passwordEdit.setText("wrong12");
        tap(password.binding.button);
        // The wrong password is reported by a toast, whose text is compared exactly as it stands.
        waitFor(() -> "密码不正确".equals(latestToast()));
        password.binding.passwordEdit.setText("secret1");
        tap(password.binding.button);
        ActivityAccountCancellation4 done = waitNext(password, ActivityAccountCancellation4.class);
        // The last cancellation screen moves on by itself; five seconds of looper time let it do
        // so.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitStarted(done, ActivityPhoneLogin.class);
        assertFalse(settings().getBoolean("islogin", false));
        // The cancelled account can no longer log in; the test expects code 2015.
        assertEquals(2015, ApiProvider.getApi().loginByPasswd("bye@example.com", "OutdoorEXP", "secret1", "86")
                .blockingFirst().getCode());
    }

    @Test
    public void forcedUpdateIsAskedOnTheLoginAndMainScreens() {
        ShadowBuild.setManufacturer("HUAWEI"); // no Play store: the dialog says where to update
        // A forced version 99 is above the installed one.
        server.setLatestVersion(99, true);
        server.addEmailAccount("old@example.com", "secret1");
        LoginActivity login = loginScreen();
        // The login screen stores the server's latest version under lastVersionCode, so waiting
        // for 99 makes sure the check has run before the login.
        waitFor(() -> AppPreferences.getInstance().getInt("lastVersionCode", 0) == 99);
        logIn(login, "old@example.com", "secret1");
        MainActivity main = waitNext(login, MainActivity.class);
        waitFor(() -> main.updateDialog != null && main.updateDialog.isShowing());
        // A forced update hides cancelupdate, so the dialog offers no way to skip the update.
        assertEquals(View.GONE, main.updateDialog.findViewById(R.id.cancelupdate).getVisibility());
        assertTrue(texts(main.updateDialog.getWindow().getDecorView()).contains(string(R.string.version_dialog_change_huawei)));
        server.setLatestVersion("3000000000", true); // a long version code, past int: still offered
        MainActivity later = launch(MainActivity.class);
        waitFor(() -> later.updateDialog != null && later.updateDialog.isShowing());
        // Clearing islogin makes the next launch stay on the login screen, where the dialog has to
        // show as well.
        settings().edit().putBoolean("islogin", false).commit();
        LoginActivity again = launch(LoginActivity.class);
        waitFor(() -> again.updateDialog != null && again.updateDialog.isShowing());
        assertEquals(View.GONE, again.updateDialog.findViewById(R.id.btn_cancel).getVisibility());
        server.setLatestVersion(1, true); // forced, but the installed version
        launch(LoginActivity.class);
        // Waiting for 1 makes sure the check with the new answer has run before a fresh screen is
        // launched.
        waitFor(() -> AppPreferences.getInstance().getInt("lastVersionCode", 0) == 1);
        LoginActivity current = launch(LoginActivity.class);
        long settled = System.currentTimeMillis() + 1000;
        // One second of wall-clock time lets any check still running finish, and no dialog may
        // appear after it.
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(current.updateDialog);
    }

    @Test
    public void expiredSessionAsksToLogInAgainAndClosesEveryScreen() {
        storedLogin("twice@example.com", "secret1");
        // logged in on another phone: the stored session ends
        ApiProvider.getApi().loginByPasswd("twice@example.com", "OutdoorEXP", "secret1", "86").blockingFirst();
        MainActivity main = accountTab();
        tap(accountButton(main, R.id.btn_myAccount));
        MyAccountActivity account = next(main, MyAccountActivity.class);
        // The ended session is found while the account screen opens, and the dialog shows on the
        // main screen.
        waitFor(() -> main.tipsDialog != null && main.tipsDialog.isShowing());
        assertEquals(string(R.string.please_login), main.tipsDialog.messageView.getText().toString());
        // Confirming clears the login state, opens ActivityPhoneLogin and finishes every open
        // screen, the account screen included.
        tap(main.tipsDialog.findViewById(R.id.btn_confirm));
        ActivityPhoneLogin phoneLogin = next(main, ActivityPhoneLogin.class);
        idle();
        assertTrue(main.isFinishing());
        assertTrue(account.isFinishing());
        assertFalse(phoneLogin.isFinishing());
        assertFalse(settings().getBoolean("islogin", false));
    }
}
