/*
 * Watches the phone field on the code-login screen and updates the send-code button and the clear
 * icon after each edit. The button is enabled only when the activity's phone value is exactly 11
 * characters long. An empty phone restarts the activity's hint timer.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin
import app.shared.common.tools.FormHelper

/**
 * 手机号登录页手机号输入监听器：控制登录按钮状态与清除图标显隐
 *
 * @property activity 宿主 Activity
 */
class PhoneLoginTextWatcher(private val activity: ActivityPhoneLogin) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // The pressed background is applied first and is replaced only when the length check
        // passes. A 5-digit entry therefore ends with the pressed look and a disabled button.
        FormHelper.setButtonBackground(APP.context, R.drawable.buttom_pressed, activity.binding!!.sendCodeButton)
        if (ActivityPhoneLogin.getPhone(activity) != null) {
            if (ActivityPhoneLogin.getPhone(activity).length == 11) {
                activity.binding!!.sendCodeButton.isEnabled = true
                FormHelper.setButtonBackground(APP.context, R.drawable.buttom, activity.binding!!.sendCodeButton)
            } else {
                activity.binding!!.sendCodeButton.isEnabled = false
                FormHelper.setButtonBackground(APP.context, R.drawable.buttom_pressed, activity.binding!!.sendCodeButton)
            }
        }
        if (editable != null) {
            // The clear icon follows the edited text: it is shown when the text has any character
            // and hidden otherwise.
            if (editable.isNotEmpty()) {
                activity.binding!!.clearCodePhoneIcon.visibility = View.VISIBLE
            } else {
                activity.binding!!.clearCodePhoneIcon.visibility = View.INVISIBLE
            }
        }
        if (ActivityPhoneLogin.getPhone(activity).isEmpty()) {
            activity.restartHintTimer()
        }
    }
}
