/*
 * Robolectric tests of the phone account flows, run with the zh qualifier so every toast and error
 * text is checked in Chinese. The top field tracks the controller of the front screen. open takes
 * the intent that screen started, checks its class, stops the covered screen and sets up the new
 * one, so calls must follow the order in which the app starts screens. waitOpen first polls until
 * such an intent exists, for screens that open only after a server answer. Codes come from
 * server.lastSmsCode. Password changes are checked by a direct API login with the new password,
 * which must answer code 2017.
 */
package com.fennodor.outdoorexp;

import static com.fennodor.outdoorexp.EmailAccountTest.grantStorage;
import static com.fennodor.outdoorexp.EmailAccountTest.openPolicy;
import static com.fennodor.outdoorexp.EmailAccountTest.settings;
import static com.fennodor.outdoorexp.EmailAccountTest.tap;
import static com.fennodor.outdoorexp.EmailAccountTest.waitStarted;
import static com.fennodor.outdoorexp.EmailAccountTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fennodor.outdoorexp.core.activity.StartUpActivity;
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin;
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneVerification;
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword;
import com.fennodor.outdoorexp.core.chn.activity.ActivitySetPassWord;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.account.MyAccountActivity;
import com.fennodor.outdoorexp.databinding.ActivityPhoneLoginBinding;
import com.fennodor.outdoorexp.databinding.ActivityResetPasswordBinding;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.net.ApiProvider;
import app.session.UserSession;

/** On a phone set to Chinese: phone login, SMS login, sign-up and password reset by SMS. */
@Config(qualifiers = "zh")
public class PhoneAccountTest extends AppTestBase {
    /** The screen in front. */
    private ActivityController<?> top;

