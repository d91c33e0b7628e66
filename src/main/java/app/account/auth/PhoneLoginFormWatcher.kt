/*
 * Keeps the phone-and-password login form in step with its two fields after each edit. Every pass
 * rereads both fields and copies the phone text into the shared Ref holder, so the holder's owner
 * sees the latest number. It enables the register button only for an 11-character phone with a
 * password of six or more characters. It also restarts the activity's hint timer when the phone or
 * the edited text is empty.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin
import kotlin.jvm.internal.Ref
import app.shared.common.tools.FormHelper

/**
 * 手机号登录表单监听器：手机号+密码双字段监听
 *
 * @property activity 宿主 Activity
 * @param phone 手机号 holder
 */
class PhoneLoginFormWatcher(
    private val activity: ActivityPhoneLogin,
    private val phone: Ref.ObjectRef<String>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {


        // Both fields are read on every pass, so the button rule holds whichever of the two fields
        // triggered this call.
        val password = activity.binding!!.passwordEdit.text.toString()
        phone.element = activity.binding!!.passwordPhoneEdit.text.toString()

        val phoneLength = phone.element.length

        // Example: a 10-digit phone with an 8-character password fails the exact-11 test and
        // leaves the button disabled.
        if (phoneLength == 11 && password.length >= 6) {
            FormHelper.setButtonBackground(APP.context, R.drawable.buttom, activity.binding!!.registerButton)
            activity.binding!!.registerButton.isEnabled = true
        } else {
            FormHelper.setButtonBackground(APP.context, R.drawable.buttom_pressed, activity.binding!!.registerButton)
            activity.binding!!.registerButton.isEnabled = false
        }

        if (ActivityPhoneLogin.getPhone(activity).isEmpty()) {
            activity.restartHintTimer()
        }

        if (editable != null) {
            if (editable.isNotEmpty()) {
                activity.binding!!.clearPasswordPhoneIcon.visibility = View.VISIBLE
            } else {
                activity.binding!!.clearPasswordPhoneIcon.visibility = View.INVISIBLE
                activity.restartHintTimer()
            }
        }
    }
}
