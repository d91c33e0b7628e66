/*
 * Watches the account field on ResetPasswordActivity. After every change it enables
 * findPasswordButton only when all three fields have text, and it hides userNameTips.
 */
package app.findpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fennodor.outdoorexp.core.findPassword.ResetPasswordActivity;

import app.shared.common.tools.FormHelper;

public class ResetAccountWatcher implements TextWatcher {

    public final ResetPasswordActivity activity;

    public ResetAccountWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are checked, not just this one, so the button is right whichever field
        // changed last; for example, account "a" with an empty password leaves it disabled.
        if (FormHelper.textLength(this.activity.editTextUserName) > 0 && FormHelper.textLength(this.activity.editTextPassword) > 0 && FormHelper.textLength(this.activity.editTextPasswordAgain) > 0) {
            this.activity.findPasswordButton.setEnabled(true);
        } else {
            this.activity.findPasswordButton.setEnabled(false);
        }
        this.activity.userNameTips.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
