/*
 * Logs in with the account and password passed from the previous step, then saves the session and
 * opens the main screen. The register button starts the login request. The anonymous Observer
 * stores the subscription, dismisses the waiting dialog on both success and error, and picks a
 * message from the response code or the exception type. onCreate must read the extras before any
 * click can fire, because the request sends account and password.
 */
package com.fennodor.outdoorexp.core.register;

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
import app.broadcast.BroadcastActions;
import app.session.UserSession;
import app.net.ApiProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

public class RegisterStep3Activity extends BaseActivity {
    /**
     * Set once from the intent in onCreate and sent unchanged in the login request.
     */
    public String account;
    public String password;

    @OnClick({R.id.back, R.id.register_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.register_button:
                if (AppUtils.isValidClick(view)) {
                    // The request runs on the io scheduler and its callbacks on the main thread,
                    // where the dialog, toasts and startActivity can run.
                    showWaitingDialog();
                    ApiProvider.getApi()
                            .loginByPasswd(account, "OutdoorEXP", password, "86")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<LoginBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The subscription is kept in the inherited disposable field.
                                    disposable = d;
                                }

                                @Override
                                public void onNext(LoginBean loginBean) {
                                    dismissWaitingDialog();
                                    // Only code 2017 counts as success. Code 1000 shows the server
                                    // error message, and every other code gets the
                                    // incorrect-credentials toast; a response with code 1001, for
                                    // example, lands in that last branch.
                                    if (loginBean.getCode() == 2017) {
                                        // 登录后自动保存登录状态该账号信息
                                        prefsEditor.putBoolean("islogin", true);
                                        prefsEditor.putString("account", loginBean.getContent().getUserAccount());
                                        prefsEditor.putString("email", loginBean.getContent().getEmail());
                                        prefsEditor.remove("password");
                                        prefsEditor.putString("loginID", loginBean.getContent().getLoginId());
                                        prefsEditor.commit();

                                        // 通知用户登录成功
                                        Intent accountChange = new Intent(BroadcastActions.ACTION_UPDATE_LOGIN_ACCOUNT);
                                        sendBroadcast(accountChange);

                                        // The in-memory session gets the same login id, account
                                        // and email that were just saved to the preferences.
                                        UserSession.INSTANCE.setUserId(loginBean.getContent().getLoginId());
                                        UserSession.INSTANCE.setUserName(loginBean.getContent().getUserAccount());
                                        UserSession.loginAccount = loginBean.getContent().getEmail();

                                        // 进入主页
                                        Intent intent = new Intent(RegisterStep3Activity.this, MainActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (loginBean.getCode() == 1000) {
                                            showToast(getString(R.string.error_server_message));
                                        } else {
                                            showToast("The account or password incorrect. Please try again.");
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 取消登录进度条
                                    dismissWaitingDialog();
                                    // An unresolved host gets the network message; any other
                                    // failure gets the generic request-failure message.
                                    if (e instanceof UnknownHostException) {
                                        showErrorMessage(R.string.error_network_message);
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
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step3);

        // The extras are read before ButterKnife.bind, so a missing extra throws before any click
        // listener is attached.
        if (getIntent().hasExtra("account") && getIntent().hasExtra("password")) {
            // 获取注册账号名
            account = getIntent().getStringExtra("account");
            password = getIntent().getStringExtra("password");
        } else {
            throw new RuntimeException("没有account参数");
        }

        // Binding only wires the back and register clicks; this activity has no bound view fields.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.uc_a_login);
    }
}
