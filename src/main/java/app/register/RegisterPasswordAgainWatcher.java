/*
 * Reacts to edits of the repeated password field. The register button is enabled only while user
 * name, password and repeated password all hold text. The tips view under the repeated field is
 * shown whenever FormHelper rejects that field's content.
 */
package app.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fennodor.outdoorexp.core.register.RegisterStep1Activity;

import app.shared.common.tools.FormHelper;

public class RegisterPasswordAgainWatcher implements TextWatcher {
    public final RegisterStep1Activity activity;

    public RegisterPasswordAgainWatcher(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are checked on every change, not just this one, so clearing any of them
        // disables the button.
        if (FormHelper.textLength(activity.editTextUserName) > 0
                && FormHelper.textLength(activity.editTextPassword) > 0
                && FormHelper.textLength(activity.editTextPasswordAgain) > 0) {
            activity.registerButton.setEnabled(true);
        } else {
            activity.registerButton.setEnabled(false);
        }
        if (!FormHelper.isPasswordValid(activity.editTextPasswordAgain)) {
            activity.editTextPasswordAgainTips.setVisibility(View.VISIBLE);
        } else {
            //隐藏tips
            activity.editTextPasswordAgainTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
