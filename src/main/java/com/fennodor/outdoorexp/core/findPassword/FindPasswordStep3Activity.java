package com.fennodor.outdoorexp.core.findPassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.R;

import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.model.LoginBean;

import app.tools.common.view.util.AppUtils;

import app.session.UserSession;
import app.broadcast.BroadcastActions;
import app.net.ApiProvider;

import h.a.h_2;

import java.net.UnknownHostException;

public class FindPasswordStep3Activity extends BaseActivity {

    public String account;
    public String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_password_step3);
        ButterKnife.bind(this);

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
                if (AppUtils.isClickAllowed(view)) {
                    getString(R.string.please_wait);
                    showWaitingDialog();

                    ApiProvider.getApi().login(account, "OutdoorEXP", password, "86").g(h.a.p.a.a_3).e(h.a.k.a.a.a()).a(new h_2() {
                        @Override
                        public void onSubscribe(h.a.l.b d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Object o) {
                            LoginBean result = (LoginBean) o;

                            dismissWaitingDialog();

                            if (result.getCode() == 2017) {
                                prefsEditor.putBoolean("islogin", true);

                                prefsEditor.putString("account", result.getContent().getUserAccount());
                                prefsEditor.putString("email", result.getContent().getEmail());
                                prefsEditor.putString("password", password);

                                prefsEditor.putString("loginID", result.getContent().getLoginId());
                                prefsEditor.commit();

                                FindPasswordStep3Activity.this.sendBroadcast(new Intent(BroadcastActions.ACTION_UPDATE_LOGIN_ACCOUNT));

                                UserSession.INSTANCE.setUserId(result.getContent().getLoginId());
                                UserSession.INSTANCE.setUserName(result.getContent().getUserAccount());
                                UserSession.INSTANCE.email = result.getContent().getEmail();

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

                            if (e instanceof UnknownHostException) {
                                showMessage(R.string.network_error);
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
