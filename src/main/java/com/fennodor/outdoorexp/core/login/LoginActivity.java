/*
 * Runs the login screen. It fills the email and password fields from saved preferences and enables
 * the login button only when the input passes a length check. On login it sends the credentials to
 * the login API, stores the returned account details and opens the main screen on success. It also
 * asks the version API for the latest build, caches that build's version code and force flag in
 * AppPreferences, and shows an update dialog when the installed code is lower. A receiver
 * registered in onCreate and released in onDestroy reloads the account and rechecks for upgrades
 * when connectivity changes. Until the agreement dialog is accepted, every touch is swallowed.
 */
package com.fennodor.outdoorexp.core.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.pm.PackageInfoCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.core.activity.WebViewActivity;
import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep1Activity;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.register.RegisterStep1Activity;
import com.fennodor.outdoorexp.model.LoginBean;
import com.fennodor.outdoorexp.model.VersionInforBean;
import com.fennodor.outdoorexp.widget.TipsDialog;

import ui.widget.dialog.base.material.MaterialDialog;

import app.storage.prefs.helper.AppPreferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import app.utils.general.common.helper.AppUtils;

import app.login.observer.LoginKeyListener;
import app.login.observer.LoginVersionObserver;
import app.net.ApiProvider;
import app.broadcast.BroadcastActions;
import app.session.UserSession;
import app.outdoor.core.session.AppCache;
import app.ui.dialog.AgreementDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

