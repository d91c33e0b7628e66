/*
 * Re-evaluates whether the reset-password form may be submitted each time the watched field
 * changes, then styles the confirm button to match. It reads every value through
 * ActivityResetPassword rather than from the edited text, so the same check holds whichever field
 * it is attached to. FormHelper sets the button background using the application context from APP.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import app.shared.common.tools.FormHelper
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword

class PasswordFieldWatcher(
    /** The activity whose confirm button is updated after the user enters text  */
    val activity: ActivityResetPassword
) : TextWatcher {

    /**
     * The activity's binding must be non-null while this watcher is attached, or the !! below
     * throws.
     */
    override fun afterTextChanged(text: Editable?) {
        // See whether the user has entered a password, phone number, and verification code. If they
        // have entered all three values then the form can be submitted. Otherwise the submission button
        // is disabled
        val binding = activity.binding!!
        val confirmButton = binding.confirmButton

        // All four must hold: an 11-character phone, a password of at least 6 characters, a code
        // of exactly 4, and a phone the activity accepts as valid.
        confirmButton.isEnabled = (activity.getPhone().length == 11
                && activity.passwordText.length >= 6
                && activity.getVerificationCode().length == 4
                && activity.isValidPhone(activity.getPhone()))

        // The style is read from the state just set, so it must follow the assignment above.
        if(binding.confirmButton.isEnabled) {
            FormHelper.setButtonBackground(APP.context, R.drawable.confirm_button_actived, binding.confirmButton)

        } else {
            // E.g. a valid 11-character phone, a 5-character password and a 4-character code fail
            // the password test, so this branch applies the normal drawable.
            FormHelper.setButtonBackground(APP.context, R.drawable.confirm_button_normal, binding.confirmButton)

        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
