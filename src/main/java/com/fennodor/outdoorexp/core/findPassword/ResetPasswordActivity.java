/*
 * Reset form where the user enters an email account and a new password twice. An optional account
 * extra fills in the user-name field and locks it. Each password field shows its hint text while
 * it has focus, watcher classes from app.findpassword react to edits, and the eye icons switch
 * each field between masked and plain text. Submit checks all three fields and shows the hint for
 * each failure. It then either shows a mismatch dialog or runs checkAccountUsed, switches to the
 * request built by ResetRequestMapper, and hands the result to ResetSubmitObserver.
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

import app.shared.common.tools.FormHelper;
import app.utils.general.common.helper.AppUtils;

import app.findpassword.ResetAccountWatcher;
import app.findpassword.ResetPasswordWatcher;
import app.findpassword.ResetPasswordAgainWatcher;
import app.findpassword.ResetSubmitObserver;
import app.findpassword.ResetErrorConsumer;
import app.findpassword.ResetRequestMapper;
import app.findpassword.ResetSimpleErrorConsumer;
import app.net.ApiProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.editTextUserName)
    public EditText editTextUserName;

    @BindView(R.id.editTextPassword)
    public EditText editTextPassword;

    @BindView(R.id.imageShowPassword)
    public ImageView imageShowPassword;

    /**
     * Tracks whether editTextPassword currently shows plain text. It starts false, so the first
     * tap on the eye icon reveals the password.
     */
    public boolean passwordVisible = false;

    @BindView(R.id.editTextPasswordAgain)
    public EditText editTextPasswordAgain;

    @BindView(R.id.imageShowPasswordAgain)
    public ImageView imageShowPasswordAgain;

    /**
     * Same flag for editTextPasswordAgain, toggled separately by its own icon.
     */
    public boolean passwordAgainVisible = false;

    @BindView(R.id.findPasswordButton)
    public AppCompatButton findPasswordButton;

    @BindView(R.id.userNameTips)
    public TextView userNameTips;

    @BindView(R.id.editTextPasswordTips)
    public TextView editTextPasswordTips;

    @BindView(R.id.editTextPasswordAgainTips)
    public TextView editTextPasswordAgainTips;

    /**
     * Starts as an empty string, which the check in onCreate treats the same as having no account.
     */
    public String account = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_reset_password);
        ButterKnife.bind(this);

        if (getIntent().hasExtra("account")) {
            account = getIntent().getStringExtra("account");
        }

        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(R.string.reset_password);

        // getStringExtra can still return null, so null and empty both leave the field editable. A
        // real value is shown and locked.
        if(account != null && !account.equals("")) {
            editTextUserName.setText(account);
            editTextUserName.setEnabled(false);
        }

        // The hint is visible only while the field has focus. The submit check sets it again for
        // an invalid password.
        editTextPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editTextPasswordTips.setVisibility(View.VISIBLE);
            } else {
                editTextPasswordTips.setVisibility(View.GONE);
            }
        });

        editTextPasswordAgain.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editTextPasswordAgainTips.setVisibility(View.VISIBLE);
            } else {
                editTextPasswordAgainTips.setVisibility(View.GONE);
            }
        });

        // Each watcher receives the activity so it can work with the activity's public views and
        // fields.
        editTextUserName.addTextChangedListener(new ResetAccountWatcher(this));
        editTextPassword.addTextChangedListener(new ResetPasswordWatcher(this));
        editTextPasswordAgain.addTextChangedListener(new ResetPasswordAgainWatcher(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 with result 1 closes this screen without setting a result of its own.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
    }

    @OnClick({R.id.backButton, R.id.imageShowPassword, R.id.findPasswordButton, R.id.imageShowPasswordAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;

            case R.id.imageShowPassword:
                // Each tap flips the flag and the icon together. Switching to
                // PasswordTransformationMethod masks the text, and HideReturnsTransformationMethod
                // shows it.
                if (passwordVisible) {
                    imageShowPassword.setImageResource(R.mipmap.ic_password_invisible);
                    editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // After the transformation changes, the cursor is put back at the end of the
                    // text.
                    editTextPassword.setSelection(editTextPassword.getText().length());

                    passwordVisible = false;
                } else {
                    imageShowPassword.setImageResource(R.mipmap.ic_password_visible);
                    editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editTextPassword.setSelection(editTextPassword.getText().length());

                    passwordVisible = true;
                }

                break;

            case R.id.imageShowPasswordAgain:
                if (passwordAgainVisible) {
                    imageShowPasswordAgain.setImageResource(R.mipmap.ic_password_invisible);
                    editTextPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editTextPasswordAgain.setSelection(editTextPasswordAgain.getText().length());

                    passwordAgainVisible = false;
                } else {
                    imageShowPasswordAgain.setImageResource(R.mipmap.ic_password_visible);
                    editTextPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editTextPasswordAgain.setSelection(editTextPasswordAgain.getText().length());

                    passwordAgainVisible = true;
                }

                break;

            case R.id.findPasswordButton:
                if (AppUtils.isValidClick(view)) {
                    String account = editTextUserName.getText().toString();
                    String password = editTextPassword.getText().toString();
                    // The mismatch message is worked out first but is used only when all three
                    // format checks pass.
                    String tips = validatePasswordMatch(password, editTextPasswordAgain.getText().toString());

                    // All three checks always run, so every invalid field shows its hint at once
                    // instead of one at a time.
                    boolean isValid = true;

                    if (!AppUtils.isEmail(editTextUserName.getText().toString())) {
                        isValid = false;
                        userNameTips.setVisibility(View.VISIBLE);
                    } else {
                        userNameTips.setVisibility(View.GONE);
                    }

                    // The same FormHelper rule applies to both password fields separately, so a
                    // repeat entry in the wrong format is flagged even when it matches the first.
                    if (!FormHelper.isPasswordValid(editTextPassword)) {
                        isValid = false;
                        editTextPasswordTips.setVisibility(View.VISIBLE);
                    } else {
                        editTextPasswordTips.setVisibility(View.GONE);
                    }

                    if (!FormHelper.isPasswordValid(editTextPasswordAgain)) {
                        isValid = false;
                        editTextPasswordAgainTips.setVisibility(View.VISIBLE);
                    } else {
                        editTextPasswordAgainTips.setVisibility(View.GONE);
                    }

                    if (isValid) {
                        // For example, "abc123" and "abc124" can both pass the format check but
                        // differ, so a TipsDialog with password_match_fail_msg appears and no
                        // request is sent.
                        if (!tips.equals("")) {
                            TipsDialog tipsDialog = new TipsDialog(ResetPasswordActivity.this, tips);
                            tipsDialog.show();
                        } else {
                            // In the chain below, the first doOnError sees only errors from
                            // checkAccountUsed. The second sits after switchMap and sees those
                            // same errors again, as well as errors from ResetRequestMapper's
                            // request, because doOnError passes each error on downstream.
                            showWaitingDialog();

                            // Check the account first, then chain into the password reset request
                            ApiProvider.getApi().checkAccountUsed(account, "OutdoorEXP", "86").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new ResetSimpleErrorConsumer(this)).switchMap(new ResetRequestMapper(this, account)).doOnError(new ResetErrorConsumer(this)).subscribe(new ResetSubmitObserver(this, account, password));
                        }
                    }
                }

                break;
        }
    }

    /**
     * Returns an empty string when the two texts are equal (case-sensitive) and otherwise the
     * mismatch message. Callers read an empty result as a match.
     */
    public final String validatePasswordMatch(String password, String passwordAgain) {
        if (!password.equals(passwordAgain)) {
            return getString(R.string.password_match_fail_msg);
        }

        return "";
    }

}
