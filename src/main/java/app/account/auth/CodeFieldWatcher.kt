/*
 * Keeps the reset-password confirm button's enabled state and background in step with the form:
 * after each edit it re-checks the phone, password and code held by ActivityResetPassword, then
 * swaps between the active and normal drawables.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword

class CodeFieldWatcher(val activity: ActivityResetPassword) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Every test reads the activity's current fields, not the edited text s, so the answer is
        // the same whichever field changed; e.g. an 11-character valid phone, a 6-character
        // password and the code "123" still leave the button disabled.
        activity.binding!!.confirmButton.isEnabled =
            activity.getPhone().length == 11 && activity.passwordText.length >= 6 && activity.getVerificationCode().length == 4 && activity.isValidPhone(
                activity.getPhone()
            )
        if (activity.binding!!.confirmButton.isEnabled) {
            activity.binding!!.confirmButton.background =
                APP.context.resources.getDrawable(R.drawable.confirm_button_actived)
        } else {
            activity.binding!!.confirmButton.background =
                APP.context.resources.getDrawable(R.drawable.confirm_button_normal)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
