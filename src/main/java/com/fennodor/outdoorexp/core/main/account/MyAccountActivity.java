/*
 * Shows the logged-in account name and offers a password reset. onCreate reads the "account" extra
 * into the text view when that extra is present and non-empty. The reset row opens
 * ActivityResetPassword and closes this screen.
 */
package com.fennodor.outdoorexp.core.main.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword;

import app.session.UserSession;

public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.tv_text)
    public TextView tv_text;
    /**
     * Stays "" when the extra is absent, so the text view is left unchanged.
     */
    public String account = "";
    public Intent resetPasswordIntent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("account")) {
            account = getIntent().getStringExtra("account");
        }
        // getStringExtra can return null, for example when the extra holds a non-String value, so
        // the null check is needed.
        if (account != null && !account.equals("")) {
            tv_text.setText(account);
        }
    }

    @OnClick({R.id.btn_back, R.id.layout_reset_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.layout_reset_password:
                resetPasswordIntent = new Intent(this, ActivityResetPassword.class);
                // The reset screen gets UserSession.loginAccount, not the account field shown
                // here, together with mode "2".
                resetPasswordIntent.putExtra("account", UserSession.loginAccount);
                resetPasswordIntent.putExtra("mode", "2");
                startActivity(resetPasswordIntent);
                // finish() removes this screen from the back stack, so leaving the reset screen
                // goes back past it.
                finish();
                break;
        }
    }
}
