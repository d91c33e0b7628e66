/*
 * First step of a password reset, where the user enters an email account and a new password twice.
 * An optional "account" extra pre-fills and locks the account field. Text watchers and focus
 * listeners keep the hint labels current while the user types. On submit, the email and both
 * passwords are checked first, then whether the passwords match, and only then an RxJava chain
 * runs. The chain checks the account and passes the result to a mapper, two error consumers and a
 * submit observer, each of which receives this activity.
 */
package com.fennodor.outdoorexp.core.findPassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.fennodor.outdoorexp.widget.TipsDialog;

import app.findpassword.Step1AccountWatcher;
import app.findpassword.Step1ErrorConsumer;
import app.findpassword.Step1PasswordAgainWatcher;
import app.findpassword.Step1PasswordWatcher;
import app.findpassword.Step1RequestMapper;
import app.findpassword.Step1SimpleErrorConsumer;
import app.findpassword.Step1SubmitObserver;
import app.shared.common.tools.FormHelper;
import app.net.ApiProvider;
import app.utils.general.common.helper.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindPasswordStep1Activity extends BaseActivity {

    @BindView(R.id.editText_userName)
    public EditText editTextUserName;
    @BindView(R.id.editText_password)
    public EditText editTextPassword;
    @BindView(R.id.image_show_password)
    public ImageView imageShowPassword;
    @BindView(R.id.editText_password_again)
    public EditText editTextPasswordAgain;
    @BindView(R.id.image_show_password_again)
    public ImageView imageShowPasswordAgain;
    @BindView(R.id.find_password_button)
    public AppCompatButton findPasswordButton;
    @BindView(R.id.userNameTips)
    public TextView userNameTips;
    @BindView(R.id.editText_password_tips)
    public TextView editTextPasswordTips;
    @BindView(R.id.editText_password_again_tips)
    public TextView editTextPasswordAgainTips;
    /**
     * Each flag tracks whether its field currently shows plain text, and each tap on the matching
     * eye icon flips it.
     */
    public boolean passwordVisible = false;
    public boolean passwordAgainVisible = false;
    /**
     * Stays "" when no extra is given, which leaves the account field editable.
     */
    public String account = "";

    /**
     * Case-sensitive exact comparison that returns "" on a match and the mismatch message
     * otherwise; for example, "abc1" and "abc2" give the message. A null password throws
     * NullPointerException.
     */
    public final String checkPasswordMatch(String password, String passwordAgain) {
        if (!password.equals(passwordAgain)) {
            return getString(R.string.password_not_match);
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with result code 1 closes this screen as well.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_step1);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("account")) {
            this.account = getIntent().getStringExtra("account");
        }
        TextView titleView = findViewById(R.id.title);
        titleView.setText(R.string.find_password_title);
        // A non-empty account is shown and cannot be edited; a null value from getStringExtra also
        // leaves the field editable.
        if (account != null && !account.equals("")) {
            editTextUserName.setText(account);
            editTextUserName.setEnabled(false);
        }
        // The tips are visible only while their field has focus; the submit checks below can show
        // them again.
        editTextPassword.setOnFocusChangeListener((v,hasFocus)->{
            if(hasFocus){
                editTextPasswordTips.setVisibility(View.VISIBLE);
            }else{
                editTextPasswordTips.setVisibility(View.GONE);
            }
        });
        editTextPasswordAgain.setOnFocusChangeListener((v,hasFocus)->{
            if(hasFocus){
                editTextPasswordAgainTips.setVisibility(View.VISIBLE);
            }else{
                editTextPasswordAgainTips.setVisibility(View.GONE);
            }
        });
        // Each watcher gets this activity so that it can update the views as the text changes.
        editTextUserName.addTextChangedListener(new Step1AccountWatcher(this));
        editTextPassword.addTextChangedListener(new Step1PasswordWatcher(this));
        editTextPasswordAgain.addTextChangedListener(new Step1PasswordAgainWatcher(this));
    }

    @OnClick({R.id.back_image_button, R.id.image_show_password, R.id.find_password_button,R.id.image_show_password_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image_button:
                onBackPressed();
                break;
            case R.id.image_show_password:
                if (passwordVisible) {
                    imageShowPassword.setImageResource(R.drawable.ic_password_hide);
                    editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the cursor to the end of the text after the transformation is swapped;
                    // the same step follows each of the four swaps.
                    editTextPassword.setSelection(editTextPassword.getText().length());
                    passwordVisible = false;
                } else {
                    imageShowPassword.setImageResource(R.drawable.ic_password_show);
                    editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editTextPassword.setSelection(editTextPassword.getText().length());
                    passwordVisible = true;
                }
                break;
            case R.id.image_show_password_again:
                if (passwordAgainVisible) {
                    imageShowPasswordAgain.setImageResource(R.drawable.ic_password_hide);
                    editTextPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editTextPasswordAgain.setSelection(editTextPasswordAgain.getText().length());
                    passwordAgainVisible = false;
                } else {
                    imageShowPasswordAgain.setImageResource(R.drawable.ic_password_show);
                    editTextPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editTextPasswordAgain.setSelection(editTextPasswordAgain.getText().length());
                    passwordAgainVisible = true;
                }
                break;
            case R.id.find_password_button:
                // isValidClick filters repeated taps before any validation or request takes place.
                if (AppUtils.isValidClick(view)) {
                    String userName = editTextUserName.getText().toString();
                    String password = editTextPassword.getText().toString();
                    String passwordAgain = editTextPasswordAgain.getText().toString();
                    String errorString = checkPasswordMatch(password, passwordAgain);
                    boolean pass = true;
                    // All three checks run before pass is tested, so every tip shows the current
                    // state, not just the first failure.
                    if (!AppUtils.isEmail(editTextUserName.getText().toString())) {
                        userNameTips.setVisibility(View.VISIBLE);
                        pass = false;
                    }else{
                        userNameTips.setVisibility(View.GONE);
                    }
                    if (!FormHelper.isPasswordValid(editTextPassword)) {
                        editTextPasswordTips.setVisibility(View.VISIBLE);
                        pass = false;
                    } else {
                        editTextPasswordTips.setVisibility(View.GONE);
                    }
                    if(!FormHelper.isPasswordValid(editTextPasswordAgain)){
                        editTextPasswordAgainTips.setVisibility(View.VISIBLE);
                        pass = false;
                    }else {
                        editTextPasswordAgainTips.setVisibility(View.GONE);
                    }
                    // Field errors take precedence: the mismatch dialog appears only when all
                    // three fields are valid.
                    if (!pass) break;
                    if (!errorString.equals("")) {
                        TipsDialog dialog = new TipsDialog(this, errorString);
                        dialog.show();
                        break;
                    }

                    showWaitingDialog();

                    // Account check with app name "OutdoorEXP" and "86", subscribed on io and
                    // observed on the main thread. An error from this call passes through both
                    // doOnError consumers. The mapper's inner request is reached only on success,
                    // and its errors reach only Step1ErrorConsumer. The observer receives the user
                    // name and the password.
                    ApiProvider.getApi().checkAccountUsed(userName, "OutdoorEXP", "86")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Step1SimpleErrorConsumer(this))
                            .switchMap(new Step1RequestMapper(this, userName))
                            .doOnError(new Step1ErrorConsumer(this))
                            .subscribe(new Step1SubmitObserver(this,userName,password));
                }
                break;

            default:
        }

    }
}
