/*
 * Reacts to edits of the user name field. It recomputes whether the register button is enabled,
 * which needs text in user name, password and repeated password, and it hides the user name tips.
 */
package app.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fennodor.outdoorexp.core.register.RegisterStep1Activity;

import app.shared.common.tools.FormHelper;

public class RegisterUserNameWatcher implements TextWatcher {
    public final RegisterStep1Activity activity;

    public RegisterUserNameWatcher(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (FormHelper.textLength(activity.editTextUserName) > 0
                && FormHelper.textLength(activity.editTextPassword) > 0
                && FormHelper.textLength(activity.editTextPasswordAgain) > 0) {
            activity.registerButton.setEnabled(true);
        } else {
            activity.registerButton.setEnabled(false);
        }
        // The tips are hidden on any edit without validating the name; nothing here shows them
        // again.
        activity.userNameTips.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
