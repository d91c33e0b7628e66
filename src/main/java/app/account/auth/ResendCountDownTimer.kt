package app.account.auth

import android.os.CountDownTimer
import app.shared.common.tools.FormHelper
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneVerification

/**
 * After a verification send command is initiated this timer is started to enable resend button. It counts down
 * to 0 and enables the resend button allowing the user to press it again to resend the verification code
 *
 * @param totalMillis How long the timer should last
 */
class ResendCountDownTimer(

    /** The activity whose resend text the timer updates  */
    val activity: ActivityPhoneVerification,
    totalMillis: Long
) : CountDownTimer(totalMillis, 1000) {

    override fun onFinish() {
        // change the countdown text to allow user to press to resend a verification code
        activity.binding!!.resendText.text = "重新获取"
        activity.binding!!.resendText.setEnabled(true)
        FormHelper.setTextColor(APP.context, R.color.resend_enabled, activity.binding!!.resendText)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds are truncated, so 59500 ms shows 59.
        activity.binding!!.resendText.text = "重新获取(" + (millisUntilFinished / 1000).toFloat().toInt() + ")"
        // The button stays disabled on every tick until onFinish enables it.
        activity.binding!!.resendText.setEnabled(false)
        FormHelper.setTextColor(APP.context, R.color.resend_disabled, activity.binding!!.resendText)
    }
}
