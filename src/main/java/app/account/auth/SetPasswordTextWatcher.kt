/*
 * Updates the set-password screen as the password field changes. Six or more characters enable the
 * submit button with the normal background, and one to five characters disable it with the pressed
 * background. Any text shows the clear and eye icons.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivitySetPassWord
import app.shared.common.tools.FormHelper

/**
 * 注册页密码输入框文本变化监听器
 *
 * @property activity 宿主 Activity
 */
class SetPasswordTextWatcher(private val activity: ActivitySetPassWord) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        if (editable != null) {
            if (editable.isNotEmpty()) {
                // Example: "abc12" (5 characters) disables the button, and typing one more
                // character enables it.
                if (editable.length >= 6) {
                    FormHelper.setButtonBackground(APP.context, R.drawable.buttom, activity.binding!!.submitButton)
                    activity.binding!!.submitButton.isEnabled = true
                } else {
                    FormHelper.setButtonBackground(APP.context, R.drawable.buttom_pressed, activity.binding!!.submitButton)
                    activity.binding!!.submitButton.isEnabled = false
                }

                activity.binding!!.run {
                    clearPasswordImage.visibility = View.VISIBLE
                    eyeImage.visibility = View.VISIBLE
                }

            } else {
                // Empty text disables the button and hides both icons, but it leaves the
                // background as the last edit set it.
                activity.binding!!.run {
                    submitButton.isEnabled = false
                    clearPasswordImage.visibility = View.INVISIBLE
                    eyeImage.visibility = View.INVISIBLE
                }

            }
        }
    }
}
