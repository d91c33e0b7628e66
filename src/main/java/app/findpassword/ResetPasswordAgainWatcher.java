/*
 * Watches the repeated-password field on ResetPasswordActivity. On each change it works out from
 * all three fields whether findPasswordButton is enabled, then shows or hides the tip under this
 * field. The tip depends only on FormHelper.isPasswordValid for editTextPasswordAgain.
 */
package app.findpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fennodor.outdoorexp.core.findPassword.ResetPasswordActivity;

import app.shared.common.tools.FormHelper;

public class ResetPasswordAgainWatcher implements TextWatcher {

    public final ResetPasswordActivity activity;

    public ResetPasswordAgainWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (FormHelper.textLength(this.activity.editTextUserName) > 0 && FormHelper.textLength(this.activity.editTextPassword) > 0 && FormHelper.textLength(this.activity.editTextPasswordAgain) > 0) {
            this.activity.findPasswordButton.setEnabled(true);
        } else {
            this.activity.findPasswordButton.setEnabled(false);
        }
        // This runs on every keystroke, so the tip shows while the text is still being typed and
        // hides once the text passes isPasswordValid.
        if (!FormHelper.isPasswordValid(this.activity.editTextPasswordAgain)) {
            this.activity.editTextPasswordAgainTips.setVisibility(View.VISIBLE);
        } else {
            this.activity.editTextPasswordAgainTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
