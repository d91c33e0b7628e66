/*
 * Enables the phone-login register button only when the value read from passwordPhoneEdit has 11
 * characters and the edited text has at least 6, and switches the button's drawable to match. It
 * also writes that value into the shared phone holder, so whoever created the Ref sees the latest
 * entry after each edit.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin
import kotlin.jvm.internal.Ref
import app.shared.common.tools.FormHelper

/**
 * 输入变化监听器：手机号为 11 位且输入不少于 6 位时启用注册按钮
 *
 * @param phone 手机号 holder
 * @property activity 宿主 Activity
 */
class PhoneLoginPasswordWatcher(
    private val phone: Ref.ObjectRef<String>,
    private val activity: ActivityPhoneLogin
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Kotlin's toString on a null Editable gives "null" instead of throwing; that has 4
        // characters, so it fails the length test.
        val password = editable.toString()
        phone.element = activity.binding!!.passwordPhoneEdit.text.toString()
        if (phone.element.length == 11 && password.length >= 6) {
            FormHelper.setButtonBackground(APP.context, R.drawable.buttom, activity.binding!!.registerButton)
            activity.binding!!.registerButton.isEnabled = true
        } else {
            FormHelper.setButtonBackground(APP.context, R.drawable.buttom_pressed, activity.binding!!.registerButton)
            activity.binding!!.registerButton.isEnabled = false
        }
    }
}
