/*
 * Drives the reset-password send-code label during the wait. Each one-second tick shows the whole
 * seconds left and keeps the label disabled and grey. Finishing re-enables the label in blue with
 * the plain retry text.
 */
package app.account.auth

import android.os.CountDownTimer
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword

class ResetPasswordResendTimer(
    val activity: ActivityResetPassword, millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.binding!!.sendCodeText.text = "重新获取"
        activity.binding!!.sendCodeText.isEnabled = true
        activity.binding!!.sendCodeText.setTextColor(
            APP.context.resources.getColor(R.color.blue_4C89FF)
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, e.g. 59,400 ms left shows 59; the first tick comes
        // right at start, so a 60,000 ms timer begins at 59.
        activity.binding!!.sendCodeText.text = "重新获取(${(millisUntilFinished / 1000).toInt()})"
        activity.binding!!.sendCodeText.isEnabled = false
        activity.binding!!.sendCodeText.setTextColor(
            APP.context.resources.getColor(R.color.secondary_text_dark)
        )
    }
}
