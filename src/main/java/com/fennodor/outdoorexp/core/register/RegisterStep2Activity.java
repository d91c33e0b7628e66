/*
 * The second registration screen shows the account carried over from step one, lets the user
 * request an email verification code, and submits the account, password and code to the server.
 * onCreate reads both intent extras, binds the views, and starts the send-code countdown. It also
 * keeps the register button enabled only while the code field has text. Requesting a code goes
 * through requestVerifyCode, triggered by the SendCodeTextView listener, and submitting goes
 * through onViewClicked.
 */
package com.fennodor.outdoorexp.core.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;

import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.widget.SendCodeTextView;

import app.utils.general.common.helper.AppUtils;
import app.net.ApiProvider;
import app.register.RegisterStep2SendCodeObserver;
import app.register.RegisterStep2ResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterStep2Activity extends BaseActivity {
    @BindView(R.id.user_account)
    public TextView userAccount;
    @BindView(R.id.edit_text_verify_code)
    public EditText editTextVerifyCode;
    @BindView(R.id.send_code_text_view)
    public SendCodeTextView sendCodeTextView;
    @BindView(R.id.register_button)
    public AppCompatButton registerButton;
    @BindView(R.id.back)
    public ImageView backButton;

    /**
     * Filled from the intent in onCreate and reused for both the code request and the final
     * registration call.
     */
    public String account;
    public String password;

    @OnClick({R.id.register_button, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.register_button:
                if (AppUtils.isValidClick(view)) {

                    String verifyCode = editTextVerifyCode.getText().toString();

                    // 合法性验证
                    String errorMessage = "";
                    // The empty branch is a second guard behind the disabled button: an empty code
                    // shows the format warning as a toast and nothing is sent.
                    if (verifyCode != null && !verifyCode.equals("")) {

                    } else {
                        errorMessage = getString(R.string.text_warn_verify_code_format);
                    }

                    if (!errorMessage.equals("")) {
                        showToast(errorMessage);
                    } else {
                        // The waiting dialog is shown before the registration request. The call
                        // runs on the io scheduler, and RegisterStep2ResultObserver receives the
                        // outcome on the main thread.
                        showWaitingDialog();
                        ApiProvider.getApi()
                                .registEmailAccount(account, "OutdoorEXP",
                                        password, verifyCode)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RegisterStep2ResultObserver(this));
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes the activity as a parameter and reads its account, which onCreate must already have
     * set. The server is asked to email a code, and RegisterStep2SendCodeObserver receives the
     * result on the main thread.
     */
    public static void requestVerifyCode(RegisterStep2Activity activity) {
        ApiProvider.getApi()
                .sendIdentifyEmail(activity.account, "OutdoorEXP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterStep2SendCodeObserver(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step2);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.uc_a_login);

        // Both extras are required; if either is missing, the activity throws during creation.
        if (getIntent().hasExtra("account") && getIntent().hasExtra("password")) {
            // 获取注册账号名
            account = getIntent().getStringExtra("account");
            password = getIntent().getStringExtra("password");
        } else {
            throw new RuntimeException("没有account参数");
        }
        userAccount.setText(account);

        // The countdown starts as soon as the screen opens. onCodeSend below is the path that
        // requests a code.
        sendCodeTextView.startCountdown();
        sendCodeTextView.setSendCodeListener(new SendCodeTextView.SendCodeListener() {
            @Override
            public void onCountdownEnd() {
                // The text takes taps again, so the user can ask for a new code.
            }

            @Override
            public void onCodeSend() {
                requestVerifyCode(RegisterStep2Activity.this);
            }
        });

        // 监听验证码输入框，以便改变注册按钮状态
        editTextVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only while the code field holds at least one character, so
                // an edit that clears the field disables it again.
                registerButton.setEnabled(!(editTextVerifyCode.getText().length() == 0));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The watcher reacts only to later edits, so the button state is set once here from the
        // field's current text.
        registerButton.setEnabled(!(editTextVerifyCode.getText().length() == 0));
    }
}
