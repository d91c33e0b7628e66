/*
 * Runs the reset-password submit check when the phone field changes, enabling and styling the
 * confirm button. It also asks the activity to hide its phone hint whenever the phone field is
 * empty. The activity supplies every value and the hint handling, so the watcher keeps no state of
 * its own.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import app.shared.common.tools.FormHelper
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword

class PhoneFieldWatcher(
    /** The activity whose confirm button is updated after the user enters text  */
    val activity: ActivityResetPassword
) : TextWatcher {

    /**
     * The activity's binding must be set while this watcher is attached, or the !! throws on the
     * first edit.
     */
    override fun afterTextChanged(text: Editable?) {
        // Inspect the entered values. If the phone number is 11 digits long and valid, the
        // password has at least six characters and the verification code four, then the
        // confirm button is enabled. Otherwise the confirm button is made non functional to
        // prevent bad values from being sent to the server.

        val binding = activity.binding!!
        val confirmButton = binding.confirmButton

        val phoneNumber: String =
            activity.getPhone()
        // The length counts the characters getPhone returns; e.g. "1381234567" has 10, so the
        // button stays disabled whatever the other fields hold.
        val phoneNumLength = phoneNumber.length

        // Same rule as PasswordFieldWatcher; change both together.
        confirmButton.isEnabled = (phoneNumLength == 11
                && activity.passwordText.length >= 6
                && activity.getVerificationCode().length == 4
                && activity.isValidPhone(activity.getPhone()))

        // The style is chosen from the enabled state just computed.
        if (binding.confirmButton.isEnabled) {
            binding.confirmButton.setEnabled(true)
            FormHelper.setButtonBackground(APP.context, R.drawable.confirm_button_actived, binding.confirmButton)

        } else {
            binding.confirmButton.setEnabled(false)
            FormHelper.setButtonBackground(APP.context, R.drawable.confirm_button_normal, binding.confirmButton)

        }
        // 如果手机号码被删除
        if (activity.getPhone().length == 0) {
            // Runs on every text change while the phone field stays empty, not only once when it
            // becomes empty.
            activity.postHintHide()

        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