    /** Opens the screen the front one started, as Android does: the covered screen is stopped. */
    private <T extends Activity> T open(Class<T> expected) {
        // getNextStartedActivity consumes the intent; with nothing started it returns null and the
        // next line fails on it.
        Intent intent = Shadows.shadowOf(top.get()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The covered screen is paused and stopped but not destroyed, so it stays alive as Android
        // keeps a back-stack screen.
        top.pause().stop();
        // setup runs the new screen from create through resume with the intent it was started by,
        // so its extras reach it.
        ActivityController<T> next = Robolectric.buildActivity(expected, intent).setup();
        top = next;
        return next.get();
    }

    private <T extends Activity> T waitOpen(Class<T> expected) {
        // peekNextStartedActivity leaves the intent in place, so that open can then consume it.
        waitFor(() -> Shadows.shadowOf(top.get()).peekNextStartedActivity() != null);
        return open(expected);
    }

    /** The app as started on the phone: the phone login screen, terms ticked unless said otherwise. */
    private ActivityPhoneLoginBinding phoneLogin(boolean agree) {
        // StartUpActivity must start ActivityPhoneLogin directly on this zh phone, or the class
        // check in open fails.
        top = Robolectric.buildActivity(StartUpActivity.class).setup();
        ActivityPhoneLoginBinding b = open(ActivityPhoneLogin.class).binding;
        // The box is set directly rather than tapped, so agree decides its final state whatever
        // its default is.
        b.agreeCheckBox.setChecked(agree);
        return b;
    }

    private ActivityPhoneLogin passwordLogin(String phone, String password) {
        ActivityPhoneLoginBinding b = phoneLogin(true);
        // Switches to password mode; registerButton is the submit button in either mode.
        tap(b.switchModeText);
        b.passwordPhoneEdit.setText(phone);
        b.passwordEdit.setText(password);
        tap(b.registerButton);
        // Only submits; the caller waits for MainActivity itself, because the login answer comes
        // later.
        return (ActivityPhoneLogin) top.get();
    }

    @After
    public void stopScreen() { // a screen still shown would keep its SMS handler
        // top stays null when a test fails before phoneLogin runs, so there is nothing to stop.
        if (top != null) top.pause().stop();
    }

    @Test
    public void phoneScreensOpenThePolicyPages() {
        ActivityPhoneLoginBinding b = phoneLogin(false);
        Activity login = top.get();
        String base = server.baseUrl() + "cellCamM1/";
        // Links 0, 1 and 2 of the agreement text must open the agreement, privacy and third
        // privacy pages, each with language=zh.
        assertEquals(base + "toUserAgreement?language=zh", openPolicy(login, b.agreementText, 0));
        assertEquals(base + "toPrivacyPolicy?language=zh", openPolicy(login, b.agreementText, 1));
        assertEquals(base + "toMobPrivate?language=zh", openPolicy(login, b.agreementText, 2));
        tap(b.switchModeText);
        tap(b.forgotText);
        // The forgot link in password mode must start the reset screen, which carries the same
        // agreement text.
        ActivityResetPassword reset = open(ActivityResetPassword.class);
        assertEquals(base + "toPrivacyPolicy?language=zh", openPolicy(reset, reset.binding.agreementText, 1));
        reset.binding.phoneEdit.setText("13800000008");
        reset.binding.passwordEdit.setText("newpass1");
        reset.binding.codeEdit.setText("1234");
        tap(reset.binding.confirmButton); // terms not accepted: nothing is sent
        assertEquals("请阅读并勾选下方协议", latestToast());
    }

    @Test
    public void logInWithPhoneAndPassword() {
        String user = server.addPhoneAccount("13800000001", "secret1");
        ActivityPhoneLogin login = passwordLogin("13800000001", "secret1");
        waitStarted(login, MainActivity.class);
        assertEquals(user, UserSession.getUserName());
        assertEquals("13800000001", UserSession.loginAccount);
        assertTrue(settings().getBoolean("islogin", false));
        assertFalse(settings().contains("password")); // the password is not kept on the phone
    }

    @Test
    public void phonePasswordLoginRules() {
        server.addPhoneAccount("13800000011", "secret1");
        ActivityPhoneLoginBinding b = phoneLogin(false);
        tap(b.switchModeText);
        b.passwordPhoneEdit.setText("13800000011");
        b.passwordEdit.setText("secret1");
        tap(b.registerButton);
        // With the terms box unticked, the first submit only shows this toast.
        assertEquals("请阅读并勾选下方协议", latestToast());
        b.agreeCheckBox.setChecked(true);
        b.passwordPhoneEdit.setText("23800000011");
        tap(b.registerButton);
        // A number starting with 2 is rejected on the screen itself with an error line, before any
        // request.
        assertEquals("手机号格式错误", b.passwordPhoneErrorText.getText().toString());
        b.passwordPhoneEdit.setText("13800000011");
        b.passwordEdit.setText("wrong12");
        tap(b.registerButton);
        // A well-formed number with a wrong password reaches the server, and the refusal comes
        // back as a toast; the account stays logged out.
        waitFor(() -> "账户或密码错误".equals(latestToast()));
        assertFalse(settings().getBoolean("islogin", false));
    }

    @Test
    public void logInWithSmsCode() {
        String user = server.addPhoneAccount("13800000002", "secret1");
        ActivityPhoneLoginBinding b = phoneLogin(true);
        b.codePhoneEdit.setText("13800000002");
        tap(b.sendCodeButton);
        ActivityPhoneVerification verify = waitOpen(ActivityPhoneVerification.class);
        // The verification screen shows the number with the +86 prefix and a countdown on the
        // resend text.
        assertEquals("+86 13800000002", verify.binding.phoneText.getText().toString());
        assertTrue(verify.binding.resendText.getText().toString().startsWith("重新获取("));
        String code = server.lastSmsCode("13800000002");
        // Setting the whole code is enough to submit it, with no button tap; wrong gives a code
        // that does not match the sent one.
        verify.binding.verifyCodeView.setText(wrong(code));
        waitFor(() -> "验证码错误".equals(latestToast()));
        verify.binding.verifyCodeView.setText(code);
        // The correct code for a registered number leads straight to MainActivity, and the saved
        // account is the server's user name rather than the phone number.
        waitStarted(verify, MainActivity.class);
        assertEquals(user, UserSession.getUserName());
        assertEquals(user, settings().getString("account", ""));
    }

    @Test
    public void newPhoneSetsAPasswordAfterTheSmsCheck() {
        ActivityPhoneLoginBinding b = phoneLogin(true);
        b.codePhoneEdit.setText("13800000003");
        tap(b.sendCodeButton);
        ActivityPhoneVerification verify = waitOpen(ActivityPhoneVerification.class);
        verify.binding.verifyCodeView.setText(server.lastSmsCode("13800000003"));
        // An unregistered number moves on from the verification screen to setting a password
        // instead of logging in.
        ActivitySetPassWord setPassword = waitOpen(ActivitySetPassWord.class);
        setPassword.binding.passwordEdit.setText("short");
        // A five-character password keeps submit disabled; the seven-character one next enables
        // it.
        assertFalse(setPassword.binding.submitButton.isEnabled());
        setPassword.binding.passwordEdit.setText("secret1");
        tap(setPassword.binding.submitButton);
        waitStarted(setPassword, MainActivity.class);
        assertTrue(settings().getBoolean("islogin", false));
        assertFalse(settings().contains("password"));
        assertEquals(2017, ApiProvider.getApi().loginByPasswd("13800000003", "OutdoorEXP", "secret1", "86")
                .blockingFirst().getCode());
    }

    @Test
    public void aPhoneRegisteredMeanwhileEndsTheWait() {
        ActivityPhoneLoginBinding b = phoneLogin(true);
        b.codePhoneEdit.setText("13800000006");
        tap(b.sendCodeButton);
        ActivityPhoneVerification verify = waitOpen(ActivityPhoneVerification.class);
        verify.binding.verifyCodeView.setText(server.lastSmsCode("13800000006"));
        ActivitySetPassWord setPassword = waitOpen(ActivitySetPassWord.class);
        // Registering the number on the server between the SMS check and the submit makes the
        // submit fail.
        server.addPhoneAccount("13800000006", "other12"); // signed up on another phone meanwhile
        setPassword.binding.passwordEdit.setText("secret1");
        tap(setPassword.binding.submitButton);
        waitFor(() -> "错误代码:2000".equals(latestToast()));
        // The failure toast must also dismiss the waiting dialog, or the screen would stay
        // blocked.
        assertFalse(setPassword.waitingDialog.isShowing());
    }

    @Test
    public void resetAForgottenPasswordBySms() {
        server.addPhoneAccount("13800000004", "oldpass1");
        ActivityPhoneLoginBinding b = phoneLogin(true);
        tap(b.switchModeText);
        // An unregistered number typed on the login screen must be carried over to the reset
        // screen, and so must the ticked terms box.
        b.passwordPhoneEdit.setText("13800000009"); // not registered
        tap(b.forgotText);
        ActivityResetPassword reset = open(ActivityResetPassword.class);
        ActivityResetPasswordBinding r = reset.binding;
        assertEquals("13800000009", r.phoneEdit.getText().toString());
        assertTrue(r.agreeCheckBox.isChecked()); // accepted on the login screen
        tap(r.sendCodeText);
        // Sending a code to an unregistered number is refused with a toast, and no code is sent.
        waitFor(() -> "该账号未注册".equals(latestToast()));
        r.phoneEdit.setText("13800000004");
        tap(r.sendCodeText);
        waitFor(() -> "验证码正在发送至13800000004".equals(latestToast()));
        String code = server.lastSmsCode("13800000004");
        r.passwordEdit.setText("newpass1");
        // A wrong code is refused by the server without changing the password; the correct code
        // then resets it and logs in.
        r.codeEdit.setText(wrong(code));
        tap(r.confirmButton);
        waitFor(() -> "验证码错误".equals(latestToast()));
        r.codeEdit.setText(code);
        tap(r.confirmButton);
        waitStarted(reset, MainActivity.class);
        assertFalse(settings().contains("password"));
        assertEquals(2017, ApiProvider.getApi().loginByPasswd("13800000004", "OutdoorEXP", "newpass1", "86")
                .blockingFirst().getCode());
    }

    @Test
    public void changeThePasswordFromMyAccount() {
        server.addPhoneAccount("13800000005", "oldpass1");
        grantStorage();
        passwordLogin("13800000005", "oldpass1");
        // passwordLogin only submits, so the main screen is waited for as the next started
        // activity.
        MainActivity main = waitOpen(MainActivity.class);
        // Opens tab 2 and lets it settle so that the account fragment has a view to tap in.
        main.tabLayout.getTabAt(2).view.performClick();
        idle();
        tap(main.accountFragment.getView().findViewById(R.id.btn_myAccount));
        MyAccountActivity account = open(MyAccountActivity.class);
        assertEquals("13800000005", account.tv_text.getText().toString());
        tap(account.findViewById(R.id.layout_reset_password));
        ActivityResetPassword reset = open(ActivityResetPassword.class);
        ActivityResetPasswordBinding r = reset.binding;
        assertEquals("13800000005", r.phoneEdit.getText().toString());
        // Opened from the account, the reset screen fixes the phone field to the logged-in number
        // and hides the terms row.
        assertFalse(r.phoneEdit.isFocusable());
        assertEquals(View.INVISIBLE, r.formLayout.getVisibility()); // the terms row: accepted at login
        tap(r.sendCodeText);
        waitFor(() -> "验证码正在发送至13800000005".equals(latestToast()));
        r.passwordEdit.setText("newpass1");
        r.codeEdit.setText(server.lastSmsCode("13800000005"));
        tap(r.confirmButton);
        // A change from the account ends by finishing the reset screen instead of starting
        // MainActivity.
        waitFor(reset::isFinishing);
        assertEquals(2017, ApiProvider.getApi().loginByPasswd("13800000005", "OutdoorEXP", "newpass1", "86")
                .blockingFirst().getCode());
    }
}
