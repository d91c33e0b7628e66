/*
 * Second step of password recovery: takes the account and the new password from the starting
 * Intent, shows the account, and lets the user submit the verification code that was sent to them.
 * The submit button is enabled only while the code field has text. Submitting sends account,
 * password and code to updatePasswordByCode on an IO thread, and Step2ResultObserver gets the
 * reply on the main thread. Tapping the countdown text calls requestVerifyCode, which asks
 * sendIdentifyEmail for a new code and passes the reply to Step2SendCodeObserver. When a child
 * screen started with request 0 returns result 1, this screen passes result 1 back and closes, so
 * the whole chain unwinds.
 */
package com.fennodor.outdoorexp.core.findPassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;

import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.widget.SendCodeTextView;

import app.findpassword.Step2SendCodeObserver;
import app.findpassword.Step2ResultObserver;
import app.net.ApiProvider;
import app.utils.general.common.helper.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindPasswordStep2Activity extends BaseActivity {

    @BindView(R.id.backButton)
    public ImageView backButton;

    @BindView(R.id.user_account)
    public TextView userAccount;

    @BindView(R.id.editTextVerifyCode)
    public EditText editTextVerifyCode;

    @BindView(R.id.sendCodeTextView)
    public SendCodeTextView sendCodeTextView;

    @BindView(R.id.findPasswordButton)
    public AppCompatButton findPasswordButton;

    /**
     * Both values come from the Intent extras in onCreate; requestVerifyCode reads account, and
     * the submit path sends both.
     */
    public String account;
    public String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_password_step2);
        ButterKnife.bind(this);

        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(R.string.find_password);

        // Both extras must be present; if either is missing, the screen is asked to close.
        if (getIntent().hasExtra("account") && getIntent().hasExtra("password")) {
            account = getIntent().getStringExtra("account");
            password = getIntent().getStringExtra("password");
        } else {
            finish();
        }

        userAccount.setText(account);
        // The countdown starts as soon as the screen opens, so no new code can be requested from
        // this text until the countdown ends.
        sendCodeTextView.startCountdown();
        sendCodeTextView.setSendCodeListener(new SendCodeTextView.SendCodeListener() {
            @Override
            public void onCountdownEnd() {
                // The text takes taps again, so the user can ask for a new code.
            }

            @Override
            public void onCodeSend() {
                // Goes through the static helper with the outer activity, so the observer is given
                // the activity and can reach its state.
                FindPasswordStep2Activity.requestVerifyCode(FindPasswordStep2Activity.this);
            }
        });

        editTextVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text instead of s; deleting the last character leaves
                // length 0 and disables the button.
                findPasswordButton.setEnabled(editTextVerifyCode.getText().length() != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher fires only on edits, so the button's starting state has to be set here once.
        // An empty field starts it disabled.
        findPasswordButton.setEnabled(editTextVerifyCode.getText().length() != 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 0 with result 1 is handled. The result is passed on unchanged to this
        // screen's caller before finishing.
        if (requestCode == 0 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @OnClick({R.id.findPasswordButton, R.id.backButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;

            case R.id.findPasswordButton:
                // The request runs only if AppUtils.isValidClick accepts the click; otherwise the
                // tap does nothing.
                if (AppUtils.isValidClick(view)) {
                    String verifyCode = editTextVerifyCode.getText().toString();

                    String tips = "";

                    // An empty code leaves tips set to the hint text, which is shown as a toast
                    // and no request is made. The disabled button normally blocks this case.
                    if (verifyCode == null || verifyCode.equals("")) {
                        tips = getString(R.string.verification_code_hint);
                    }

                    if (tips.equals("")) {
                        // The waiting dialog is shown before the call. Step2ResultObserver is the
                        // only code that receives the reply.
                        showWaitingDialog();

                        ApiProvider.getApi().updatePasswordByCode(account, "OutdoorEXP", password, verifyCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Step2ResultObserver(this));
                    } else {
                        showToast(tips);
                    }
                }

                break;
        }
    }

    /**
     * Static so that the listener and any other caller can pass the activity in. The request runs
     * on Schedulers.io() and delivers to Step2SendCodeObserver on the Android main thread.
     */
    public static void requestVerifyCode(FindPasswordStep2Activity activity) {
        ApiProvider.getApi().sendIdentifyEmail(activity.account, "OutdoorEXP").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Step2SendCodeObserver(activity));
    }

}
