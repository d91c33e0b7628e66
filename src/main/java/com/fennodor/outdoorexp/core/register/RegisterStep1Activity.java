/*
 * Collects an email account and a password typed twice, checks them on the device, then asks the
 * server whether the account is already in use. Views are bound by ButterKnife in onCreate, and
 * every click, focus and text handler depends on those fields being set. Clicks on the back arrow,
 * the two eye icons and the register button all go through onViewClicked. The register path runs
 * format checks, then the match check, then the network call, and stops at the first stage that
 * fails. The mapper, error consumer, observer and text watchers from app.register are each given
 * this activity instance.
 */
package com.fennodor.outdoorexp.core.register;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.fennodor.outdoorexp.widget.TipsDialog;

import app.shared.common.tools.FormHelper;
import app.utils.general.common.helper.AppUtils;
import app.net.ApiProvider;
import app.register.RegisterAccountMapper;
import app.register.RegisterAccountObserver;
import app.register.RegisterPasswordAgainWatcher;
import app.register.RegisterPasswordWatcher;
import app.register.RegisterStep1ErrorConsumer;
import app.register.RegisterUserNameWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterStep1Activity extends BaseActivity {
    @BindView(R.id.edit_text_user_name)
    public EditText editTextUserName;
    @BindView(R.id.edit_text_password)
    public EditText editTextPassword;
    @BindView(R.id.image_show_password)
    public ImageView imageShowPassword;
    @BindView(R.id.edit_text_password_again)
    public EditText editTextPasswordAgain;
    @BindView(R.id.image_show_password_again)
    public ImageView imageShowPasswordAgain;
    @BindView(R.id.register_button)
    public AppCompatButton registerButton;
    @BindView(R.id.user_name_tips)
    public TextView userNameTips;
    @BindView(R.id.edit_text_password_tips)
    public TextView editTextPasswordTips;
    @BindView(R.id.edit_text_password_again_tips)
    public TextView editTextPasswordAgainTips;

    /**
     * Whether the first password field is unmasked. Each tap on its eye icon flips it, so true
     * means the text is readable and the open-eye icon is showing, and false means it is masked
     * with the closed icon.
     */
    public boolean showPassword = false;
    /**
     * The same flag for the repeat field, toggled independently of showPassword.
     */
    public boolean showPasswordAgain = false;

    /**
     * Returns an empty string when the two passwords are equal and the localized mismatch warning
     * otherwise; the caller treats the empty string as success. The comparison is exact and
     * case-sensitive, so "Trail1" against "trail1" yields the warning.
     */
    public final String checkPasswordsMatch(String password, String passwordAgain) {
        if (!password.equals(passwordAgain)) {
            return getString(R.string.text_warn_password_not_equal);
        } else {
            return "";
        }
    }

    /**
     * A single handler for every click target wired in the binding class. The view id picks the
     * branch, and an unknown id falls to default and does nothing.
     */
    @OnClick({R.id.back, R.id.image_show_password, R.id.register_button, R.id.image_show_password_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.image_show_password:
                // 切换显示和隐藏
                if (showPassword) {
                    imageShowPassword.setImageResource(R.drawable.ic_close_gray);
                    editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editTextPassword.setSelection(editTextPassword.getText().length());
                    showPassword = false;
                } else {
                    imageShowPassword.setImageResource(R.drawable.ic_opened);
                    editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editTextPassword.setSelection(editTextPassword.getText().length());
                    showPassword = true;
                }
                break;
            case R.id.image_show_password_again:
                // 切换显示和隐藏
                if (showPasswordAgain) {
                    imageShowPasswordAgain.setImageResource(R.drawable.ic_close_gray);
                    editTextPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editTextPasswordAgain.setSelection(editTextPasswordAgain.getText().length());
                    showPasswordAgain = false;
                } else {
                    imageShowPasswordAgain.setImageResource(R.drawable.ic_opened);
                    editTextPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editTextPasswordAgain.setSelection(editTextPasswordAgain.getText().length());
                    showPasswordAgain = true;
                }
                break;
            case R.id.register_button:
                // The whole registration flow is skipped unless AppUtils.isValidClick accepts this
                // click.
                if (AppUtils.isValidClick(view)) {
                    String strAccount = editTextUserName.getText().toString();
                    String strPassword = editTextPassword.getText().toString();
                    String strPasswordAgain = editTextPasswordAgain.getText().toString();

                    // The three checks below all run before any early return. One tap therefore
                    // shows the tip under every invalid field at once, not just under the first
                    // invalid one.
                    boolean isAccountValid = true;
                    boolean isPasswordValid = true;
                    boolean isPasswordAgainValid = true;
                    String passwordCheckResult = "";
                    // 1.输入的信息合法性检查
                    if (!AppUtils.isEmail(editTextUserName.getText().toString())) {
                        isAccountValid = false;
                        userNameTips.setVisibility(View.VISIBLE);
                    } else {
                        userNameTips.setVisibility(View.GONE);
                    }
                    // Each password field's format is checked separately, so a badly formed repeat
                    // shows its own tip even when the first field is fine.
                    if (!FormHelper.isPasswordValid(editTextPassword)) {
                        isPasswordValid = false;
                        editTextPasswordTips.setVisibility(View.VISIBLE);
                    } else {
                        editTextPasswordTips.setVisibility(View.GONE);
                    }
                    if (!FormHelper.isPasswordValid(editTextPasswordAgain)) {
                        isPasswordAgainValid = false;
                        editTextPasswordAgainTips.setVisibility(View.VISIBLE);
                    } else {
                        editTextPasswordAgainTips.setVisibility(View.GONE);
                    }
                    if (!isAccountValid || !isPasswordValid || !isPasswordAgainValid) {
                        return;
                    }
                    // 2.检查密码是否一致
                    passwordCheckResult = checkPasswordsMatch(strPassword, strPasswordAgain);
                    if (!passwordCheckResult.equals("")) {
                        new TipsDialog(this, passwordCheckResult).show();
                        return;
                    }

                    // 3.检查账户是否可用
                    showWaitingDialog();
                    ApiProvider.getApi()
                            .checkAccountUsed(strAccount, "OutdoorEXP", "86")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new RegisterStep1ErrorConsumer(RegisterStep1Activity.this))
                            .switchMap(new RegisterAccountMapper(RegisterStep1Activity.this, strAccount))
                            .doOnError(new RegisterStep1ErrorConsumer(RegisterStep1Activity.this))
                            .subscribe(new RegisterAccountObserver(RegisterStep1Activity.this,
                                    strAccount, strPassword));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step1);
        // ButterKnife.bind fills the @BindView fields and wires the clicks. Every field is null
        // before this call, so nothing after it may move above it.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.uc_a_login);
        // 设置焦点监听器
        editTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    editTextPasswordTips.setVisibility(View.VISIBLE);
                } else  {
                    editTextPasswordTips.setVisibility(View.GONE);
                }
            }
        });
        editTextPasswordAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    editTextPasswordAgainTips.setVisibility(View.VISIBLE);
                } else  {
                    editTextPasswordAgainTips.setVisibility(View.GONE);
                }
            }
        });

        // Each watcher is given this activity and is attached only after binding, because before
        // bind the fields are null.
        editTextUserName.addTextChangedListener(new RegisterUserNameWatcher(this));
        editTextPassword.addTextChangedListener(new RegisterPasswordWatcher(this));
        editTextPasswordAgain.addTextChangedListener(new RegisterPasswordAgainWatcher(this));
    }
}
