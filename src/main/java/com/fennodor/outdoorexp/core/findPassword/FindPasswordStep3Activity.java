/*
 * Final step of password recovery: takes the account and password from the Intent and, on submit,
 * logs in with loginByPasswd. A reply with code 2017 stores the login in preferences, notifies
 * listeners with ACTION_UPDATE_LOGIN_ACCOUNT, fills UserSession and opens MainActivity. Code 1000
 * shows the account-not-exist toast, and any other code shows a generic failure toast. Transport
 * errors close the waiting dialog and show a message chosen by exception type. The subscription is
 * kept in the disposable field that BaseActivity provides.
 */
package com.fennodor.outdoorexp.core.findPassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;

import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.model.LoginBean;

import app.utils.general.common.helper.AppUtils;

import app.session.UserSession;
import app.broadcast.BroadcastActions;
import app.net.ApiProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

public class FindPasswordStep3Activity extends BaseActivity {

    /**
     * Both values come from the Intent extras in onCreate and are sent as the login credentials on
     * submit.
     */
    public String account;
    public String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_password_step3);
        ButterKnife.bind(this);

        // Both extras are required; if either is missing, the screen is asked to close.
        if (getIntent().hasExtra("account") && getIntent().hasExtra("password")) {
            account = getIntent().getStringExtra("account");
            password = getIntent().getStringExtra("password");
        } else {
            finish();
        }

        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(R.string.find_password);
    }

    @OnClick({R.id.backButton, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;

            case R.id.submit_button:
                if (AppUtils.isValidClick(view)) {
                    showWaitingDialog();

                    // Sends the account and password from the Intent plus two fixed arguments. The
                    // network call runs on an IO thread, and every callback below runs on the main
                    // thread.
                    ApiProvider.getApi().loginByPasswd(account, "OutdoorEXP", password, "86").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is stored in the disposable field provided by
                            // BaseActivity.
                            disposable = d;
                        }

                        @Override
                        public void onNext(LoginBean result) {

                            // The dialog is dismissed before the code is examined, so it closes
                            // whichever branch follows.
                            dismissWaitingDialog();

                            if (result.getCode() == 2017) {
                                // Account, email and loginID from the reply are staged on
                                // prefsEditor together with the login flag, and all of them are
                                // committed together below.
                                prefsEditor.putBoolean("islogin", true);

                                prefsEditor.putString("account", result.getContent().getUserAccount());
                                prefsEditor.putString("email", result.getContent().getEmail());
                                // Any stored password is removed, so the saved login keeps only
                                // identifiers and no password.
                                prefsEditor.remove("password");

                                prefsEditor.putString("loginID", result.getContent().getLoginId());
                                prefsEditor.commit();

                                // Sent after commit(), so the new account values are already
                                // stored when receivers are notified.
                                FindPasswordStep3Activity.this.sendBroadcast(new Intent(BroadcastActions.ACTION_UPDATE_LOGIN_ACCOUNT));

                                // UserSession gets the login id and account name from the reply,
                                // and its static loginAccount gets the email.
                                UserSession.INSTANCE.setUserId(result.getContent().getLoginId());
                                UserSession.INSTANCE.setUserName(result.getContent().getUserAccount());
                                UserSession.loginAccount = result.getContent().getEmail();

                                Intent intent = new Intent(FindPasswordStep3Activity.this, MainActivity.class);

                                startActivity(intent);
                            }
                            else if(result.getCode() == 1000){
                                showToast(getString(R.string.account_not_exist));
                            }
                            else {
                                showToast("The account or password incorrect. Please try again.");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissWaitingDialog();

                            // An UnknownHostException, such as when there is no connection, shows
                            // network_error; every other failure shows http_network_failed.
                            if (e instanceof UnknownHostException) {
                                showErrorMessage(R.string.network_error);
                            } else {
                                showErrorMessage(R.string.http_network_failed);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }

                break;
        }
    }
}