/**
 * The annotated views are filled by ButterKnife.bind in onCreate through
 * LoginActivity_ViewBinding. prefs, prefsEditor, disposable and the dialog and toast helpers used
 * here are inherited from BaseActivity.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.img_login_logo)
    public ImageView img_login_logo;
    @BindView(R.id.decorate)
    public ImageView decorate;
    @BindView(R.id.editTextUserName)
    public EditText editTextUserName;
    @BindView(R.id.editTextPassword)
    public EditText editTextPassword;
    /**
     * Starts false, meaning the password is masked, and changes only in the show-password branch
     * of onViewClicked.
     */
    public boolean passwordVisible = false;
    @BindView(R.id.imageShowPassword)
    public ImageView imageShowPassword;
    @BindView(R.id.userNameTips)
    public TextView userNameTips;
    @BindView(R.id.loginButton)
    public AppCompatButton loginButton;
    @BindView(R.id.findPassword)
    public TextView findPassword;
    @BindView(R.id.register)
    public TextView register;

    public String email;
    public String password;
    /**
     * Installed version code, set in onCreate and set again in checkUpgradeOnReconnect. If the
     * package lookup fails it stays 0, so any positive latest code compares as newer.
     */
    public long currentVersionCode;
    public BroadcastReceiver accountReceiver;
    public AgreementDialog privacyDialog;

    /**
     * Static entry point the anonymous receiver calls to reload the fields from prefs.
     */
    public static void refreshAccount(LoginActivity activity) {
        activity.loadSavedAccount();
    }

    /**
     * Runs from the connectivity receiver. It requests version info and clears "isShow" only when
     * four things hold: "isShow" is true, the stored lastVersionCode is above the installed code,
     * the network is available, and an email is saved. Example: stored 12 against installed 10
     * with a saved email triggers requestVersionInfo, while 10 against 10 does nothing.
     */
    public static void checkUpgradeOnReconnect(LoginActivity activity) {
        Log.d("logger", String.valueOf(AppPreferences.getInstance().getPrefs().getBoolean("isShow", false)));

        if(AppPreferences.getInstance().getPrefs().getBoolean("isShow", false)){

            Integer lastVersionCode = AppPreferences.getInstance().getPrefs().getInt("lastVersionCode",0);
            Log.d("logger", lastVersionCode.toString());

            String versionName = "";
            try {
                versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                // getLongVersionCode exists only from API 28, so older releases read the int
                // versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activity.currentVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
                }else {
                    activity.currentVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // lastVersionCode defaults to 0, so when no code has been stored this test fails for
            // any installed version.
            if(lastVersionCode.intValue() > activity.currentVersionCode && AppUtils.isNetworkAvailable(APP.context)){
                if(!activity.prefs.getString("email","").isEmpty()){
                    activity.requestVersionInfo();
                    // The flag is cleared after the request so later connectivity broadcasts do
                    // not repeat it until the flag is set again.
                    AppPreferences.getInstance().getPrefs().putBoolean("isShow",false);
                }

            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // checkPrivacyAgreed also shows the agreement dialog when consent is missing, so each
        // touch before acceptance brings it up again. Returning true marks the event consumed, so
        // no view of this activity receives it.
        if(checkPrivacyAgreed()){
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    /**
     * Set by checkNeedUpdate just before showUpdateDialog reads it. It decides whether the cancel
     * button is hidden and is passed to LoginKeyListener.
     */
    public Boolean forcedUpdate;


    /**
     * Fetches the latest version on an io thread and handles the result on the main thread. onNext
     * caches the version code and force flag in AppPreferences, so onResume and
     * checkUpgradeOnReconnect can compare later without a request. onComplete then branches on the
     * response code.
     */
    public final void requestVersionInfo() {
        // A one-element array lets the anonymous observer pass the onNext result on to onComplete,
        // because captured locals must be effectively final.
        final VersionInforBean[] versionInfor = new VersionInforBean[1];
        ApiProvider.getApi().getLatestVersion("OutdoorEXP","OutdoorEXP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionInforBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the subscription in the inherited disposable field, which the
                        // login request also overwrites.
                        disposable = d;
                    }

                    @Override
                    public void onNext(VersionInforBean result) {
                        versionInfor[0] = result;
                        try { // a code that is no int is left to checkNeedUpdate's own parsing
                            AppPreferences.getInstance().getPrefs().putInt("lastVersionCode",Integer.parseInt(result.getContent().getVersionCode()));
                        } catch (NumberFormatException e) {
                        }
                        // Stored as a string; onResume treats only the exact value "true" as
                        // forced.
                        AppPreferences.getInstance().getPrefs().putString("ForceUpgrade",result.getContent().getForcedUpdate());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        // Only unknown-host failures show a message; every other error just closes
                        // the waiting dialog.
                        if (e instanceof UnknownHostException) {
                            showErrorMessage(R.string.network_unavailable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Code 2018 shows the login error dialog, 3067 goes on to the version
                        // comparison, and any other code only closes the waiting dialog.
                        if (versionInfor[0].getCode() == 2018) {
                            dismissWaitingDialog();
                            showLoginErrorDialog();
                        } else if (versionInfor[0].getCode() == 3067) {
                            checkNeedUpdate(versionInfor[0]);
                        }else {
                            dismissWaitingDialog();
                        }
                    }
                });
    }
    /**
     * Parses the latest code as a long. An unparsable value becomes -1, which a non-negative
     * installed code is never below, so no dialog appears. Example: installed 10 and latest "11"
     * shows the dialog, while latest "9" or "abc" does nothing.
     */
    private void checkNeedUpdate(VersionInforBean versionInfo) {
        Log.d("logger", "checkNeedUpdate");
        long latestVersionCode;
        try {
            latestVersionCode = Long.parseLong(versionInfo.getContent().getVersionCode());
        } catch (NumberFormatException e) {
            latestVersionCode = -1;
        }
        
        if (currentVersionCode < latestVersionCode) {
            Log.d("LoginActivity", String.valueOf(currentVersionCode));
            Log.d("LoginActivity", String.valueOf(latestVersionCode));
            dismissWaitingDialog();
            // Only the exact string "true" makes the update forced; any other value, including
            // other casing, leaves it optional.
            forcedUpdate = versionInfo.getContent().getForcedUpdate().equals("true");
            showUpdateDialog(versionInfo);
        }


    }
    /**
     * Built once on first use and reused, so later calls only reconfigure its buttons, text and
     * listeners.
     */
    public MaterialDialog updateDialog = null;
    private void showUpdateDialog(VersionInforBean versionInfo) {
        Log.d("logger", "showUpdateDialog");
        if (updateDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.setLayout(R.layout.dialog_update);
            // Not cancelable, so the back key and outside taps do not close it by default; key
            // handling is left to LoginKeyListener.
            builder.cancelable = false;
            updateDialog = builder.build();
        }

        TextView updateTv = updateDialog.findViewById(R.id.tv_update_dialog_text);
        TextView cancelButton = updateDialog.findViewById(R.id.btn_cancel);
        // When forced, only cancel is hidden and confirm keeps its current visibility. When
        // optional, both are made visible, which restores a confirm button hidden by the
        // manufacturer branch on an earlier call.
        if (forcedUpdate) {
            updateDialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        }else{
            updateDialog.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            updateDialog.findViewById(R.id.btn_confirm).setVisibility(View.VISIBLE);
        }
        // If the device's manufacturer string matches, the dialog shows store text with no confirm
        // button. Otherwise it is shown only when Google Play services report SUCCESS. If neither
        // holds, the dialog is configured but never shown.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            updateTv.setText(getResources().getString(R.string.update_dialog_text_store));
            updateDialog.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
            updateDialog.show();
        } else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS) {
            updateTv.setText(getResources().getString(R.string.update_dialog_text));
            updateDialog.show();
        }

        // Listeners are set again on every call, replacing those attached to the reused dialog the
        // previous time.
        updateDialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> goToMarket(v));
        updateDialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> updateDialog.dismiss());

        updateDialog.setOnKeyListener(new LoginKeyListener(this, forcedUpdate));
    }
    /**
     * Opens the app's store page, limited to the Play Store package. Any failure to start it, such
     * as no activity handling the intent, shows a toast instead. The update dialog is dismissed in
     * both cases.
     */
    public void goToMarket(View view) {
        try{
            Uri uri = Uri.parse("market://details?id=com.fennodor.outdoorexp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }catch (Exception e){
            showToast("The store is not detected");
        }
        updateDialog.dismiss();
    }
    /**
     * Missing keys give empty strings, so the fields are cleared rather than keeping stale text. A
     * successful login removes "password" from prefs, so afterwards only the email is restored.
     */
    public final void loadSavedAccount() {
        password = prefs.getString("password", "");
        email = prefs.getString("email", "");

        editTextUserName.setText(email);
        editTextPassword.setText(password);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("LoginActivity", "onCreate:");
        AppCache.getInstance().entries.clear();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before loadSavedAccount and everything below, because they all use the
        // bound views.
        ButterKnife.bind(this);
        loadSavedAccount();
        try { // read before onResume and checkNeedUpdate compare against it
            // PackageInfoCompat covers the API 28 split in one call. If the lookup fails, the
            // field stays 0.
            currentVersionCode = PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        img_login_logo.setImageDrawable(getResources().getDrawable(R.drawable.login_logo));
        decorate.setImageDrawable(getResources().getDrawable(R.drawable.login_decorate));
        // One receiver handles both actions. An account-update broadcast reloads the fields, and
        // any broadcast that arrives while a network is active, including the account one, runs
        // the upgrade check.
        accountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(BroadcastActions.ACTION_UPDATE_LOGIN_ACCOUNT)){
                    Log.d("LoginActivity", "onReceive: 更新账号信息");
                    refreshAccount(LoginActivity.this);
                }
                // getActiveNetworkInfo returns null when no network is active, hence the null
                // check before isAvailable.
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
                if (activeInfo != null && activeInfo.isAvailable()) {
                    checkUpgradeOnReconnect(LoginActivity.this);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BroadcastActions.ACTION_UPDATE_LOGIN_ACCOUNT);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity instance.
        registerReceiver(accountReceiver,filter);
        // Shows the agreement dialog at launch if consent is missing; the returned flag is not
        // used here.
        checkPrivacyAgreed();
        //userName EditText textChangeListener
        editTextUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the email hides the tip view that a rejected login attempt made
                // visible.
                userNameTips.setVisibility(View.GONE);
                loginButton.setEnabled(isInputValid());
            }
        });

        //userPassword EditText textChangeListener
        editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginButton.setEnabled(isInputValid());

            }
        });
        // The watchers were added after loadSavedAccount set the text, so they never saw the
        // restored values; this call sets the button state to match them.
        loginButton.setEnabled(isInputValid());

        // A second version check at startup, handled by LoginVersionObserver rather than by
        // requestVersionInfo's observer.
        ApiProvider.getApi().getLatestVersion("OutdoorEXP","OutdoorEXP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginVersionObserver(LoginActivity.this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(accountReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a language changed while the screen was away is reflected
        // when it returns.
        if(AppUtils.getLanguage().equals("de")){
            findPassword.setTextSize(12);
            register.setTextSize(12);
        }else{
            findPassword.setTextSize(14);
            register.setTextSize(14);
        }
        // Refetches version info only with a saved email, a cached force flag of "true", a cached
        // version code above the installed one, and an available network. Example: cached 15,
        // installed 14 and force "true" sends a request; force "false" sends none.
        String email = prefs.getString("email","");
        if(!email.isEmpty()){
            String upgrade = AppPreferences.getInstance().getPrefs().getString("ForceUpgrade","");

            if(upgrade != null && upgrade.equals("true")){
                Integer lastVersionCode = AppPreferences.getInstance().getPrefs().getInt("lastVersionCode",0);
                if(lastVersionCode != null  && lastVersionCode.intValue() > currentVersionCode && AppUtils.isNetworkAvailable(APP.context)){
                    requestVersionInfo();
                }
            }
        }
    }

    @OnClick({R.id.loginButton, R.id.findPassword, R.id.register, R.id.imageShowPassword})
    public void onViewClicked(View view) {
        String userName;
        String userPassword;
        switch (view.getId()) {
            case R.id.loginButton:
                if (AppUtils.isValidClick(view)) {

                    final String userNameStr = editTextUserName.getText().toString();
                    final String userPasswordStr = editTextPassword.getText().toString();
                    userName = editTextUserName.getText().toString();
                    userPassword = editTextPassword.getText().toString();
                    String emailTip = "";
                    // The checks are nested, so only the first problem is reported: an empty
                    // email, then an empty password, then a bad email format.
                    if (userName != null && !userName.equals("")) {
                        if (userPassword != null && !userPassword.equals("")) {
                            if (!AppUtils.isEmail(userName)) {
                                emailTip = getString(R.string.email_format_error);
                            }
                        } else {
                            emailTip = getString(R.string.please_enter_password);
                        }
                    } else {
                        emailTip = getString(R.string.please_enter_email);
                    }
                    if (emailTip.equals("")) {
                        showWaitingDialog();
                        ApiProvider.getApi().loginByPasswd(userNameStr,"OutdoorEXP",userPasswordStr,"86")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<LoginBean>() {

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposable = d;
                                    }

                                    @Override
                                    public void onNext(LoginBean result) {
                                        Log.d("LoginActivity", "onNext: :" + result.getCode());
                                        dismissWaitingDialog();
                                        // On 2017 the account, email and login id go to prefs and
                                        // UserSession and MainActivity opens. The saved password
                                        // is removed, so it is not restored next time. commit
                                        // writes synchronously before the next screen starts. Code
                                        // 1000 shows a toast; any other code shows a tips dialog.
                                        if (result.getCode() == 2017) {
                                            prefsEditor.putBoolean("islogin", true);
                                            prefsEditor.putString("account", result.getContent().getUserAccount());
                                            prefsEditor.putString("email", result.getContent().getEmail());
                                            prefsEditor.remove("password");
                                            prefsEditor.putString("loginID", result.getContent().getLoginId());
                                            prefsEditor.commit();
                                            UserSession.setUserId(result.getContent().getLoginId());
                                            UserSession.setUserName(result.getContent().getUserAccount());
                                            UserSession.loginAccount = result.getContent().getEmail();
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        } else if (result.getCode() == 1000) {
                                            LoginActivity.this.showToast(getString(R.string.login_server_error));
                                        } else {
                                            new TipsDialog(LoginActivity.this, getString(R.string.login_failed)).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissWaitingDialog();
                                        if (e instanceof UnknownHostException) {
                                            showErrorMessage(R.string.network_unavailable);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                });
                    } else {
                        // The same tip view is shown whatever check failed; the email watcher
                        // hides it again on the next edit.
                        userNameTips.setVisibility(View.VISIBLE);
                    }

                }
                break;

            case R.id.findPassword:
                if (AppUtils.isValidClick(view)) {
                    Log.d("LoginActivity", "onViewClicked: 点击找回密码");
                    Intent intent = new Intent(LoginActivity.this, FindPasswordStep1Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_anim_in_from_side, 0);
                }
                break;
            case R.id.register:
                if (AppUtils.isValidClick(view)) {
                    Log.d("LoginActivity", "onViewClicked: 点击注册");
                    Intent intent = new Intent(LoginActivity.this, RegisterStep1Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_anim_in_from_side, 0);
                }
                break;
            case R.id.imageShowPassword:
                // Switches between masked and plain text, then moves the cursor back to the end
                // after the transformation change.
                if (passwordVisible) {
                    imageShowPassword.setImageResource(R.drawable.ic_login_password_hide);
                    editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editTextPassword.setSelection(editTextPassword.getText().length());
                    passwordVisible = false;
                } else {
                    imageShowPassword.setImageResource(R.drawable.ic_login_password_show);
                    editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editTextPassword.setSelection(editTextPassword.getText().length());
                    passwordVisible = true;
                }
                break;
        }
    }

    // Shows the agreement dialog until the user has accepted it.
    public final boolean checkPrivacyAgreed() {
        // The dialog is built once and reused. onAgreed stores "isAgree" with apply, so the next
        // check returns true and touches pass through. onNotAgreed does nothing, so the dialog
        // comes back on the next touch.
        if (privacyDialog == null) {
            privacyDialog = new AgreementDialog(this) {
                @Override
                public void onAgreed() {
                    SharedPreferences.Editor editor = LoginActivity.this.prefs.edit();
                    editor.putBoolean("isAgree",true);
                    editor.apply();
                }

                @Override
                public void onNotAgreed() {
                }

                @Override
                public void openUrl(String url) {
                    Log.d("LoginActivity", "onClickWebView: click:"+ url);
                    // Links tapped in the agreement dialog open inside WebViewActivity.
                    WebViewActivity.start(LoginActivity.this,url);
                }
            };
        }

        boolean isAgree = prefs.getBoolean("isAgree",false);

        if (!isAgree) {
            privacyDialog.show();
        }
        return isAgree;
    }

    //check whether the username and password fulfill the requirements
    public final boolean isInputValid() {
        //check username is not empty
        if (editTextUserName.getText().length() == 0) {
            return false;
        }
        //check password length valid
        return editTextPassword.getText().length() >= 6;
    }
}
